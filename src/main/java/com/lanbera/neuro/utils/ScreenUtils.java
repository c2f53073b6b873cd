/*
 * Reads the display's real size in pixels from the WindowManager, system bars included.
 * DensityUtils' full-width and full-height methods call into here.
 */
package com.lanbera.neuro.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getRealScreenWidth(Context context) {
        return realSize(context).x;
    }

    public static int getRealScreenHeight(Context context) {
        return realSize(context).y;
    }

    /** The whole display, system bars included. */
    private static Point realSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize fills the new Point in place, with x as the width and y as the height.
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
