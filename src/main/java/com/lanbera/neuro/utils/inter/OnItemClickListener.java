/*
 * Callback contract reporting a clicked item's position together with the clicked View.
 */
package com.lanbera.neuro.utils.inter;

import android.view.View;

public interface OnItemClickListener {
    void onClickListener(int position, View view);
}
