/*
 * Builds the panel for mode 1: a direction control, two press buttons and a four-button click
 * group, each tied to an action slot. onCreateView inflates the layout, registers seven views in
 * mOperateViewList under slots 0 to 6, and applies mButtonMap if it is already set.
 * bindActionToButtons gives each widget the buttonMap entry with the same key, plus a listener
 * from mPanelContainerView. It therefore relies on mViewHolder, which onCreateView creates.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode1Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode1Fragment";

    public ViewHolder mViewHolder;

    public static OfficialPanelMode1Fragment getInstance(int mode) {
        OfficialPanelMode1Fragment modeFragment = new OfficialPanelMode1Fragment();
        modeFragment.currentMode = mode;
        return modeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_tiny_tail, container, false);
        mViewHolder = new ViewHolder(rootView);
        // Slot keys match the buttonMap keys read in bindActionToButtons. For example, slot 0 is
        // the direction control and gets buttonMap.get(0), while slots 3 to 6 are the click
        // group's top, left, right and bottom buttons.
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.btnLeftPress);
        mOperateViewList.put(2, mViewHolder.btnRightPress);
        mOperateViewList.put(3, mViewHolder.btnGroupFour.getTopButton());
        mOperateViewList.put(4, mViewHolder.btnGroupFour.getLeftButton());
        mOperateViewList.put(5, mViewHolder.btnGroupFour.getRightButton());
        mOperateViewList.put(6, mViewHolder.btnGroupFour.getBottomButton());
        // A map stored before the view existed is applied here, after the widgets are found.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map skips all binding. A key that is absent gives its widget null.
        if (buttonMap != null && buttonMap.size() > 0) {
            // The direction control gets its own direction listener, the press buttons the press
            // listener and the click group the click listener; without a container view each of
            // them gets null.
            mViewHolder.vDirectionOperate.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.btnLeftPress.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnRightPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnGroupFour.bindTopAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnGroupFour.bindLeftActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnGroupFour.bindRightActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnGroupFour.bindBottomActions(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    static class ViewHolder {
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup btnGroupFour;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
