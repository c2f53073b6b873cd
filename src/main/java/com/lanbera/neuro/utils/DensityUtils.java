/*
 * Converts between dp, sp and pixels using the display metrics, and reports widths. The
 * full-screen sizes come from ScreenUtils.
 */
package com.lanbera.neuro.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private DensityUtils() {
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds positive values to the nearest pixel, e.g. 10 dp at
        // density 2.75 is 27.5, plus 0.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Width of the activity's window area, system bars left out. */
    public static int getWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getFullWidth(Context context) {
        return ScreenUtils.getRealScreenWidth(context);
    }

    public static int getFullHeight(Context context) {
        return ScreenUtils.getRealScreenHeight(context);
    }
}
