/*
 * Looks up the left direction layout, the two-state switch and the four-click group of the mode-33
 * panel's view holder, and writes them into its fields; unbind nulls them. Unbind drops the holder
 * reference before clearing the fields, so a repeated call throws IllegalStateException rather
 * than clearing twice.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

public class OfficialPanelMode33Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode33Fragment.ViewHolder target;

  public OfficialPanelMode33Fragment$ViewHolder_ViewBinding(OfficialPanelMode33Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the inflated layout lacks the id or the view there has
    // another type; the message names the field.
    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode33Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.vBinarySwitch = null;
    target.vFourClickGroup = null;
  }
}
