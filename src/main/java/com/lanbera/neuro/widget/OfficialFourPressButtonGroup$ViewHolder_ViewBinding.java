/*
 * Connects the four direction buttons of OfficialFourPressButtonGroup.ViewHolder to views inside
 * an inflated layout, and later detaches them. The constructor finds each id under the source view
 * and casts it to OfficialPressButton, failing if a view is missing or of another type. unbind
 * clears the same four fields.
 */
package com.lanbera.neuro.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialFourPressButtonGroup$ViewHolder_ViewBinding implements Unbinder {
  private OfficialFourPressButtonGroup.ViewHolder target;

  public OfficialFourPressButtonGroup$ViewHolder_ViewBinding(
      OfficialFourPressButtonGroup.ViewHolder target, View source) {
    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", OfficialPressButton.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", OfficialPressButton.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", OfficialPressButton.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", OfficialPressButton.class);
  }

  @Override
  public void unbind() {
    OfficialFourPressButtonGroup.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.imgBottom = null;
  }
}
