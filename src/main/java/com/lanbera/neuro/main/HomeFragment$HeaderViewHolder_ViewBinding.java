/*
 * Assigns the views of HomeFragment.HeaderViewHolder, including a BannerView from an external
 * library, by looking up each id under a source view, and clears them again on unbind. All twelve
 * lookups happen in the constructor, where any missing or mistyped view throws
 * IllegalStateException. unbind nulls the twelve fields and the holder reference, and a second
 * call throws.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliya.view.banner.BannerView;
import com.lanbera.neuro.R;

public class HomeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.HeaderViewHolder target;

  public HomeFragment$HeaderViewHolder_ViewBinding(HomeFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    // BannerView gets the same instance check as the platform views, so the layout must declare
    // this class or a subclass under banner_view.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView.class);
    target.bannerViewCardview = Utils.findRequiredViewAsType(source, R.id.banner_view_cardview, "field 'bannerViewCardview'", CardView.class);
    target.headerImage1 = Utils.findRequiredViewAsType(source, R.id.header_image1, "field 'headerImage1'", ImageView.class);
    target.cardview2 = Utils.findRequiredViewAsType(source, R.id.cardview2, "field 'cardview2'", CardView.class);
    target.cardview3 = Utils.findRequiredViewAsType(source, R.id.cardview3, "field 'cardview3'", CardView.class);
    target.headerImage3 = Utils.findRequiredViewAsType(source, R.id.header_image3, "field 'headerImage3'", ImageView.class);
    target.headerImage4 = Utils.findRequiredViewAsType(source, R.id.header_image4, "field 'headerImage4'", ImageView.class);
    target.cr_home1 = Utils.findRequiredViewAsType(source, R.id.cr_home1, "field 'cr_home1'", ImageView.class);
    target.headerLeamMore = Utils.findRequiredViewAsType(source, R.id.header_leamMore, "field 'headerLeamMore'", TextView.class);
    target.quick = Utils.findRequiredViewAsType(source, R.id.quick, "field 'quick'", TextView.class);
    // The check uses the class given here, RelativeLayout, so the view under this id must be a
    // RelativeLayout whatever the field is called.
    target.cardview5 = Utils.findRequiredViewAsType(source, R.id.cardview5, "field 'cardview5'", RelativeLayout.class);
    target.heard_root_linear = Utils.findRequiredViewAsType(source, R.id.heard_root_linear, "field 'heard_root_linear'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Takes a local copy so the guard can reject a repeated unbind and the fields can then be
    // cleared.
    HomeFragment.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the holder's references to its views, including the banner.
    target.bannerView = null;
    target.bannerViewCardview = null;
    target.headerImage1 = null;
    target.cardview2 = null;
    target.cardview3 = null;
    target.headerImage3 = null;
    target.headerImage4 = null;
    target.cr_home1 = null;
    target.headerLeamMore = null;
    target.quick = null;
    target.cardview5 = null;
    target.heard_root_linear = null;
  }
}
