/*
 * Fills the fields of ServoDelayMenuLayout.ViewHolder by finding each view by id under the source
 * view and checking its type. The constructor does all the binding; unbind nulls the same eleven
 * fields and can run only once.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ServoDelayMenuLayout$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private ServoDelayMenuLayout.ViewHolder target;

  /**
   * findRequiredViewAsType throws when an id is missing or the view has a different type. The
   * quoted field name appears in that error message.
   */
  public ServoDelayMenuLayout$ViewHolder_ViewBinding(ServoDelayMenuLayout.ViewHolder target,
      View source) {
    this.target = target;

    target.vBottomArrow = Utils.findRequiredViewAsType(source, R.id.v_bottom_arrow, "field 'vBottomArrow'", ImageView.class);
    target.vBottomArrowRight = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow_right, "field 'vBottomArrowRight'", ImageView.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.imgCancleGroup = Utils.findRequiredViewAsType(source, R.id.img_cancle_group, "field 'imgCancleGroup'", ImageView.class);
    target.imgCopyGroup = Utils.findRequiredViewAsType(source, R.id.img_copy_group, "field 'imgCopyGroup'", ImageView.class);
    target.linearImgDelete = Utils.findRequiredViewAsType(source, R.id.linear_img_delete, "field 'linearImgDelete'", LinearLayout.class);
    target.linearImgCancleGroup = Utils.findRequiredViewAsType(source, R.id.linear_img_cancle_group, "field 'linearImgCancleGroup'", LinearLayout.class);
    target.linearImgCopyGroup = Utils.findRequiredViewAsType(source, R.id.linear_img_copy_group, "field 'linearImgCopyGroup'", LinearLayout.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.text_delete, "field 'textDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy is taken before the field is cleared so the holder's fields can still be
    // reset afterwards.
    ServoDelayMenuLayout.ViewHolder target = this.target;
    // A second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBottomArrow = null;
    target.vBottomArrowRight = null;
    target.imgDelete = null;
    target.imgCancleGroup = null;
    target.imgCopyGroup = null;
    target.linearImgDelete = null;
    target.linearImgCancleGroup = null;
    target.linearImgCopyGroup = null;
    target.linear = null;
    target.flRoot = null;
    target.textDelete = null;
  }
}
