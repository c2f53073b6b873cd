/*
 * Binds the three widgets of the mode-31 panel's view holder from an inflated root view, and
 * clears them again on unbind. The constructor writes each found view into the holder's fields.
 * Unbind drops its holder reference before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

public class OfficialPanelMode31Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode31Fragment.ViewHolder target;

  public OfficialPanelMode31Fragment$ViewHolder_ViewBinding(OfficialPanelMode31Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the layout lacks the id or holds another view type there, and
    // the message names the field, so construction never leaves a widget null.
    target.vFourPressGroup = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'vFourPressGroup'", OfficialFourPressButtonGroup.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode31Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFourPressGroup = null;
    target.vFourClickGroup = null;
    target.vBinarySwitch = null;
  }
}
