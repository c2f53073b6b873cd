/*
 * Shows one control panel with a direction pad, a click button and left and right press buttons,
 * and wires each control to its action data and listeners. onCreateView inflates the layout and
 * fills the ViewHolder. It then registers the controls in the inherited mOperateViewList under
 * keys 0 to 4, and binds actions at once if a button map is already held. bindActionToButtons
 * reads the map by the same keys, so for keys 0 to 4 a key in the map and a key in
 * mOperateViewList refer to the same control.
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
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;

import java.util.List;

public class OfficialPanelMode20Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = OfficialPanelMode20Fragment.class.getSimpleName();

    private ViewHolder mViewHolder;

    static class ViewHolder {
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;
        @BindView(R.id.btn_click)
        OfficialClickButton btnClick;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * The mode is written straight into the inherited currentMode field, and this class itself
     * never reads it afterwards.
     */
    public static OfficialPanelMode20Fragment getInstance(int mode) {
        OfficialPanelMode20Fragment fragment = new OfficialPanelMode20Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_bat_mobile, container, false);
        mViewHolder = new ViewHolder(view);

        // The binary switch is hidden, but it is still registered at key 4 and still bound from
        // buttonMap key 4 below.
        mViewHolder.vBinarySwitch.setVisibility(View.GONE);
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.btnClick);
        mOperateViewList.put(2, mViewHolder.btnLeftPress);
        mOperateViewList.put(3, mViewHolder.btnRightPress);
        mOperateViewList.put(4, mViewHolder.vBinarySwitch);
        // Covers a map that was stored before the views existed, because binding needs mViewHolder
        // to be filled.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }

        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        // Needs mViewHolder, so it must not be called before onCreateView. A null or empty map is
        // ignored, and a missing key makes SparseArray.get return null for that control. Without a
        // panel container, every control gets a null listener.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.vDirectionOperate.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.btnClick.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.btnLeftPress.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.btnRightPress.bindAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vBinarySwitch.bindAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
        }
    }
}
