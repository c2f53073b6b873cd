/*
 * Shows and hides the soft keyboard, and works out its height from the layout as the part of the
 * window below the visible frame. Register adds a global layout listener that reports only changes
 * in that height. The listener is kept as a tag on the content view, which is how unregister finds
 * it, so one listener per activity is tracked.
 */
package com.lanbera.neuro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    /** Tag key on the content view that holds the registered layout listener. */
    private static final int TAG_SOFT_INPUT_LISTENER = -8;

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        // Focusability is set first because requestFocus does nothing on a view that cannot take
        // focus.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With nothing focused, the decor view's window token still names the window whose
            // keyboard should close.
            view = activity.getWindow().getDecorView();
        }
        hideSoftInput(view);
    }

    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /** Calls the listener with the keyboard height each time it changes (0 when hidden). */
    public static void registerSoftInputChangedListener(Activity activity, OnSoftInputChangedListener listener) {
        View content = activity.findViewById(android.R.id.content);
        // A one-element array lets the lambda update the last height. Seeding it with the current
        // height means the first layout pass that brings no change reports nothing.
        final int[] last = {getSoftInputHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
            int height = getSoftInputHeight(activity);
            if (height != last[0]) {
                last[0] = height;
                listener.onSoftInputChanged(height);
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // Unregister reads the listener back from this tag, and only the latest registration is
        // kept here.
        content.setTag(TAG_SOFT_INPUT_LISTENER, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        Object tag = content.getTag(TAG_SOFT_INPUT_LISTENER);
        // The instanceof check is also false for a null tag, so unregistering when nothing was
        // registered does nothing.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            content.setTag(TAG_SOFT_INPUT_LISTENER, null);
        }
    }

    /** The part of the window that the keyboard covers. */
    private static int getSoftInputHeight(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        decor.getWindowVisibleDisplayFrame(visible);
        // For example, a root height of 2340 with a visible bottom of 1500 gives 840. That is over
        // the 100 dp limit, which is 275 px at density 2.75.
        int covered = decor.getRootView().getHeight() - visible.bottom;
        // Below this the difference is only the navigation bar.
        return covered > DensityUtils.dip2px(activity, 100) ? covered : 0;
    }

    private static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public interface OnSoftInputChangedListener {
        void onSoftInputChanged(int height);
    }
}
