/*
 * Binds the mode-10 ViewHolder to its three widgets and clears them again. The constructor looks
 * up each id in the source view and casts it, throwing if a view is missing or of another type.
 * unbind nulls the three fields and refuses a second call.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

public class OfficialPanelMode10Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode10Fragment.ViewHolder target;

  public OfficialPanelMode10Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode10Fragment.ViewHolder target, View source) {
    this.target = target;

    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    target.btnGroupFour = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'btnGroupFour'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode10Fragment.ViewHolder target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.btnGroupFour = null;
    target.vBinarySwitch = null;
  }
}
