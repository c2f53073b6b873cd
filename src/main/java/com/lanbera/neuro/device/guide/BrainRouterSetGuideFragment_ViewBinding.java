/*
 * Connects BrainRouterSetGuideFragment to its layout: the constructor looks up three views by id
 * in the given root and stores them in the fragment's fields. unbind() sets those fields back to
 * null and can run only once.
 */
package com.lanbera.neuro.device.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class BrainRouterSetGuideFragment_ViewBinding implements Unbinder {
  private BrainRouterSetGuideFragment target;

  @UiThread
  public BrainRouterSetGuideFragment_ViewBinding(BrainRouterSetGuideFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.vpViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view_pager, "field 'vpViewPager'", ViewPager.class);
    target.vIndicator = Utils.findRequiredViewAsType(source, R.id.v_indicator, "field 'vIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    BrainRouterSetGuideFragment target = this.target;
    // A second unbind throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.vpViewPager = null;
    target.vIndicator = null;
  }
}
