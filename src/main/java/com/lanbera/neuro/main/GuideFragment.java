/*
 * Stub fragment: setContentView returns 0, so no layout resource is named, both init hooks are
 * empty, and onBackPressed returns false.
 */
package com.lanbera.neuro.main;

import android.os.Bundle;

import com.lanbera.neuro.base.BaseFragment;

public class GuideFragment extends BaseFragment {
    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
