package com.lanbera.neuro.base;

/**
 * Offered each back press by MainActivity, in order, until one handles it.
 */
public interface OnBackPressedCallback {

    /**
     * @return true when the press was handled and goes no further
     */
    boolean handleOnBackPressed();
}
