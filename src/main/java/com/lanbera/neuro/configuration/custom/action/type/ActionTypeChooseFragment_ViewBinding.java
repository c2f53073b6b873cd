/*
 * Connects the chooser fragment's fields to views in its layout. The constructor looks up each
 * view by id under the source view and assigns it, typed, to the matching fragment field. unbind
 * clears those same fields and may run only once. Both methods touch the same fifteen fields, so a
 * field added to one must also be added to the other.
 */
package com.lanbera.neuro.configuration.custom.action.type;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ActionTypeChooseFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private ActionTypeChooseFragment target;

  @UiThread
  public ActionTypeChooseFragment_ViewBinding(ActionTypeChooseFragment target, View source) {
    this.target = target;

    // Each lookup is required, so it fails at bind time when the id is missing or the view has a
    // different type, not later when the field is used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.llActionServoMode = Utils.findRequiredViewAsType(source, R.id.ll_action_servo_mode, "field 'llActionServoMode'", LinearLayout.class);
    target.llActionRotateMode = Utils.findRequiredViewAsType(source, R.id.ll_action_rotate_mode, "field 'llActionRotateMode'", LinearLayout.class);
    target.llActionProMode = Utils.findRequiredViewAsType(source, R.id.ll_action_pro_mode, "field 'llActionProMode'", LinearLayout.class);
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
    // The view with id tv_next must be an ImageView to match the declared type.
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", ImageView.class);
    target.cbNoTip = Utils.findRequiredViewAsType(source, R.id.cb_no_tip, "field 'cbNoTip'", CheckBox.class);
    target.rlVideoContainer = Utils.findRequiredViewAsType(source, R.id.rl_video_container, "field 'rlVideoContainer'", RelativeLayout.class);
    target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
    target.clGuide = Utils.findRequiredViewAsType(source, R.id.cl_guide, "field 'clGuide'", ConstraintLayout.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", ConstraintLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionTypeChooseFragment target = this.target;
    // A second call to unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a later call hits the guard above.
    this.target = null;

    // Setting each field to null drops the fragment's references to these views; any use of them
    // after unbind sees null.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgHelp = null;
    target.titleBar = null;
    target.llActionServoMode = null;
    target.llActionRotateMode = null;
    target.llActionProMode = null;
    target.vvVideo = null;
    target.tvNext = null;
    target.cbNoTip = null;
    target.rlVideoContainer = null;
    target.tvGuideTitle = null;
    target.clGuide = null;
    target.rlGuide = null;
    target.rlRoot = null;
  }
}
