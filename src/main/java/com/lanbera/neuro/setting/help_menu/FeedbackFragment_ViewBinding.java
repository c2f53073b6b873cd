/*
 * Wires the feedback screen's views into FeedbackFragment by looking each one up by id in the
 * given root view and writing it into the fragment's fields. The constructor fills every field,
 * and unbind later sets them all back to null. One instance serves one binding: after unbind, the
 * target reference is gone and a second unbind fails.
 */
package com.lanbera.neuro.setting.help_menu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound; set to null by unbind to mark the binding as cleared.
   */
  private FeedbackFragment target;

  /**
   * source must be the inflated layout root; findRequiredViewAsType throws if an id is missing
   * from it or if the view is not of the requested class. The quoted field name is used in that
   * error message.
   */
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.etFeedbackInput = Utils.findRequiredViewAsType(source, R.id.et_feedback_input, "field 'etFeedbackInput'", EditText.class);
    target.imgPicture1 = Utils.findRequiredViewAsType(source, R.id.img_picture_1, "field 'imgPicture1'", ImageView.class);
    // Each picture slot is bound twice, once for the ImageView that shows the picture and once for
    // the RelativeLayout that contains it.
    target.rlPicture1 = Utils.findRequiredViewAsType(source, R.id.rl_picture_1, "field 'rlPicture1'", RelativeLayout.class);
    target.imgPicture2 = Utils.findRequiredViewAsType(source, R.id.img_picture_2, "field 'imgPicture2'", ImageView.class);
    target.rlPicture2 = Utils.findRequiredViewAsType(source, R.id.rl_picture_2, "field 'rlPicture2'", RelativeLayout.class);
    target.imgPicture3 = Utils.findRequiredViewAsType(source, R.id.img_picture_3, "field 'imgPicture3'", ImageView.class);
    target.rlPicture3 = Utils.findRequiredViewAsType(source, R.id.rl_picture_3, "field 'rlPicture3'", RelativeLayout.class);
    target.imgPicture4 = Utils.findRequiredViewAsType(source, R.id.img_picture_4, "field 'imgPicture4'", ImageView.class);
    target.rlPicture4 = Utils.findRequiredViewAsType(source, R.id.rl_picture_4, "field 'rlPicture4'", RelativeLayout.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", ImageView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
  }

  /**
   * Releases the view references so the fragment does not hold onto a destroyed view hierarchy.
   */
  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // Calling unbind a second time throws instead of running silently, because the first call
    // already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the null check
    // above.
    this.target = null;

    target.tvTitle = null;
    target.imgBack = null;
    target.imgHelp = null;
    target.tvNum = null;
    target.etFeedbackInput = null;
    target.imgPicture1 = null;
    target.rlPicture1 = null;
    target.imgPicture2 = null;
    target.rlPicture2 = null;
    target.imgPicture3 = null;
    target.rlPicture3 = null;
    target.imgPicture4 = null;
    target.rlPicture4 = null;
    target.imgAdd = null;
    target.etEmail = null;
    target.tvSend = null;
  }
}
