/*
 * Extends PictureBaseFragment with no behaviour of its own: it gives 0 as its content view, does
 * nothing on view or data setup, and returns false on back.
 */
package com.lanbera.neuro.module.media_selector;

import android.os.Bundle;

public class PortraitSelectFragment extends PictureBaseFragment {
    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
