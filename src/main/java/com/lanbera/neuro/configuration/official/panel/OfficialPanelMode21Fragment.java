/*
 * Shows a panel with a left direction pad and a binary switch, and keeps the four-click group in
 * the same layout hidden. onCreateView inflates and binds the views and sets the switch to the
 * mode given at creation. It registers the two visible controls in mOperateViewList under keys 0
 * and 1, and binds actions immediately when a button map is already stored. bindActionToButtons
 * reads the map under those same keys.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode21Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = OfficialPanelMode21Fragment.class.getSimpleName();

    public OfficialPanelMode21Fragment.ViewHolder mViewHolder;

    static class ViewHolder {
        @BindView(R.id.v_direction_operate_left)
        OfficialDirectionOperateLayout vDirectionOperateLeft;
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup btnGroupFour;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    public static OfficialPanelMode21Fragment getInstance(int mode) {
        OfficialPanelMode21Fragment fragment = new OfficialPanelMode21Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_10, container, false);
        mViewHolder = new OfficialPanelMode21Fragment.ViewHolder(view);

        // currentMode must already be set, as getInstance does, before the view is created,
        // because in this class the switch takes its mode only here.
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

        // The group is hidden and is never registered or bound, so it takes no part in this panel.
        mViewHolder.btnGroupFour.setVisibility(View.GONE);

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
        // Can be called from onCreateView or from outside once mViewHolder exists. A null or empty
        // map does nothing, and a missing key hands null to that control's bindAction.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.vDirectionOperateLeft.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.vBinarySwitch.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }
    }
}
