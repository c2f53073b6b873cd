/*
 * Binds the five widgets of the mode-2 ViewHolder from an inflated view: a direction layout, a
 * click button, a binary switch and two press buttons. unbind nulls them again. Every id is
 * required, so the layout must contain all five, even though the fragment hides three of them.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode2Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode2Fragment.ViewHolder target;

  public OfficialPanelMode2Fragment$ViewHolder_ViewBinding(OfficialPanelMode2Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another class.
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", OfficialClickButton.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode2Fragment.ViewHolder target = this.target;
    // Rejects a second unbind once the target has been dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.btnClick = null;
    target.vBinarySwitch = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
  }
}
