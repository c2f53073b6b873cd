/*
 * Binding for the video row holder, following the image binding's pattern with one extra field,
 * the video player. It is looked up after the base constructor binds the shared views, and it is
 * nulled before the base unbind runs.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.view.View;

import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.SampleCoverVideo;

public class CommunityHomeDetailsAdapter$CommunityDetailsVideoHolder_ViewBinding extends CommunityHomeDetailsAdapter$CommunityDetailsBaseHolder_ViewBinding {
  private CommunityHomeDetailsAdapter.CommunityDetailsVideoHolder target;

  public CommunityHomeDetailsAdapter$CommunityDetailsVideoHolder_ViewBinding(
      CommunityHomeDetailsAdapter.CommunityDetailsVideoHolder target, View source) {
    super(target, source);
    this.target = target;

    target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.v_video_player, "field 'vVideoPlayer'", SampleCoverVideo.class);
  }

  @Override
  public void unbind() {
    CommunityHomeDetailsAdapter.CommunityDetailsVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideoPlayer = null;

    super.unbind();
  }
}
