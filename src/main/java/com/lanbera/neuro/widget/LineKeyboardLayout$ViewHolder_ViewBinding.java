/*
 * Binds the fifteen views of a LineKeyboardLayout.ViewHolder (image, label, border, animation view
 * and container for each of the left, center and right keys) from an inflated view, and clears
 * them again. The constructor fills the holder's fields by resource id, and unbind() releases
 * them; unbind() may run only once per binding.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class LineKeyboardLayout$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); null marks the bindings as cleared, so a second
   * unbind() throws instead of silently doing nothing.
   */
  private LineKeyboardLayout.ViewHolder target;

  public LineKeyboardLayout$ViewHolder_ViewBinding(LineKeyboardLayout.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's required lookup fails with an exception naming the quoted field if the id is
    // absent from source or the view is not of the requested class.
    target.imgLeftMotion = Utils.findRequiredViewAsType(source, R.id.img_left_motion, "field 'imgLeftMotion'", ImageView.class);
    target.tvLeftMotion = Utils.findRequiredViewAsType(source, R.id.tv_left_motion, "field 'tvLeftMotion'", TextView.class);
    target.imgLeftBorder = Utils.findRequiredViewAsType(source, R.id.img_left_border, "field 'imgLeftBorder'", ImageView.class);
    // The animation views are looked up as ActionExecuteView, so the layout must declare that type
    // for these ids.
    target.vLeftAnim = Utils.findRequiredViewAsType(source, R.id.v_left_anim, "field 'vLeftAnim'", ActionExecuteView.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeft'", RelativeLayout.class);
    target.imgCenterMotion = Utils.findRequiredViewAsType(source, R.id.img_center_motion, "field 'imgCenterMotion'", ImageView.class);
    target.tvCenterMotion = Utils.findRequiredViewAsType(source, R.id.tv_center_motion, "field 'tvCenterMotion'", TextView.class);
    target.imgCenterBorder = Utils.findRequiredViewAsType(source, R.id.img_center_border, "field 'imgCenterBorder'", ImageView.class);
    target.vCenterAnim = Utils.findRequiredViewAsType(source, R.id.v_center_anim, "field 'vCenterAnim'", ActionExecuteView.class);
    target.flCenter = Utils.findRequiredViewAsType(source, R.id.fl_center, "field 'flCenter'", RelativeLayout.class);
    target.imgRightMotion = Utils.findRequiredViewAsType(source, R.id.img_right_motion, "field 'imgRightMotion'", ImageView.class);
    target.tvRightMotion = Utils.findRequiredViewAsType(source, R.id.tv_right_motion, "field 'tvRightMotion'", TextView.class);
    target.imgRightBorder = Utils.findRequiredViewAsType(source, R.id.img_right_border, "field 'imgRightBorder'", ImageView.class);
    target.vRightAnim = Utils.findRequiredViewAsType(source, R.id.v_right_anim, "field 'vRightAnim'", ActionExecuteView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the field be nulled first while the holder's fields are still reachable
    // for clearing below.
    LineKeyboardLayout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftMotion = null;
    target.tvLeftMotion = null;
    target.imgLeftBorder = null;
    target.vLeftAnim = null;
    target.flLeft = null;
    target.imgCenterMotion = null;
    target.tvCenterMotion = null;
    target.imgCenterBorder = null;
    target.vCenterAnim = null;
    target.flCenter = null;
    target.imgRightMotion = null;
    target.tvRightMotion = null;
    target.imgRightBorder = null;
    target.vRightAnim = null;
    target.flRight = null;
  }
}
