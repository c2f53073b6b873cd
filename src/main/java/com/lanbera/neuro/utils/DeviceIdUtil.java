package com.lanbera.neuro.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.lanbera.neuro.data.sp.User_SP;

import java.util.UUID;

public final class DeviceIdUtil {

    private DeviceIdUtil() {
    }

    /** The device's ANDROID_ID, or the UUID kept in User_SP when there is none. */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(androidId) ? User_SP.getUUID() : androidId;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
