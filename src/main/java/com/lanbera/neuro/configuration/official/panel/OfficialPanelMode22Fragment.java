/*
 * Shows a panel built from a direction pad, an arm rocker, a direction rocker and a sensor
 * gripper, and binds each to its data. onCreateView hides the switch and both press buttons,
 * registers the four visible controls in mOperateViewList under keys 0 to 3, then applies any
 * stored button map and sensor map. Button actions come from keys 0 to 2 of the button map. The
 * gripper at operate key 3 is driven by sensor map key 13, so the two maps use separate key
 * spaces.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialSensorMapInfo;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.MarsRoverDirectionRocker2;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.SensorOperateButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode22Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = OfficialPanelMode22Fragment.class.getSimpleName();

    public OfficialPanelMode22Fragment.ViewHolder mViewHolder;

    static class ViewHolder {
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;
        @BindView(R.id.v_arm_rocker)
        MarsRoverArmRocker vArmRocker;
        @BindView(R.id.btn_left_press)
        OfficialPressButton btnLeftPress;
        @BindView(R.id.btn_right_press)
        OfficialPressButton btnRightPress;
        @BindView(R.id.v_sensor_gripper)
        SensorOperateButton vSensorGripper;
        @BindView(R.id.v_binary_switch)
        OfficialBinarySwitchButton vBinarySwitch;
        @BindView(R.id.v_direction_rocker)
        MarsRoverDirectionRocker2 vDirectionRocker;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    public static OfficialPanelMode22Fragment getInstance(int mode) {
        OfficialPanelMode22Fragment fragment = new OfficialPanelMode22Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_8, container, false);
        mViewHolder = new ViewHolder(view);

        // These three views must exist in the layout for binding, but they are hidden and left out
        // of mOperateViewList and out of both bind methods.
        mViewHolder.vBinarySwitch.setVisibility(View.GONE);
        mViewHolder.btnLeftPress.setVisibility(View.GONE);
        mViewHolder.btnRightPress.setVisibility(View.GONE);
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.vArmRocker);
        mOperateViewList.put(2, mViewHolder.vDirectionRocker);
        mOperateViewList.put(3, mViewHolder.vSensorGripper);
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        // bindSensorToButtons reads the sensor map without a null check, so callers must pass a
        // non-null map, as this line does.
        if (mSensorMap != null) {
            bindSensorToButtons(mSensorMap);
        }

        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // Map keys 0, 1 and 2 line up with operate keys 0, 1 and 2. The gripper at operate key 3
        // is not bound from this map.
        if (buttonMap != null && buttonMap.size() > 0) {
            mViewHolder.vDirectionOperate.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
            mViewHolder.vArmRocker.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createMarsRoverArmRockerOperateListener());
            mViewHolder.vDirectionRocker.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createDirectionRockerOperateListener());
        }
    }

    @Override
    public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> sensorMap) {
        // The Gson conversion of entry 13 runs on every call, before Timber decides whether to
        // log. A missing entry is written as null.
        Timber.d("setSensorMap : %s", new Gson().toJson(sensorMap.get(13)));
        mViewHolder.vSensorGripper.bindAction(sensorMap.get(13), mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
    }
}
