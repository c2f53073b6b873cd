/*
 * Empties app folders by deleting their contents depth-first, and adds file sizes up into a
 * readable string. Each clean method returns true only when every delete succeeded, and a missing
 * target counts as success. The clean methods take their context from Utils.getApp(), while
 * getTotalCacheSize uses the context it is given.
 */
package com.lanbera.neuro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

/**
 * Deletes the app's caches and data folders and measures the caches.
 */
public final class CleanUtils {

    private CleanUtils() {
    }

    public static boolean cleanInternalCache() {
        return deleteContents(Utils.getApp().getCacheDir());
    }

    public static boolean cleanExternalCache() {
        // When external storage is not mounted, this returns false and leaves the folder alone.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && deleteContents(Utils.getApp().getExternalCacheDir());
    }

    public static boolean cleanInternalFiles() {
        return deleteContents(Utils.getApp().getFilesDir());
    }

    public static boolean cleanInternalDbs() {
        // The databases and shared_prefs folders sit directly under the app's data directory.
        return deleteContents(new File(Utils.getApp().getApplicationInfo().dataDir, "databases"));
    }

    public static boolean cleanInternalSp() {
        return deleteContents(new File(Utils.getApp().getApplicationInfo().dataDir, "shared_prefs"));
    }

    /** Size of the internal and external caches, e.g. "0.0KB" or "12.34MB". */
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    static String formatSize(long bytes) {
        // Units step by 1024. For example, 1536 bytes gives "1.5KB", and 1048576 bytes reaches
        // 1024 KB, so it gives "1.00MB". Locale.US keeps the decimal point a dot.
        double kb = bytes / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.US, "%.1fKB", kb);
        }
        double mb = kb / 1024;
        if (mb < 1024) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", mb / 1024);
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read, and such a folder adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /** Deletes everything inside dir, keeping dir itself. */
    private static boolean deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // A folder's contents are cleared first because File.delete fails on a
                    // non-empty directory. After any failure ok stays false, but the loop still
                    // tries the remaining children.
                    ok &= deleteContents(child);
                }
                ok &= child.delete();
            }
        }
        return ok;
    }
}
