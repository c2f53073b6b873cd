/*
 * Builds a panel with a direction control and a binary switch, then links each to an action list
 * from a button map. onCreateView inflates the layout and hides the three-button group that the
 * layout also carries. It then preselects the switch with currentMode and registers the direction
 * control in slot 0 and the switch in slot 1 of mOperateViewList. bindActionToButtons reads keys 0
 * and 1 of the map for the same two controls, so slot order and map keys have to stay in step.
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
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

import java.util.List;

import timber.log.Timber;

/**
 * direction & binary switch
 */
public class OfficialPanelMode16Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode16Fragment";

    /**
     * The currentMode set here is passed to the switch when the view is created.
     */
    public static OfficialPanelMode16Fragment getInstance(int mode) {
        OfficialPanelMode16Fragment fragment = new OfficialPanelMode16Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_10, container, false);
        mViewHolder = new ViewHolder(view);

        // The group is bound by the ViewHolder but gets no slot and no action. It is hidden so
        // that only the direction control and the switch show.
        mViewHolder.btnGroupThree.setVisibility(View.GONE);
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

        mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
        mOperateViewList.put(1, mViewHolder.vBinarySwitch);
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // This needs mViewHolder from onCreateView. A null or empty map binds nothing, and a
        // missing key passes null. With no container view attached, each control gets a null
        // listener.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.vDirectionOperateLeft.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.vBinarySwitch.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }
    }

    static class ViewHolder {
        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;
        @BindView(R.id.btn_group_three)
        OfficialThreeButtonGroup btnGroupThree;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
