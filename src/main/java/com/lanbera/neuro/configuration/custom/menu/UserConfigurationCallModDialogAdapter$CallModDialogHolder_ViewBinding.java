/*
 * Binds the two child views of a call-mode dialog row into the holder's selectMod and modeName
 * fields, and unbind sets both fields back to null.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class UserConfigurationCallModDialogAdapter$CallModDialogHolder_ViewBinding implements Unbinder {
  private UserConfigurationCallModDialogAdapter.CallModDialogHolder target;

  @UiThread
  public UserConfigurationCallModDialogAdapter$CallModDialogHolder_ViewBinding(
      UserConfigurationCallModDialogAdapter.CallModDialogHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if source lacks the id or the view has another
    // type, so the row layout must contain both ids.
    target.selectMod = Utils.findRequiredViewAsType(source, R.id.select_mod, "field 'selectMod'", ImageView.class);
    target.modeName = Utils.findRequiredViewAsType(source, R.id.mode_name, "field 'modeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationCallModDialogAdapter.CallModDialogHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectMod = null;
    target.modeName = null;
  }
}
