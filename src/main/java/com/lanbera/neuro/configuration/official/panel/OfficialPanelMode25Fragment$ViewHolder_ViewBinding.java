/*
 * Connects the four control fields of an OfficialPanelMode25Fragment.ViewHolder to views in an
 * inflated layout, and clears them again. The arm field is typed as MarsRoverArmRocker. unbind may
 * run only once.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.ArmCircleRocker;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.MarsRoverDirectionRocker2;
import com.lanbera.neuro.widget.SensorOperateButton;

public class OfficialPanelMode25Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind. Its null value is how a repeated
   * unbind is detected.
   */
  private OfficialPanelMode25Fragment.ViewHolder target;

  public OfficialPanelMode25Fragment$ViewHolder_ViewBinding(OfficialPanelMode25Fragment.ViewHolder target,
      View source) {
    this.target = target;

    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", ArmCircleRocker.class);
    // The cast target must match the declared field type, MarsRoverArmRocker. A layout holding
    // another widget under v_arm_rocker makes this lookup fail.
    target.vArmRocker = Utils.findRequiredViewAsType(source, R.id.v_arm_rocker, "field 'vArmRocker'", MarsRoverArmRocker.class);
    target.vSensorGripper = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper, "field 'vSensorGripper'", SensorOperateButton.class);
    target.vDirectionRocker = Utils.findRequiredViewAsType(source, R.id.v_direction_rocker, "field 'vDirectionRocker'", MarsRoverDirectionRocker2.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode25Fragment.ViewHolder target = this.target;
    // The first unbind nulls target, so any further call throws here before touching the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.vArmRocker = null;
    target.vSensorGripper = null;
    target.vDirectionRocker = null;
  }
}
