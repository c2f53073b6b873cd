/*
 * Connects the three fields of OfficialPanelMode21Fragment.ViewHolder to views found by id in an
 * inflated layout using ButterKnife, and unbind nulls them again. The holder field doubles as a
 * flag: once unbind has cleared it, a second unbind throws.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

public class OfficialPanelMode21Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode21Fragment.ViewHolder target;

  public OfficialPanelMode21Fragment$ViewHolder_ViewBinding(OfficialPanelMode21Fragment.ViewHolder target,
      View source) {
    this.target = target;

    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    // The field btnGroupFour is looked up under the id v_four_click_group. A missing id or a view
    // of another class throws IllegalStateException.
    target.btnGroupFour = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'btnGroupFour'", OfficialFourClickButtonGroup.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode21Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.btnGroupFour = null;
    target.vBinarySwitch = null;
  }
}
