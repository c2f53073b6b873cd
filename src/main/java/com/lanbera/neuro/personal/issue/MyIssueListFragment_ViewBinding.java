/*
 * Fills the fragment's seven view fields from its inflated root and clears them again on unbind.
 * The constructor looks up each id and checks its type, failing when a view is absent or of
 * another class. unbind nulls the same fields and the stored target, so a second call throws.
 */
package com.lanbera.neuro.personal.issue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.R;

public class MyIssueListFragment_ViewBinding implements Unbinder {
  private MyIssueListFragment target;

  /**
   * Every lookup is required, so a layout that lacks any of these ids fails here rather than at
   * first use.
   */
  @UiThread
  public MyIssueListFragment_ViewBinding(MyIssueListFragment target, View source) {
    this.target = target;

    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIssueListFragment target = this.target;
    // The stored target doubles as the bound flag: once it is null, the bindings have already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoad = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.layoutEmpty = null;
  }
}
