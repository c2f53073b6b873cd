/*
 * Shows a panel of four press buttons, four click buttons and a two-state switch, and wires each
 * one to its entry in a button-action map. onCreateView inflates the layout, binds the holder and
 * records each widget under a fixed integer slot in the inherited operate-view list. If the
 * inherited action map is already set, it then calls bindActionToButtons. That method reads the
 * map with the same slot numbers: 0 to 3 are the press group's top, left, right and bottom, 4 to 7
 * the click group in the same order, and 8 the switch.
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
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode31Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode31Fragment";

    /**
     * Stores the mode in the inherited currentMode field, which onCreateView later hands to the
     * switch.
     */
    public static OfficialPanelMode31Fragment getInstance(int mode) {
        OfficialPanelMode31Fragment fragment = new OfficialPanelMode31Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public OfficialPanelMode31Fragment() {

    }

    /**
     * Null until onCreateView runs; bindActionToButtons uses it without a check, so it may only be
     * called after the view exists.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_6, container, false);
        mViewHolder = new ViewHolder(rootView);
        // The switch shows the mode given to getInstance.
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);
        // These slot numbers are the keys bindActionToButtons reads; changing one side alone pairs
        // a widget with another widget's actions.
        mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
        mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
        mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
        mOperateViewList.put(3, mViewHolder.vFourPressGroup.getBottomButton());

        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(5, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(6, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(7, mViewHolder.vFourClickGroup.getBottomButton());

        mOperateViewList.put(8, mViewHolder.vBinarySwitch);

        // Binding here covers an action map that was set before the view was created.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }

        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> sparseArray) {
        Timber.d("bindActionToButtons");
        // A null or empty map leaves every widget unbound. If the map holds only key 2, get
        // returns null for the other eight keys, and those nulls are passed to the widgets as
        // their action lists.
        if (sparseArray != null && sparseArray.size() > 0) {
            // Each widget gets its own newly created listener, and every listener is null when
            // there is no panel container view. Press slots get press listeners, click slots click
            // listeners, and the switch a switch listener.
            mViewHolder.vFourPressGroup.bindTopAction(sparseArray.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindLeftActions(sparseArray.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindRightActions(sparseArray.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindBottomActions(sparseArray.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(sparseArray.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(sparseArray.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(sparseArray.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(sparseArray.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vBinarySwitch.bindAction(sparseArray.get(8), mPanelContainerView != null ?
                    mPanelContainerView.createSwitchViewListener() : null);
        }
    }

    /**
     * Holds the three widgets found in the inflated layout; the constructor fills them through
     * ButterKnife, which requires each id to be present.
     */
    static class ViewHolder {
        @BindView(R.id.v_four_press_group)
        OfficialFourPressButtonGroup vFourPressGroup;

        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;

        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }


    }

}
