/*
 * Connects the direction layout and the four-click group fields of
 * OfficialPanelMode14Fragment.ViewHolder to views by id in a root view, and clears both on unbind.
 * Unbind works once; the nulled target marks that it has run.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialFourClickButtonGroup;

public class OfficialPanelMode14Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used to reject a repeated unbind.
   */
  private OfficialPanelMode14Fragment.ViewHolder target;

  public OfficialPanelMode14Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode14Fragment.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the type does not
    // match.
    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    target.vFourClickGroup = Utils.findRequiredViewAsType(source, R.id.v_four_click_group, "field 'vFourClickGroup'", OfficialFourClickButtonGroup.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode14Fragment.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.vFourClickGroup = null;
  }
}
