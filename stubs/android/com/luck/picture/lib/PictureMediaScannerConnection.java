// Stand-in for PictureSelector's PictureMediaScannerConnection: scans one file into the media store.
package com.luck.picture.lib;

import android.content.Context;
import android.media.MediaScannerConnection;

public class PictureMediaScannerConnection {
    public PictureMediaScannerConnection(Context context, String path) {
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path}, null, null);
    }
}
