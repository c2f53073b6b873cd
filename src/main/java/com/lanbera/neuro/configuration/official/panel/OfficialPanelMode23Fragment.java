/*
 * Shows a panel of three press buttons, a group of four click buttons and a binary switch, and
 * ties each to its action data. onCreateView binds the views, sets the switch to the creation mode
 * and registers eight operate entries under keys 0 to 7. The four-click group is split into its
 * top, left, right and bottom buttons. bindActionToButtons reads the button map under the same
 * eight keys, so each map key addresses one button rather than the group as a whole.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode23Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = OfficialPanelMode23Fragment.class.getSimpleName();

    public OfficialPanelMode23Fragment.ViewHolder mViewHolder;

    static class ViewHolder {
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;
        @BindView(R.id.btn_top_press)
        OfficialPressButton btnTopPress;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    public static OfficialPanelMode23Fragment getInstance(int mode) {
        OfficialPanelMode23Fragment fragment = new OfficialPanelMode23Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_16, container, false);
        mViewHolder = new OfficialPanelMode23Fragment.ViewHolder(view);
        // Uses currentMode as set by getInstance. The switch stays visible in this panel and is
        // bound at key 7.
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

        mOperateViewList.put(0, mViewHolder.btnTopPress);
        mOperateViewList.put(1, mViewHolder.btnLeftPress);
        mOperateViewList.put(2, mViewHolder.btnRightPress);
        // Keys 3 to 6 hold the group's child buttons, each under its own key, not the group view
        // itself.
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(5, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(6, mViewHolder.vFourClickGroup.getBottomButton());
        mOperateViewList.put(7, mViewHolder.vBinarySwitch);

        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }

        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // mViewHolder must already exist, so this must be called only after onCreateView. A null
        // or empty map skips all eight bindings, and a key absent from a non-empty map gives null
        // to that single button.
        if (buttonMap != null && buttonMap.size() > 0) {
            // The three press buttons each receive the result of a separate
            // createPressButtonOperateListener call, and the four click buttons each get a
            // separate createClickButtonOperateListener call. With no panel container, all of them
            // get null.
            mViewHolder.btnTopPress.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnLeftPress.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnRightPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vBinarySwitch.bindAction(buttonMap.get(7), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }
    }
}
