/*
 * Connects the five control fields of an OfficialPanelMode27Fragment.ViewHolder to views in an
 * inflated layout: two direction pads, two press buttons and a ternary switch. It clears them on
 * unbind. Binding fills all five fields even though the fragment hides some of them afterwards.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;

public class OfficialPanelMode27Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and used to reject a second unbind.
   */
  private OfficialPanelMode27Fragment.ViewHolder target;

  public OfficialPanelMode27Fragment$ViewHolder_ViewBinding(OfficialPanelMode27Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Both pads use the same widget type under separate ids. Each lookup fails if its id is
    // missing or holds another type.
    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    target.vDirectionOperateRight = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_right, "field 'vDirectionOperateRight'", OfficialDirectionOperateLayout.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vTernarySwitch = Utils.findRequiredViewAsType(source, R.id.v_ternary_switch, "field 'vTernarySwitch'", OfficialTernarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode27Fragment.ViewHolder target = this.target;
    // Only the first unbind passes this check, because it nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.vDirectionOperateRight = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vTernarySwitch = null;
  }
}
