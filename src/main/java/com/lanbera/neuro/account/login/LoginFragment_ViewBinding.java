/*
 * Connects LoginFragment's phone and password inputs, the forgotten-password and register links
 * and the login button to views found by id in a root view, and nulls the five fields again on
 * unbind.
 */
package com.lanbera.neuro.account.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.PasswordEditTextLayout;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // The two input fields are the app's own layout widgets, so the views at these ids must be of
    // those classes or the lookup fails.
    target.vPhoneEdit = Utils.findRequiredViewAsType(source, R.id.v_phone_edit, "field 'vPhoneEdit'", CommonEditTextLayout.class);
    target.vPasswordEdit = Utils.findRequiredViewAsType(source, R.id.v_password_edit, "field 'vPasswordEdit'", PasswordEditTextLayout.class);
    target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vPhoneEdit = null;
    target.vPasswordEdit = null;
    target.tvForgetPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
  }
}
