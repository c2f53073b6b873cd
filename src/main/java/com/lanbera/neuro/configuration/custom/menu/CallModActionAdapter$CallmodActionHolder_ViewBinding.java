/*
 * Connects a CallmodActionHolder's icon, initial, full name and selection mark to their views by
 * id, and clears them on unbind. The stored target records whether the binding is still live.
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

public class CallModActionAdapter$CallmodActionHolder_ViewBinding implements Unbinder {
  private CallModActionAdapter.CallmodActionHolder target;

  @UiThread
  public CallModActionAdapter$CallmodActionHolder_ViewBinding(
      CallModActionAdapter.CallmodActionHolder target, View source) {
    this.target = target;

    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    // The select id must exist in the row layout as an ImageView; otherwise findRequiredViewAsType
    // throws at bind time and names the field.
    target.select = Utils.findRequiredViewAsType(source, R.id.select, "field 'select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallModActionAdapter.CallmodActionHolder target = this.target;
    // Unbinding twice throws, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAction = null;
    target.tvShortName = null;
    target.tvFullName = null;
    target.select = null;
  }
}
