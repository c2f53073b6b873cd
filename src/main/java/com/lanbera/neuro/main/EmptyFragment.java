/*
 * Placeholder fragment: it inflates R.layout.fragment_empty, leaves both setup hooks empty and
 * always answers true to onBackPressed.
 */
package com.lanbera.neuro.main;

import android.os.Bundle;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;

public class EmptyFragment extends BaseFragment {
    @Override
    public int setContentView() {
        return R.layout.fragment_empty;
    }

    /**
     * Returns true here, unlike the false in GuideFragment.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
