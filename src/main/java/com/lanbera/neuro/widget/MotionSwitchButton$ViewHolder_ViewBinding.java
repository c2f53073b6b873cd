/*
 * Connects the four view fields of a MotionSwitchButton.ViewHolder to views in an inflated layout,
 * and later disconnects them. Each view is looked up by id and type, and ButterKnife fails with
 * the field's name if one is absent.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class MotionSwitchButton$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fields; null after unbind, which marks the bindings as
   * cleared.
   */
  private MotionSwitchButton.ViewHolder target;

  public MotionSwitchButton$ViewHolder_ViewBinding(MotionSwitchButton.ViewHolder target,
      View source) {
    this.target = target;

    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.imgMotionBackground = Utils.findRequiredViewAsType(source, R.id.img_motion_background, "field 'imgMotionBackground'", ImageView.class);
    target.imgMotionBorder = Utils.findRequiredViewAsType(source, R.id.img_motion_border, "field 'imgMotionBorder'", ImageView.class);
    target.tvMotionShortName = Utils.findRequiredViewAsType(source, R.id.tv_motion_short_name, "field 'tvMotionShortName'", TextView.class);
  }

  @Override
  public void unbind() {
    MotionSwitchButton.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBackground = null;
    target.imgMotionBackground = null;
    target.imgMotionBorder = null;
    target.tvMotionShortName = null;
  }
}
