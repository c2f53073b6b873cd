/*
 * Binds the list, the back button, the pull-to-refresh container and the empty-state text and
 * layout of OtherPersonalCenterFragment by id, and clears the five fields on unbind.
 */
package com.lanbera.neuro.account.personalcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.lanbera.neuro.R;

/**
 * Binds the fields to views in the inflated layout and clears them again on unbind.
 */
public class OtherPersonalCenterFragment_ViewBinding implements Unbinder {
  private OtherPersonalCenterFragment target;

  public OtherPersonalCenterFragment_ViewBinding(OtherPersonalCenterFragment target, View source) {
    this.target = target;

    target.otherPersonalcenterRecyclerview = Utils.findRequiredViewAsType(source, R.id.other_personalcenter_recyclerview, "field 'otherPersonalcenterRecyclerview'", RecyclerView.class);
    // The field challengBack is found under the id challenge_back; the two names differ by one
    // letter, and the quoted text uses the field name.
    target.challengBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengBack'", ImageView.class);
    // A missing id or a view of another class at any of these ids throws during construction,
    // before the later fields are set.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OtherPersonalCenterFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.otherPersonalcenterRecyclerview = null;
    target.challengBack = null;
    target.swipeRefreshLayout = null;
    target.emptyText = null;
    target.empty = null;
  }
}
