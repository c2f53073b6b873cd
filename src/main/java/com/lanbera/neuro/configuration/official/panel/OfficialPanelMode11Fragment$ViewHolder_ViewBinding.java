/*
 * Binds the mode-11 ViewHolder to its press group, click group and switch, and clears them again.
 * Each lookup in the constructor throws if the id is missing or the view has another type, and
 * unbind nulls the fields and refuses a second call.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

public class OfficialPanelMode11Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode11Fragment.ViewHolder target;

  public OfficialPanelMode11Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode11Fragment.ViewHolder target, View source) {
    this.target = target;

    target.vFourPressGroup = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'vFourPressGroup'", OfficialFourPressButtonGroup.class);
    target.btnGroupFour = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'btnGroupFour'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode11Fragment.ViewHolder target = this.target;
    // target is cleared on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFourPressGroup = null;
    target.btnGroupFour = null;
    target.vBinarySwitch = null;
  }
}
