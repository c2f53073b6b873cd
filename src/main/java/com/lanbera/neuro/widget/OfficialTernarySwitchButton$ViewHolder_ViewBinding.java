/*
 * Looks up the holder's three mode images and background layout by id in the inflated view and
 * assigns them to its fields; findRequiredViewAsType throws when a view is missing or has another
 * type. unbind sets the fields back to null.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialTernarySwitchButton$ViewHolder_ViewBinding implements Unbinder {
  private OfficialTernarySwitchButton.ViewHolder target;

  public OfficialTernarySwitchButton$ViewHolder_ViewBinding(
      OfficialTernarySwitchButton.ViewHolder target, View source) {
    this.target = target;

    target.imgLeftMode = Utils.findRequiredViewAsType(source, R.id.img_left_mode, "field 'imgLeftMode'", ImageView.class);
    target.imgCenterMode = Utils.findRequiredViewAsType(source, R.id.img_center_mode, "field 'imgCenterMode'", ImageView.class);
    target.imgRightMode = Utils.findRequiredViewAsType(source, R.id.img_right_mode, "field 'imgRightMode'", ImageView.class);
    target.rlBackground = Utils.findRequiredViewAsType(source, R.id.rl_background, "field 'rlBackground'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OfficialTernarySwitchButton.ViewHolder target = this.target;
    // A second unbind throws instead of clearing fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftMode = null;
    target.imgCenterMode = null;
    target.imgRightMode = null;
    target.rlBackground = null;
  }
}
