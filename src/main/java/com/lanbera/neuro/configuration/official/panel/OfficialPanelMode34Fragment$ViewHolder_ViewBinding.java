/*
 * Looks up the press group, the click group and the switch of the mode-34 panel's view holder by
 * id and type, stores them, and nulls them on unbind. The click group comes from the
 * v_four_click_group id into the field btnGroupFour. A second unbind finds no target and throws.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

public class OfficialPanelMode34Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode34Fragment.ViewHolder target;

  public OfficialPanelMode34Fragment$ViewHolder_ViewBinding(OfficialPanelMode34Fragment.ViewHolder target, View source) {
    this.target = target;

    // Lookups throw, naming the field, when the id is missing from the layout or the view has a
    // different class.
    target.vFourPressGroup = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'vFourPressGroup'", OfficialFourPressButtonGroup.class);
    target.btnGroupFour = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'btnGroupFour'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode34Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFourPressGroup = null;
    target.btnGroupFour = null;
    target.vBinarySwitch = null;
  }
}
