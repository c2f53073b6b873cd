/*
 * Looks up the portrait image and user name views in a fragment's inflated layout and stores them
 * in the fragment's fields, then nulls those fields on unbind. The constructor must run after the
 * layout is inflated, and unbind works only once, because it clears the target before clearing the
 * fields.
 */
package com.lanbera.neuro.account.portrait;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class UserPortraitMenuFragment_ViewBinding implements Unbinder {
  private UserPortraitMenuFragment target;

  public UserPortraitMenuFragment_ViewBinding(UserPortraitMenuFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view is of another type.
    target.imgUserPortrait = Utils.findRequiredViewAsType(source, R.id.img_user_portrait, "field 'imgUserPortrait'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserPortraitMenuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUserPortrait = null;
    target.tvUserName = null;
  }
}
