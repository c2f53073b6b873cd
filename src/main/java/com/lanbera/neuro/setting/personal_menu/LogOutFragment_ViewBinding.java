/*
 * Binds the confirmation views into the fragment: the title, two action texts, two hint texts and
 * a constraint Group for the background. unbind clears them and the target.
 */
package com.lanbera.neuro.setting.personal_menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class LogOutFragment_ViewBinding implements Unbinder {
  private LogOutFragment target;

  @UiThread
  public LogOutFragment_ViewBinding(LogOutFragment target, View source) {
    this.target = target;

    // Field names and ids must match the fragment and layout exactly as written. A missing id or a
    // view of another class throws an IllegalStateException naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", TextView.class);
    target.confirmTextHit = Utils.findRequiredViewAsType(source, R.id.confirmTextHit, "field 'confirmTextHit'", TextView.class);
    target.logoutTextHit = Utils.findRequiredViewAsType(source, R.id.logoutTextHit, "field 'logoutTextHit'", TextView.class);
    // A ConstraintLayout Group, so changing its visibility changes every view it references at
    // once.
    target.logout_bg = Utils.findRequiredViewAsType(source, R.id.logout_bg, "field 'logout_bg'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutFragment target = this.target;
    // Clearing the target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.cancle = null;
    target.logout = null;
    target.confirmTextHit = null;
    target.logoutTextHit = null;
    target.logout_bg = null;
  }
}
