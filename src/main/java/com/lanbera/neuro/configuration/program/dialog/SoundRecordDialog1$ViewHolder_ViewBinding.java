/*
 * Fills the six view fields of a SoundRecordDialog1.ViewHolder from a layout root and clears them
 * on unbind. The constructor looks up each view by id and expected type. Unbind may run once per
 * binding; a second call throws.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SoundRecordView;

public class SoundRecordDialog1$ViewHolder_ViewBinding implements Unbinder {
  private SoundRecordDialog1.ViewHolder target;

  public SoundRecordDialog1$ViewHolder_ViewBinding(SoundRecordDialog1.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
    target.imgConfirm = Utils.findRequiredViewAsType(source, R.id.img_confirm, "field 'imgConfirm'", ImageView.class);
    target.imgRecordBg = Utils.findRequiredViewAsType(source, R.id.img_record_bg, "field 'imgRecordBg'", ImageView.class);
    target.vSoundRecord = Utils.findRequiredViewAsType(source, R.id.v_sound_record, "field 'vSoundRecord'", SoundRecordView.class);
    target.tvTipMessage = Utils.findRequiredViewAsType(source, R.id.tv_tip_message, "field 'tvTipMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    SoundRecordDialog1.ViewHolder target = this.target;
    // The target reference doubles as the bound flag, so it is nulled before the fields to make a
    // repeated unbind hit this check.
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
