/*
 * Looks up the two press buttons and the four-click group of the mode-32 panel's view holder by id
 * and type, and stores them in the holder's fields. Unbind sets them back to null after clearing
 * its holder reference, so calling it twice throws IllegalStateException.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode32Fragment$ViewHolder_ViewBinding implements Unbinder {
  private OfficialPanelMode32Fragment.ViewHolder target;

  public OfficialPanelMode32Fragment$ViewHolder_ViewBinding(OfficialPanelMode32Fragment.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.btnTopPress = Utils.findRequiredViewAsType(source, R.id.btn_top_press, "field 'btnTopPress'", OfficialPressButton.class);
    target.btnBottomPress = Utils.findRequiredViewAsType(source, R.id.btn_bottom_press, "field 'btnBottomPress'", OfficialPressButton.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode32Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTopPress = null;
    target.btnBottomPress = null;
    target.vFourClickGroup = null;
  }
}
