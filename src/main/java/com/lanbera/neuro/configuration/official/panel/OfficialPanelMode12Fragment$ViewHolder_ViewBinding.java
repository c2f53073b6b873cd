/*
 * Connects each field of OfficialPanelMode12Fragment.ViewHolder to the view with the matching id
 * inside a root view, and later clears those fields. The constructor does every lookup at once.
 * unbind undoes them a single time, using the held target both as the object to clear and as the
 * marker of whether clearing has already happened.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

public class OfficialPanelMode12Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind sets it to null; that null is how a repeated unbind is
   * detected.
   */
  private OfficialPanelMode12Fragment.ViewHolder target;

  public OfficialPanelMode12Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode12Fragment.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException naming the quoted field if
    // the id is absent from source or the view has another type, so a failure partway leaves
    // earlier fields set and later ones unset.
    target.vFourPressGroup = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'vFourPressGroup'", OfficialFourPressButtonGroup.class);
    target.btnClick1 = Utils.findRequiredViewAsType(source, R.id.btn_click_1, "field 'btnClick1'", OfficialClickButton.class);
    target.btnClick2 = Utils.findRequiredViewAsType(source, R.id.btn_click_2, "field 'btnClick2'", OfficialClickButton.class);
    target.btnClick3 = Utils.findRequiredViewAsType(source, R.id.btn_click_3, "field 'btnClick3'", OfficialClickButton.class);
    target.btnClick4 = Utils.findRequiredViewAsType(source, R.id.btn_click_4, "field 'btnClick4'", OfficialClickButton.class);
    target.btnClick5 = Utils.findRequiredViewAsType(source, R.id.btn_click_5, "field 'btnClick5'", OfficialClickButton.class);
    target.btnClick6 = Utils.findRequiredViewAsType(source, R.id.btn_click_6, "field 'btnClick6'", OfficialClickButton.class);
    target.btnClick7 = Utils.findRequiredViewAsType(source, R.id.btn_click_7, "field 'btnClick7'", OfficialClickButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode12Fragment.ViewHolder target = this.target;
    // A second unbind throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the inflated views.
    target.vFourPressGroup = null;
    target.btnClick1 = null;
    target.btnClick2 = null;
    target.btnClick3 = null;
    target.btnClick4 = null;
    target.btnClick5 = null;
    target.btnClick6 = null;
    target.btnClick7 = null;
  }
}
