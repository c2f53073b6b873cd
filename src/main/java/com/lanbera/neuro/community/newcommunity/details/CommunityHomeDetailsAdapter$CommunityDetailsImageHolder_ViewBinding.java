/*
 * Binding for the image row holder. The base constructor binds the shared views first, then the
 * image pager and page indicator are looked up in the same item view. Unbind nulls these two
 * fields and then calls the base unbind, so both levels are released together. A repeated call
 * throws here, before the base check is reached.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.view.View;

import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class CommunityHomeDetailsAdapter$CommunityDetailsImageHolder_ViewBinding extends CommunityHomeDetailsAdapter$CommunityDetailsBaseHolder_ViewBinding {
  /**
   * Typed reference to the same holder the base binding keeps; each level clears its own copy.
   */
  private CommunityHomeDetailsAdapter.CommunityDetailsImageHolder target;

  public CommunityHomeDetailsAdapter$CommunityDetailsImageHolder_ViewBinding(
      CommunityHomeDetailsAdapter.CommunityDetailsImageHolder target, View source) {
    super(target, source);
    this.target = target;

    target.vpImageViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_view_pager, "field 'vpImageViewPager'", HackyViewPager.class);
    target.flIndicator = Utils.findRequiredViewAsType(source, R.id.fl_indicator, "field 'flIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    CommunityHomeDetailsAdapter.CommunityDetailsImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImageViewPager = null;
    target.flIndicator = null;

    // Base unbind runs last, so the shared fields are released after the image-specific ones.
    super.unbind();
  }
}
