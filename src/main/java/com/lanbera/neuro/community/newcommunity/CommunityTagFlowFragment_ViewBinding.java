// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.community.newcommunity;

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
import java.lang.IllegalStateException;
import java.lang.Override;

public class CommunityTagFlowFragment_ViewBinding implements Unbinder {
  private CommunityTagFlowFragment target;

  /**
   * Fills the four fields from views found by ID under source. It fails with an exception naming
   * the field if any ID is missing or its view is not of the field's class.
   */
  @UiThread
  public CommunityTagFlowFragment_ViewBinding(CommunityTagFlowFragment target, View source) {
    this.target = target;

    target.communityRecyclerview = Utils.findRequiredViewAsType(source, R.id.community_recyclerview, "field 'communityRecyclerview'", RecyclerView.class);
    // back is read from challenge_back and searchTextView from searchText, so these field names do
    // not follow their IDs.
    target.back = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'back'", ImageView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.searchText, "field 'searchTextView'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityTagFlowFragment target = this.target;
    // Throws on a second call, since target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityRecyclerview = null;
    target.back = null;
    target.searchTextView = null;
    target.swipeRefreshLayout = null;
  }
}
