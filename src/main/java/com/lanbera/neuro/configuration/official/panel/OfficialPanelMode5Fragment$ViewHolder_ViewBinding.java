/*
 * Binds the Mode5 ViewHolder to two direction pads, two press buttons and a ternary switch by
 * resource id, and releases them in unbind. Each lookup throws if the id is absent or the view has
 * a different class.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;

public class OfficialPanelMode5Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which is why a repeat call throws.
   */
  private OfficialPanelMode5Fragment.ViewHolder target;

  public OfficialPanelMode5Fragment$ViewHolder_ViewBinding(OfficialPanelMode5Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // The left and right pads share a class but need distinct ids; swapping the ids would swap
    // which pad the fragment registers as slot 0.
    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    target.vDirectionOperateRight = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_right, "field 'vDirectionOperateRight'", OfficialDirectionOperateLayout.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vTernarySwitch = Utils.findRequiredViewAsType(source, R.id.v_ternary_switch, "field 'vTernarySwitch'", OfficialTernarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode5Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.vDirectionOperateRight = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vTernarySwitch = null;
  }
}
