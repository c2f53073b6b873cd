/*
 * Fills the eight widget fields of the mode-28 panel's ViewHolder from an inflated view tree, and
 * clears them again on unbind. The constructor looks up each id under the source view and casts it
 * to the field's widget type. unbind then nulls the same fields and drops the target, so each
 * binding object can be unbound only once.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode28Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null here is what marks the bindings as cleared.
   */
  private OfficialPanelMode28Fragment.ViewHolder target;

  public OfficialPanelMode28Fragment$ViewHolder_ViewBinding(OfficialPanelMode28Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing under source or the view
    // is not of the stated class, so a finished constructor leaves no field null.
    target.btnTopPress = Utils.findRequiredViewAsType(source, R.id.btn_top_press, "field 'btnTopPress'", OfficialPressButton.class);
    target.btnBottomPress = Utils.findRequiredViewAsType(source, R.id.btn_bottom_press, "field 'btnBottomPress'", OfficialPressButton.class);
    target.btnClick2 = Utils.findRequiredViewAsType(source, R.id.btn_click_2, "field 'btnClick2'", OfficialClickButton.class);
    target.btnClick3 = Utils.findRequiredViewAsType(source, R.id.btn_click_3, "field 'btnClick3'", OfficialClickButton.class);
    target.btnClick4 = Utils.findRequiredViewAsType(source, R.id.btn_click_4, "field 'btnClick4'", OfficialClickButton.class);
    target.btnClick5 = Utils.findRequiredViewAsType(source, R.id.btn_click_5, "field 'btnClick5'", OfficialClickButton.class);
    target.btnClick6 = Utils.findRequiredViewAsType(source, R.id.btn_click_6, "field 'btnClick6'", OfficialClickButton.class);
    target.btnClick7 = Utils.findRequiredViewAsType(source, R.id.btn_click_7, "field 'btnClick7'", OfficialClickButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode28Fragment.ViewHolder target = this.target;
    // A second unbind finds the target already dropped and throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopPress = null;
    target.btnBottomPress = null;
    target.btnClick2 = null;
    target.btnClick3 = null;
    target.btnClick4 = null;
    target.btnClick5 = null;
    target.btnClick6 = null;
    target.btnClick7 = null;
  }
}
