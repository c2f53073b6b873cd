/*
 * Binds the mode-29 ViewHolder's left press button and its four-click button group from an
 * inflated view, and nulls both fields on unbind. The constructor throws if either id is missing
 * or names a view of another class. unbind throws if it is called a second time.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode29Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode29Fragment.ViewHolder target;

  public OfficialPanelMode29Fragment$ViewHolder_ViewBinding(OfficialPanelMode29Fragment.ViewHolder target, View source) {
    this.target = target;

    target.btnLeftPress = Utils.findRequiredViewAsType(source, R.id.btn_left_press, "field 'btnLeftPress'", OfficialPressButton.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode29Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind fails the null
    // check above.
    this.target = null;

    target.btnLeftPress = null;
    target.vFourClickGroup = null;
  }
}
