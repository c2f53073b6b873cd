/*
 * Binds CommunityHomeDetailsFragment's view fields to a layout and releases them again, through
 * ButterKnife's Unbinder contract. The constructor looks up each view in source by resource id and
 * stores it, cast to its declared type, directly into the fragment's fields. unbind later clears
 * those same fields. A binding instance can be unbound once, after which it holds no reference to
 * the fragment.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class CommunityHomeDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as spent.
   */
  private CommunityHomeDetailsFragment target;

  public CommunityHomeDetailsFragment_ViewBinding(CommunityHomeDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's findRequiredViewAsType throws if the id is missing
    // from source or the view is not of the given class, and the quoted field text goes into that
    // error message.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.creat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'creat'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.connectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'connectBrain'", LinearLayout.class);
    target.guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'guide'", LinearLayout.class);
    target.commTitleRoot = Utils.findRequiredViewAsType(source, R.id.comm_title_root, "field 'commTitleRoot'", ConstraintLayout.class);
    target.communityHomeDetailsRecyclerview = Utils.findRequiredViewAsType(source, R.id.community_home_details_recyclerview, "field 'communityHomeDetailsRecyclerview'", RecyclerView.class);
    target.floatImageHeader = Utils.findRequiredViewAsType(source, R.id.float_image_header, "field 'floatImageHeader'", RCImageView.class);
    target.floatContent = Utils.findRequiredViewAsType(source, R.id.float_content, "field 'floatContent'", TextView.class);
    target.floatImageContent = Utils.findRequiredViewAsType(source, R.id.float_image_content, "field 'floatImageContent'", TextView.class);
    target.floatImage = Utils.findRequiredViewAsType(source, R.id.float_image, "field 'floatImage'", RCImageView.class);
    target.floatConstraintLayout = Utils.findRequiredViewAsType(source, R.id.float_constraintLayout, "field 'floatConstraintLayout'", ConstraintLayout.class);
    target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CommunityHomeDetailsFragment target = this.target;
    // A second unbind fails here instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the fragment keeps no view
    // references after unbinding; this list and the constructor's must stay in step when views are
    // added or removed.
    target.challengeBack = null;
    target.creat = null;
    target.message = null;
    target.connectBrain = null;
    target.guide = null;
    target.commTitleRoot = null;
    target.communityHomeDetailsRecyclerview = null;
    target.floatImageHeader = null;
    target.floatContent = null;
    target.floatImageContent = null;
    target.floatImage = null;
    target.floatConstraintLayout = null;
    target.flCommentLayout = null;
    target.swipeRefreshLayout = null;
  }
}
