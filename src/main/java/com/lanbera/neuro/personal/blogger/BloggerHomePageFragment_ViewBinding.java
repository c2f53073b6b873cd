/*
 * Binds the blogger home page fragment's view fields to views found by id in an inflated layout,
 * and clears them again. The constructor assigns every field from source once. unbind then nulls
 * them all and works only once per binding, because a second call finds target already null and
 * throws.
 */
package com.lanbera.neuro.personal.blogger;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class BloggerHomePageFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind and is null afterward, which is how a repeated unbind is
   * detected.
   */
  private BloggerHomePageFragment target;

  /**
   * Each lookup throws if the id is absent from source or the view is not of the stated class; the
   * quoted field name goes into that error message.
   */
  @UiThread
  public BloggerHomePageFragment_ViewBinding(BloggerHomePageFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", RCImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.clData = Utils.findRequiredViewAsType(source, R.id.cl_data, "field 'clData'", ConstraintLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    // swipeTarget is a RecyclerView, the type the presenter's initBlogViewList expects.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoadBlog = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_blog, "field 'swipeToLoadBlog'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local and clears it before touching any views, so the check below
    // stops a second unbind.
    BloggerHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field keeps the fragment from holding views after they are unbound, so
    // the fragment must not use these fields afterward.
    target.imgBack = null;
    target.imgPortrait = null;
    target.tvName = null;
    target.tvDownload = null;
    target.imgDownload = null;
    target.tvShare = null;
    target.imgShare = null;
    target.tvLike = null;
    target.imgLike = null;
    target.clData = null;
    target.titleBar = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.layoutEmpty = null;
    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoadBlog = null;
  }
}
