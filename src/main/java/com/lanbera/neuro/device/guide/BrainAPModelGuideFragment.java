/*
 * Shows a guide screen whose single text button, like the back press, pops this screen off the
 * navigation back stack.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class BrainAPModelGuideFragment extends BaseFragment {
    @BindView(R.id.tv_i_know)
    TextView tvIKnow;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // throttleFirst passes the first tap and drops any further taps inside the throttle
        // window, so a double tap cannot pop two screens.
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
    public int setContentView() {
        return R.layout.fragment_brain_ap_mode_guide;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Looks up the controller from the button's view, so that view must still be attached. The
        // method always returns true after popping.
        NavController navController= Navigation.findNavController(tvIKnow);
        navController.popBackStack();
        return true;
    }
}
