/*
 * Copies view references from an inflated layout into the main guide fragment's fields, and clears
 * them again on unbind. The constructor looks up each id under the source view and casts it to the
 * declared type. unbind releases all ten references, so the fragment must not touch those fields
 * afterwards.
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
import com.lanbera.neuro.widget.WrapContentTextView;

public class BrainSearchMainGuideFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It doubles as the flag that stops a second unbind.
   */
  private BrainSearchMainGuideFragment target;

  @UiThread
  public BrainSearchMainGuideFragment_ViewBinding(BrainSearchMainGuideFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing from source or the view has the wrong type. The quoted field
    // name is what appears in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.imgBrainWifiSetStep1 = Utils.findRequiredViewAsType(source, R.id.img_brain_wifi_set_step1, "field 'imgBrainWifiSetStep1'", ImageView.class);
    target.tvBrainWifiSetStep1 = Utils.findRequiredViewAsType(source, R.id.tv_brain_wifi_set_step1, "field 'tvBrainWifiSetStep1'", TextView.class);
    target.imgBrainState = Utils.findRequiredViewAsType(source, R.id.img_brain_state, "field 'imgBrainState'", ImageView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    // These two are looked up as WrapContentTextView, so the layout must declare that widget type
    // for these ids.
    target.tvBrainOnline = Utils.findRequiredViewAsType(source, R.id.tv_brain_online, "field 'tvBrainOnline'", WrapContentTextView.class);
    target.tvBrainOffline = Utils.findRequiredViewAsType(source, R.id.tv_brain_offline, "field 'tvBrainOffline'", WrapContentTextView.class);
    target.tvBrainOnlineCheck = Utils.findRequiredViewAsType(source, R.id.tv_brain_online_check, "field 'tvBrainOnlineCheck'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainSearchMainGuideFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so the fragment can be collected even if clearing
    // a field below fails.
    this.target = null;

    // Nulls each bound field so the fragment holds no views once its view hierarchy goes away.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
    target.imgBrainWifiSetStep1 = null;
    target.tvBrainWifiSetStep1 = null;
    target.imgBrainState = null;
    target.tvStep2 = null;
    target.tvBrainOnline = null;
    target.tvBrainOffline = null;
    target.tvBrainOnlineCheck = null;
  }
}
