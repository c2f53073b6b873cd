package com.lanbera.neuro.account.portrait;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class UserPortraitMenuFragment_ViewBinding implements Unbinder {
  private UserPortraitMenuFragment target;

  @UiThread
  public UserPortraitMenuFragment_ViewBinding(UserPortraitMenuFragment target, View source) {
    this.target = target;

    target.imgUserPortrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'imgUserPortrait'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPortraitMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPortrait = null;
    target.tvUserName = null;
  }
}
