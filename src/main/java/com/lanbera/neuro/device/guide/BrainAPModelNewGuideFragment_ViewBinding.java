/*
 * Binds the new guide fragment's back icon into its imgBack field and clears that field again on
 * unbind.
 */
package com.lanbera.neuro.device.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainAPModelNewGuideFragment_ViewBinding implements Unbinder {
  private BrainAPModelNewGuideFragment target;

  @UiThread
  public BrainAPModelNewGuideFragment_ViewBinding(BrainAPModelNewGuideFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if the view is not an ImageView. The quoted field
    // name appears in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainAPModelNewGuideFragment target = this.target;
    // target is set to null on the first unbind, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
  }
}
