/*
 * Fills the four widget fields of an OfficialPanelMode18Fragment.ViewHolder from an inflated view
 * tree, then clears them again. The constructor looks each view up by id and class; unbind nulls
 * the same fields so the holder stops referencing the views.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;
import com.lanbera.neuro.widget.SensorOperateButton;

public class OfficialPanelMode18Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode18Fragment.ViewHolder target;

  public OfficialPanelMode18Fragment$ViewHolder_ViewBinding(OfficialPanelMode18Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class; the quoted
    // field name goes into that error message.
    target.officialButtonFour = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'officialButtonFour'", OfficialFourPressButtonGroup.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
    target.vSensorGripper1 = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper1, "field 'vSensorGripper1'", SensorOperateButton.class);
    target.vSensorGripper2 = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper2, "field 'vSensorGripper2'", SensorOperateButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode18Fragment.ViewHolder target = this.target;
    // target is cleared before the fields, so unbind works once and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.officialButtonFour = null;
    target.vFourClickGroup = null;
    target.vSensorGripper1 = null;
    target.vSensorGripper2 = null;
  }
}
