/*
 * Builds the mode 18 panel and attaches mapped actions and sensor data to its widgets: a press
 * group whose left and right buttons are used, a four-button click group, and two sensor gripper
 * buttons. onCreateView inflates the layout and registers each operable view in the inherited
 * mOperateViewList under a slot number. It then applies whatever mButtonMap and mSensorMap already
 * hold. The two bind methods pass each widget the map entry whose key matches its slot, along with
 * a listener from mPanelContainerView. Both bind methods use mViewHolder, so onCreateView must
 * have run first.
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
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;
import com.lanbera.neuro.widget.SensorOperateButton;

import java.util.List;

import timber.log.Timber;

public class OfficialPanelMode18Fragment extends OfficialPanelBaseFragment {
    private static final String TAG = "OfficialPanelMode18Fragment";

    public ViewHolder mViewHolder;

    /**
     * The mode goes into the inherited currentMode field; no views exist until onCreateView.
     */
    public static OfficialPanelMode18Fragment getInstance(int mode) {
        OfficialPanelMode18Fragment modeFragment = new OfficialPanelMode18Fragment();
        modeFragment.currentMode = mode;
        return modeFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_official_panel_mode_18, container, false);
        mViewHolder = new ViewHolder(rootView);
        // Only the left and right press buttons take part in this mode, so top and bottom are
        // hidden and get no slot.
        mViewHolder.officialButtonFour.getTopButton().setVisibility(View.GONE);
        mViewHolder.officialButtonFour.getBottomButton().setVisibility(View.GONE);
        // These slot keys are the keys bindActionToButtons reads. For example, slot 3 is the click
        // group's left button and receives buttonMap.get(3), so both places must change together.
        mOperateViewList.put(0, mViewHolder.officialButtonFour.getLeftButton());
        mOperateViewList.put(1, mViewHolder.officialButtonFour.getRightButton());
        mOperateViewList.put(2, mViewHolder.vFourClickGroup.getTopButton());
        mOperateViewList.put(3, mViewHolder.vFourClickGroup.getLeftButton());
        mOperateViewList.put(4, mViewHolder.vFourClickGroup.getRightButton());
        mOperateViewList.put(5, mViewHolder.vFourClickGroup.getBottomButton());
        // Maps stored before the view existed are applied now, after the holder's widgets are
        // available.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }
        if (mSensorMap != null) {
            bindSensorToButtons(mSensorMap);
        }
        return rootView;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map leaves every button as it was. Otherwise a key missing from the map
        // makes SparseArray.get return null, and that null is what the button receives.
        if (buttonMap != null && buttonMap.size() > 0) {
            // Without a container view each widget gets a null listener. Press slots get the press
            // listener and click slots get the click listener.
            mViewHolder.officialButtonFour.bindLeftActions(buttonMap.get(0), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.officialButtonFour.bindRightActions(buttonMap.get(1), mPanelContainerView == null ? null : mPanelContainerView.createPressButtonOperateListener());
            mViewHolder.vFourClickGroup.bindTopAction(buttonMap.get(2), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindLeftActions(buttonMap.get(3), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindRightActions(buttonMap.get(4), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
            mViewHolder.vFourClickGroup.bindBottomActions(buttonMap.get(5), mPanelContainerView == null ? null : mPanelContainerView.createClickButtonOperateListener());
        }

    }

    @Override
    public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> sensorMap) {
        // Key 14 goes to the first gripper and key 13 to the second. sensorMap is dereferenced
        // directly; onCreateView only calls this method when mSensorMap is set. Gson logs a
        // missing entry as null.
        Timber.d("setSensorMap : %s", new Gson().toJson(sensorMap.get(14)));
        mViewHolder.vSensorGripper1.bindAction(sensorMap.get(14), mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
        Timber.d("setSensorMap : %s", new Gson().toJson(sensorMap.get(13)));
        mViewHolder.vSensorGripper2.bindAction(sensorMap.get(13), mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
    }

    static class ViewHolder {
        @BindView(R.id.v_four_press_group)
        OfficialFourPressButtonGroup officialButtonFour;
        @BindView(R.id.v_four_click_group)
        OfficialFourClickButtonGroup vFourClickGroup;
        @BindView(R.id.v_sensor_gripper1)
        SensorOperateButton vSensorGripper1;
        @BindView(R.id.v_sensor_gripper2)
        SensorOperateButton vSensorGripper2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
