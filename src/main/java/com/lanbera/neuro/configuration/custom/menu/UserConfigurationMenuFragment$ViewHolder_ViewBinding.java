/*
 * Binds the sixteen views of the menu fragment's ViewHolder into its fields and releases them on
 * unbind. These include the control text, a MagicIndicator, an RCImageView cover, three image and
 * text pairs named motion, programm and stree, their left, center and right background views, and
 * the showModDialog text.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class UserConfigurationMenuFragment$ViewHolder_ViewBinding implements Unbinder {
  private UserConfigurationMenuFragment.ViewHolder target;

  @UiThread
  public UserConfigurationMenuFragment$ViewHolder_ViewBinding(
      UserConfigurationMenuFragment.ViewHolder target, View source) {
    // target is kept so that unbind can clear the same holder's fields later.
    this.target = target;

    // Every view is required: a missing id or a view of another class throws, with the quoted
    // field name in the message, before the holder can be used.
    target.control = Utils.findRequiredViewAsType(source, R.id.control, "field 'control'", TextView.class);
    target.miTitleIndicator = Utils.findRequiredViewAsType(source, R.id.mi_title_indicator, "field 'miTitleIndicator'", MagicIndicator.class);
    target.gradientbg = Utils.findRequiredViewAsType(source, R.id.gradientbg, "field 'gradientbg'", ImageView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", RCImageView.class);
    target.bgRightTop = Utils.findRequiredViewAsType(source, R.id.bg_right_top, "field 'bgRightTop'", ImageView.class);
    // viewLeftBg, headerBg, viewCenterBg and viewRightBg are fetched without a type check because
    // their fields are plain View.
    target.viewLeftBg = Utils.findRequiredView(source, R.id.viewLeftBg, "field 'viewLeftBg'");
    target.headerBg = Utils.findRequiredView(source, R.id.header_bg, "field 'headerBg'");
    target.motionImage = Utils.findRequiredViewAsType(source, R.id.motion_image, "field 'motionImage'", ImageView.class);
    target.motionText = Utils.findRequiredViewAsType(source, R.id.motion_text, "field 'motionText'", TextView.class);
    target.viewCenterBg = Utils.findRequiredView(source, R.id.viewCenterBg, "field 'viewCenterBg'");
    target.programmImage = Utils.findRequiredViewAsType(source, R.id.programm_image, "field 'programmImage'", ImageView.class);
    target.programmText = Utils.findRequiredViewAsType(source, R.id.programm_text, "field 'programmText'", TextView.class);
    target.viewRightBg = Utils.findRequiredView(source, R.id.viewRightBg, "field 'viewRightBg'");
    target.streeImage = Utils.findRequiredViewAsType(source, R.id.stree_image, "field 'streeImage'", ImageView.class);
    target.streeText = Utils.findRequiredViewAsType(source, R.id.stree_text, "field 'streeText'", TextView.class);
    target.showModDialog = Utils.findRequiredViewAsType(source, R.id.show_mod_dialog, "field 'showModDialog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationMenuFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the inflated views, and any code that
    // reads them afterwards gets null.
    target.control = null;
    target.miTitleIndicator = null;
    target.gradientbg = null;
    target.coverImage = null;
    target.bgRightTop = null;
    target.viewLeftBg = null;
    target.headerBg = null;
    target.motionImage = null;
    target.motionText = null;
    target.viewCenterBg = null;
    target.programmImage = null;
    target.programmText = null;
    target.viewRightBg = null;
    target.streeImage = null;
    target.streeText = null;
    target.showModDialog = null;
  }
}
