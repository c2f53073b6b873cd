/*
 * Connects a BlogDetailsFragment's view fields to the views inside an inflated layout through
 * ButterKnife. The constructor looks up each field's view in the given source view by resource id,
 * checks its class and assigns it to the fragment; unbind later sets all those fields back to null
 * and drops the link to the fragment. The binding must be created after the layout exists and
 * unbound once, after which the fragment's view fields must not be used.
 */
package com.lanbera.neuro.community.details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.player.SmallCoverVideoPlayer;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class BlogDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; non-null from construction until unbind, and its
   * null value is what marks the binding as already cleared.
   */
  private BlogDetailsFragment target;

  @UiThread
  public BlogDetailsFragment_ViewBinding(BlogDetailsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted field text only labels that error, so a layout change breaks binding here rather
    // than at first use.
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.img_download, "field 'imgDownload'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    // For custom widgets such as this pager and the video player below, the inflated view must be
    // the stated class or a subclass of it, or the type check fails.
    target.vpImageViewPager = Utils.findRequiredViewAsType(source, R.id.vp_image_view_pager, "field 'vpImageViewPager'", HackyViewPager.class);
    target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.v_video_player, "field 'vVideoPlayer'", SmallCoverVideoPlayer.class);
    target.flIndicator = Utils.findRequiredViewAsType(source, R.id.fl_indicator, "field 'flIndicator'", MagicIndicator.class);
    target.rlMediaContainer = Utils.findRequiredViewAsType(source, R.id.rl_media_container, "field 'rlMediaContainer'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", RCImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imgReport = Utils.findRequiredViewAsType(source, R.id.img_report, "field 'imgReport'", ImageView.class);
    target.rlUserInfo = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    // ivRefresh and ivLoadMore use camelCase resource ids unlike the rest, so renaming them in the
    // layout means editing these lines too.
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.ivRefresh, "field 'ivRefresh'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.ivLoadMore = Utils.findRequiredViewAsType(source, R.id.ivLoadMore, "field 'ivLoadMore'", ImageView.class);
    target.swipeToLoadBlogComment = Utils.findRequiredViewAsType(source, R.id.swipe_to_load_blog_comment, "field 'swipeToLoadBlogComment'", SwipeToLoadLayout.class);
    target.imgEmptyComment = Utils.findRequiredViewAsType(source, R.id.img_empty_comment, "field 'imgEmptyComment'", ImageView.class);
    target.tvAddComment = Utils.findRequiredViewAsType(source, R.id.tv_add_comment, "field 'tvAddComment'", TextView.class);
    target.flCommentLayout = Utils.findRequiredViewAsType(source, R.id.fl_comment_layout, "field 'flCommentLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, through the local copy, so any second call finds
    // null and throws instead of running twice.
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without keeping the old view tree
    // reachable through them.
    target.rlRoot = null;
    target.imgBack = null;
    target.tvDownload = null;
    target.imgDownload = null;
    target.tvComment = null;
    target.imgComment = null;
    target.tvShare = null;
    target.imgShare = null;
    target.tvLike = null;
    target.imgLike = null;
    target.titleBar = null;
    target.vpImageViewPager = null;
    target.vVideoPlayer = null;
    target.flIndicator = null;
    target.rlMediaContainer = null;
    target.tvContent = null;
    target.imgPortrait = null;
    target.tvUserName = null;
    target.imgReport = null;
    target.rlUserInfo = null;
    target.ivRefresh = null;
    target.swipeTarget = null;
    target.ivLoadMore = null;
    target.swipeToLoadBlogComment = null;
    target.imgEmptyComment = null;
    target.tvAddComment = null;
    target.flCommentLayout = null;
  }
}
