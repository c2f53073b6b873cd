/*
 * Builds the Mode35 operation panel: it inflates a layout, finds six widgets, registers them under
 * numeric slots and wires each one to its mapping and a listener. onCreateView must run first,
 * because both binding methods read mViewHolder. getInstance sets currentMode before that. Button
 * mappings for slots 0 through 4 come from a map keyed by the same slot numbers used in
 * mOperateViewList. The gripper in slot 5 takes its setting from a separate sensor map under key
 * 13. Listeners come from the panel container when one is attached and are null otherwise.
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
import com.lanbera.neuro.widget.OfficialClickButton2;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.SensorOperateButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode35Fragment extends OfficialPanelBaseFragment {

    private final static String TAG = "OfficialPanelMode35Fragment";
    /**
     * Filled in onCreateView; it stays null until the view is created.
     */
    public ViewHolder mViewHolder;


    public static OfficialPanelMode35Fragment getInstance(int mode) {
        OfficialPanelMode35Fragment instance = new OfficialPanelMode35Fragment();
        instance.currentMode = mode;
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ViewHolder looks up its widgets in this inflated view, so every id it binds must
        // exist here or binding throws.
        View view = inflater.inflate(R.layout.layout_official_panel_mode_34, container, false);
        mViewHolder = new ViewHolder(view);
        // These slot keys match the keys read from buttonMap below; for example, key 2 is the
        // direction rocker in both places. The gripper's slot 5 has no buttonMap entry.
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.vArmRocker);
        mOperateViewList.put(2, mViewHolder.vDirectionRocker);
        mOperateViewList.put(3, mViewHolder.leftOfficialClick);
        mOperateViewList.put(4, mViewHolder.leftOfficialClick2);
        mOperateViewList.put(5,mViewHolder.vSensorGripper);
        // Maps set before the view existed are applied here, now that the widgets are found.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        if(mSensorMap != null){
            bindSensorToButtons(mSensorMap);
        }
        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map changes nothing. A key absent from a non-empty map makes
        // SparseArray.get hand null to that widget.
        if (buttonMap == null || buttonMap.size() <= 0) return;

        mViewHolder.vDirectionOperate.bindAction(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createDirectionOperateListener());
        mViewHolder.vArmRocker.bindAction(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createMarsRoverArmRockerOperateListener());
        mViewHolder.vDirectionRocker.bindAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createDirectionRockerOperateListener());
        mViewHolder.leftOfficialClick.bindAction(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        mViewHolder.leftOfficialClick2.bindAction(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());

    }

    @Override
    public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> sensorMap) {
        Timber.d("setSensorMap : %s",new Gson().toJson(sensorMap.get(13)));
        // Requires a non-null sensorMap; onCreateView calls this only when mSensorMap is set.
        mViewHolder.vSensorGripper.bindAction(sensorMap.get(13), mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
    }

    public void initViewState(int armRockerRatio, int directionRocker1, int directionRocker2) {

    }

    static class ViewHolder {
        @BindView(R.id.v_direction_operate)
        OfficialDirectionOperateLayout vDirectionOperate;

        @BindView(R.id.v_arm_rocker)
        MarsRoverArmRocker vArmRocker;

        @BindView(R.id.left_official_click)
        OfficialClickButton2 leftOfficialClick;

        @BindView(R.id.left_official_click2)
        OfficialClickButton2 leftOfficialClick2;

        @BindView(R.id.right_sensor_gripper)
        SensorOperateButton vSensorGripper;

        @BindView(R.id.v_direction_rocker)
        MarsRoverDirectionRocker2 vDirectionRocker;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
