/*
 * Connects the ten view fields of DirectionOperateLayout.ViewHolder to child views of a source
 * view, and clears them again. The constructor looks up each id with Butter Knife's
 * Utils.findRequiredViewAsType, which throws if a view is absent or has a different class. unbind
 * nulls the target and every field, and a second call throws IllegalStateException.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class DirectionOperateLayout$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value afterwards is what marks the bindings as
   * cleared.
   */
  private DirectionOperateLayout.ViewHolder target;

  public DirectionOperateLayout$ViewHolder_ViewBinding(DirectionOperateLayout.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description only feeds the error message thrown when the id is missing or
    // the view has the wrong type.
    target.imgModeGear = Utils.findRequiredViewAsType(source, R.id.img_mode_gear, "field 'imgModeGear'", ImageView.class);
    target.rlModeGear = Utils.findRequiredViewAsType(source, R.id.rl_mode_gear, "field 'rlModeGear'", RelativeLayout.class);
    target.tvLeftSpeed = Utils.findRequiredViewAsType(source, R.id.tv_left_speed, "field 'tvLeftSpeed'", TextView.class);
    target.tvRightSpeed = Utils.findRequiredViewAsType(source, R.id.tv_right_speed, "field 'tvRightSpeed'", TextView.class);
    target.imgBigCircle = Utils.findRequiredViewAsType(source, R.id.img_big_circle, "field 'imgBigCircle'", ImageView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.imgDirection = Utils.findRequiredViewAsType(source, R.id.img_direction, "field 'imgDirection'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DirectionOperateLayout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so a repeated call is caught
    // by the null check above.
    this.target = null;

    target.imgModeGear = null;
    target.rlModeGear = null;
    target.tvLeftSpeed = null;
    target.tvRightSpeed = null;
    target.imgBigCircle = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgDirection = null;
    target.imgCenter = null;
    target.rlRootView = null;
  }
}
