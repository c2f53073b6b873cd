package com.lanbera.neuro.widget.slideswaphelper;

import android.view.View;

/**
 * A list row that slides left to reveal actions behind it.
 */
public interface SlideSwapAction {

    /** Width in pixels of the actions revealed when the row is open. */
    float getActionWidth();

    /** The layer that slides; it is scrolled, not translated. */
    View ItemView();
}
