/*
 * Links the fragment's annotated view fields to the inflated layout. The constructor looks up five
 * views in source by id and assigns them, and unbind clears them so the fragment stops holding the
 * views. findRequiredViewAsType throws if an id is missing or the view has a different type,
 * naming the field in its message.
 */
package com.lanbera.neuro.setting.help_menu;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CommunityPolicyFragment_ViewBinding implements Unbinder {
  private CommunityPolicyFragment target;

  public CommunityPolicyFragment_ViewBinding(CommunityPolicyFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.wvWeb = Utils.findRequiredViewAsType(source, R.id.wv_web, "field 'wvWeb'", WebView.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CommunityPolicyFragment target = this.target;
    // target doubles as the bound flag. Clearing it before the fields makes a second unbind call
    // throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
    target.wvWeb = null;
    target.flContentContainer = null;
  }
}
