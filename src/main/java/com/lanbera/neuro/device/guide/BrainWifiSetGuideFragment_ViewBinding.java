/*
 * Links the fragment's tvIKnow field to the tv_i_know TextView found in the given root view, then
 * clears it. Build the binding once with the root view and call unbind once.
 */
package com.lanbera.neuro.device.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainWifiSetGuideFragment_ViewBinding implements Unbinder {
  private BrainWifiSetGuideFragment target;

  @UiThread
  public BrainWifiSetGuideFragment_ViewBinding(BrainWifiSetGuideFragment target, View source) {
    this.target = target;

    // Throws if source has no view with this id.
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainWifiSetGuideFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIKnow = null;
  }
}
