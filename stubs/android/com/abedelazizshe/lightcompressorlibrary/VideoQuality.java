// Stand-in for LightCompressor's quality levels (LightCompressor is not served).
package com.abedelazizshe.lightcompressorlibrary;

public enum VideoQuality {
    VERY_HIGH, HIGH, MEDIUM, LOW, VERY_LOW
}
