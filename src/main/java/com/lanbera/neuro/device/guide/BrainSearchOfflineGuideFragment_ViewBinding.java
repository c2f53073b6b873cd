/*
 * Connects the offline guide fragment to two views of its inflated layout and clears them again.
 * The constructor looks the views up and stores them in the fragment's fields, and unbind nulls
 * those fields and may be called only once.
 */
package com.lanbera.neuro.device.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainSearchOfflineGuideFragment_ViewBinding implements Unbinder {
  private BrainSearchOfflineGuideFragment target;

  @UiThread
  public BrainSearchOfflineGuideFragment_ViewBinding(BrainSearchOfflineGuideFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error.
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
    target.imgBrainWifiSetStep2 = Utils.findRequiredViewAsType(source, R.id.img_brain_wifi_set_step2, "field 'imgBrainWifiSetStep2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainSearchOfflineGuideFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIKnow = null;
    target.imgBrainWifiSetStep2 = null;
  }
}
