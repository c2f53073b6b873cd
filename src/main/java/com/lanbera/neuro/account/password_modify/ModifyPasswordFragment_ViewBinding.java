/*
 * Connects the fragment's five @BindView fields to views in an inflated layout and clears them
 * again; the constructor fills the fields, and unbind must follow at most once.
 */
package com.lanbera.neuro.account.password_modify;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;
import com.lanbera.neuro.widget.VerificationCodeEditTextLayout;

public class ModifyPasswordFragment_ViewBinding implements Unbinder {
  private ModifyPasswordFragment target;

  /**
   * Each lookup is required and type-checked: a missing id or a wrong view class throws, and the
   * message names the field.
   */
  public ModifyPasswordFragment_ViewBinding(ModifyPasswordFragment target, View source) {
    this.target = target;

    target.vPhoneEdit = Utils.findRequiredViewAsType(source, R.id.v_phone_edit, "field 'vPhoneEdit'", CommonEditTextLayout.class);
    target.vPasswordEdit = Utils.findRequiredViewAsType(source, R.id.v_password_edit, "field 'vPasswordEdit'", PasswordEditTextLayout.class);
    target.vVerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.v_verification_code_edit, "field 'vVerificationCodeEdit'", VerificationCodeEditTextLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvGuestVisit = Utils.findRequiredViewAsType(source, R.id.tv_guest_visit, "field 'tvGuestVisit'", TextView.class);
  }

  @Override
  public void unbind() {
    ModifyPasswordFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.vPhoneEdit = null;
    target.vPasswordEdit = null;
    target.vVerificationCodeEdit = null;
    target.btnConfirm = null;
    target.tvGuestVisit = null;
  }
}
