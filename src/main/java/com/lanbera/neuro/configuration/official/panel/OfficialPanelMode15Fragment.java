/*
 * Shows a panel of nine controls and hooks each one to an action list from a button map. The
 * controls are the four buttons inside a four-way press group, four standalone click buttons and a
 * binary switch. onCreateView inflates the layout, binds the views through ViewHolder and
 * registers each control in mOperateViewList under a slot index from 0 to 8. If mButtonMap is
 * already set, it then calls bindActionToButtons. That method reads the map with the same indices
 * and the same top, left, right, bottom order.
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
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode15Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode15Fragment";

    /**
     * The mode is written straight into currentMode. onCreateView later hands it to the binary
     * switch to preselect its state.
     */
    public static OfficialPanelMode15Fragment getInstance(int mode) {
        OfficialPanelMode15Fragment fragment = new OfficialPanelMode15Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    /**
     * This stays null until onCreateView runs. bindActionToButtons dereferences it, so that method
     * can only work after the view exists.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_15, container, false);
        mViewHolder = new ViewHolder(view);

        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

        // Slots 0 to 3 take the group's inner buttons, 4 to 7 the standalone click buttons and 8
        // the switch. Each set is in top, left, right, bottom order, matching the map keys used in
        // bindActionToButtons.
        mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
        mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
        mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
        mOperateViewList.put(3, mViewHolder.vFourPressGroup.getBottomButton());

        mOperateViewList.put(4, mViewHolder.btnTop);
        mOperateViewList.put(5, mViewHolder.btnLeft);
        mOperateViewList.put(6, mViewHolder.btnRight);
        mOperateViewList.put(7, mViewHolder.btnBottom);

        mOperateViewList.put(8, mViewHolder.vBinarySwitch);

        // When no map has been set yet, binding is skipped here. It happens only if
        // bindActionToButtons is called later.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map leaves every control unbound. Otherwise each control gets the list
        // stored under its slot key, and a key absent from the map yields null from
        // SparseArray.get. Each control receives a new listener from the container view's factory
        // matching its kind (press, click or switch), or null when no container view is attached.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.vFourPressGroup.bindTopAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindLeftActions(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindRightActions(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindBottomActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());

            mViewHolder.btnTop.bindAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnLeft.bindAction(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnRight.bindAction(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnBottom.bindAction(buttonMap.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());

            mViewHolder.vBinarySwitch.bindAction(buttonMap.get(8), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }
    }

    /**
     * ButterKnife.bind fills these fields by running the matching ViewHolder_ViewBinding
     * constructor. Every annotated id must therefore exist in the inflated layout.
     */
    static class ViewHolder {

        @BindView(R.id.v_four_press_group)
        OfficialFourPressButtonGroup vFourPressGroup;
        @BindView(R.id.v_bg)
        View vBg;
        @BindView(R.id.btn_top)
        OfficialClickButton btnTop;
        @BindView(R.id.btn_left)
        OfficialClickButton btnLeft;
        @BindView(R.id.btn_right)
        OfficialClickButton btnRight;
        @BindView(R.id.btn_bottom)
        OfficialClickButton btnBottom;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
