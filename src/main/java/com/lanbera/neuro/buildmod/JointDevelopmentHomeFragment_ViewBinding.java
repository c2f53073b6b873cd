/*
 * Butter Knife binding for JointDevelopmentHomeFragment. The constructor looks up each required
 * view by id in the root view and assigns it to the fragment's matching field, and a missing view
 * fails at once. unbind nulls those fields and can run only once, because the stored target is
 * cleared first.
 */
package com.lanbera.neuro.buildmod;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.MySwipeRefreshLayout;

public class JointDevelopmentHomeFragment_ViewBinding implements Unbinder {
  private JointDevelopmentHomeFragment target;

  @UiThread
  public JointDevelopmentHomeFragment_ViewBinding(JointDevelopmentHomeFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // The view at this id is cast to the app's MySwipeRefreshLayout, so the layout must declare
    // that class here or the type check fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field search_tag is filled from id search; field name and id differ, so a rename must
    // change this line too.
    target.search_tag = Utils.findRequiredViewAsType(source, R.id.search, "field 'search_tag'", ImageView.class);
    target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointDevelopmentHomeFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
    target.title = null;
    target.search_tag = null;
    target.flCommentLayout = null;
  }
}
