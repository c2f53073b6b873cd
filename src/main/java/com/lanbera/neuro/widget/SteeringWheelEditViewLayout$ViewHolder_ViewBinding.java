/*
 * Binds the eight views of the steering-wheel ViewHolder by resource ID from a source view, and
 * clears them again on unbind. Each lookup is required and type-checked: ButterKnife fails the
 * bind when an ID is absent or is of the wrong view type, and quotes the field name in its
 * message. The IDs and types here must stay in step with the @BindView fields on the holder.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SteeringWheelEditViewLayout$ViewHolder_ViewBinding implements Unbinder {
  private SteeringWheelEditViewLayout.ViewHolder target;

  public SteeringWheelEditViewLayout$ViewHolder_ViewBinding(SteeringWheelEditViewLayout.ViewHolder target,
      View source) {
    // The target is kept so that unbind can null out the same holder's fields later.
    this.target = target;

    target.imgUpButton = Utils.findRequiredViewAsType(source, R.id.img_up_button, "field 'imgUpButton'", ImageView.class);
    target.imgLeftButton = Utils.findRequiredViewAsType(source, R.id.img_left_button, "field 'imgLeftButton'", ImageView.class);
    target.imgRightButton = Utils.findRequiredViewAsType(source, R.id.img_right_button, "field 'imgRightButton'", ImageView.class);
    target.imgPlayButton = Utils.findRequiredViewAsType(source, R.id.img_play_button, "field 'imgPlayButton'", ImageView.class);
    target.bgSteerUpLight = Utils.findRequiredViewAsType(source, R.id.bg_steer_up_light, "field 'bgSteerUpLight'", ImageView.class);
    target.bgSteerLeftLight = Utils.findRequiredViewAsType(source, R.id.bg_steer_left_light, "field 'bgSteerLeftLight'", ImageView.class);
    target.bgSteerRightLight = Utils.findRequiredViewAsType(source, R.id.bg_steer_right_light, "field 'bgSteerRightLight'", ImageView.class);
    target.hitText = Utils.findRequiredViewAsType(source, R.id.hit_text, "field 'hitText'", TextView.class);
  }

  @Override
  public void unbind() {
    SteeringWheelEditViewLayout.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so any later unbind call hits the check above.
    this.target = null;

    target.imgUpButton = null;
    target.imgLeftButton = null;
    target.imgRightButton = null;
    target.imgPlayButton = null;
    target.bgSteerUpLight = null;
    target.bgSteerLeftLight = null;
    target.bgSteerRightLight = null;
    target.hitText = null;
  }
}
