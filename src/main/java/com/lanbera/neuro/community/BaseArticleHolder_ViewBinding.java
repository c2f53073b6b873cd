/*
 * Performs ButterKnife's binding for BaseArticleHolder. The constructor looks up each view id in
 * the source view and stores the view in the matching holder field, and unbind clears those fields
 * again. The holder is kept in target between the two calls, so unbind works once and a second
 * call throws.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BaseArticleHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the bindings as already
   * released.
   */
  private BaseArticleHolder target;

  @UiThread
  public BaseArticleHolder_ViewBinding(BaseArticleHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed: it throws, naming the quoted field, if the id is absent
    // from source or the view is not of the given class. So a layout missing any of these ids
    // stops the holder from being built.
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvShareNum = Utils.findRequiredViewAsType(source, R.id.tv_share_num, "field 'tvShareNum'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.imgReport = Utils.findRequiredViewAsType(source, R.id.img_report, "field 'imgReport'", ImageView.class);
    target.imgFileDownload = Utils.findRequiredViewAsType(source, R.id.img_file_download, "field 'imgFileDownload'", ImageView.class);
    target.tvFileDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_file_download_num, "field 'tvFileDownloadNum'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    // The view with id rl_content must be a LinearLayout in the layout, or the typed lookup fails.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    target.llDownload = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version so that these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseArticleHolder target = this.target;
    // Guards against a second unbind: target is nulled just below, so a repeat call finds null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the views be collected while the holder object itself
    // lives on; this list must match the fields set in the constructor.
    target.imgLike = null;
    target.tvLikeNum = null;
    target.imgShare = null;
    target.tvShareNum = null;
    target.imgComment = null;
    target.tvCommentNum = null;
    target.imgReport = null;
    target.imgFileDownload = null;
    target.tvFileDownloadNum = null;
    target.imgPortrait = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDescribe = null;
    target.rlContent = null;
    target.llLike = null;
    target.llShare = null;
    target.llComment = null;
    target.llDownload = null;
    target.llReport = null;
  }
}
