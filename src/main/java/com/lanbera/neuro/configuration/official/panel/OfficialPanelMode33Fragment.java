/*
 * Shows a panel of a direction control, four click buttons and a two-state switch, and hands each
 * one its actions and listener. onCreateView inflates the mode-33 layout, sets the switch to the
 * current mode and records the widgets under slots 0 to 5 in the inherited operate-view list. If
 * the inherited action map is present, it binds at once. bindActionToButtons reads the map with
 * the same slots: 0 is the direction control, 1 to 4 the click group's top, left, right and
 * bottom, and 5 the switch.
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
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode33Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode33Fragment";

    /**
     * The mode goes into the inherited currentMode field, which onCreateView passes to the switch.
     */
    public static OfficialPanelMode33Fragment getInstance(int mode) {
        OfficialPanelMode33Fragment fragment = new OfficialPanelMode33Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public OfficialPanelMode33Fragment() {

    }

    /**
     * Filled in onCreateView; bindActionToButtons needs it non-null.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_33, container, false);
        mViewHolder = new ViewHolder(rootView);
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);
        // Keys here and in bindActionToButtons must agree slot for slot, or a widget ends up with
        // another widget's actions.
        mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
        mOperateViewList.put(1, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(2, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getBottomButton());
        mOperateViewList.put(5, mViewHolder.vBinarySwitch);
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> sparseArray) {
        Timber.d("bindActionToButtons");
        // For a null or empty map no widget is bound. For a non-empty map, any missing key yields
        // null from get, and that null goes to the widget.
        if (sparseArray != null && sparseArray.size() > 0) {
            // The direction control gets a direction listener, the click buttons click listeners
            // and the switch a switch listener. Each listener is created per call, and all are
            // null without a panel container view.
            mViewHolder.vDirectionOperateLeft.bindAction(sparseArray.get(0), mPanelContainerView == null ?
                    null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(sparseArray.get(1), mPanelContainerView == null ?
                    null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(sparseArray.get(2), mPanelContainerView == null ?
                    null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(sparseArray.get(3), mPanelContainerView == null ?
                    null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(sparseArray.get(4), mPanelContainerView == null ?
                    null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vBinarySwitch.bindAction(sparseArray.get(5), mPanelContainerView != null ?
                    mPanelContainerView.createSwitchViewListener() : null);
        }
    }


    static class ViewHolder {
        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;

        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;

        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

}
