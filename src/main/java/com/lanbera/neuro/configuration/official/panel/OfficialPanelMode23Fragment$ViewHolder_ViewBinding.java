/*
 * Connects the five fields of OfficialPanelMode23Fragment.ViewHolder to views found by id in an
 * inflated layout using ButterKnife: three press buttons, a four-click group and a binary switch.
 * unbind clears the same fields and forgets the holder, so it can succeed only once.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode23Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode23Fragment.ViewHolder target;

  public OfficialPanelMode23Fragment$ViewHolder_ViewBinding(OfficialPanelMode23Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and typed: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field.
    target.btnTopPress = Utils.findRequiredViewAsType(source, R.id.btn_top_press, "field 'btnTopPress'", OfficialPressButton.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode23Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.btnTopPress = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vFourClickGroup = null;
    target.vBinarySwitch = null;
  }
}
