/*
 * Shows a panel made of one press button and a group of four click buttons, and attaches mapped
 * actions to them. onCreateView binds both widgets and registers the press button at slot 0 of the
 * inherited operate view list. The group's top, left, right and bottom buttons go to slots 1 to 4,
 * and any map the base class already holds is then bound. bindActionToButtons reads the same keys,
 * but binds the click slots through the group's own methods rather than on the inner buttons.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode29Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode29Fragment";

    public static OfficialPanelMode29Fragment getInstance(int mode) {
        OfficialPanelMode29Fragment fragment = new OfficialPanelMode29Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    /**
     * Set in onCreateView; bindActionToButtons dereferences it, so it must not run before the view
     * exists.
     */
    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_23, container, false);
        mViewHolder = new ViewHolder(view);
        mOperateViewList.put(0, mViewHolder.btnLeftPress);
        // The group hands out its inner buttons so that each one gets its own operate slot. The
        // order top, left, right, bottom must match keys 1 to 4 in bindActionToButtons.
        mOperateViewList.put(1, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(2, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getBottomButton());
        // Binds a map stored before the view was created; without one the widgets stay unbound
        // here.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;

    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d("bindActionToButtons");

        // A null or empty map changes nothing, and a missing key passes a null action list. All
        // four group slots get the click-type listener from the container, or null when no
        // container is set.
        if (map != null && map.size() > 0) {
            mViewHolder.btnLeftPress.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }
    }

    /**
     * Holds the two widgets filled by ButterKnife.bind; the four click buttons are reached through
     * the group.
     */
    static class ViewHolder {
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
