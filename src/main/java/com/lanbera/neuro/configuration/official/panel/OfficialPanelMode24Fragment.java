/*
 * Shows a panel of three rockers and a sensor-driven gripper button, and wires them to button and
 * sensor mappings and to listeners from the panel container. getInstance stores the mode.
 * onCreateView inflates the layout, binds the views through ViewHolder and registers the three
 * rockers in the inherited mOperateViewList under indexes 0 to 2. If mButtonMap or mSensorMap is
 * already set, it is applied at once. Otherwise the bind methods must be called later, and only
 * after onCreateView has assigned mViewHolder, because both methods dereference it.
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
import com.lanbera.neuro.widget.ArmCircleRocker;
import com.lanbera.neuro.widget.MarsRoverDirectionRocker2;
import com.lanbera.neuro.widget.SensorOperateButton;
import com.lanbera.neuro.widget.TwoLinkArmRocker;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode24Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode24Fragment";

    /**
     * The mode is written straight into the field on the new instance, not passed in a Bundle.
     */
    public static OfficialPanelMode24Fragment getInstance(int mode){
        OfficialPanelMode24Fragment fragment = new OfficialPanelMode24Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    public ViewHolder mViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_official_panel_mode_19, container, false);
        // ViewHolder binding must finish before the next lines, which read its fields.
        mViewHolder = new ViewHolder(v);

        // The indexes 0, 1 and 2 match the keys that bindActionToButtons reads from the button
        // map. The gripper is left out of this list.
        mOperateViewList.put(0, mViewHolder.vDirectionOperate);
        mOperateViewList.put(1, mViewHolder.vArmRocker);
        mOperateViewList.put(2, mViewHolder.vDirectionRocker);

        // This applies a mapping set before the view existed. Without it the rockers would stay
        // unbound until the next call.
        if(mButtonMap != null){
            bindActionToButtons(mButtonMap);
        }

        if(mSensorMap != null){
            bindSensorToButtons(mSensorMap);
        }

        return v;
    }

    public void initViewState(int leftArmRockerRatio, int leftDirectionRockerRatio, int rightDirectionRockerRatio) {

    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> map) {
        Timber.d("bindActionToButtons");
        // A null or empty map leaves the rockers as they are. In a non-empty map a missing key
        // gives null from SparseArray.get, and that null is passed on as the mapping. With no
        // panel container, each rocker gets a null listener.
        if(map != null && map.size() > 0){
            mViewHolder.vDirectionOperate.bindAction(map.get(0), mPanelContainerView == null ? null : mPanelContainerView.createArmRockerOperateListener());

            mViewHolder.vArmRocker.bindAction(map.get(1), mPanelContainerView == null ? null : mPanelContainerView.createTwoLinkArmRockerOperateListener());
            mViewHolder.vDirectionRocker.bindAction(map.get(2), mPanelContainerView == null ? null : mPanelContainerView.createDirectionRockerOperateListener());
        }
    }

    @Override
    public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> map) {
        // The gripper reads its mapping from key 9. Gson serialises an absent entry as the text
        // null, so the log line still prints when the key is missing.
        Timber.d("setSensorMap : %s", new Gson().toJson(map.get(9)));

        mViewHolder.vSensorGripper.bindAction(map.get(9), mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
    }


    static class ViewHolder{
        @BindView(R.id.v_direction_operate)
        ArmCircleRocker vDirectionOperate;
        @BindView(R.id.v_arm_rocker)
        TwoLinkArmRocker vArmRocker;
        @BindView(R.id.v_sensor_gripper)
        SensorOperateButton vSensorGripper;
        @BindView(R.id.v_direction_rocker)
        MarsRoverDirectionRocker2 vDirectionRocker;

        /**
         * Binding fills each annotated field from view, so the inflated layout must contain all
         * four ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
