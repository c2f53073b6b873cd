/*
 * Binds and releases the view fields of UserInfoFragment2. The constructor looks up each of the
 * twelve views in source by id and stores it in the matching fragment field. unbind later sets the
 * same fields back to null, so the fragment keeps no views after its layout is gone.
 */
package com.lanbera.neuro.account.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class UserInfoFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private UserInfoFragment2 target;

  public UserInfoFragment2_ViewBinding(UserInfoFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // source or the view has another type, so the layout must hold all twelve views with these
    // types.
    target.imgUserPortrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'imgUserPortrait'", RCImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    target.imgLogout = Utils.findRequiredViewAsType(source, R.id.img_logout, "field 'imgLogout'", ImageView.class);
    target.imgModifyPassword = Utils.findRequiredViewAsType(source, R.id.img_modify_password, "field 'imgModifyPassword'", ImageView.class);
    target.tvModifyPassword = Utils.findRequiredViewAsType(source, R.id.tv_modify_password, "field 'tvModifyPassword'", TextView.class);
    target.imgModifyInfo = Utils.findRequiredViewAsType(source, R.id.img_modify_info, "field 'imgModifyInfo'", ImageView.class);
    target.tvModifyInfo = Utils.findRequiredViewAsType(source, R.id.tv_modify_info, "field 'tvModifyInfo'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvBirthdayValue = Utils.findRequiredViewAsType(source, R.id.tv_birthday_value, "field 'tvBirthdayValue'", TextView.class);
    target.tvGenderValue = Utils.findRequiredViewAsType(source, R.id.tv_gender_value, "field 'tvGenderValue'", TextView.class);
    target.tvAreaValue = Utils.findRequiredViewAsType(source, R.id.tv_area_value, "field 'tvAreaValue'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    target.imgUserPortrait = null;
    target.imgBack = null;
    target.tvLogout = null;
    target.imgLogout = null;
    target.imgModifyPassword = null;
    target.tvModifyPassword = null;
    target.imgModifyInfo = null;
    target.tvModifyInfo = null;
    target.tvNickName = null;
    target.tvBirthdayValue = null;
    target.tvGenderValue = null;
    target.tvAreaValue = null;
  }
}
