/*
 * Connects OperationPanelOneFragment's four widget fields to the views with matching ids under a
 * given root view, and clears them again on unbind.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CrossKeyboardLayout;
import com.lanbera.neuro.widget.MotionSwitchButton;
import com.lanbera.neuro.widget.SteeringWheelLayout;

public class OperationPanelOneFragment_ViewBinding implements Unbinder {
  private OperationPanelOneFragment target;

  public OperationPanelOneFragment_ViewBinding(OperationPanelOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or its view has another type, so the
    // layout must contain all four.
    target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
    target.vSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.v_switch_button1, "field 'vSwitchButton1'", MotionSwitchButton.class);
    target.vSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.v_switch_button2, "field 'vSwitchButton2'", MotionSwitchButton.class);
    target.vCrossKeyboard = Utils.findRequiredViewAsType(source, R.id.v_cross_keyboard, "field 'vCrossKeyboard'", CrossKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    OperationPanelOneFragment target = this.target;
    // target is dropped after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the fragment's view null checks skip the widgets.
    target.vSteeringWheel = null;
    target.vSwitchButton1 = null;
    target.vSwitchButton2 = null;
    target.vCrossKeyboard = null;
  }
}
