/*
 * Connects the seven widget fields of the mode-8 panel's ViewHolder to views in an inflated layout
 * and later releases them. The constructor resolves each id in source and casts the view to the
 * field's declared class, covering the direction pad, both rockers, the press buttons, the sensor
 * gripper and the switch. unbind nulls every field so the holder stops referencing the views. The
 * first unbind clears target, so later calls throw.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.MarsRoverDirectionRocker2;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.SensorOperateButton;

public class OfficialPanelMode8Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode8Fragment.ViewHolder target;

  @UiThread
  public OfficialPanelMode8Fragment$ViewHolder_ViewBinding(OfficialPanelMode8Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: if the id is missing from source or the view has another class,
    // binding fails with an error naming the quoted field.
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    target.vArmRocker = Utils.findRequiredViewAsType(source, R.id.v_arm_rocker, "field 'vArmRocker'", MarsRoverArmRocker.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vSensorGripper = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper, "field 'vSensorGripper'", SensorOperateButton.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
    target.vDirectionRocker = Utils.findRequiredViewAsType(source, R.id.v_direction_rocker, "field 'vDirectionRocker'", MarsRoverDirectionRocker2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialPanelMode8Fragment.ViewHolder target = this.target;
    // Because target is cleared before the fields, a repeated unbind is rejected here rather than
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.vArmRocker = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vSensorGripper = null;
    target.vBinarySwitch = null;
    target.vDirectionRocker = null;
  }
}
