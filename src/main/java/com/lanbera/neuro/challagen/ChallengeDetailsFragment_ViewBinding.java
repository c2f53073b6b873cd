/*
 * Connects a ChallengeDetailsFragment to its layout: the constructor looks up nine views in source
 * by resource id and stores them in the fragment's fields, and unbind later clears those same
 * fields. source must already contain every listed id, and unbind may run only once per binding.
 */
package com.lanbera.neuro.challagen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ChallengeDetailsFragment_ViewBinding implements Unbinder {
  private ChallengeDetailsFragment target;

  public ChallengeDetailsFragment_ViewBinding(ChallengeDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.challangeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challangeBack'", ImageView.class);
    // battery is fetched without a type cast, so any View type is accepted for it.
    target.battery = Utils.findRequiredView(source, R.id.battery, "field 'battery'");
    target.connectBrainType = Utils.findRequiredViewAsType(source, R.id.connect_brain_type, "field 'connectBrainType'", ImageView.class);
    target.connectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'connectBrain'", LinearLayout.class);
    target.creat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'creat'", ImageView.class);
    target.addPulish = Utils.findRequiredViewAsType(source, R.id.add_pulish, "field 'addPulish'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.challengeDetailsRecyclerview = Utils.findRequiredViewAsType(source, R.id.challenge_details_recyclerview, "field 'challengeDetailsRecyclerview'", RecyclerView.class);
    target.swipRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipRefreshLayout, "field 'swipRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChallengeDetailsFragment target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.challangeBack = null;
    target.battery = null;
    target.connectBrainType = null;
    target.connectBrain = null;
    target.creat = null;
    target.addPulish = null;
    target.message = null;
    target.challengeDetailsRecyclerview = null;
    target.swipRefreshLayout = null;
  }
}
