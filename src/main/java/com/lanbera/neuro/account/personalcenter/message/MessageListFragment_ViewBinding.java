/*
 * Connects MessageListFragment's view fields to the views inside an inflated layout, and later
 * clears them. The constructor looks up each view by resource id inside source and assigns it
 * straight onto the fragment's fields. unbind reverses this by nulling the same fields. Binding
 * must happen once after the layout exists and unbind once when those views go away; a second
 * unbind throws.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null here marks the bindings as
   * already cleared.
   */
  private MessageListFragment target;

  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent from
    // source or the view has another type, so a layout change fails at bind time rather than later
    // as a null dereference.
    target.challengeBack = Utils.findRequiredViewAsType(source, R.id.challenge_back, "field 'challengeBack'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.connectBrain = Utils.findRequiredViewAsType(source, R.id.connect_brain, "field 'connectBrain'", LinearLayout.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", ImageView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.rightText, "field 'rightText'", TextView.class);
    target.messageRecyclerview = Utils.findRequiredViewAsType(source, R.id.message_recyclerview, "field 'messageRecyclerview'", RecyclerView.class);
    // view1 and view2 are fetched as plain View, so only their presence is checked, not their
    // type.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.creat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'creat'", ImageView.class);
    target.flReplyContainer = Utils.findRequiredViewAsType(source, R.id.fl_reply_container, "field 'flReplyContainer'", FrameLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.finishYouHuimaDialog = Utils.findRequiredViewAsType(source, R.id.finishYouHuimaDialog, "field 'finishYouHuimaDialog'", ImageView.class);
    target.addYouhuima = Utils.findRequiredViewAsType(source, R.id.addYouhuima, "field 'addYouhuima'", LinearLayout.class);
    target.youhuimadialog = Utils.findRequiredViewAsType(source, R.id.youhuimadialog, "field 'youhuimadialog'", LinearLayout.class);
    target.swiperefreshlayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MessageListFragment target = this.target;
    // Stops a second unbind, which would otherwise null fields that may already belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields, so this binding object no longer refers to the
    // fragment.
    this.target = null;

    // Every field set in the constructor is nulled here; a new binding needs a matching null-out,
    // or the fragment keeps holding its old view.
    target.challengeBack = null;
    target.title = null;
    target.connectBrain = null;
    target.message = null;
    target.rightText = null;
    target.messageRecyclerview = null;
    target.view1 = null;
    target.creat = null;
    target.flReplyContainer = null;
    target.view2 = null;
    target.finishYouHuimaDialog = null;
    target.addYouhuima = null;
    target.youhuimadialog = null;
    target.swiperefreshlayout = null;
  }
}
