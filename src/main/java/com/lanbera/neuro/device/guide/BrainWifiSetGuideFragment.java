/*
 * Shows a Wi-Fi setup guide whose only action is to close it. The I-know button and the back press
 * both end in onBackPressed, which pops this screen off the navigation back stack.
 */
package com.lanbera.neuro.device.guide;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@SuppressLint("CheckResult")
public class BrainWifiSetGuideFragment extends BaseFragment {
    @BindView(R.id.tv_i_know)
    TextView tvIKnow;

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_wifi_set_guide;
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        // throttleFirst passes the first tap and ignores repeats inside the throttle window, so a
        // quick double tap pops only one screen.
        RxView.clicks(tvIKnow)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // findNavController searches tvIKnow and its parents for a NavController and throws
        // IllegalStateException if none is found.
        Navigation.findNavController(tvIKnow)
                .popBackStack();
        return true;
    }
}
