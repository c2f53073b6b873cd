/*
 * Butter Knife view binding for DebugConfigurationFragment. The constructor looks up each view by
 * resource id under source and stores it in the fragment's matching field, and unbind clears those
 * same fields. Utils.findRequiredViewAsType throws, naming the field in its message, when an id is
 * absent or the view has another type. A binding can be unbound only once, because the target
 * field is its only state and also serves as the already-cleared flag.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class DebugConfigurationFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind and is null afterwards, which is how unbind
   * detects a repeat call.
   */
  private DebugConfigurationFragment target;

  /**
   * Runs on the UI thread, and source is the view searched for every id. A new bound field needs a
   * line here and a matching one in unbind, or it stays null or keeps its view after unbinding.
   */
  @UiThread
  public DebugConfigurationFragment_ViewBinding(DebugConfigurationFragment target, View source) {
    this.target = target;

    target.tvBrainDebugState = Utils.findRequiredViewAsType(source, R.id.tv_brain_debug_state, "field 'tvBrainDebugState'", TextView.class);
    target.llBrainDebug = Utils.findRequiredViewAsType(source, R.id.ll_brain_debug, "field 'llBrainDebug'", LinearLayout.class);
    target.tvBlocklyAddress = Utils.findRequiredViewAsType(source, R.id.tv_blockly_address, "field 'tvBlocklyAddress'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBlockly = Utils.findRequiredViewAsType(source, R.id.ll_blockly, "field 'llBlockly'", LinearLayout.class);
    target.tvServerAddress = Utils.findRequiredViewAsType(source, R.id.tv_server_address, "field 'tvServerAddress'", TextView.class);
    target.llServerAddress = Utils.findRequiredViewAsType(source, R.id.ll_server_address, "field 'llServerAddress'", LinearLayout.class);
    target.tvVisionInfo = Utils.findRequiredViewAsType(source, R.id.tv_vision_info, "field 'tvVisionInfo'", TextView.class);
    target.tvSystemDialogTime = Utils.findRequiredViewAsType(source, R.id.tv_system_dialog_time, "field 'tvSystemDialogTime'", TextView.class);
    target.downLoadProResource = Utils.findRequiredViewAsType(source, R.id.downLoadProResource, "field 'downLoadProResource'", TextView.class);
    target.zhap_service = Utils.findRequiredViewAsType(source, R.id.zhap_service, "field 'zhap_service'", TextView.class);
    target.liujian_service = Utils.findRequiredViewAsType(source, R.id.liujian_service, "field 'liujian_service'", TextView.class);
    target.test_service = Utils.findRequiredViewAsType(source, R.id.test_service, "field 'test_service'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.rvWifi = Utils.findRequiredViewAsType(source, R.id.rv_wifi, "field 'rvWifi'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being nulled, so a second call sees null and throws,
    // while the clearing below still reaches the fragment through the local.
    DebugConfigurationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field set in the constructor is set back to null, so the fragment stops holding
    // views once unbound.
    target.tvBrainDebugState = null;
    target.llBrainDebug = null;
    target.tvBlocklyAddress = null;
    target.tvTitle = null;
    target.llBlockly = null;
    target.tvServerAddress = null;
    target.llServerAddress = null;
    target.tvVisionInfo = null;
    target.tvSystemDialogTime = null;
    target.downLoadProResource = null;
    target.zhap_service = null;
    target.liujian_service = null;
    target.test_service = null;
    target.imgBack = null;
    target.rvWifi = null;
  }
}
