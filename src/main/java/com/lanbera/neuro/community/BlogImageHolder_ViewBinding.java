/*
 * Binds the image holder's pager and indicator on top of the shared article views: the superclass
 * binds its fields first, then these two are looked up. unbind clears these two and then lets the
 * superclass clear its own.
 */
package com.lanbera.neuro.community;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class BlogImageHolder_ViewBinding extends BaseArticleHolder_ViewBinding {
  private BlogImageHolder target;

  @UiThread
  public BlogImageHolder_ViewBinding(BlogImageHolder target, View source) {
    // Must run first so the inherited fields are bound before the subclass's own lookups.
    super(target, source);

    this.target = target;

    target.vpImageViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_view_pager, "field 'vpImageViewPager'", HackyViewPager.class);
    target.flIndicator = Utils.findRequiredViewAsType(source, R.id.fl_indicator, "field 'flIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    BlogImageHolder target = this.target;
    // A repeated unbind throws here, before reaching the superclass.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImageViewPager = null;
    target.flIndicator = null;

    // Called last, so the superclass clears its fields only after this class has released its own.
    super.unbind();
  }
}
