/*
 * Binds the views of a BlogCategoryListFragment layout into that fragment's fields and later
 * releases them. The constructor looks up each view by id in source and casts it to the field's
 * type. unbind clears every one of those fields and the stored target, and can succeed only once
 * per binding.
 */
package com.lanbera.neuro.community.category;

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

public class BlogCategoryListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind. A null value marks this binding as
   * already cleared.
   */
  private BlogCategoryListFragment target;

  @UiThread
  public BlogCategoryListFragment_ViewBinding(BlogCategoryListFragment target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class fails here, with the
    // quoted field name in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'imgTop'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoadBlog = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_blog, "field 'swipeToLoadBlog'", SwipeToLoadLayout.class);
    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogCategoryListFragment target = this.target;
    // Because target is nulled on the first call, any second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to the old view tree, so those views are
    // not kept alive through the fragment.
    target.tvTitle = null;
    target.imgBack = null;
    target.imgTop = null;
    target.titleBar = null;
    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoadBlog = null;
    target.imgPublish = null;
    target.layoutEmpty = null;
  }
}
