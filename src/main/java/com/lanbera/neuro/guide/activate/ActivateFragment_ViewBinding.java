/*
 * Wires ActivateFragment's @BindView fields to views found in the inflated layout, and clears them
 * again on unbind. The constructor looks up each id with findRequiredViewAsType, which fails if a
 * view is missing or has the wrong type.
 */
package com.lanbera.neuro.guide.activate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ActivateFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private ActivateFragment target;

  @UiThread
  public ActivateFragment_ViewBinding(ActivateFragment target, View source) {
    this.target = target;

    target.centerImage = Utils.findRequiredViewAsType(source, R.id.center_image, "field 'centerImage'", ImageView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", ConstraintLayout.class);
    target.dialogLinear = Utils.findRequiredViewAsType(source, R.id.dialog_linear, "field 'dialogLinear'", LinearLayout.class);
    target.dialogLinearImage = Utils.findRequiredViewAsType(source, R.id.dialog_linear_image, "field 'dialogLinearImage'", ImageView.class);
    target.dialogLinearText = Utils.findRequiredViewAsType(source, R.id.dialog_linear_text, "field 'dialogLinearText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivateFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so any later unbind call hits the check
    // above.
    this.target = null;

    // After this, ActivateFragment's views read as null, which its guide-data handler checks for.
    target.centerImage = null;
    target.rootView = null;
    target.dialogLinear = null;
    target.dialogLinearImage = null;
    target.dialogLinearText = null;
  }
}
