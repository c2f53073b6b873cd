/*
 * Builds the Mode4 operation panel from a direction pad, two press buttons, a three-button group
 * and a ternary switch. getInstance stores the mode, and onCreateView hands it to the switch
 * before anything is bound. The view then registers seven operable views, splitting the group into
 * its top, left and right buttons, and applies any button map already set. bindActionToButtons
 * reads the map with the same slot keys, so slot 3 in mOperateViewList and buttonMap.get(3) both
 * refer to the group's top button.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode4Fragment extends OfficialPanelBaseFragment {
    private final static String TAG = "OfficialPanelMode4Fragment";
    public ViewHolder mViewHolder;


    public static OfficialPanelMode4Fragment getInstance(int mode) {
        OfficialPanelMode4Fragment instance = new OfficialPanelMode4Fragment();
        instance.currentMode = mode;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_4, container, false);
        mViewHolder = new ViewHolder(view);
        // Must follow ViewHolder creation, since vTernarySwitch is set only once ButterKnife has
        // bound the view. This puts the switch in the mode given to getInstance.
        mViewHolder.vTernarySwitch.setCurrentSelectMode(currentMode);
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.btnLeftPress);
        mOperateViewList.put(2, mViewHolder.btnRightPress);
        // Slots 3 to 5 hold the group's inner buttons rather than the group itself, so each can be
        // handled as its own view.
        mOperateViewList.put(3, mViewHolder.btnGroupThree.getTopButton());
        mOperateViewList.put(4, mViewHolder.btnGroupThree.getLeftButton());
        mOperateViewList.put(5, mViewHolder.btnGroupThree.getRightButton());
        mOperateViewList.put(6, mViewHolder.vTernarySwitch);
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map returns here. mViewHolder must already exist for the calls below.
        if (buttonMap == null || buttonMap.size() <= 0) return;

        mViewHolder.vDirectionOperate.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        mViewHolder.btnLeftPress.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.btnRightPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        // The group routes each slot's list to one inner button, and each gets its own click
        // listener.
        mViewHolder.btnGroupThree.bindTopAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.btnGroupThree.bindLeftActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.btnGroupThree.bindRightActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        // Slot 6 gets a switch listener, a kind no other widget here uses.
        mViewHolder.vTernarySwitch.bindAction(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
    }

    static class ViewHolder {
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;

        @BindView(R.id.btn_group_three)
        OfficialThreeButtonGroup btnGroupThree;

        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;

        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;

        @BindView(R.id.v_ternary_switch)
        OfficialTernarySwitchButton vTernarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
