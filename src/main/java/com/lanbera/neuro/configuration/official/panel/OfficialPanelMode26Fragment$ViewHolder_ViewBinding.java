/*
 * Connects the seven control fields of an OfficialPanelMode26Fragment.ViewHolder, a direction pad
 * and six click buttons, to views in an inflated layout, and clears them again. Each field is
 * found by its own id. unbind may be called once only.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;

public class OfficialPanelMode26Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until the first unbind clears it. The null check in unbind relies on
   * this.
   */
  private OfficialPanelMode26Fragment.ViewHolder target;

  public OfficialPanelMode26Fragment$ViewHolder_ViewBinding(OfficialPanelMode26Fragment.ViewHolder target,
      View source) {
    this.target = target;

    target.vDirectionOperate = Utils.findRequiredViewAsType(source, R.id.v_direction_operate, "field 'vDirectionOperate'", OfficialDirectionOperateLayout.class);
    // The six click buttons share one widget type. Each lookup fails on its own if its id is
    // missing from source.
    target.btnClick2 = Utils.findRequiredViewAsType(source, R.id.btn_click_2, "field 'btnClick2'", OfficialClickButton.class);
    target.btnClick3 = Utils.findRequiredViewAsType(source, R.id.btn_click_3, "field 'btnClick3'", OfficialClickButton.class);
    target.btnClick4 = Utils.findRequiredViewAsType(source, R.id.btn_click_4, "field 'btnClick4'", OfficialClickButton.class);
    target.btnClick5 = Utils.findRequiredViewAsType(source, R.id.btn_click_5, "field 'btnClick5'", OfficialClickButton.class);
    target.btnClick6 = Utils.findRequiredViewAsType(source, R.id.btn_click_6, "field 'btnClick6'", OfficialClickButton.class);
    target.btnClick7 = Utils.findRequiredViewAsType(source, R.id.btn_click_7, "field 'btnClick7'", OfficialClickButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode26Fragment.ViewHolder target = this.target;
    // A repeated unbind throws here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperate = null;
    target.btnClick2 = null;
    target.btnClick3 = null;
    target.btnClick4 = null;
    target.btnClick5 = null;
    target.btnClick6 = null;
    target.btnClick7 = null;
  }
}
