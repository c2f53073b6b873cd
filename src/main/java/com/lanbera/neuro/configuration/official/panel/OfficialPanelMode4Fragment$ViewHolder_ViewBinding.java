/*
 * Fills a Mode4 ViewHolder with the panel's direction pad, three-button group, two press buttons
 * and ternary switch, each found by resource id in the source view. unbind clears them again. A
 * missing id or a mismatched view class makes the lookup throw, and the error message names the
 * field.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

public class OfficialPanelMode4Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind, which makes any later call throw.
   */
  private OfficialPanelMode4Fragment.ViewHolder target;

  public OfficialPanelMode4Fragment$ViewHolder_ViewBinding(OfficialPanelMode4Fragment.ViewHolder target,
      View source) {
    this.target = target;

    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    // The group is looked up as one view; the fragment reaches its three inner buttons through the
    // group's getters.
    target.btnGroupThree = Utils.findRequiredViewAsType(source, R.id.btn_group_three, "field 'btnGroupThree'", OfficialThreeButtonGroup.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vTernarySwitch = Utils.findRequiredViewAsType(source, R.id.v_ternary_switch, "field 'vTernarySwitch'", OfficialTernarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode4Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.btnGroupThree = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vTernarySwitch = null;
  }
}
