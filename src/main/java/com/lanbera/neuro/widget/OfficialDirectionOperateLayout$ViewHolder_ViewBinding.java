/*
 * Binds the eight view fields of OfficialDirectionOperateLayout.ViewHolder to child views of a
 * source view by resource id, and clears them again in unbind. The constructor does every lookup
 * at once; unbind works only once, since it nulls the stored target and a second call finds it
 * null and throws.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialDirectionOperateLayout$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private OfficialDirectionOperateLayout.ViewHolder target;

  public OfficialDirectionOperateLayout$ViewHolder_ViewBinding(OfficialDirectionOperateLayout.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the child with that id under source and casts it to the given class; the
    // quoted field name is used in the error raised when the view is absent or of another type.
    target.imgBigCircle = Utils.findRequiredViewAsType(source, R.id.img_big_circle, "field 'imgBigCircle'", ImageView.class);
    target.imgUp = Utils.findRequiredViewAsType(source, R.id.img_up, "field 'imgUp'", ImageView.class);
    target.imgDown = Utils.findRequiredViewAsType(source, R.id.img_down, "field 'imgDown'", ImageView.class);
    target.imgCenter = Utils.findRequiredViewAsType(source, R.id.img_center, "field 'imgCenter'", ImageView.class);
    target.icon_arrow_steering_up = Utils.findRequiredViewAsType(source, R.id.icon_arrow_steering_up, "field 'icon_arrow_steering_up'", ImageView.class);
    target.icon_arrow_steering_down = Utils.findRequiredViewAsType(source, R.id.icon_arrow_steering_down, "field 'icon_arrow_steering_down'", ImageView.class);
    target.speed_solid = Utils.findRequiredViewAsType(source, R.id.speed_solid, "field 'speed_solid'", ImageView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are released.
    OfficialDirectionOperateLayout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBigCircle = null;
    target.imgUp = null;
    target.imgDown = null;
    target.imgCenter = null;
    target.icon_arrow_steering_up = null;
    target.icon_arrow_steering_down = null;
    target.speed_solid = null;
    target.rlRootView = null;
  }
}
