/*
 * Connects the five widget fields of the mode-7 panel's ViewHolder to views in an inflated layout
 * and later releases them. The constructor resolves each id in source and casts the view to the
 * field's declared widget type. unbind drops every reference so the holder no longer points at the
 * views. A binding instance can be unbound once, because the first call clears target.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;
import com.lanbera.neuro.widget.OfficialTernarySwitchButton;
import com.lanbera.neuro.widget.OfficialThreeButtonGroup;

public class OfficialPanelMode7Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode7Fragment.ViewHolder target;

  @UiThread
  public OfficialPanelMode7Fragment$ViewHolder_ViewBinding(OfficialPanelMode7Fragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the id is absent from source or
    // the view has another class. The left press button must therefore exist in the layout even
    // though the fragment hides it.
    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    target.btnGroupThree = Utils.findRequiredViewAsType(source, R.id.btn_group_three, "field 'btnGroupThree'", OfficialThreeButtonGroup.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.vTernarySwitch = Utils.findRequiredViewAsType(source, R.id.v_ternary_switch, "field 'vTernarySwitch'", OfficialTernarySwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialPanelMode7Fragment.ViewHolder target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.btnGroupThree = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.vTernarySwitch = null;
  }
}
