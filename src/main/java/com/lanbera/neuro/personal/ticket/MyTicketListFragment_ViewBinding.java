/*
 * Fills the fragment's view fields from a root view and clears them again. The constructor looks
 * up each id with findRequiredViewAsType and stores the view on the target. unbind nulls the same
 * fields and may run only once per binding.
 */
package com.lanbera.neuro.personal.ticket;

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

public class MyTicketListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; null marks that unbind has already run.
   */
  private MyTicketListFragment target;

  @UiThread
  public MyTicketListFragment_ViewBinding(MyTicketListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field name appears in the message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'tvCoinNum'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'imgEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", ConstraintLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoad = Utils.findRequiredViewAsType(source, R.id.swipe_to_load, "field 'swipeToLoad'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTicketListFragment target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later call sees the cleared state, even though the
    // field nulling comes after it.
    this.target = null;

    // Nulling every field leaves the fragment holding no views from the old hierarchy.
    target.imgBack = null;
    target.tvTitle = null;
    target.tvCoinNum = null;
    target.titleBar = null;
    target.imgEmpty = null;
    target.tvEmpty = null;
    target.layoutEmpty = null;
    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoad = null;
  }
}
