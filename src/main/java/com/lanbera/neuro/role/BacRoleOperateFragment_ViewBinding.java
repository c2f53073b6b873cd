/*
 * Connects BacRoleOperateFragment's annotated view fields to views in an inflated layout, and
 * clears them later. The constructor looks up each of the twelve ids in source and assigns the
 * view to its field. unbind drops the target and nulls those same fields, and it may be called
 * only once per binding.
 */
package com.lanbera.neuro.role;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BacRoleOperateFragment_ViewBinding implements Unbinder {
  private BacRoleOperateFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing or the view has a different type, and the
   * message includes the quoted field description. So a layout without ll_action_9 fails here, not
   * later at a click.
   */
  public BacRoleOperateFragment_ViewBinding(BacRoleOperateFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llAction1 = Utils.findRequiredViewAsType(source, R.id.ll_action_1, "field 'llAction1'", LinearLayout.class);
    target.llAction2 = Utils.findRequiredViewAsType(source, R.id.ll_action_2, "field 'llAction2'", LinearLayout.class);
    target.llAction3 = Utils.findRequiredViewAsType(source, R.id.ll_action_3, "field 'llAction3'", LinearLayout.class);
    target.llAction4 = Utils.findRequiredViewAsType(source, R.id.ll_action_4, "field 'llAction4'", LinearLayout.class);
    target.llAction5 = Utils.findRequiredViewAsType(source, R.id.ll_action_5, "field 'llAction5'", LinearLayout.class);
    target.llAction6 = Utils.findRequiredViewAsType(source, R.id.ll_action_6, "field 'llAction6'", LinearLayout.class);
    target.llAction7 = Utils.findRequiredViewAsType(source, R.id.ll_action_7, "field 'llAction7'", LinearLayout.class);
    target.llAction8 = Utils.findRequiredViewAsType(source, R.id.ll_action_8, "field 'llAction8'", LinearLayout.class);
    target.llAction9 = Utils.findRequiredViewAsType(source, R.id.ll_action_9, "field 'llAction9'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BacRoleOperateFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the binding stops referencing the fragment.
    this.target = null;

    target.imgBack = null;
    target.imgSave = null;
    target.titleBar = null;
    target.llAction1 = null;
    target.llAction2 = null;
    target.llAction3 = null;
    target.llAction4 = null;
    target.llAction5 = null;
    target.llAction6 = null;
    target.llAction7 = null;
    target.llAction8 = null;
    target.llAction9 = null;
  }
}
