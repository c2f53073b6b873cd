/*
 * Binds the guide fragment's text button into its tvIKnow field and clears that field again on
 * unbind.
 */
package com.lanbera.neuro.device.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainAPModelGuideFragment_ViewBinding implements Unbinder {
  private BrainAPModelGuideFragment target;

  @UiThread
  public BrainAPModelGuideFragment_ViewBinding(BrainAPModelGuideFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if the view is not a TextView. The quoted field
    // name is used in that error message.
    target.tvIKnow = Utils.findRequiredViewAsType(source, R.id.tv_i_know, "field 'tvIKnow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainAPModelGuideFragment target = this.target;
    // Because target is set to null on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIKnow = null;
  }
}
