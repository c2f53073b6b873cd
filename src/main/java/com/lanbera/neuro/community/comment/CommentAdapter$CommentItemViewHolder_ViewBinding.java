/*
 * Wires the four views of one comment row into a CommentAdapter.CommentItemViewHolder by resource
 * id and later clears them. The constructor must run on the UI thread with the inflated row as
 * source. unbind nulls the same fields, and a second unbind call is an error.
 */
package com.lanbera.neuro.community.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CommentAdapter$CommentItemViewHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentItemViewHolder target;

  @UiThread
  public CommentAdapter$CommentItemViewHolder_ViewBinding(CommentAdapter.CommentItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or has another type, so
    // item_comment_1 and item_comment_2 must both contain all four ids.
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAdapter.CommentItemViewHolder target = this.target;
    // Clearing target first makes a repeated unbind fail loudly instead of silently nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPortrait = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvComment = null;
  }
}
