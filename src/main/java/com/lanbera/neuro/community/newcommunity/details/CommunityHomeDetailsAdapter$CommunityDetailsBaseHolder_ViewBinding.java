/*
 * Binds the twelve shared views of a community details row holder to its fields, by looking up
 * each id in the inflated item view, and sets them back to null on unbind. The constructor must
 * run before unbind. Unbind works once; a second call throws because the target reference is
 * already null. The image and video bindings call this constructor first and then fill their own
 * fields. Their unbind clears their own fields first and then delegates here.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;

public class CommunityHomeDetailsAdapter$CommunityDetailsBaseHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder target;

  public CommunityHomeDetailsAdapter$CommunityDetailsBaseHolder_ViewBinding(
      CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing from
    // source or the view has another type. So a layout lacking any of these views cannot be bound.
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.tvFileDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_file_download_num, "field 'tvFileDownloadNum'", TextView.class);
    target.tvNoLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_no_like_num, "field 'tvNoLikeNum'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.downLoadImageHit = Utils.findRequiredViewAsType(source, R.id.downLoadImageHit, "field 'downLoadImageHit'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgPortrait = Utils.findRequiredViewAsType(source, R.id.img_portrait, "field 'imgPortrait'", ImageView.class);
    target.gifLike = Utils.findRequiredViewAsType(source, R.id.gif_like, "field 'gifLike'", ImageView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.buildName = Utils.findRequiredViewAsType(source, R.id.build_name, "field 'buildName'", TextView.class);
    target.likeLinear = Utils.findRequiredViewAsType(source, R.id.like_linear, "field 'likeLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks this binding as spent for the check above.
    this.target = null;

    // Nulling each view field stops the holder from keeping the item's view tree reachable through
    // these references.
    target.tvLikeNum = null;
    target.tvFileDownloadNum = null;
    target.tvNoLikeNum = null;
    target.tvCommentNum = null;
    target.downLoadImageHit = null;
    target.tvName = null;
    target.imgPortrait = null;
    target.gifLike = null;
    target.flowLayout = null;
    target.tvDescribe = null;
    target.buildName = null;
    target.likeLinear = null;
  }
}
