/*
 * Shows the mode-9 operation panel: a circle rocker, two line rockers, a gripper sensor button and
 * the imgFullStop image. onCreateView inflates the layout, binds the widgets through ViewHolder,
 * registers the four operable widgets in the inherited mOperateViewList and wires imgFullStop to
 * commFullStop. It then applies any button or sensor maps the base class already holds. The two
 * bind methods attach those maps to the widgets and read mViewHolder, so they work only after
 * onCreateView has run.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.official.operate.OfficialButtonMapInfo;
import com.lanbera.neuro.configuration.official.operate.OfficialSensorMapInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.widget.ArmCircleRocker;
import com.lanbera.neuro.widget.ArmLineRocker;
import com.lanbera.neuro.widget.SensorOperateButton;

import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class OfficialPanelMode9Fragment extends OfficialPanelBaseFragment {

    private static final String TAG = "OfficialPanelMode9Fragm";

    private ViewHolder mViewHolder;

    /**
     * The mode goes straight into the inherited currentMode field rather than into fragment
     * arguments.
     */
    public static OfficialPanelMode9Fragment getInstance(int mode) {
        OfficialPanelMode9Fragment fragment = new OfficialPanelMode9Fragment();
        fragment.currentMode = mode;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_official_panel_mode_9, container, false);
        mViewHolder = new ViewHolder(view);

        // Keys 0 to 3 order the operable widgets. imgFullStop is left out and gets its own click
        // handler below.
        mOperateViewList.put(0, mViewHolder.vCircleRocker);
        mOperateViewList.put(1, mViewHolder.vLineRocker1);
        mOperateViewList.put(2, mViewHolder.vLineRocker2);
        mOperateViewList.put(3, mViewHolder.vSensorGripper);

        // throttleFirst passes the first click and drops further clicks until the Constant
        // throttle window has passed, so a burst of taps sends one commFullStop call.
        RxView.clicks(mViewHolder.imgFullStop)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        AppDataManager.getInstance().commFullStop(true, 0);
                    }
                });

        // Maps the base class holds at this point are applied now, because the bind methods need
        // mViewHolder, which exists only from here on.
        if (mButtonMap != null) {
            bindActionToButtons(mButtonMap);
        }

        if (mSensorMap != null) {
            bindSensorToButtons(mSensorMap);
        }

        return view;
    }

    @Override
    public void bindActionToButtons(SparseArray<List<OfficialButtonMapInfo>> buttonMap) {
        Timber.d("bindActionToButtons");
        // A null or empty map leaves the rockers untouched. Otherwise keys 0, 1 and 2 feed the
        // circle rocker and the two line rockers, and a key missing from the map passes null to
        // that widget.
        if (buttonMap != null && buttonMap.size() > 0) {
            // RoboArm rocker
            mViewHolder.vCircleRocker.bindAction(buttonMap.get(0),
                    mPanelContainerView == null ? null : mPanelContainerView.createArmRockerOperateListener());

            // Each line rocker gets its listener from a separate factory call, and with no
            // mPanelContainerView every rocker gets a null listener.
            mViewHolder.vLineRocker1.bindAction(buttonMap.get(1),
                    mPanelContainerView == null ? null : mPanelContainerView.createArmLineRockerOperateListener());
            mViewHolder.vLineRocker2.bindAction(buttonMap.get(2),
                    mPanelContainerView == null ? null : mPanelContainerView.createArmLineRockerOperateListener());
        }
    }

    @Override
    public void bindSensorToButtons(SparseArray<OfficialSensorMapInfo> sensorMap) {
        // Only the entry at key 9 is used. sensorMap itself must not be null, and when that entry
        // is missing the method logs it and binds null.
        Timber.d("setSensorMap : %s", new Gson().toJson(sensorMap.get(9)));
        mViewHolder.vSensorGripper.bindAction(sensorMap.get(9),
                mPanelContainerView == null ? null : mPanelContainerView.createSensorOperateListener());
    }

    static class ViewHolder {
        @BindView(R.id.v_circle_rocker)
        ArmCircleRocker vCircleRocker;
        @BindView(R.id.v_line_rocker_1)
        ArmLineRocker vLineRocker1;
        @BindView(R.id.v_line_rocker_2)
        ArmLineRocker vLineRocker2;
        @BindView(R.id.img_full_stop)
        ImageView imgFullStop;
        @BindView(R.id.v_sensor_gripper)
        SensorOperateButton vSensorGripper;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
