// Stand-in for LightCompressor's quality levels (LightCompressor is not served).
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    HIGH
}
