package com.lanbera.neuro.widget.slideswaphelper;

import androidx.recyclerview.widget.ItemTouchHelper;

/**
 * The touch helper of the sliding rows; the sliding itself is PlusItemSlideCallback's.
 */
public class WItemTouchHelperPlus extends ItemTouchHelper {

    public WItemTouchHelperPlus(PlusItemSlideCallback callback) {
        super(callback);
        callback.helper = this;
    }
}
