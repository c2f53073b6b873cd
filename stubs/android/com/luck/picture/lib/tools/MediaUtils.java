// Stand-in for PictureSelector's MediaUtils: media store inserts and look-ups, and the size and length of media files.
package com.luck.picture.lib.tools;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;

import java.io.InputStream;

import timber.log.Timber;

public final class MediaUtils {
    private MediaUtils() {
    }

    public static Uri createImageUri(Context context) {
        return insert(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "IMG_", "image/jpeg",
                Environment.DIRECTORY_PICTURES);
    }

    public static Uri createVideoUri(Context context) {
        return insert(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "VID_", "video/mp4",
                Environment.DIRECTORY_MOVIES);
    }

    private static Uri insert(Context context, Uri table, String prefix, String mimeType, String dir) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, DateUtils.getCreateFileName(prefix));
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        if (SdkVersionUtils.checkedAndroid_Q()) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
        }
        try {
            return context.getContentResolver().insert(table, values);
        } catch (RuntimeException e) {
            Timber.e(e);
            return null;
        }
    }

    /** The length in ms of a video or audio file or content Uri; 0 when unknown. */
    public static long extractDuration(Context context, boolean isAndroidQ, String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isAndroidQ && PictureMimeType.isContent(path)) {
                retriever.setDataSource(context, Uri.parse(path));
            } else {
                retriever.setDataSource(path);
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ValueOf.toLong(duration);
        } catch (RuntimeException e) {
            Timber.e(e);
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }

    public static int[] getLocalImageSizeToAndroidQ(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            Timber.e(e);
        }
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static int[] getLocalImageWidthOrHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    public static int[] getLocalVideoSize(Context context, Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return videoSize(retriever);
        } catch (RuntimeException e) {
            Timber.e(e);
            return new int[]{0, 0};
        } finally {
            release(retriever);
        }
    }

    public static int[] getLocalVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return videoSize(retriever);
        } catch (RuntimeException e) {
            Timber.e(e);
            return new int[]{0, 0};
        } finally {
            release(retriever);
        }
    }

    private static int[] videoSize(MediaMetadataRetriever retriever) {
        int width = (int) ValueOf.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = (int) ValueOf.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        long rotation = ValueOf.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        return rotation == 90 || rotation == 270 ? new int[]{height, width} : new int[]{width, height};
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing to free
        }
    }

    /** The id of the newest image of that mime type in the media store, or -1. */
    public static int getLastImageId(Context context, String mimeType) {
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{mimeType},
                MediaStore.Images.Media._ID + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            Timber.e(e);
        }
        return -1;
    }

    public static void removeMedia(Context context, int id) {
        try {
            context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media._ID + "=?", new String[]{String.valueOf(id)});
        } catch (RuntimeException e) {
            Timber.e(e);
        }
    }
}
