/*
 * Wires the rotate-action edit fragment's views to its fields. The constructor looks up each view
 * by id in the given root view and checks it against the field's type; unbind later clears every
 * field. A missing id or mismatched type fails at once with the quoted field name, so the layout
 * and the fields must stay in step. Construct on the UI thread and call unbind at most once.
 */
package com.lanbera.neuro.configuration.custom.action.rotate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.RotateMotionEditView;

public class RotateActionEditFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which is how a second unbind is detected.
   */
  private RotateActionEditFragment target;

  @UiThread
  public RotateActionEditFragment_ViewBinding(RotateActionEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws rather than returning null, so every field is non-null once
    // the constructor finishes. The string only names the field in the error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgPlayBackground = Utils.findRequiredViewAsType(source, R.id.img_play_background, "field 'imgPlayBackground'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.tvInversion = Utils.findRequiredViewAsType(source, R.id.tv_inversion, "field 'tvInversion'", TextView.class);
    target.llInversion = Utils.findRequiredViewAsType(source, R.id.ll_inversion, "field 'llInversion'", LinearLayout.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
    target.llForward = Utils.findRequiredViewAsType(source, R.id.ll_forward, "field 'llForward'", LinearLayout.class);
    // The id must resolve to a RotateMotionEditView, or the type check fails during binding.
    target.vRotateSpeed = Utils.findRequiredViewAsType(source, R.id.v_rotate_speed, "field 'vRotateSpeed'", RotateMotionEditView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    RotateActionEditFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so a repeated call hits the check above.
    this.target = null;

    // Nulling each field stops the fragment from holding its views after unbind; any later use of
    // them sees null.
    target.imgBack = null;
    target.imgSave = null;
    target.titleBar = null;
    target.imgPlayBackground = null;
    target.imgPlay = null;
    target.tvPlay = null;
    target.rlPlay = null;
    target.tvInversion = null;
    target.llInversion = null;
    target.tvForward = null;
    target.llForward = null;
    target.vRotateSpeed = null;
    target.tvMessage = null;
  }
}
