/*
 * Fills each view field of a ServoPoseMenuLayout.ViewHolder from an inflated view tree, and later
 * clears them all, as the ButterKnife Unbinder for that holder. The constructor looks up every id,
 * checks the view's type and assigns it. unbind drops the holder reference and nulls the same
 * fields. Because a second unbind throws, each binding can be unbound at most once.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ServoPoseMenuLayout$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which marks the binding as cleared.
   */
  private ServoPoseMenuLayout.ViewHolder target;

  /**
   * Every lookup is required: Utils throws if the id is absent from source or the view is not of
   * the given class, and the quoted field name goes into that error message. A missing or wrongly
   * typed view therefore fails the constructor instead of leaving a null field for later code to
   * trip on.
   */
  public ServoPoseMenuLayout$ViewHolder_ViewBinding(ServoPoseMenuLayout.ViewHolder target,
      View source) {
    this.target = target;

    target.vBottomArrow = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow, "field 'vBottomArrow'", ImageView.class);
    target.vBottomArrowRight = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow_right, "field 'vBottomArrowRight'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgEdit = Utils.findRequiredViewAsType(source, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    target.imgCopy = Utils.findRequiredViewAsType(source, R.id.img_copy, "field 'imgCopy'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgClock = Utils.findRequiredViewAsType(source, R.id.img_clock, "field 'imgClock'", ImageView.class);
    target.imgPose = Utils.findRequiredViewAsType(source, R.id.img_pose, "field 'imgPose'", ImageView.class);
    target.imgTeachGroup = Utils.findRequiredViewAsType(source, R.id.img_teach_group, "field 'imgTeachGroup'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.linearImgPlay = Utils.findRequiredViewAsType(source, R.id.linear_img_play, "field 'linearImgPlay'", LinearLayout.class);
    target.linearImgEdit = Utils.findRequiredViewAsType(source, R.id.linear_img_edit, "field 'linearImgEdit'", LinearLayout.class);
    target.linearImgCopy = Utils.findRequiredViewAsType(source, R.id.linear_img_copy, "field 'linearImgCopy'", LinearLayout.class);
    target.linearImgDelete = Utils.findRequiredViewAsType(source, R.id.linear_img_delete, "field 'linearImgDelete'", LinearLayout.class);
    target.linearImgClock = Utils.findRequiredViewAsType(source, R.id.linear_img_clock, "field 'linearImgClock'", LinearLayout.class);
    target.linearImgPose = Utils.findRequiredViewAsType(source, R.id.linear_img_pose, "field 'linearImgPose'", LinearLayout.class);
    target.linearImgTeachGroup = Utils.findRequiredViewAsType(source, R.id.linear_img_teach_group, "field 'linearImgTeachGroup'", LinearLayout.class);
    target.linearImgTag = Utils.findRequiredViewAsType(source, R.id.linear_img_tag, "field 'linearImgTag'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local before it is cleared, so the nulling below still has the
    // holder. A second call finds null here and throws.
    ServoPoseMenuLayout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field assigned in the constructor so the holder no longer keeps the views. Keep
    // this list in step with the constructor when fields are added.
    target.vBottomArrow = null;
    target.vBottomArrowRight = null;
    target.imgPlay = null;
    target.imgEdit = null;
    target.imgCopy = null;
    target.imgDelete = null;
    target.imgClock = null;
    target.imgPose = null;
    target.imgTeachGroup = null;
    target.imgTag = null;
    target.linearImgPlay = null;
    target.linearImgEdit = null;
    target.linearImgCopy = null;
    target.linearImgDelete = null;
    target.linearImgClock = null;
    target.linearImgPose = null;
    target.linearImgTeachGroup = null;
    target.linearImgTag = null;
    target.linear = null;
    target.flRoot = null;
  }
}
