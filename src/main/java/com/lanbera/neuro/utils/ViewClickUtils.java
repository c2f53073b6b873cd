package com.lanbera.neuro.utils;

import android.view.View;

public final class ViewClickUtils {

    private ViewClickUtils() {
    }

    public static void setClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /** A long press calls the listener's onClick and consumes the press. */
    public static void setOnLongClick(View view, View.OnClickListener listener) {
        view.setOnLongClickListener(v -> {
            listener.onClick(v);
            return true;
        });
    }
}
