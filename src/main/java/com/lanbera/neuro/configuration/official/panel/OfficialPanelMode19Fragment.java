/*
 * Builds the mode 19 panel: three separate press buttons, a three-button click group and a binary
 * switch, each tied to an action slot. onCreateView inflates the layout, passes the fragment's
 * mode to the switch and registers seven views in mOperateViewList under slots 0 to 6. If
 * mButtonMap is already set, it applies it. bindActionToButtons gives each widget the buttonMap
 * entry with its slot key, plus a listener from mPanelContainerView, so it needs mViewHolder from
 * onCreateView.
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
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode19Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode19Fragment";

    public ViewHolder mViewHolder;

    public static OfficialPanelMode19Fragment getInstance(int mode) {
        OfficialPanelMode19Fragment modeFragment = new OfficialPanelMode19Fragment();
        modeFragment.currentMode = mode;
        return modeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_17, container, false);
        mViewHolder = new ViewHolder(rootView);
        // The switch receives the mode given to getInstance, which is stored in currentMode.
        mViewHolder.vBinarySwitch.setCurrentSelectMode(this.currentMode);

        // Slot keys match the keys read in bindActionToButtons. For example, slot 6 is the switch
        // and gets buttonMap.get(6).
        mOperateViewList.put(0, mViewHolder.btnTopPress);
        mOperateViewList.put(1, mViewHolder.btnLeftPress);
        mOperateViewList.put(2, mViewHolder.btnRightPress);
        mOperateViewList.put(3, mViewHolder.btnGroupThree.getTopButton());
        mOperateViewList.put(4, mViewHolder.btnGroupThree.getLeftButton());
        mOperateViewList.put(5, mViewHolder.btnGroupThree.getRightButton());
        mOperateViewList.put(6, mViewHolder.vBinarySwitch);
        // This panel applies only button maps when its view is built.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map changes nothing. A missing key gives the widget null, from
        // SparseArray.get.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.btnTopPress.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnLeftPress.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnRightPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnGroupThree.bindTopAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnGroupThree.bindLeftActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnGroupThree.bindRightActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            // The switch is the only widget here that takes the switch listener; with no container
            // view, every widget gets null.
            mViewHolder.vBinarySwitch.bindAction(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }

    }

    static class ViewHolder {
        @BindView(R.id.btn_top_press)
        OfficialPressButton btnTopPress;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;
        @BindView(R.id.btn_group_three)
        OfficialThreeButtonGroup btnGroupThree;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
