/*
 * Binds the five widgets of an OfficialPanelMode9Fragment.ViewHolder. The constructor looks up
 * each view id in the inflated source and writes the view into the holder's fields, and unbind
 * nulls those fields again so the holder no longer points at the view tree. Each binding object
 * serves one holder and can be unbound once.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.ArmCircleRocker;
import com.lanbera.neuro.widget.ArmLineRocker;
import com.lanbera.neuro.widget.SensorOperateButton;

public class OfficialPanelMode9Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode9Fragment.ViewHolder target;

  /**
   * Each lookup throws if the id is missing from source or the view is not of the given class; the
   * quoted text names the field in that error.
   */
  public OfficialPanelMode9Fragment$ViewHolder_ViewBinding(OfficialPanelMode9Fragment.ViewHolder target, View source) {
    this.target = target;

    target.vCircleRocker = Utils.findRequiredViewAsType(source, R.id.v_circle_rocker, "field 'vCircleRocker'", ArmCircleRocker.class);
    target.vLineRocker1 = Utils.findRequiredViewAsType(source, R.id.v_line_rocker_1, "field 'vLineRocker1'", ArmLineRocker.class);
    target.vLineRocker2 = Utils.findRequiredViewAsType(source, R.id.v_line_rocker_2, "field 'vLineRocker2'", ArmLineRocker.class);
    target.imgFullStop = Utils.findRequiredViewAsType(source, R.id.img_full_stop, "field 'imgFullStop'", ImageView.class);
    target.vSensorGripper = Utils.findRequiredViewAsType(source, R.id.v_sensor_gripper, "field 'vSensorGripper'", SensorOperateButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode9Fragment.ViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCircleRocker = null;
    target.vLineRocker1 = null;
    target.vLineRocker2 = null;
    target.imgFullStop = null;
    target.vSensorGripper = null;
  }
}
