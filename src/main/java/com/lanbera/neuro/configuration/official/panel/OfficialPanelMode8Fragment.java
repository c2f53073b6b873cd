/*
 * Shows a control panel with a direction pad, two press buttons, an arm rocker, a direction
 * rocker, a two-way switch and a sensor gripper button. onCreateView inflates the layout, sets the
 * switch to currentMode and registers all seven widgets in mOperateViewList under keys 0 to 6. It
 * then applies whichever of mButtonMap and mSensorMap is already present. Button actions come from
 * bindActionToButtons by key. The gripper instead takes its setting from the sensor map entry at
 * key 23 through bindSensorToButtons.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

public class OfficialPanelMode8Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = OfficialPanelMode8Fragment.class.getSimpleName();
    public ViewHolder mViewHolder;

    /**
     * Creates the fragment and stores the mode that onCreateView passes to the binary switch.
     */
    public static OfficialPanelMode8Fragment getInstance(int currentMode) {
        OfficialPanelMode8Fragment fragment = new OfficialPanelMode8Fragment();
        fragment.currentMode = currentMode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_8, container, false);
        mViewHolder = new ViewHolder(rootView);
        // The switch starts on currentMode, so the mode must be set before the view is created.
        mViewHolder.vBinarySwitch.setCurrentSelectMode(currentMode);

        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.btnLeftPress);
        mOperateViewList.put(2, mViewHolder.btnRightPress);
        mOperateViewList.put(3, mViewHolder.vArmRocker);
        mOperateViewList.put(4, mViewHolder.vDirectionRocker);
        mOperateViewList.put(5, mViewHolder.vBinarySwitch);
        // The gripper is registered at key 6, but bindActionToButtons binds nothing from key 6;
        // its action comes from the sensor map instead.
        mOperateViewList.put(6, mViewHolder.vSensorGripper);

        if (null != mButtonMap) {
            bindActionToButtons(mButtonMap);
        }

        // Sensor binding runs only when a sensor map is present, because bindSensorToButtons reads
        // the map without a null check.
        if (null != mSensorMap) {
            bindSensorToButtons(mSensorMap);
        }

        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d(  "bindActionToButtons");
        // A null or empty map returns early and leaves earlier bindings unchanged. mViewHolder
        // must already be set by onCreateView.
        if (map == null || map.size() <= 0) return;

        // Keys 0-5 match the mOperateViewList keys above. A missing key gives a null action list,
        // and a missing container view gives null listeners.
        mViewHolder.vDirectionOperate.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        mViewHolder.btnLeftPress.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        mViewHolder.btnRightPress.bindAction(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
        // The arm rocker and the direction rocker each get a listener from their own factory,
        // unlike the press buttons, which share the press factory.
        mViewHolder.vArmRocker.bindAction(map.get(3), mPanelContainerView == null ? null : mPanelContainerView.createMarsRoverArmRockerOperateListener());
        mViewHolder.vDirectionRocker.bindAction(map.get(4), mPanelContainerView == null ? null : mPanelContainerView.createDirectionRockerOperateListener());
        mViewHolder.vBinarySwitch.bindAction(map.get(5), mPanelContainerView == null ? null : mPanelContainerView.createSwitchViewListener());
    }
    
    @Override
    public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> sensorMap) {
        // Gson turns the key-23 entry into JSON only for the debug log. A missing entry is logged
        // as null.
        Timber.d(  "setSensorMap : %s", new Gson().toJson(sensorMap.get(23)));
        // Only key 23 is read, so any other entries in sensorMap are ignored. A missing entry
        // passes null to the gripper.
        mViewHolder.vSensorGripper.bindAction(sensorMap.get(23), mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
    }

    public void initViewState(int armRockerRatio, int directionRocker1, int directionRocker2) {
    }

    /**
     * Holds the panel's widgets. ButterKnife.bind fills the annotated fields from rootView by id.
     */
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

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
