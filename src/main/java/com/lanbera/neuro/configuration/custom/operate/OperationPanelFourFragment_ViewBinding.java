/*
 * Finds the panel's three views by id inside the given root view, checks their types and assigns
 * them to the fragment's fields. unbind nulls those fields and the stored target, so a second
 * unbind throws.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.LineKeyboardLayout;
import com.lanbera.neuro.widget.SteeringWheelLayout;

public class OperationPanelFourFragment_ViewBinding implements Unbinder {
  private OperationPanelFourFragment target;

  public OperationPanelFourFragment_ViewBinding(OperationPanelFourFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the field, if a view is missing or has the wrong type.
    target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
    target.vLineKeyboard1 = Utils.findRequiredViewAsType(source, R.id.v_line_keyboard1, "field 'vLineKeyboard1'", LineKeyboardLayout.class);
    target.vLineKeyboard2 = Utils.findRequiredViewAsType(source, R.id.v_line_keyboard2, "field 'vLineKeyboard2'", LineKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    OperationPanelFourFragment target = this.target;
    // The target is cleared on the first call, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vSteeringWheel = null;
    target.vLineKeyboard1 = null;
    target.vLineKeyboard2 = null;
  }
}
