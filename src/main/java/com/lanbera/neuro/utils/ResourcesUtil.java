package com.lanbera.neuro.utils;

import android.content.Context;

/** Resource ids looked up by name; 0 when there is none. */
public final class ResourcesUtil {

    private ResourcesUtil() {
    }

    public static int getString(Context context, String name) {
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static int getDrawable(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
