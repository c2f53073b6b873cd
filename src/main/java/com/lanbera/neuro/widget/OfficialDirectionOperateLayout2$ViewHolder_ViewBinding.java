/*
 * Finds the seven child views of the inflated joystick layout by resource id and stores them in
 * the fields of an OfficialDirectionOperateLayout2.ViewHolder. It clears those fields again on
 * unbind.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialDirectionOperateLayout2$ViewHolder_ViewBinding implements Unbinder {
  private OfficialDirectionOperateLayout2.ViewHolder target;

  /**
   * Each lookup is required, so binding fails with an exception if an id is absent from source or
   * the view has a different type. After that, every holder field is non-null until unbind.
   */
  public OfficialDirectionOperateLayout2$ViewHolder_ViewBinding(OfficialDirectionOperateLayout2.ViewHolder target,
      View source) {
    this.target = target;

    target.tvLeftSpeed = Utils.findRequiredViewAsType(source, R.id.tv_left_speed, "field 'tvLeftSpeed'", TextView.class);
    target.tvRightSpeed = Utils.findRequiredViewAsType(source, R.id.tv_right_speed, "field 'tvRightSpeed'", TextView.class);
    target.imgBigCircle = Utils.findRequiredViewAsType(source, R.id.img_big_circle, "field 'imgBigCircle'", ImageView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfficialDirectionOperateLayout2.ViewHolder target = this.target;
    // The target is detached before its fields are cleared, so unbind works only once. A second
    // call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeftSpeed = null;
    target.tvRightSpeed = null;
    target.imgBigCircle = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgCenter = null;
    target.rlRootView = null;
  }
}
