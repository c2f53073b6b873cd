/*
 * Wires a SteeringWheelLayout.ViewHolder to the inflated layout. The constructor looks up nine
 * views by id inside source and stores each one in the matching holder field, and unbind later
 * clears those fields. Butter Knife's findRequiredViewAsType throws an exception naming the field
 * when a view is missing or has another type, so the layout must provide all nine ids.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SteeringWheelLayout$ViewHolder_ViewBinding implements Unbinder {
  private SteeringWheelLayout.ViewHolder target;

  public SteeringWheelLayout$ViewHolder_ViewBinding(SteeringWheelLayout.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLeftSpeed = Utils.findRequiredViewAsType(source, R.id.tv_left_speed, "field 'tvLeftSpeed'", TextView.class);
    target.tvRightSpeed = Utils.findRequiredViewAsType(source, R.id.tv_right_speed, "field 'tvRightSpeed'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.imgDirection = Utils.findRequiredViewAsType(source, R.id.img_direction, "field 'imgDirection'", ImageView.class);
    target.imgBigCircle = Utils.findRequiredViewAsType(source, R.id.img_big_circle, "field 'imgBigCircle'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.imgCenterBorder = Utils.findRequiredViewAsType(source, R.id.img_center_border, "field 'imgCenterBorder'", ImageView.class);
  }

  @Override
  public void unbind() {
    SteeringWheelLayout.ViewHolder target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the views.
    target.tvLeftSpeed = null;
    target.tvRightSpeed = null;
    target.rlRootView = null;
    target.imgDirection = null;
    target.imgBigCircle = null;
    target.imgCenter = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgCenterBorder = null;
  }
}
