/*
 * Shows a panel of one four-way press group and six click buttons, numbered 2 to 7, and attaches
 * action lists to them. onCreateView inflates the layout and registers ten controls in
 * mOperateViewList under keys 0 to 9. It then binds mButtonMap if one is set. bindActionToButtons
 * reads keys 0 to 9 of the action map, so each key matches the control registered under it, and
 * any entry under key 10 or above is ignored. It needs mViewHolder from onCreateView.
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
 * mode_13
 */
public class OfficialPanelMode13Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode13Fragment";

    /**
     * Puts the mode straight into the inherited currentMode field of the new instance.
     */
    public static OfficialPanelMode13Fragment getInstance(int currentMode) {
        OfficialPanelMode13Fragment fragment =  new OfficialPanelMode13Fragment();
        fragment.currentMode = currentMode;
        return fragment;
    }

    /**
     * Set by onCreateView and replaced on each view recreation; null before the first one.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.layout_official_panel_mode_13, container, false);
        mViewHolder = new ViewHolder(view);
        // Keys 0 to 3 are the group's top, left, right and bottom buttons.
        mOperateViewList.put(0, mViewHolder.vFourPressGroup.getTopButton());
        mOperateViewList.put(1, mViewHolder.vFourPressGroup.getLeftButton());
        mOperateViewList.put(2, mViewHolder.vFourPressGroup.getRightButton());
        mOperateViewList.put(3, mViewHolder.vFourPressGroup.getBottomButton());

        // Key 4 is btnClick2, so key = button number + 2; for example key 9 is btnClick7.
        mOperateViewList.put(4, mViewHolder.btnClick2);
        mOperateViewList.put(5, mViewHolder.btnClick3);
        mOperateViewList.put(6, mViewHolder.btnClick4);
        mOperateViewList.put(7, mViewHolder.btnClick5);
        mOperateViewList.put(8, mViewHolder.btnClick6);
        mOperateViewList.put(9, mViewHolder.btnClick7);

        // Without a stored map, the controls remain unbound until bindActionToButtons is called
        // with one.
        if(mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        if(buttonMap != null && buttonMap.size() > 0) {
            // A null mPanelContainerView makes every listener argument null.
            mViewHolder.vFourPressGroup.bindTopAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindLeftActions(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindRightActions(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourPressGroup.bindBottomActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());

            // Keys 4 to 9 line up with the click buttons registered in onCreateView.
            mViewHolder.btnClick2.bindAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick3.bindAction(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick4.bindAction(buttonMap.get(6), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick5.bindAction(buttonMap.get(7), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick6.bindAction(buttonMap.get(8), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnClick7.bindAction(buttonMap.get(9), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    /**
     * Holds the controls of the mode 13 layout; it has no btnClick1 field.
     */
    static class ViewHolder {

        @BindView(R.id.v_four_press_group)
        OfficialFourPressButtonGroup vFourPressGroup;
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
         * ButterKnife.bind populates the fields; its returned Unbinder is discarded here.
         */
        ViewHolder(View view) {ButterKnife.bind(this, view);}
    }
}
