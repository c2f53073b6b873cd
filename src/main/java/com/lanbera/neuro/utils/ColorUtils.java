package com.lanbera.neuro.utils;

public final class ColorUtils {

    private ColorUtils() {
    }

    /** "#rrggbb" of a colour int, alpha dropped; Color.parseColor reads it back. */
    public static String int2RgbString(int color) {
        return String.format(java.util.Locale.US, "#%06x", color & 0xFFFFFF);
    }
}
