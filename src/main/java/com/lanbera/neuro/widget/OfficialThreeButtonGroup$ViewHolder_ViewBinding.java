/*
 * Resolves the group's top, left and right OfficialClickButton children by id and stores them in
 * the holder, throwing if one is missing or has the wrong type; unbind clears them and throws
 * IllegalStateException on a second call.
 */
package com.lanbera.neuro.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialThreeButtonGroup$ViewHolder_ViewBinding implements Unbinder {
  private OfficialThreeButtonGroup.ViewHolder target;

  public OfficialThreeButtonGroup$ViewHolder_ViewBinding(OfficialThreeButtonGroup.ViewHolder target,
      View source) {
    this.target = target;

    target.btnTop = Utils.findRequiredViewAsType(source, R.id.btn_top, "field 'btnTop'", OfficialClickButton.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btnLeft'", OfficialClickButton.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", OfficialClickButton.class);
  }

  @Override
  public void unbind() {
    OfficialThreeButtonGroup.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTop = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
