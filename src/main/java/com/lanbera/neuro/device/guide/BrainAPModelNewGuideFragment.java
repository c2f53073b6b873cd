/*
 * Shows a guide screen whose back icon, like the back press, pops this screen off the navigation
 * back stack.
 */
package com.lanbera.neuro.device.guide;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class BrainAPModelNewGuideFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;


    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // throttleFirst passes the first tap and drops repeats within the throttle window, so a
        // quick double tap pops only one screen.
        RxView.clicks(imgBack)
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
        return R.layout.fragment_brain_ap_mode_new_guide;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // The controller is found from the icon's view, which must still be attached. The method
        // always returns true after popping.
        NavController navController= Navigation.findNavController(imgBack);
        navController.popBackStack();
        return true;
    }
}
