/*
 * Fills the two @BindView fields of FullBannerViewFragment from its inflated view, and clears them
 * again on unbind. The fragment can only use bannerView and bannerIndicator between these two
 * calls.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliya.view.banner.BannerIndicatorLayout;
import com.aliya.view.banner.BannerView;
import com.lanbera.neuro.R;

public class FullBannerViewFragment_ViewBinding implements Unbinder {
  private FullBannerViewFragment target;

  @UiThread
  public FullBannerViewFragment_ViewBinding(FullBannerViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so layout
    // changes surface here.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", BannerIndicatorLayout.class);
  }

  @Override
  public void unbind() {
    FullBannerViewFragment target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerView = null;
    target.bannerIndicator = null;
  }
}
