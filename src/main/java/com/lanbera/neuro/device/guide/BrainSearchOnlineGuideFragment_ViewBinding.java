/*
 * Links the online guide fragment to its button and first-step text view after inflation, then
 * releases them. The constructor assigns both fragment fields from the source view, and unbind
 * resets them to null and works only once.
 */
package com.lanbera.neuro.device.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainSearchOnlineGuideFragment_ViewBinding implements Unbinder {
  private BrainSearchOnlineGuideFragment target;

  @UiThread
  public BrainSearchOnlineGuideFragment_ViewBinding(BrainSearchOnlineGuideFragment target,
      View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view is not a TextView.
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
    target.tvBrainWifiSetStep1 = Utils.findRequiredViewAsType(source, R.id.tv_brain_wifi_set_step1, "field 'tvBrainWifiSetStep1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainSearchOnlineGuideFragment target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIKnow = null;
    target.tvBrainWifiSetStep1 = null;
  }
}
