/*
 * Looks up the title bar, the back and help icons, the title, the QR image and the connection hint
 * under the source view, and stores them in the fragment's fields. unbind nulls those six fields
 * and clears the target, so the binding can be undone once.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class QRCodeCreateFragment_ViewBinding implements Unbinder {
  private QRCodeCreateFragment target;

  @UiThread
  public QRCodeCreateFragment_ViewBinding(QRCodeCreateFragment target, View source) {
    this.target = target;

    // Every lookup is required: if the id is absent or the view is not the stated class, it throws
    // an IllegalStateException naming the field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgWifiCode = Utils.findRequiredViewAsType(source, R.id.img_wifi_code, "field 'imgWifiCode'", ImageView.class);
    target.tvWifiConnectHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_connect_hint, "field 'tvWifiConnectHint'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QRCodeCreateFragment target = this.target;
    // Throws when called after the bindings were already cleared, so each binding supports a
    // single unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgWifiCode = null;
    target.tvWifiConnectHint = null;
    target.titleBar = null;
    target.imgHelp = null;
    target.tvTitle = null;
  }
}
