/*
 * Binds the edit fragment's six views from its inflated layout and clears them again on unbind.
 */
package com.lanbera.neuro.account.info;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CommonEditTextLayout;
import com.lanbera.neuro.widget.CommonTextViewLayout;

public class UserInfoEditFragment_ViewBinding implements Unbinder {
  private UserInfoEditFragment target;

  /**
   * Each lookup finds the id under source and casts it to the field's type. The quoted field name
   * is used in the error Butterknife raises when the view is missing.
   */
  public UserInfoEditFragment_ViewBinding(UserInfoEditFragment target, View source) {
    this.target = target;

    target.vNickName = Utils.findRequiredViewAsType(source, R.id.v_nick_name, "field 'vNickName'", CommonEditTextLayout.class);
    target.vBirthday = Utils.findRequiredViewAsType(source, R.id.v_birthday, "field 'vBirthday'", CommonTextViewLayout.class);
    target.vGender = Utils.findRequiredViewAsType(source, R.id.v_gender, "field 'vGender'", CommonTextViewLayout.class);
    target.vNationality = Utils.findRequiredViewAsType(source, R.id.v_nationality, "field 'vNationality'", CommonTextViewLayout.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.tvSkipThisStep = Utils.findRequiredViewAsType(source, R.id.tv_skip_this_step, "field 'tvSkipThisStep'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoEditFragment target = this.target;
    // A second unbind throws because target is cleared before the fields. The fields are then
    // nulled so the fragment keeps no view references once unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vNickName = null;
    target.vBirthday = null;
    target.vGender = null;
    target.vNationality = null;
    target.btnConfirm = null;
    target.tvSkipThisStep = null;
  }
}
