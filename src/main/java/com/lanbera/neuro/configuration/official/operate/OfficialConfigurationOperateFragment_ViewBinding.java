/*
 * Wires the operate fragment's view fields to views in an inflated layout and later releases them.
 * The constructor looks up each view in the source view by resource id and assigns it to the
 * target fragment's matching field. The lookup fails at once if a required view is missing or has
 * the wrong type. The unbind method nulls those same fields, so the fragment stops holding views
 * it no longer shows. Build a binding once per inflated view, and call unbind exactly once when
 * that view goes away.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.CameraView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.DirectionOperateLayout;
import com.lanbera.neuro.widget.JoystickActionView;
import com.lanbera.neuro.widget.LongPressOperateLayout;
import com.lanbera.neuro.widget.SceneActionButton;
import com.lanbera.neuro.widget.SensorActionButton;
import com.lanbera.neuro.widget.VideoRecordMenuLayout;

public class OfficialConfigurationOperateFragment_ViewBinding implements Unbinder {
  /**
   * This holds the bound fragment until unbind, which sets it back to null. That null also marks
   * the binding as already cleared.
   */
  private OfficialConfigurationOperateFragment target;

  public OfficialConfigurationOperateFragment_ViewBinding(
      OfficialConfigurationOperateFragment target, View source) {
    this.target = target;

    // Each quoted field description is used only in the error message when a lookup fails, so it
    // should match the field being assigned.
    target.cvCameraView = Utils.findRequiredViewAsType(source, R.id.cv_camera_view, "field 'cvCameraView'", CameraView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgOpenCamera = Utils.findRequiredViewAsType(source, R.id.img_open_camera, "field 'imgOpenCamera'", ImageView.class);
    target.imgBrain = Utils.findRequiredViewAsType(source, R.id.img_brain, "field 'imgBrain'", ImageView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    target.vRecordMenu = Utils.findRequiredViewAsType(source, R.id.v_record_menu, "field 'vRecordMenu'", VideoRecordMenuLayout.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", DirectionOperateLayout.class);
    target.vJoystick = Utils.findRequiredViewAsType(source, R.id.v_joystick, "field 'vJoystick'", JoystickActionView.class);
    target.vLongPressOperate = Utils.findRequiredViewAsType(source, R.id.v_long_press_operate, "field 'vLongPressOperate'", LongPressOperateLayout.class);
    // The numbered fields are separate views with their own ids, for example v_long_press_operate
    // and v_long_press_operate1. Each needs its own line here and in unbind.
    target.vLongPressOperate1 = Utils.findRequiredViewAsType(source, R.id.v_long_press_operate1, "field 'vLongPressOperate1'", LongPressOperateLayout.class);
    target.vSceneActionButton = Utils.findRequiredViewAsType(source, R.id.v_scene_action_button, "field 'vSceneActionButton'", SceneActionButton.class);
    target.vSceneActionButton1 = Utils.findRequiredViewAsType(source, R.id.v_scene_action_button1, "field 'vSceneActionButton1'", SceneActionButton.class);
    target.vSceneActionButton2 = Utils.findRequiredViewAsType(source, R.id.v_scene_action_button2, "field 'vSceneActionButton2'", SceneActionButton.class);
    target.vSceneActionButton3 = Utils.findRequiredViewAsType(source, R.id.v_scene_action_button3, "field 'vSceneActionButton3'", SceneActionButton.class);
    target.imgGripper = Utils.findRequiredViewAsType(source, R.id.img_gripper, "field 'imgGripper'", ImageView.class);
    target.vSensorGripper = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper, "field 'vSensorGripper'", SensorActionButton.class);
    target.imgFullStop = Utils.findRequiredViewAsType(source, R.id.img_full_stop, "field 'imgFullStop'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfficialConfigurationOperateFragment target = this.target;
    // A second call to unbind fails loudly instead of doing nothing, because the first call has
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means any later unbind call is rejected, and the
    // binding no longer keeps the fragment reachable.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there but not here
    // would keep its view after unbind.
    target.cvCameraView = null;
    target.imgBack = null;
    target.imgOpenCamera = null;
    target.imgBrain = null;
    target.llCamera = null;
    target.vRecordMenu = null;
    target.imgHelp = null;
    target.titleBar = null;
    target.vDirectionOperate = null;
    target.vJoystick = null;
    target.vLongPressOperate = null;
    target.vLongPressOperate1 = null;
    target.vSceneActionButton = null;
    target.vSceneActionButton1 = null;
    target.vSceneActionButton2 = null;
    target.vSceneActionButton3 = null;
    target.imgGripper = null;
    target.vSensorGripper = null;
    target.imgFullStop = null;
  }
}
