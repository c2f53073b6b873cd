/*
 * Wires the seven fields of OfficialPanelMode22Fragment.ViewHolder to views in an inflated layout
 * through ButterKnife: the direction pad, arm rocker, two press buttons, sensor gripper, binary
 * switch and direction rocker. The constructor looks each one up by id and records the holder so
 * that unbind can later null the same seven fields. unbind throws if it is called a second time.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.MarsRoverDirectionRocker2;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.SensorOperateButton;

public class OfficialPanelMode22Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode22Fragment.ViewHolder target;

  public OfficialPanelMode22Fragment$ViewHolder_ViewBinding(OfficialPanelMode22Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // All seven ids are required. A view that is absent from source, or of a different class than
    // the one named, makes the lookup throw IllegalStateException, so the layout must contain
    // every one even if the fragment then hides it.
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    target.vArmRocker = Utils.findRequiredViewAsType(source, R.id.v_arm_rocker, "field 'vArmRocker'", MarsRoverArmRocker.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vSensorGripper = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper, "field 'vSensorGripper'", SensorOperateButton.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
    target.vDirectionRocker = Utils.findRequiredViewAsType(source, R.id.v_direction_rocker, "field 'vDirectionRocker'", MarsRoverDirectionRocker2.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode22Fragment.ViewHolder target = this.target;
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
