// Stand-in for PictureSelector's PictureFileUtils: camera output files, cache folders, content Uri paths and EXIF rotation.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    public static String getVideoDiskCacheDir(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), context);
    }

    public static String getDiskCacheDir(Context context) {
        return dir(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), context);
    }

    private static String dir(File dir, Context context) {
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getPath();
    }

    /** The camera output file: in outCameraDirectory, or DCIM/Camera when that is empty. */
    public static File createCameraFile(Context context, int chooseMode, String fileName, String format,
                                        String outCameraDirectory) {
        File folder = TextUtils.isEmpty(outCameraDirectory)
                ? new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera")
                : new File(outCameraDirectory);
        if (!folder.exists() && !folder.mkdirs()) {
            folder = context.getExternalFilesDir(Environment.DIRECTORY_DCIM);
            if (folder == null) {
                folder = context.getFilesDir();
            }
        }
        String suffix = !TextUtils.isEmpty(format) ? format
                : chooseMode == PictureMimeType.ofVideo() ? ".mp4"
                : chooseMode == PictureMimeType.ofAudio() ? ".amr" : ".jpg";
        String name = TextUtils.isEmpty(fileName)
                ? DateUtils.getCreateFileName(chooseMode == PictureMimeType.ofVideo() ? "VID_" : "IMG_") + suffix
                : fileName;
        return new File(folder, name);
    }

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        return null;
    }

    public static int readPictureDegree(Context context, String path) {
        try {
            ExifInterface exif;
            if (PictureMimeType.isContent(path)) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    if (in == null) {
                        return 0;
                    }
                    exif = new ExifInterface(in);
                }
            } else {
                exif = new ExifInterface(path);
            }
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Timber.e(e);
            return 0;
        }
    }
}
