// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.community.newcommunity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CommunityHomeFragment_ViewBinding implements Unbinder {
  private CommunityHomeFragment target;

  /**
   * Fills eleven fields from views found by ID under source. Every lookup is required, so each ID
   * must be in the layout, and a view of a class other than the field's throws an exception naming
   * that field.
   */
  @UiThread
  public CommunityHomeFragment_ViewBinding(CommunityHomeFragment target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Field and ID names need not match: challangeBack is read from challenge_back, and addPublish
    // below from add_pulish, so renaming either side means changing its lookup too.
    target.challangeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challangeBack'", ImageView.class);
    target.connectBrainType = Utils.findRequiredViewAsType(source, R.id.connect_brain_type, "field 'connectBrainType'", ImageView.class);
    target.connectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'connectBrain'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    // battery is looked up without a class check, so any View under that ID will do.
    target.battery = Utils.findRequiredView(source, R.id.battery, "field 'battery'");
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", ImageView.class);
    target.creat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'creat'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.communityRecyclerview = Utils.findRequiredViewAsType(source, R.id.community_recyclerview, "field 'communityRecyclerview'", RecyclerView.class);
    target.addPublish = Utils.findRequiredViewAsType(source, R.id.add_pulish, "field 'addPublish'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityHomeFragment target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound above is nulled, so the fragment holds no views after unbind.
    target.title = null;
    target.challangeBack = null;
    target.connectBrainType = null;
    target.connectBrain = null;
    target.message = null;
    target.battery = null;
    target.search = null;
    target.creat = null;
    target.swipeRefreshLayout = null;
    target.communityRecyclerview = null;
    target.addPublish = null;
  }
}
