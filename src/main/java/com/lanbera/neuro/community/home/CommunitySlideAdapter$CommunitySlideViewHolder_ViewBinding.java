/*
 * Links the slide view holder to its layout: the constructor looks up R.id.img_slide as an
 * ImageView and stores it in imgSlide, and unbind clears it again.
 */
package com.lanbera.neuro.community.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CommunitySlideAdapter$CommunitySlideViewHolder_ViewBinding implements Unbinder {
  private CommunitySlideAdapter.CommunitySlideViewHolder target;

  @UiThread
  public CommunitySlideAdapter$CommunitySlideViewHolder_ViewBinding(
      CommunitySlideAdapter.CommunitySlideViewHolder target, View source) {
    this.target = target;

    target.imgSlide = Utils.findRequiredViewAsType(source, R.id.img_slide, "field 'imgSlide'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunitySlideAdapter.CommunitySlideViewHolder target = this.target;
    // A second unbind call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSlide = null;
  }
}
