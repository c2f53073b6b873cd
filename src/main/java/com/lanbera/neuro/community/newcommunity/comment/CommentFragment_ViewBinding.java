/*
 * Connects CommentFragment's view fields to views inside source by id and releases them in unbind.
 * Six fields are fetched with findRequiredViewAsType and cast to their declared types, while
 * rootView uses findRequiredView and stays a plain View; either call throws if the id is absent.
 * unbind clears the target first, so calling it twice throws IllegalStateException, and then nulls
 * every bound field.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CommentFragment_ViewBinding implements Unbinder {
    private CommentFragment target;

    public CommentFragment_ViewBinding(CommentFragment target, View source) {
        this.target = target;

        target.commentCountTextView = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCountTextView'", TextView.class);
        target.commentRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'commentRecyclerView'", RecyclerView.class);
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", TextView.class);
        target.hintCommentFragment = Utils.findRequiredViewAsType(source, R.id.hint_comment_fragment, "field 'hintCommentFragment'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // There is no cast here, so rootView accepts whatever view type the layout uses for that
        // id.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind() {
        CommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commentCountTextView = null;
        target.commentRecyclerView = null;
        target.constraintLayout = null;
        target.commentEdit = null;
        target.hintCommentFragment = null;
        target.swipeRefreshLayout = null;
        target.rootView = null;
    }
}
