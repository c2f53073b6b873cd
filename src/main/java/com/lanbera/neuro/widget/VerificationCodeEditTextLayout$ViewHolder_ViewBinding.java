/*
 * Binds the two views of VerificationCodeEditTextLayout.ViewHolder for ButterKnife. The
 * constructor finds each required view by id in the source view and casts it to the field's type.
 * unbind clears both fields and the stored target.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class VerificationCodeEditTextLayout$ViewHolder_ViewBinding implements Unbinder {
  private VerificationCodeEditTextLayout.ViewHolder target;

  public VerificationCodeEditTextLayout$ViewHolder_ViewBinding(VerificationCodeEditTextLayout.ViewHolder target,
      View source) {
    this.target = target;

    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", EditText.class);
    target.btnVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_verification_code, "field 'btnVerificationCode'", GradientTextView.class);
  }

  @Override
  public void unbind() {
    VerificationCodeEditTextLayout.ViewHolder target = this.target;
    // A second unbind throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etVerificationCode = null;
    target.btnVerificationCode = null;
  }
}
