/*
 * Connects ForgetPasswordFragment's five @BindView fields to views looked up by id under a root
 * view. The constructor fills them, and unbind clears them again.
 */
package com.lanbera.neuro.account.password_retrieve;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;
import com.lanbera.neuro.widget.VerificationCodeEditTextLayout;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * Each lookup must find a view of the stated type under source. The quoted field name is passed
   * along for the failure message.
   */
  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    target.vPhoneEdit = Utils.findRequiredViewAsType(source, R.id.v_phone_edit, "field 'vPhoneEdit'", CommonEditTextLayout.class);
    target.vPasswordEdit = Utils.findRequiredViewAsType(source, R.id.v_password_edit, "field 'vPasswordEdit'", PasswordEditTextLayout.class);
    target.vVerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.v_verification_code_edit, "field 'vVerificationCodeEdit'", VerificationCodeEditTextLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvGuestVisit = Utils.findRequiredViewAsType(source, R.id.tv_guest_visit, "field 'tvGuestVisit'", TextView.class);
  }

  /**
   * Nulls the stored target first, so a second unbind call throws IllegalStateException instead of
   * clearing twice.
   */
  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhoneEdit = null;
    target.vPasswordEdit = null;
    target.vVerificationCodeEdit = null;
    target.btnConfirm = null;
    target.tvGuestVisit = null;
  }
}
