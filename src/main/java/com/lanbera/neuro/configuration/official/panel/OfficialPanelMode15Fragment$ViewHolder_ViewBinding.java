/*
 * Connects an OfficialPanelMode15Fragment.ViewHolder to its inflated layout. The constructor looks
 * up seven views by id and stores them in the holder's fields, and unbind later clears the same
 * seven fields. The binding keeps the holder in target between the two calls. Because unbind
 * empties target before it clears anything, only the first unbind succeeds.
 */
package com.lanbera.neuro.configuration.official.panel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.OfficialBinarySwitchButton;
import com.lanbera.neuro.widget.OfficialClickButton;
import com.lanbera.neuro.widget.OfficialFourPressButtonGroup;

public class OfficialPanelMode15Fragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and set to null by unbind, which is how
   * a repeated unbind is detected.
   */
  private OfficialPanelMode15Fragment.ViewHolder target;

  public OfficialPanelMode15Fragment$ViewHolder_ViewBinding(
      OfficialPanelMode15Fragment.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source. The typed lookups also throw if the view
    // is not of the given class. So a layout lacking any of these seven ids fails here rather than
    // on first use.
    target.vFourPressGroup = Utils.findRequiredViewAsType(source, R.id.v_four_press_group, "field 'vFourPressGroup'", OfficialFourPressButtonGroup.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", OfficialClickButton.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", OfficialClickButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", OfficialClickButton.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", OfficialClickButton.class);
    target.vBinarySwitch = Utils.findRequiredViewAsType(source, R.id.v_binary_switch, "field 'vBinarySwitch'", OfficialBinarySwitchButton.class);
  }

  @Override
  public void unbind() {
    OfficialPanelMode15Fragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vFourPressGroup = null;
    target.vBg = null;
    target.btnTop = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.btnBottom = null;
    target.vBinarySwitch = null;
  }
}
