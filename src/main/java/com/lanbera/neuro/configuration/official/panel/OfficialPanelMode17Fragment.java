/*
 * Builds a panel of three standalone press buttons and a four-way group of click buttons, and
 * links each of the seven to an action list from a button map. onCreateView inflates the layout
 * and hides the binary switch. It registers the press buttons in slots 0 to 2 and the group's
 * inner buttons in slots 3 to 6 of mOperateViewList, then binds actions if mButtonMap is already
 * set. bindActionToButtons reads map keys 0 to 6 in the same order.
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

/**
 * three press & four click
 */
public class OfficialPanelMode17Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode17Fragment";

    /**
     * currentMode is stored here, but onCreateView does not pass it on because the switch is
     * hidden.
     */
    public static OfficialPanelMode17Fragment getInstance(int mode) {
        OfficialPanelMode17Fragment fragment = new OfficialPanelMode17Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_16, container, false);
        mViewHolder = new ViewHolder(view);

        // The switch is hidden and kept out of mOperateViewList. No map key reaches it, so it
        // takes no action.
        mViewHolder.vBinarySwitch.setVisibility(View.GONE);

        mOperateViewList.put(0, mViewHolder.btnTopPress);
        mOperateViewList.put(1, mViewHolder.btnLeftPress);
        mOperateViewList.put(2, mViewHolder.btnRightPress);

        // The group's inner buttons follow the press buttons as slots 3 to 6, in top, left, right,
        // bottom order.
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(5, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(6, mViewHolder.vFourClickGroup.getBottomButton());

        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // This needs mViewHolder from onCreateView. A null or empty map binds nothing, and a
        // missing key gives null from SparseArray.get. Press buttons get press listeners and the
        // click group's buttons get click listeners. Each is a new listener from the container
        // view, or null when there is no container view.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.btnTopPress.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnLeftPress.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnRightPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());

            mViewHolder.vFourClickGroup.bindTopAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }

    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewHolder_ViewBinding, so all five
     * ids must exist in the inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.btn_top_press)
        OfficialPressButton btnTopPress;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
