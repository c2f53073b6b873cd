/*
 * Shows a panel with one direction control and a four-way click group, and attaches action lists
 * to them. onCreateView inflates the layout and registers five controls under keys 0 to 4, the
 * direction layout first and then the group's top, left, right and bottom buttons. It binds
 * mButtonMap when present. bindActionToButtons reads the same five keys, giving the direction
 * control a direction listener and each group button a click listener.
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

import java.util.List;

import timber.log.Timber;

/**
 * mode_14
 */
public class OfficialPanelMode14Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode14Fragment";

    /**
     * Assigns the mode to the inherited currentMode field directly.
     */
    public static OfficialPanelMode14Fragment getInstance(int currentMode) {
        OfficialPanelMode14Fragment fragment =  new OfficialPanelMode14Fragment();
        fragment.currentMode = currentMode;
        return fragment;
    }

    /**
     * Null until onCreateView creates it.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_14, container, false);
        mViewHolder = new ViewHolder(view);

        // Key 0 is the whole direction layout rather than a single button; keys 1 to 4 follow.
        mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
        mOperateViewList.put(1, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(2, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getBottomButton());

        // If mButtonMap is null the controls stay unbound until bindActionToButtons receives a
        // map.
        if(mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        if(buttonMap != null && buttonMap.size() > 0) {
            // Listeners are null whenever mPanelContainerView is null.
            mViewHolder.vDirectionOperateLeft.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    /**
     * Holds the direction layout and the four-click group from the mode 14 layout.
     */
    static class ViewHolder {

        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;
        /**
         * ButterKnife.bind fills both fields; the Unbinder it returns is not stored.
         */
        ViewHolder(View view) {ButterKnife.bind(this, view);}
    }

}
