// Stand-in for PictureSelector's PictureMimeType: the choose modes and mime type helpers.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 1 for image, 2 for video, 3 for audio; images by default. */
    public static int getMimeType(String mimeType) {
        if (mimeType != null) {
            if (mimeType.startsWith("video")) {
                return ofVideo();
            }
            if (mimeType.startsWith("audio")) {
                return ofAudio();
            }
        }
        return ofImage();
    }

    public static String getMimeType(int cameraMimeType) {
        if (cameraMimeType == ofVideo()) {
            return "video/mp4";
        }
        if (cameraMimeType == ofAudio()) {
            return "audio/mpeg";
        }
        return "image/jpeg";
    }

    public static boolean eqImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isContent(String path) {
        return path != null && path.startsWith("content://");
    }
}
