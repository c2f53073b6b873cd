/*
 * Butter Knife binding that fills the view fields of a BrainSetRouterFragment from an inflated
 * layout and clears them again. The constructor looks up each id in the source view, casts it to
 * the field's type and stores it on the fragment. unbind() reverses this by nulling the same
 * eighteen fields. It must run after the constructor and only once, because the first call drops
 * the binding's reference to the fragment.
 */
package com.lanbera.neuro.device.newconnect;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class BrainSetRouterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are bound. It becomes null once unbind() has run, which is how a second
   * call is detected.
   */
  private BrainSetRouterFragment target;

  public BrainSetRouterFragment_ViewBinding(BrainSetRouterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and puts the quoted field name into that error. Every id listed here must therefore exist in
    // the layout, or binding fails at the first one that is missing.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.wifiName = Utils.findRequiredViewAsType(source, R.id.wifiName, "field 'wifiName'", TextView.class);
    target.passwordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'passwordEdit'", EditText.class);
    target.showPassword = Utils.findRequiredViewAsType(source, R.id.show_password, "field 'showPassword'", ImageView.class);
    target.creatQrcode = Utils.findRequiredViewAsType(source, R.id.creat_qrcode, "field 'creatQrcode'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", ConstraintLayout.class);
    target.editBg = Utils.findRequiredViewAsType(source, R.id.edit_bg, "field 'editBg'", LinearLayout.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
    target.hitLinear = Utils.findRequiredViewAsType(source, R.id.hit_linear, "field 'hitLinear'", LinearLayout.class);
    target.imgWifiQrcode = Utils.findRequiredViewAsType(source, R.id.img_wifi_qrcode, "field 'imgWifiQrcode'", RCImageView.class);
    target.restQrCode = Utils.findRequiredViewAsType(source, R.id.rest_qrCode, "field 'restQrCode'", TextView.class);
    target.creatQrCodeRightImage = Utils.findRequiredViewAsType(source, R.id.creat_qr_code_right_image, "field 'creatQrCodeRightImage'", ImageView.class);
    target.gif_scan_wifi = Utils.findRequiredViewAsType(source, R.id.gif_scan_wifi, "field 'gif_scan_wifi'", ImageView.class);
    target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", TextView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.creatQrCodeRightlayout = Utils.findRequiredViewAsType(source, R.id.creat_qr_code_rightlayout, "field 'creatQrCodeRightlayout'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    BrainSetRouterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call reaches the exception above instead of nulling
    // the fields a second time.
    this.target = null;

    // Nulling each field lets the views be released while the fragment object lives on. The
    // fragment must not touch these fields after this point.
    target.title = null;
    target.rightText = null;
    target.wifiName = null;
    target.passwordEdit = null;
    target.showPassword = null;
    target.creatQrcode = null;
    target.cardview = null;
    target.linear = null;
    target.editBg = null;
    target.confirm = null;
    target.hitLinear = null;
    target.imgWifiQrcode = null;
    target.restQrCode = null;
    target.creatQrCodeRightImage = null;
    target.gif_scan_wifi = null;
    target.next = null;
    target.root = null;
    target.creatQrCodeRightlayout = null;
  }
}
