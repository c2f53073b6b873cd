/*
 * Connects an OfficialPanelMode17Fragment.ViewHolder to its layout. The constructor finds three
 * press buttons, a four-click group and a binary switch by id and stores them in the holder, and
 * unbind clears the same five fields. The binding holds the holder in target until unbind. unbind
 * nulls target first, so a second unbind throws IllegalStateException.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode17Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode17Fragment.ViewHolder target;

  public OfficialPanelMode17Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode17Fragment.ViewHolder target, View source) {
    this.target = target;

    // Lookups throw on a missing id or a wrong view class. The switch is required here even though
    // the fragment hides it.
    target.btnTopPress = Utils.findRequiredViewAsType(source, R.id.btn_top_press, "field 'btnTopPress'", OfficialPressButton.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode17Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopPress = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vFourClickGroup = null;
    target.vBinarySwitch = null;
  }
}
