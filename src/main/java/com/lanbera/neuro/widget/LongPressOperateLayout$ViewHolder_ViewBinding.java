/*
 * Looks up the four views of a LongPressOperateLayout.ViewHolder in a source view by id and
 * assigns them to its fields, then clears them on unbind; each binding can be unbound only once.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class LongPressOperateLayout$ViewHolder_ViewBinding implements Unbinder {
  private LongPressOperateLayout.ViewHolder target;

  public LongPressOperateLayout$ViewHolder_ViewBinding(LongPressOperateLayout.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so a missing id fails here with the field name in the message
    // instead of leaving a null field for later use.
    target.imgGlow = Utils.findRequiredView(source, R.id.img_glow, "field 'imgGlow'");
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.vShadow = Utils.findRequiredView(source, R.id.v_shadow, "field 'vShadow'");
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LongPressOperateLayout.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgGlow = null;
    target.imgAction = null;
    target.vShadow = null;
    target.rlContainer = null;
  }
}
