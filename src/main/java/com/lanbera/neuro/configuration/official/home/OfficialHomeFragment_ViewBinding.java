/*
 * Binds the official home fragment to its layout. The constructor looks up each required view in
 * the given root view by resource ID and stores it in the matching fragment field, and unbind
 * later sets those same fields back to null. The only state shared by the two methods is the
 * reference to the fragment. That reference makes unbind valid once after construction and an
 * error on any later call. Both methods are meant for the UI thread, and the fragment's view
 * fields are valid only between binding and unbinding.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.banner.BannerView2;

public class OfficialHomeFragment_ViewBinding implements Unbinder {
  /**
   * This field is non-null from construction until unbind, and unbind uses null here to detect a
   * repeated call.
   */
  private OfficialHomeFragment target;

  @UiThread
  public OfficialHomeFragment_ViewBinding(OfficialHomeFragment target, View source) {
    this.target = target;

    // Every lookup is required, so ButterKnife's Utils throws if an ID is absent from source. The
    // AsType variant also fails if the view is not of the given class, and the description string
    // names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // view1 and view2 are stored as plain View, so no type check applies to them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.comm_title_root = Utils.findRequiredViewAsType(source, R.id.comm_title_root, "field 'comm_title_root'", ConstraintLayout.class);
    // BannerView2 is a project widget, so the view with this ID must be a BannerView2 or a
    // subclass for the cast to succeed.
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'bannerView'", BannerView2.class);
    target.stepLast = Utils.findRequiredViewAsType(source, R.id.step_last, "field 'stepLast'", ImageView.class);
    target.stepNext = Utils.findRequiredViewAsType(source, R.id.step_next, "field 'stepNext'", ImageView.class);
    target.catalogue = Utils.findRequiredViewAsType(source, R.id.catalogue, "field 'catalogue'", TextView.class);
    target.playgroundMessage = Utils.findRequiredViewAsType(source, R.id.playground_message, "field 'playgroundMessage'", ImageView.class);
    target.downPlayground = Utils.findRequiredViewAsType(source, R.id.down_playground, "field 'downPlayground'", ImageView.class);
    target.recyclerViewBack = Utils.findRequiredViewAsType(source, R.id.recyclerView_back, "field 'recyclerViewBack'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bottomRecycler = Utils.findRequiredViewAsType(source, R.id.bottom_recycler, "field 'bottomRecycler'", RecyclerView.class);
    // This field is bound as a TextView, so the layout element with this ID must stay a TextView
    // or the cast fails at bind time.
    target.recyclerviewCatalogue = Utils.findRequiredViewAsType(source, R.id.recyclerview_catalogue, "field 'recyclerviewCatalogue'", TextView.class);
    target.recyclerDialog = Utils.findRequiredViewAsType(source, R.id.recyclerDialog, "field 'recyclerDialog'", ConstraintLayout.class);
    target.imageBackgroundBg = Utils.findRequiredViewAsType(source, R.id.image_background_bg, "field 'imageBackgroundBg'", ImageView.class);
    target.imageForegroundBg = Utils.findRequiredViewAsType(source, R.id.image_foreground_bg, "field 'imageForegroundBg'", ImageView.class);
    target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", LinearLayout.class);
    target.i_know = Utils.findRequiredViewAsType(source, R.id.i_know, "field 'i_know'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.commentCount, "field 'commentCount'", TextView.class);
    target.upglide = Utils.findRequiredViewAsType(source, R.id.upglide, "field 'upglide'", TextView.class);
    target.bottom_Linear = Utils.findRequiredViewAsType(source, R.id.bottom_Linear, "field 'bottom_Linear'", LinearLayout.class);
    // The swipe-refresh container is bound last, but the order of these lookups carries no
    // dependency.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version, or the fragment keeps its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    OfficialHomeFragment target = this.target;
    // A second call throws rather than doing nothing, because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views so that the guard above trips on any later call.
    this.target = null;

    // Nulling each field drops the fragment's references to the old view tree, so any later use of
    // these fields fails with a NullPointerException.
    target.title = null;
    target.view1 = null;
    target.view2 = null;
    target.comm_title_root = null;
    target.bannerView = null;
    target.stepLast = null;
    target.stepNext = null;
    target.catalogue = null;
    target.playgroundMessage = null;
    target.downPlayground = null;
    target.recyclerViewBack = null;
    target.recyclerView = null;
    target.bottomRecycler = null;
    target.recyclerviewCatalogue = null;
    target.recyclerDialog = null;
    target.imageBackgroundBg = null;
    target.imageForegroundBg = null;
    target.flCommentLayout = null;
    target.guide = null;
    target.i_know = null;
    target.commentCount = null;
    target.upglide = null;
    target.bottom_Linear = null;
    target.swipeRefreshLayout = null;
  }
}
