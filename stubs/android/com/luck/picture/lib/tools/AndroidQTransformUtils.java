// Stand-in for PictureSelector's AndroidQTransformUtils: copies a file into a media store Uri.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import timber.log.Timber;

public final class AndroidQTransformUtils {
    private AndroidQTransformUtils() {
    }

    public static boolean copyPathToDCIM(Context context, File source, Uri destination) {
        if (source == null || destination == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            if (out == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Timber.e(e);
            return false;
        }
    }
}
