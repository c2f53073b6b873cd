/*
 * Fills the eight widget fields of the mode-30 panel's ViewHolder from an inflated view, and
 * clears them on unbind. Each id is looked up under the source view and cast to the field's widget
 * type. unbind nulls the same eight fields and drops the target, so it can succeed only once per
 * binding object.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode30Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind depends on it being
   * cleared.
   */
  private OfficialPanelMode30Fragment.ViewHolder target;

  public OfficialPanelMode30Fragment$ViewHolder_ViewBinding(OfficialPanelMode30Fragment.ViewHolder target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not of the stated
    // class, so no field is left null.
    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.btnRightPress = Utils.findRequiredViewAsType(source, R.id.btn_right_press, "field 'btnRightPress'", OfficialPressButton.class);
    target.btnClick2 = Utils.findRequiredViewAsType(source, R.id.btn_click_2, "field 'btnClick2'", OfficialClickButton.class);
    target.btnClick3 = Utils.findRequiredViewAsType(source, R.id.btn_click_3, "field 'btnClick3'", OfficialClickButton.class);
    target.btnClick4 = Utils.findRequiredViewAsType(source, R.id.btn_click_4, "field 'btnClick4'", OfficialClickButton.class);
    target.btnClick5 = Utils.findRequiredViewAsType(source, R.id.btn_click_5, "field 'btnClick5'", OfficialClickButton.class);
    target.btnClick6 = Utils.findRequiredViewAsType(source, R.id.btn_click_6, "field 'btnClick6'", OfficialClickButton.class);
    target.btnClick7 = Utils.findRequiredViewAsType(source, R.id.btn_click_7, "field 'btnClick7'", OfficialClickButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode30Fragment.ViewHolder target = this.target;
    // Calling unbind again after the target was dropped throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLeftPress = null;
    target.btnRightPress = null;
    target.btnClick2 = null;
    target.btnClick3 = null;
    target.btnClick4 = null;
    target.btnClick5 = null;
    target.btnClick6 = null;
    target.btnClick7 = null;
  }
}
