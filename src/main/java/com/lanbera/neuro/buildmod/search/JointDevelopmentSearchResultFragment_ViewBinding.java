/*
 * Butter Knife binding for JointDevelopmentSearchResultFragment. The constructor finds the refresh
 * layout, results list, back button and search text in the root view, and any missing or mistyped
 * view fails at once. unbind nulls them and throws if called again.
 */
package com.lanbera.neuro.buildmod.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class JointDevelopmentSearchResultFragment_ViewBinding implements Unbinder {
  private JointDevelopmentSearchResultFragment target;

  @UiThread
  public JointDevelopmentSearchResultFragment_ViewBinding(JointDevelopmentSearchResultFragment target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.communityRecyclerview = Utils.findRequiredViewAsType(source, R.id.community_recyclerview, "field 'communityRecyclerview'", RecyclerView.class);
    // The field back is bound to id challenge_back, the same id ChallengeFragment's back button
    // binds, so both layouts have to keep that id.
    target.back = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'back'", ImageView.class);
    // The field searchTextView is filled from id searchText.
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JointDevelopmentSearchResultFragment target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.communityRecyclerview = null;
    target.back = null;
    target.searchTextView = null;
  }
}
