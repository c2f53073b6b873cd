/*
 * Shows a panel made of one four-way press group and seven click buttons, and attaches per-button
 * action lists to them. onCreateView inflates the layout and fills the holder. It then registers
 * eleven controls in the inherited mOperateViewList under keys 0 to 10, and binds mButtonMap when
 * one is already present. bindActionToButtons reads the same keys from a SparseArray, so key k in
 * mOperateViewList and key k in the action map always refer to the same control. It needs
 * mViewHolder, so it only works after onCreateView.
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
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

import java.util.List;

import timber.log.Timber;

/**
 * mode_12
 */
public class OfficialPanelMode12Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode12Fragment";

    /**
     * Stores the mode directly in the inherited currentMode field of the new instance rather than
     * in an arguments Bundle.
     */
    public static OfficialPanelMode12Fragment getInstance(int currentMode) {
        OfficialPanelMode12Fragment fragment =  new OfficialPanelMode12Fragment();
        fragment.currentMode = currentMode;
        return fragment;
    }

    /**
     * Null until onCreateView runs, and replaced with a fresh holder each time the view is
     * recreated.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.layout_official_panel_mode_12, container, false);

        mViewHolder = new ViewHolder(view);

        // Keys 0 to 3 are the group's top, left, right and bottom buttons, in the same order
        // bindActionToButtons reads them.
        mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
        mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
        mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
        mOperateViewList.put(3, mViewHolder.vFourPressGroup.getBottomButton());

        // Keys 4 to 10 hold btnClick1 to btnClick7, so key = button number + 3; for example key 8
        // is btnClick5.
        mOperateViewList.put(4, mViewHolder.btnClick1);
        mOperateViewList.put(5, mViewHolder.btnClick2);
        mOperateViewList.put(6, mViewHolder.btnClick3);
        mOperateViewList.put(7, mViewHolder.btnClick4);
        mOperateViewList.put(8, mViewHolder.btnClick5);
        mOperateViewList.put(9, mViewHolder.btnClick6);
        mOperateViewList.put(10, mViewHolder.btnClick7);

        // With a null mButtonMap nothing is bound here, and the buttons stay unbound until
        // bindActionToButtons is called with a map.
        if(mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    /**
     * Does nothing for a null or empty map. Otherwise each control gets the list stored under its
     * key, and a missing key passes null because SparseArray.get returns null. For example, a map
     * holding only key 5 gives btnClick2 that list and every other control null. The press group
     * sides take press listeners and the click buttons take click listeners, with a separate
     * create call for each control. It dereferences mViewHolder, so it must not run with a
     * non-empty map before onCreateView.
     */
    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        if(buttonMap != null && buttonMap.size() > 0) {
            // When mPanelContainerView is null, each control is bound with a null listener instead
            // of one from the container.
            mViewHolder.vFourPressGroup.bindTopAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindLeftActions(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindRightActions(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindBottomActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());

            // Key 4 maps to btnClick1, matching the registration in onCreateView.
            mViewHolder.btnClick1.bindAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick2.bindAction(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick3.bindAction(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick4.bindAction(buttonMap.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick5.bindAction(buttonMap.get(8), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick6.bindAction(buttonMap.get(9), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick7.bindAction(buttonMap.get(10), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    /**
     * Holds the panel's controls looked up by id in the inflated layout.
     */
    static class ViewHolder {

        @BindView(R.id.v_four_press_group)
        OfficialFourPressButtonGroup vFourPressGroup;
        @BindView(R.id.btn_click_1)
        OfficialClickButton btnClick1;
        @BindView(R.id.btn_click_2)
        OfficialClickButton btnClick2;
        @BindView(R.id.btn_click_3)
        OfficialClickButton btnClick3;
        @BindView(R.id.btn_click_4)
        OfficialClickButton btnClick4;
        @BindView(R.id.btn_click_5)
        OfficialClickButton btnClick5;
        @BindView(R.id.btn_click_6)
        OfficialClickButton btnClick6;
        @BindView(R.id.btn_click_7)
        OfficialClickButton btnClick7;
        /**
         * ButterKnife.bind fills the annotated fields through the matching ViewHolder_ViewBinding
         * class; the Unbinder it returns is not kept.
         */
        ViewHolder(View view) {ButterKnife.bind(this, view);}
    }
}
