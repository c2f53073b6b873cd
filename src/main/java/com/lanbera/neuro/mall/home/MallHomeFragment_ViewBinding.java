/*
 * Connects a MallHomeFragment's view fields to views found by id in its inflated layout, under
 * Butter Knife's Unbinder contract. The constructor looks up each view under source and assigns it
 * to the fragment, and unbind later nulls those same fields, so binding must come first and unbind
 * may run only once.
 */
package com.lanbera.neuro.mall.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.R;

public class MallHomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings have already been cleared.
   */
  private MallHomeFragment target;

  @UiThread
  public MallHomeFragment_ViewBinding(MallHomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given type;
    // the quoted field name goes into that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeFragment target = this.target;
    // The target is copied to a local and cleared before the fields are nulled, so a second call
    // finds null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the old view hierarchy.
    target.imgBack = null;
    target.imgHelp = null;
    target.tvDetail = null;
    target.tvRecord = null;
    target.titleBar = null;
    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoad = null;
  }
}
