/*
 * Shows one fixed layout as the first guide page. It sets up nothing, and its back handler reports
 * false, meaning not handled.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;

public class BrainRouterSetGuidePage1Fragment extends BaseFragment {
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

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_router_set_guide1;
    }
}
