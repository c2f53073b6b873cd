/*
 * Binds the back image, title text and help image of a title fragment's layout to its fields and
 * releases them on unbind. A missing or mistyped view fails at construction, and calling unbind
 * twice throws an IllegalStateException.
 */
package com.lanbera.neuro.account.title;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class AccountTitleFragment_ViewBinding implements Unbinder {
  private AccountTitleFragment target;

  public AccountTitleFragment_ViewBinding(AccountTitleFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Read into a local so the fields can still be cleared after this.target has been set to null.
    AccountTitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
  }
}
