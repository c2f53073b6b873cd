/*
 * Binds the fragment's views to its fields: the title bar with back, help and title, the Wi-Fi
 * name and password inputs, the Wi-Fi icon, the confirm text and a background view. The
 * constructor looks each id up under the source view and stores it on the target. unbind nulls the
 * same fields and forgets the target, so each binding can be undone once.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BrainNetworkSettingFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private BrainNetworkSettingFragment target;

  @UiThread
  public BrainNetworkSettingFragment_ViewBinding(BrainNetworkSettingFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the layout lacks the id or
    // the view has another class, so dropping or retyping one of these views breaks binding at
    // once rather than leaving a null field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'etWifiName'", EditText.class);
    target.imgWifiSet = Utils.findRequiredViewAsType(source, R.id.img_wifi_set, "field 'imgWifiSet'", ImageView.class);
    target.etWifiPassword = Utils.findRequiredViewAsType(source, R.id.et_wifi_password, "field 'etWifiPassword'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Kept as a plain View, so any view class under this id is accepted.
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrainNetworkSettingFragment target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view hierarchy without holding the old
    // views.
    target.imgBack = null;
    target.imgHelp = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.etWifiName = null;
    target.imgWifiSet = null;
    target.etWifiPassword = null;
    target.tvConfirm = null;
    target.vBackground = null;
  }
}
