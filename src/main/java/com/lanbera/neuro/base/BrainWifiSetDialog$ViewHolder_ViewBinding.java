/*
 * Binds the three views of BrainWifiSetDialog.ViewHolder by id when it is constructed, and clears
 * them in unbind. Unbind may run only once per instance.
 */
package com.lanbera.neuro.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainWifiSetDialog$ViewHolder_ViewBinding implements Unbinder {
  private BrainWifiSetDialog.ViewHolder target;

  public BrainWifiSetDialog$ViewHolder_ViewBinding(BrainWifiSetDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing from source. The AsType
    // variants also cast the view to the given class.
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    target.tvGoSet = Utils.findRequiredViewAsType(source, R.id.tv_go_set, "field 'tvGoSet'", TextView.class);
  }

  @Override
  public void unbind() {
    BrainWifiSetDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBackground = null;
    target.imgImage = null;
    target.tvGoSet = null;
  }
}
