/*
 * Connects a Mode35 panel ViewHolder to the six widgets of an inflated layout, and later releases
 * them. The constructor looks up each widget by its resource id and stores it in the holder's
 * matching field. unbind drops every widget reference and the holder itself, so it can succeed
 * only once after construction.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.MarsRoverArmRocker;
import com.lanbera.neuro.widget.MarsRoverDirectionRocker2;
import com.lanbera.neuro.widget.OfficialClickButton2;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.SensorOperateButton;

public class OfficialPanelMode35Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields receive the views; it becomes null once unbind has run.
   */
  private OfficialPanelMode35Fragment.ViewHolder target;

  public OfficialPanelMode35Fragment$ViewHolder_ViewBinding(OfficialPanelMode35Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    target.vArmRocker = Utils.findRequiredViewAsType(source, R.id.v_arm_rocker, "field 'vArmRocker'", MarsRoverArmRocker.class);
    target.leftOfficialClick = Utils.findRequiredViewAsType(source, R.id.left_official_click, "field 'leftOfficialClick'", OfficialClickButton2.class);
    target.leftOfficialClick2 = Utils.findRequiredViewAsType(source, R.id.left_official_click2, "field 'leftOfficialClick2'", OfficialClickButton2.class);
    target.vSensorGripper = Utils.findRequiredViewAsType(source, R.id.right_sensor_gripper, "field 'vSensorGripper'", SensorOperateButton.class);
    target.vDirectionRocker = Utils.findRequiredViewAsType(source, R.id.v_direction_rocker, "field 'vDirectionRocker'", MarsRoverDirectionRocker2.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode35Fragment.ViewHolder target = this.target;
    // A second unbind call lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.vArmRocker = null;
    target.leftOfficialClick = null;
    target.leftOfficialClick2 = null;
    target.vSensorGripper = null;
    target.vDirectionRocker = null;
  }
}
