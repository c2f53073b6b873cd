/*
 * Fills RegisterFragment's five view fields by id from the inflated layout, and clears them again
 * when unbind is called. The constructor and unbind share the target field: unbind empties it, so
 * a second unbind throws.
 */
package com.lanbera.neuro.account.register;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;
import com.lanbera.neuro.widget.VerificationCodeEditTextLayout;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or has a different view
   * type. The quoted field name appears in that error message.
   */
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    target.vPhoneEdit = Utils.findRequiredViewAsType(source, R.id.v_phone_edit, "field 'vPhoneEdit'", CommonEditTextLayout.class);
    target.vPasswordEdit = Utils.findRequiredViewAsType(source, R.id.v_password_edit, "field 'vPasswordEdit'", PasswordEditTextLayout.class);
    target.vVerificationCodeEdit = Utils.findRequiredViewAsType(source, R.id.v_verification_code_edit, "field 'vVerificationCodeEdit'", VerificationCodeEditTextLayout.class);
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btnRegister'", Button.class);
    target.tvDirectLogin = Utils.findRequiredViewAsType(source, R.id.tv_direct_login, "field 'tvDirectLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at once instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhoneEdit = null;
    target.vPasswordEdit = null;
    target.vVerificationCodeEdit = null;
    target.btnRegister = null;
    target.tvDirectLogin = null;
  }
}
