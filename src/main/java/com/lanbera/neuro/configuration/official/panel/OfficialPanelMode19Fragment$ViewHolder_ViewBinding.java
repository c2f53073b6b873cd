/*
 * Fills the five widget fields of an OfficialPanelMode19Fragment.ViewHolder from an inflated view
 * tree, then clears them again. The constructor finds each view by id and checks its class; unbind
 * sets the same fields back to null so the holder no longer references the views.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

public class OfficialPanelMode19Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode19Fragment.ViewHolder target;

  public OfficialPanelMode19Fragment$ViewHolder_ViewBinding(OfficialPanelMode19Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view is of another class; the quoted field
    // name appears in that error.
    target.btnTopPress = Utils.findRequiredViewAsType(source, R.id.btn_top_press, "field 'btnTopPress'", OfficialPressButton.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.btnGroupThree = Utils.findRequiredViewAsType(source, R.id.btn_group_three, "field 'btnGroupThree'", OfficialThreeButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode19Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the next unbind call hits the check above and throws.
    this.target = null;

    target.btnTopPress = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.btnGroupThree = null;
    target.vBinarySwitch = null;
  }
}
