/*
 * Connects a CallModViewHolder's name and count views by id, and sets them to null on unbind. A
 * cleared target marks the binding as released.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CallModAdapter$CallModViewHolder_ViewBinding implements Unbinder {
  private CallModAdapter.CallModViewHolder target;

  @UiThread
  public CallModAdapter$CallModViewHolder_ViewBinding(CallModAdapter.CallModViewHolder target,
      View source) {
    this.target = target;

    target.modName = Utils.findRequiredViewAsType(source, R.id.mod_name, "field 'modName'", TextView.class);
    // The selectCount id must exist as a TextView in call_mod_item, or binding throws and names
    // the field.
    target.selectCount = Utils.findRequiredViewAsType(source, R.id.selectCount, "field 'selectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallModAdapter.CallModViewHolder target = this.target;
    // A repeated unbind throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modName = null;
    target.selectCount = null;
  }
}
