/*
 * Connects CommunityFlowListFragment's view fields to the inflated layout and later disconnects
 * them. The constructor looks up each view by id in source, checks its class and stores it in the
 * fragment. unbind may run only once: it clears the same fields and drops the fragment reference,
 * so the views are no longer reachable through the binding afterwards.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.ExtendRecyclerView;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class CommunityFlowListFragment_ViewBinding implements Unbinder {
    /**
     * This is non-null between construction and unbind and null afterwards, which is how a second
     * unbind is detected.
     */
    private CommunityFlowListFragment target;

    @UiThread
    public CommunityFlowListFragment_ViewBinding(CommunityFlowListFragment target, View source) {
        this.target = target;

        // Each lookup is required: if an id is missing from source or the view has a different
        // class, findRequiredViewAsType throws, naming the quoted field in its message, rather
        // than leaving the field null.
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
        target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", ExtendRecyclerView.class);
        target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
        target.swipeToLoadBlog = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_blog, "field 'swipeToLoadBlog'", SwipeToLoadLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgPersonal = Utils.findRequiredViewAsType(source, R.id.img_personal, "field 'imgPersonal'", RCImageView.class);
        target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.imgPublish = Utils.findRequiredViewAsType(source, R.id.img_publish, "field 'imgPublish'", ImageView.class);
        target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityFlowListFragment target = this.target;
        // A second call fails fast here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled in the same order they were bound; any field bound in the constructor
        // must also be cleared here when the layout changes.
        target.ivRefresh = null;
        target.swipeTarget = null;
        target.ivLoadMore = null;
        target.swipeToLoadBlog = null;
        target.tvTitle = null;
        target.imgBack = null;
        target.imgPersonal = null;
        target.imgHome = null;
        target.titleBar = null;
        target.imgPublish = null;
        target.flCommentLayout = null;
    }
}
