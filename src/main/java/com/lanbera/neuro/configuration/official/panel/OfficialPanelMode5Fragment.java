/*
 * Builds the Mode5 operation panel with two direction pads, two press buttons and a ternary
 * switch. getInstance stores the mode. onCreateView inflates the layout, sets the switch to that
 * mode, registers the five widgets in mOperateViewList under slots 0 to 4, and applies any button
 * map already present. bindActionToButtons then gives each widget the list under its slot key and
 * a listener of its kind from the panel container, or null when there is no container.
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
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode5Fragment extends OfficialPanelBaseFragment {
    private final static String TAG = "OfficialPanelMode5Fragment";
    /**
     * Set in onCreateView; the binding method dereferences it, so the view must be created first.
     */
    public ViewHolder mViewHolder;


    public static OfficialPanelMode5Fragment getInstance(int mode) {
        OfficialPanelMode5Fragment instance = new OfficialPanelMode5Fragment();
        instance.currentMode = mode;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_5, container, false);
        mViewHolder = new ViewHolder(view);
        // Runs before binding so the switch already shows the requested mode; for example,
        // getInstance(5) leads to setCurrentSelectMode(5).
        mViewHolder.vTernarySwitch.setCurrentSelectMode(currentMode);
        mOperateViewList.put(0, mViewHolder.vDirectionOperateLeft);
        mOperateViewList.put(1, mViewHolder.vDirectionOperateRight);
        mOperateViewList.put(2, mViewHolder.btnLeftPress);
        mOperateViewList.put(3, mViewHolder.btnRightPress);
        mOperateViewList.put(4, mViewHolder.vTernarySwitch);
        // Lets a map supplied before the view existed reach the widgets.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        if (buttonMap == null || buttonMap.size() <= 0) return;

        // Both pads take a direction listener, so only the map slot, 0 or 1, tells them apart.
        mViewHolder.vDirectionOperateLeft.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        mViewHolder.vDirectionOperateRight.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        mViewHolder.btnLeftPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.btnRightPress.bindAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        // The switch in slot 4 is the only widget given a switch listener.
        mViewHolder.vTernarySwitch.bindAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
    }

    static class ViewHolder {

        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;

        @BindView(R.id.v_direction_operate_right)
        OfficialDirectionOperateLayout vDirectionOperateRight;

        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;

        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;

        @BindView(R.id.v_ternary_switch)
        OfficialTernarySwitchButton vTernarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
