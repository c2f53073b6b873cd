/*
 * Shows the help menu's three rows and turns a tap on each into a call on a listener supplied by
 * the owner. Clicks are throttled, so a rapid double tap triggers one callback. Taps do nothing
 * while no listener is set. The fragment never navigates by itself. setListener can be called
 * before or after the view exists, because each click reads the field at the moment it fires.
 */
package com.lanbera.neuro.setting.help_menu;

import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class HelpMenuFragment extends BaseFragment {

    @BindView(R.id.ll_tutorial)
    LinearLayout llTutorial;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    /**
     * Set through setListener and may be null. While it is null, every row click is dropped.
     */
    private MyListener myListener;

    @Override
    public int setContentView() {
        return R.layout.fragment_help_menu;
    }

    /**
     * Returns false, declining to handle the back press itself.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void onViewClick() {

        // throttleFirst lets the first click through and drops any further clicks within
        // Constant.BUTTON_THROTTLE_TIME, measured in BUTTON_THROTTLE_UNIT. The same rule applies
        // to all three rows.
        RxView.clicks(llTutorial).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (myListener != null) {
                    myListener.gotoTutorial();
                }
            }
        });

        RxView.clicks(llPrivacy).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (myListener != null) {
                    myListener.gotoPrivacy();
                }
            }
        });

        RxView.clicks(llFeedback).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (myListener != null) {
                    myListener.gotoFeedback();
                }
            }
        });


    }

    public void setListener(MyListener listener) {
        this.myListener = listener;
    }

    public interface MyListener {
        void gotoTutorial();

        void gotoPrivacy();

        void gotoFeedback();
    }


}
