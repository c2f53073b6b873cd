/*
 * Binds the four OfficialClickButton2 fields of the group's ViewHolder to the views with ids
 * img_top, img_left, img_right and img_bottom, failing if any is missing or of another type, and
 * clears them again in unbind.
 */
package com.lanbera.neuro.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialFourClickButtonGroup$ViewHolder_ViewBinding implements Unbinder {
  private OfficialFourClickButtonGroup.ViewHolder target;

  public OfficialFourClickButtonGroup$ViewHolder_ViewBinding(OfficialFourClickButtonGroup.ViewHolder target,
      View source) {
    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", OfficialClickButton2.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", OfficialClickButton2.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", OfficialClickButton2.class);
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", OfficialClickButton2.class);
  }

  @Override
  public void unbind() {
    OfficialFourClickButtonGroup.ViewHolder target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.imgBottom = null;
  }
}
