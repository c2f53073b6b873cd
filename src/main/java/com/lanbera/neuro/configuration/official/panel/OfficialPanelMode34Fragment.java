/*
 * Shows a panel of three press buttons and a two-state switch, reusing a layout that also holds a
 * click group and a fourth press button, both of which it hides. onCreateView sets the switch to
 * the current mode, hides the unused views, and registers the top, left and right press buttons as
 * slots 0 to 2 and the switch as slot 3. It binds at once if the inherited action map is present.
 * bindActionToButtons reads those same four keys.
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

public class OfficialPanelMode34Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode34Fragment";

    /**
     * Stores the mode in the inherited currentMode field for onCreateView to show on the switch.
     */
    public static OfficialPanelMode34Fragment getInstance(int mode) {
        OfficialPanelMode34Fragment fragment = new OfficialPanelMode34Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public OfficialPanelMode34Fragment() {

    }

    /**
     * Set in onCreateView and used unchecked by bindActionToButtons.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_11, container, false);
        mViewHolder = new ViewHolder(rootView);
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);
        // This panel uses only three press buttons and the switch of the shared layout
        mViewHolder.btnGroupFour.setVisibility(View.GONE);
        mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
        mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
        mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
        // The bottom press button gets no slot and no actions, so slot 3 goes to the switch rather
        // than to a fourth press button.
        mViewHolder.vFourPressGroup.getBottomButton().setVisibility(View.GONE);
        mOperateViewList.put(3, mViewHolder.vBinarySwitch);

        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> sparseArray) {
        Timber.d("bindActionToButtons");
        // A null or empty map binds nothing. Keys other than 0 to 3 are ignored, and a missing one
        // of those gives a null action list.
        if (sparseArray != null && sparseArray.size() > 0) {
            // Each press button receives its own new press listener, or null when the panel
            // container view is absent.
            mViewHolder.vFourPressGroup.bindTopAction(sparseArray.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindLeftActions(sparseArray.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindRightActions(sparseArray.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vBinarySwitch.bindAction(sparseArray.get(3), mPanelContainerView != null ?
                    mPanelContainerView.createSwitchViewListener() : null);
        }
    }


    static class ViewHolder {
        @BindView(R.id.v_four_press_group)
        OfficialFourPressButtonGroup vFourPressGroup;

        /**
         * Bound only so that onCreateView can hide it; it takes no actions.
         */
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup btnGroupFour;

        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

}
