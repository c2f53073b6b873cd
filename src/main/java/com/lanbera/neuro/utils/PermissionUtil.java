package com.lanbera.neuro.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public final class PermissionUtil {

    private PermissionUtil() {
    }

    /** Opens the app's page in the system settings, where permissions are granted. */
    public static void gotoPermission(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    /**
     * Makers whose systems ask for the camera themselves before Android 6, so that the grant can
     * only be seen by opening it.
     */
    public static boolean isSpecialDevice() {
        String maker = Build.MANUFACTURER.toLowerCase(Locale.US);
        return maker.contains("xiaomi") || maker.contains("meizu") || maker.contains("huawei")
                || maker.contains("oppo") || maker.contains("vivo");
    }

    /** Whether the camera can be opened now. */
    @SuppressWarnings("deprecation")
    public static boolean checkCameraPermission(Context context) {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
