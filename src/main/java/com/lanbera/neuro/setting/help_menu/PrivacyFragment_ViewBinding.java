/*
 * Connects a PrivacyFragment to its layout. The constructor finds eight views in the given root by
 * id and stores them in the fragment's fields, and unbind later sets those fields back to null.
 * The constructor needs a root that already contains every listed id, and unbind may succeed only
 * once per binding.
 */
package com.lanbera.neuro.setting.help_menu;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class PrivacyFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run; that null is how a second unbind is detected.
   */
  private PrivacyFragment target;

  public PrivacyFragment_ViewBinding(PrivacyFragment target, View source) {
    this.target = target;

    // Each lookup is required. The quoted text names the field in the error Butterknife raises
    // when the id is absent or the view has another type, so a layout edit that drops or retypes
    // one of these views fails here at bind time.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.wvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wvWeb'", WebView.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PrivacyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call throw instead of silently nulling
    // fields again.
    this.target = null;

    // Dropping the view references lets the old views be released while the fragment object itself
    // stays alive.
    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
    target.tvUserAgreement = null;
    target.tvPrivacyPolicy = null;
    target.llTab = null;
    target.wvWeb = null;
    target.flContentContainer = null;
  }
}
