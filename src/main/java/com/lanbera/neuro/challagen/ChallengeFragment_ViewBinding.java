// Generated code from Butter Knife. Do not modify!
package com.lanbera.neuro.challagen;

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

/**
 * Binds six views of ChallengeFragment from its root view and clears them in unbind. A missing id
 * or mismatched class fails at bind time.
 */
public class ChallengeFragment_ViewBinding implements Unbinder {
  private ChallengeFragment target;

  @UiThread
  public ChallengeFragment_ViewBinding(ChallengeFragment target, View source) {
    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    // The challenge list is at id challenge_recyclerview, not the recyclerView id used by the
    // other screens.
    target.challengeRecyclerview = Utils.findRequiredViewAsType(source, R.id.challenge_recyclerview, "field 'challengeRecyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // battery is fetched with findRequiredView and no class check, so any View works at that id.
    target.battery = Utils.findRequiredView(source, R.id.battery, "field 'battery'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The field challangeBack is filled from id challenge_back; a rename on either side must be
    // mirrored here.
    target.challangeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challangeBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;
    target.challengeRecyclerview = null;
    target.swipeRefreshLayout = null;
    target.battery = null;
    target.title = null;
    target.challangeBack = null;
  }
}
