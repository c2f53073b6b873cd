/*
 * Looks up the banner pager and its page indicator in an inflated banner row and assigns them to a
 * BannerViewHolder. unbind clears both references and drops the holder, so it may be called only
 * once per binding.
 */
package com.lanbera.neuro.course.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CustomViewPager;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class CourseHomeAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private CourseHomeAdapter.BannerViewHolder target;

  @UiThread
  public CourseHomeAdapter$BannerViewHolder_ViewBinding(CourseHomeAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view there
    // has another type.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", CustomViewPager.class);
    target.vIndicator = Utils.findRequiredViewAsType(source, R.id.v_indicator, "field 'vIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHomeAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.vIndicator = null;
  }
}
