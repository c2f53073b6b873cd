/*
 * Connects the blog search list fragment to its layout. The constructor looks up sixteen views in
 * the given root and stores each one in a field of the fragment, and unbind later clears those
 * same fields. Construction must happen on the UI thread, and unbind may succeed only once for
 * each binding.
 */
package com.lanbera.neuro.community.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class BlogSearchListFragment_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind knows which fragment to clear; null means the binding has already been
   * released.
   */
  private BlogSearchListFragment target;

  @UiThread
  public BlogSearchListFragment_ViewBinding(BlogSearchListFragment target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from source or the view is not of the stated
    // class, Butterknife throws, and the quoted field name goes into the error message to show
    // which binding failed.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvSearchTag = Utils.findRequiredViewAsType(source, R.id.tv_search_tag, "field 'tvSearchTag'", TextView.class);
    target.llSearchContainer = Utils.findRequiredViewAsType(source, R.id.ll_search_container, "field 'llSearchContainer'", LinearLayout.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoadBlog = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_blog, "field 'swipeToLoadBlog'", SwipeToLoadLayout.class);
    target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.rlSearchRoot = Utils.findRequiredViewAsType(source, R.id.rl_search_root, "field 'rlSearchRoot'", RelativeLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local variable, fails if it is already null, then clears it before
    // touching the views, so a second unbind call throws IllegalStateException instead of passing
    // quietly.
    BlogSearchListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field lets the fragment outlive its view hierarchy without keeping those
    // views reachable; after this, any of these fields reads as null.
    target.imgBack = null;
    target.tvSearchTag = null;
    target.llSearchContainer = null;
    target.tvTotalNum = null;
    target.titleBar = null;
    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoadBlog = null;
    target.imgPublish = null;
    target.imgSearch = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rvSearch = null;
    target.rlSearchRoot = null;
    target.layoutEmpty = null;
  }
}
