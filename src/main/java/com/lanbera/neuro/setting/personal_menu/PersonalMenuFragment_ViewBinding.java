/*
 * Binds the personal menu's views to the fragment: the login prompt and its row, the user name and
 * info row, the password reset, exit and delete-account rows, and their container. unbind nulls
 * the eight fields and the target, so the fragment drops its old views.
 */
package com.lanbera.neuro.setting.personal_menu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class PersonalMenuFragment_ViewBinding implements Unbinder {
  private PersonalMenuFragment target;

  @UiThread
  public PersonalMenuFragment_ViewBinding(PersonalMenuFragment target, View source) {
    this.target = target;

    // Every lookup is required. A layout without one of these ids, or with a view of another class
    // under it, throws an IllegalStateException naming the field during construction.
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.llLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.llPasswordReset = Utils.findRequiredViewAsType(source, R.id.ll_password_reset, "field 'llPasswordReset'", LinearLayout.class);
    target.llExit = Utils.findRequiredViewAsType(source, R.id.ll_exit, "field 'llExit'", LinearLayout.class);
    // Bound as a LinearLayout like the rows; changing that view's class in the layout breaks the
    // cast.
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.llDeleteAccount = Utils.findRequiredViewAsType(source, R.id.ll_delete_account, "field 'llDeleteAccount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMenuFragment target = this.target;
    // A second unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogin = null;
    target.llLogin = null;
    target.tvUserName = null;
    target.llUserInfo = null;
    target.llPasswordReset = null;
    target.llExit = null;
    target.llContainer = null;
    target.llDeleteAccount = null;
  }
}
