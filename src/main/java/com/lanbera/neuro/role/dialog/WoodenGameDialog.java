package com.lanbera.neuro.role.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;

/**
 * The role's "wooden man" game, started from the role simulation: its rules, and a button that
 * leaves the game.
 */
public class WoodenGameDialog extends BaseDialogFragment {

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_wooden_game, container, false);
        RxView.clicks(view.findViewById(R.id.tv_wooden_exit))
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> dismiss());
        return view;
    }
}
