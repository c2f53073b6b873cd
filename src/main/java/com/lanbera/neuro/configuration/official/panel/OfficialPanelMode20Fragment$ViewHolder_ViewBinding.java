/*
 * Connects the fields of OfficialPanelMode20Fragment.ViewHolder to views in an inflated layout
 * through ButterKnife, and clears them again. The constructor looks up five views by id and stores
 * them on the holder. unbind nulls the same five fields and drops the holder reference, so unbind
 * can succeed only once per binding.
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

public class OfficialPanelMode20Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode20Fragment.ViewHolder target;

  public OfficialPanelMode20Fragment$ViewHolder_ViewBinding(OfficialPanelMode20Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the requested class, and the quoted field name goes into that message.
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    target.btnClick = Utils.findRequiredViewAsType(source, R.id.btn_click, "field 'btnClick'", OfficialClickButton.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode20Fragment.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.btnClick = null;
    target.vBinarySwitch = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
  }
}
