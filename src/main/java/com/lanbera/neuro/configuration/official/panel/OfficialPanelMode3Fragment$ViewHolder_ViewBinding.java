/*
 * Attaches the Mode3 panel's direction pad and three buttons to a ViewHolder by resource id, and
 * detaches them in unbind. Each lookup throws if its id is missing or holds another view type.
 * unbind clears the stored holder first, so calling it a second time throws.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialDirectionOperateLayout;
import com.lanbera.neuro.widget.OfficialPressButton;

public class OfficialPanelMode3Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private OfficialPanelMode3Fragment.ViewHolder target;

  public OfficialPanelMode3Fragment$ViewHolder_ViewBinding(OfficialPanelMode3Fragment.ViewHolder target,
      View source) {
    this.target = target;

    target.vDirectionOperateLeft = Utils.findRequiredViewAsType(source, R.id.v_direction_operate_left, "field 'vDirectionOperateLeft'", OfficialDirectionOperateLayout.class);
    // btnTop is looked up as a press button, while btnLeft and btnRight are looked up as click
    // buttons; each class given must match the layout's view.
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", OfficialPressButton.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", OfficialClickButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", OfficialClickButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode3Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vDirectionOperateLeft = null;
    target.btnTop = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
