/*
 * Shows a control panel made of two four-button groups, one of press buttons and one of click
 * buttons, and wires each button to its configured action list. getInstance records the mode.
 * onCreateView inflates the layout, hides the binary switch and registers the eight buttons in
 * mOperateViewList under keys 0 to 7. If mButtonMap is already set, onCreateView then binds
 * actions straight away. bindActionToButtons reads the map with the same keys, so a given key
 * names the same button in both places.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode6Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = OfficialPanelMode6Fragment.class.getSimpleName();
    public ViewHolder mViewHolder;

    /**
     * Creates the fragment and writes the mode into the inherited currentMode field before any
     * view exists.
     */
    public static OfficialPanelMode6Fragment getInstance(int currentMode) {
        OfficialPanelMode6Fragment fragment = new OfficialPanelMode6Fragment();
        fragment.currentMode = currentMode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_6, container, false);
        mViewHolder = new ViewHolder(rootView);
        // The switch is hidden and gets no key below, so no action is ever bound to it on this
        // panel.
        mViewHolder.vBinarySwitch.setVisibility(View.GONE);
        // Keys 0-3 are the press group in top, left, right, bottom order, and keys 4-7 repeat that
        // order for the click group; bindActionToButtons reads map indices in the same order.
        mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
        mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
        mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
        mOperateViewList.put(3, mViewHolder.vFourPressGroup.getBottomButton());

        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(5, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(6, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(7, mViewHolder.vFourClickGroup.getBottomButton());

        // A map that arrived before the view existed is applied here; without one, binding waits
        // for a call to bindActionToButtons.
        if (null != mButtonMap) {
            bindActionToButtons(mButtonMap);
        }

        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d(  "bindActionToButtons");
        // A null or empty map returns without touching the buttons, so any earlier bindings stay.
        // mViewHolder is used below, so this must not run before onCreateView has assigned it.
        if (map == null || map.size() <= 0) return;

        // SparseArray.get returns null for a missing key, so a button with no entry receives a
        // null action list. With no container view, every listener passed is null too. Otherwise
        // the listener factory is called once per button.
        mViewHolder.vFourPressGroup.bindTopAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.vFourPressGroup.bindLeftActions(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.vFourPressGroup.bindRightActions(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.vFourPressGroup.bindBottomActions(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());

        mViewHolder.vFourClickGroup.bindTopAction(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.vFourClickGroup.bindLeftActions(map.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.vFourClickGroup.bindRightActions(map.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.vFourClickGroup.bindBottomActions(map.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
    }


    /**
     * Holds the panel's widgets. ButterKnife.bind in the constructor fills the annotated fields
     * from rootView by id.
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
