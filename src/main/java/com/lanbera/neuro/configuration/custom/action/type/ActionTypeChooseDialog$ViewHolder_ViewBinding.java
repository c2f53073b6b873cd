/*
 * Binds the nine view fields of the dialog's view holder from a layout root, and clears them again
 * when unbind is called. The constructor looks up every id with findRequiredViewAsType and stores
 * each result on the holder. Unbind works only once: it nulls the holder's fields and drops this
 * object's link to the holder.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ActionTypeChooseDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after the first unbind, which marks the binding as already cleared.
   */
  private ActionTypeChooseDialog.ViewHolder target;

  public ActionTypeChooseDialog$ViewHolder_ViewBinding(ActionTypeChooseDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails right away if the id is absent or the view is not the requested class. The
    // quoted text is the field name used in that error message.
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
    target.imgActionServoMode = Utils.findRequiredViewAsType(source, R.id.img_action_servo_mode, "field 'imgActionServoMode'", ImageView.class);
    target.tvActionServoMode = Utils.findRequiredViewAsType(source, R.id.tv_action_servo_mode, "field 'tvActionServoMode'", TextView.class);
    target.imgActionRotateMode = Utils.findRequiredViewAsType(source, R.id.img_action_rotate_mode, "field 'imgActionRotateMode'", ImageView.class);
    target.tvActionRotateMode = Utils.findRequiredViewAsType(source, R.id.tv_action_rotate_mode, "field 'tvActionRotateMode'", TextView.class);
    target.imgActionSteeringMode = Utils.findRequiredViewAsType(source, R.id.img_action_steering_mode, "field 'imgActionSteeringMode'", ImageView.class);
    target.tvActionSteeringMode = Utils.findRequiredViewAsType(source, R.id.tv_action_steering_mode, "field 'tvActionSteeringMode'", TextView.class);
    target.imgActionProMode = Utils.findRequiredViewAsType(source, R.id.img_action_pro_mode, "field 'imgActionProMode'", ImageView.class);
    target.tvActionProMode = Utils.findRequiredViewAsType(source, R.id.tv_action_pro_mode, "field 'tvActionProMode'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionTypeChooseDialog.ViewHolder target = this.target;
    // A second unbind throws because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views, so they are not held after
    // the layout is gone.
    target.clRoot = null;
    target.imgActionServoMode = null;
    target.tvActionServoMode = null;
    target.imgActionRotateMode = null;
    target.tvActionRotateMode = null;
    target.imgActionSteeringMode = null;
    target.tvActionSteeringMode = null;
    target.imgActionProMode = null;
    target.tvActionProMode = null;
  }
}
