/*
 * Shows a screen with two role entries and sends a tap on either one to the role menu destination.
 * Views are assigned through @BindView, setContentView supplies the layout, and initView wires the
 * click streams, while initData does nothing.
 */
package com.lanbera.neuro.role;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class RoleListFragment extends BaseFragment {
    @BindView(R.id.img_bic)
    ImageView imgBic;
    @BindView(R.id.rl_bic)
    RelativeLayout rlBic;
    @BindView(R.id.img_bac)
    ImageView imgBac;
    @BindView(R.id.rl_bac)
    RelativeLayout rlBac;

    @Override
    public int setContentView() {
        return R.layout.fragment_role_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Relies on the bound rlBic and rlBac fields, so those views must already be bound when
        // initView runs.
        onViewClick();
    }

    private void onViewClick() {
        // throttleFirst passes the first click and drops any further clicks that arrive within the
        // throttle time and unit, so a quick double tap triggers only one navigation.
        RxView.clicks(rlBic)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(rlBic).navigate(R.id.action_global_to_role_menu);
                    }
                });
        // Leads to the same action as the rlBic entry above, so both entries open the same
        // destination.
        RxView.clicks(rlBac)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(rlBic).navigate(R.id.action_global_to_role_menu);
                    }
                });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
