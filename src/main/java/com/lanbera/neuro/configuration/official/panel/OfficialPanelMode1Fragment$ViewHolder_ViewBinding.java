/*
 * Fills the four widget fields of an OfficialPanelMode1Fragment.ViewHolder from an inflated view
 * tree, then clears them. The constructor looks up each view by id and class; unbind nulls the
 * same fields afterwards.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode1Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode1Fragment.ViewHolder target;

  public OfficialPanelMode1Fragment$ViewHolder_ViewBinding(OfficialPanelMode1Fragment.ViewHolder target,
      View source) {
    this.target = target;

    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    // The click group comes from the v_four_click_group id. A missing id or a wrong class throws,
    // and the quoted field name is part of the error.
    target.btnGroupFour = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'btnGroupFour'", OfficialFourClickButtonGroup.class);
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode1Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind is caught by the check above.
    this.target = null;

    target.vDirectionOperate = null;
    target.btnGroupFour = null;
    target.btnLeftPress = null;
    target.btnRightPress = null;
  }
}
