/*
 * Binds ProActionEditFragment's single root FrameLayout from the inflated view and releases it on
 * unbind.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ProActionEditFragment_ViewBinding implements Unbinder {
  private ProActionEditFragment target;

  @UiThread
  public ProActionEditFragment_ViewBinding(ProActionEditFragment target, View source) {
    this.target = target;

    // Throws, naming mRoot, if the layout has no root id or it is not a FrameLayout.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProActionEditFragment target = this.target;
    // The target is cleared first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
  }
}
