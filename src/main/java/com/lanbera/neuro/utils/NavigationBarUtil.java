package com.lanbera.neuro.utils;

import android.view.Window;
import android.view.WindowManager;

/**
 * Shows a dialog window without bringing back the hidden navigation bar: the window is made
 * unfocusable while it is shown, then focusable again.
 */
public final class NavigationBarUtil {

    private NavigationBarUtil() {
    }

    public static void focusNotAle(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static void clearFocusNotAle(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
