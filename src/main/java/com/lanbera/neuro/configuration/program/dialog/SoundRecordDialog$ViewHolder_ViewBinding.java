/*
 * Copies the six views a SoundRecordDialog.ViewHolder uses out of an inflated layout into its
 * fields, and nulls them on unbind. Every lookup runs in the constructor, so a missing id or a
 * view of another type fails there. A second unbind throws because the target is already null.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SoundRecordView;

public class SoundRecordDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. Set to null by unbind, which is what makes a repeated call fail.
   */
  private SoundRecordDialog.ViewHolder target;

  public SoundRecordDialog$ViewHolder_ViewBinding(SoundRecordDialog.ViewHolder target,
      View source) {
    this.target = target;

    // The description string names the field for the failure message, and the class argument casts
    // the view.
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.imgRecordBg = Utils.findRequiredViewAsType(source, R.id.img_record_bg, "field 'imgRecordBg'", ImageView.class);
    target.vSoundRecord = Utils.findRequiredViewAsType(source, R.id.v_sound_record, "field 'vSoundRecord'", SoundRecordView.class);
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundRecordDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCancel = null;
    target.tvReset = null;
    target.imgConfirm = null;
    target.imgRecordBg = null;
    target.vSoundRecord = null;
    target.tvTipMessage = null;
  }
}
