/*
 * Connects the fragment's four view fields to the matching views in the inflated layout by
 * resource id, and clears them again on unbind. The constructor fills the fields, and unbind sets
 * them back to null. Unbind may be called only once.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CrossKeyboardLayout;
import com.lanbera.neuro.widget.MotionSwitchButton;

public class OperationPanelThreeFragment_ViewBinding implements Unbinder {
  private OperationPanelThreeFragment target;

  public OperationPanelThreeFragment_ViewBinding(OperationPanelThreeFragment target,
      View source) {
    this.target = target;

    // A required lookup: a missing view or a view of the wrong type fails here, so the fragment
    // never holds a mistyped field. The quoted field name is only used in that failure message.
    target.vCrossKeyboardLeft = Utils.findRequiredViewAsType(source, R.id.v_cross_keyboard_left, "field 'vCrossKeyboardLeft'", CrossKeyboardLayout.class);
    target.vSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.v_switch_button1, "field 'vSwitchButton1'", MotionSwitchButton.class);
    target.vSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.v_switch_button2, "field 'vSwitchButton2'", MotionSwitchButton.class);
    target.vCrossKeyboardRight = Utils.findRequiredViewAsType(source, R.id.v_cross_keyboard_right, "field 'vCrossKeyboardRight'", CrossKeyboardLayout.class);
  }

  @Override
  public void unbind() {
    OperationPanelThreeFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes the IllegalStateException check above fire on any later
    // call.
    this.target = null;

    // Once these fields are null, the fragment's null checks skip binding and reading back the
    // views.
    target.vCrossKeyboardLeft = null;
    target.vSwitchButton1 = null;
    target.vSwitchButton2 = null;
    target.vCrossKeyboardRight = null;
  }
}
