// Stand-in for LightCompressor (not served): re-encoding needs the device's codecs, so the video is copied to the output unchanged, with progress, and onSuccess comes once the file is written.
package com.abedelazizshe.lightcompressorlibrary;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompressor {

    /**
     * quality, isMinBitRateEnabled and keepOriginalResolution are ignored here, while
     * LightCompressor uses them when it re-encodes.
     */
    public static void start(String srcPath, String destPath, CompressionListener listener, VideoQuality quality,
                             boolean isMinBitRateEnabled, boolean keepOriginalResolution) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File src = new File(srcPath);
            long total = Math.max(1, src.length());
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    listener.onProgress(done * 100f / total);
                }
            } catch (Exception e) {
                new File(destPath).delete();
                main.post(() -> listener.onFailure(String.valueOf(e.getMessage())));
                return;
            }
            main.post(listener::onSuccess);
        }, "VideoCompressor").start();
    }
}
