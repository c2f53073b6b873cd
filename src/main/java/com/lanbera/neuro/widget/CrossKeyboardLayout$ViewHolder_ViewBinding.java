/*
 * Connects a CrossKeyboardLayout.ViewHolder to the views of an inflated keyboard layout, and later
 * lets go of them. The constructor finds each child of source by id and stores it, cast to the
 * expected type, in the holder's matching field. unbind() nulls those same fields.
 * ButterKnife.bind in the holder's constructor reaches this class through its name, so the field
 * list here must match the @BindView fields in the holder.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CrossKeyboardLayout$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind() sets this to null, and that null is how a second unbind() call
   * is detected.
   */
  private CrossKeyboardLayout.ViewHolder target;

  public CrossKeyboardLayout$ViewHolder_ViewBinding(CrossKeyboardLayout.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error. A new @BindView field in the holder needs its
    // own line here and in unbind().
    target.imgTopBorder = Utils.findRequiredViewAsType(source, R.id.img_top_border, "field 'imgTopBorder'", ImageView.class);
    target.imgTopMotion = Utils.findRequiredViewAsType(source, R.id.img_top_motion, "field 'imgTopMotion'", ImageView.class);
    target.tvTopMotion = Utils.findRequiredViewAsType(source, R.id.tv_top_motion, "field 'tvTopMotion'", TextView.class);
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", RelativeLayout.class);
    target.imgBottomBorder = Utils.findRequiredViewAsType(source, R.id.img_bottom_border, "field 'imgBottomBorder'", ImageView.class);
    target.imgBottomMotion = Utils.findRequiredViewAsType(source, R.id.img_bottom_motion, "field 'imgBottomMotion'", ImageView.class);
    target.tvBottomMotion = Utils.findRequiredViewAsType(source, R.id.tv_bottom_motion, "field 'tvBottomMotion'", TextView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", RelativeLayout.class);
    target.imgLeftBorder = Utils.findRequiredViewAsType(source, R.id.img_left_border, "field 'imgLeftBorder'", ImageView.class);
    target.imgLeftMotion = Utils.findRequiredViewAsType(source, R.id.img_left_motion, "field 'imgLeftMotion'", ImageView.class);
    target.tvLeftMotion = Utils.findRequiredViewAsType(source, R.id.tv_left_motion, "field 'tvLeftMotion'", TextView.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeft'", RelativeLayout.class);
    target.imgRightBorder = Utils.findRequiredViewAsType(source, R.id.img_right_border, "field 'imgRightBorder'", ImageView.class);
    target.imgRightMotion = Utils.findRequiredViewAsType(source, R.id.img_right_motion, "field 'imgRightMotion'", ImageView.class);
    target.tvRightMotion = Utils.findRequiredViewAsType(source, R.id.tv_right_motion, "field 'tvRightMotion'", TextView.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", RelativeLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    // The four animation views must be declared in the layout as ActionExecuteView, or the cast in
    // the lookup fails.
    target.vTopAnim = Utils.findRequiredViewAsType(source, R.id.v_top_anim, "field 'vTopAnim'", ActionExecuteView.class);
    target.vBottomAnim = Utils.findRequiredViewAsType(source, R.id.v_bottom_anim, "field 'vBottomAnim'", ActionExecuteView.class);
    target.vLeftAnim = Utils.findRequiredViewAsType(source, R.id.v_left_anim, "field 'vLeftAnim'", ActionExecuteView.class);
    target.vRightAnim = Utils.findRequiredViewAsType(source, R.id.v_right_anim, "field 'vRightAnim'", ActionExecuteView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and cleared before the holder is touched, so the binder can
    // be unbound only once; a second call throws IllegalStateException.
    CrossKeyboardLayout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the holder outlive the inflated views without keeping
    // them reachable.
    target.imgTopBorder = null;
    target.imgTopMotion = null;
    target.tvTopMotion = null;
    target.flTop = null;
    target.imgBottomBorder = null;
    target.imgBottomMotion = null;
    target.tvBottomMotion = null;
    target.flBottom = null;
    target.imgLeftBorder = null;
    target.imgLeftMotion = null;
    target.tvLeftMotion = null;
    target.flLeft = null;
    target.imgRightBorder = null;
    target.imgRightMotion = null;
    target.tvRightMotion = null;
    target.flRight = null;
    target.rlRootView = null;
    target.vTopAnim = null;
    target.vBottomAnim = null;
    target.vLeftAnim = null;
    target.vRightAnim = null;
  }
}
