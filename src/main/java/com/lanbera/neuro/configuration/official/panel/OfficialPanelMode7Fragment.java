/*
 * Shows a control panel with a direction pad, a three-button click group, one press button and a
 * three-way switch, and wires each to its configured actions. onCreateView inflates the layout,
 * puts the switch in the current mode, hides the left press button and re-centres the right one.
 * It then registers the visible widgets in mOperateViewList and binds actions if mButtonMap is
 * already set. bindActionToButtons reads the map with the same keys, and key 1 is left empty in
 * both places to match the hidden button.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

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

public class OfficialPanelMode7Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = OfficialPanelMode7Fragment.class.getSimpleName();

    public ViewHolder mViewHolder;

    /**
     * Creates the fragment and stores the mode that onCreateView later passes to the ternary
     * switch.
     */
    public static OfficialPanelMode7Fragment getInstance(int currentMode) {
        OfficialPanelMode7Fragment fragment = new OfficialPanelMode7Fragment();
        fragment.currentMode = currentMode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_4, container, false);
        mViewHolder = new ViewHolder(rootView);
        // The switch starts on currentMode, which must be set before the view is created, as
        // getInstance does.
        mViewHolder.vTernarySwitch.setCurrentSelectMode(currentMode);
        mViewHolder.btnLeftPress.setVisibility(View.GONE);
        // Constraining both top and bottom to the parent centres the remaining press button
        // vertically. setLayoutParams applies the edited params to the view.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mViewHolder.btnRightPress.getLayoutParams();
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        mViewHolder.btnRightPress.setLayoutParams(params);

        // Key 1 is skipped because the left press button is hidden. Keys 2-6 keep the numbers that
        // bindActionToButtons reads from the map.
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(2, mViewHolder.btnRightPress);
        mOperateViewList.put(3, mViewHolder.btnGroupThree.getTopButton());
        mOperateViewList.put(4, mViewHolder.btnGroupThree.getLeftButton());
        mOperateViewList.put(5, mViewHolder.btnGroupThree.getRightButton());
        mOperateViewList.put(6, mViewHolder.vTernarySwitch);

        // The map is applied here only if it arrived before the view was built.
        if (null != mButtonMap) {
            bindActionToButtons(mButtonMap);
        }
        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d(  "bindActionToButtons");
        // A null or empty map leaves earlier bindings in place. mViewHolder is read below, so this
        // must run after onCreateView.
        if (map == null || map.size() <= 0) return;

        // Each widget kind gets its own listener factory: direction, press, click or switch. A
        // missing map key yields a null action list, and a missing container view yields null
        // listeners.
        mViewHolder.vDirectionOperate.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        mViewHolder.btnRightPress.bindAction(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.btnGroupThree.bindTopAction(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.btnGroupThree.bindLeftActions(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.btnGroupThree.bindRightActions(map.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.vTernarySwitch.bindAction(map.get(6), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
    }


    /**
     * Holds the panel's widgets, filled by ButterKnife.bind from rootView. btnLeftPress is bound
     * even though it is hidden, because it stays in the layout.
     */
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

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
