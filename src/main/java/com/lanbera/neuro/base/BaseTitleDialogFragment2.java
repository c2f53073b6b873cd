package com.lanbera.neuro.base;

import android.view.View;

/**
 * BaseTitleDialogFragment whose colours callers may change, and which may have a single button.
 */
public class BaseTitleDialogFragment2 extends BaseTitleDialogFragment {

    /**
     * The only button: the confirm one, with no cancel button set.
     */
    public void setSingConfirmClickListener(int textRes, View.OnClickListener listener) {
        setConfirmClickListener(textRes, listener);
    }

    public void setSingConfirmClickListener(String text, View.OnClickListener listener) {
        setConfirmClickListener(text, listener);
    }

    public void setMessageColor(int color) {
        messageColor = color;
    }

    public void setCancleTextColor(int color) {
        cancelTextColor = color;
    }

    public void setCancleBgColor(int[] colors) {
        cancelBgColors = colors;
    }

    /**
     * Outlines the cancel button in the first colour.
     */
    public void setCancleStoreBgColor(int[] colors) {
        cancelStrokeColors = colors;
    }

    public void setConfirmBgColor(int[] colors) {
        confirmBgColors = colors;
    }
}
