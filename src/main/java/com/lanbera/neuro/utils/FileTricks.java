package com.lanbera.neuro.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.FileManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

public final class FileTricks {

    private FileTricks() {
    }

    /** Writes the text to the file as UTF-8, replacing it and creating its folder. */
    public static void copyTxtToFile(String text, String filePath) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Timber.e(e, "copyTxtToFile %s", filePath);
        }
    }

    /** The file's text, or "" when it cannot be read. */
    public static String readStringFromFile(String filePath) {
        try {
            return FileManager.readFile(filePath);
        } catch (Exception e) {
            Timber.e(e, "readStringFromFile %s", filePath);
            return "";
        }
    }

    /** Copies the asset to the path unless a file is already there. */
    public static void cpAssertToLocalPath(Context context, String localPath, String assetName) {
        if (!new File(localPath).exists()) {
            FileManager.copyAssetsFiles2SD(context, assetName, localPath);
        }
    }

    /** Saves the bitmap as a JPEG among the user's saved images, shows it in the gallery, returns its path. */
    public static String saveBitmap(Bitmap bitmap) throws Exception {
        String folder = Constant.USER_MODEL_USER_SAVE_IMAGE_PATH + File.separator;
        String name = System.currentTimeMillis() + ".jpg";
        FileManager.writeBitmap2File(bitmap, folder, name);
        scanFile(new File(folder + name));
        return folder + name;
    }

    /** Adds the saved video to the gallery; false when the file is missing. */
    public static boolean saveVideoToAlbumIfNeed(String videoPath) {
        File file = new File(videoPath);
        if (!file.isFile()) {
            return false;
        }
        scanFile(file);
        return true;
    }

    @SuppressWarnings("deprecation")
    private static void scanFile(File file) {
        Utils.getApp().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
