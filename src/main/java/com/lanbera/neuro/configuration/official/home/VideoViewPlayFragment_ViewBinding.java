/*
 * Connects the video playback fragment to its layout views and later releases them. The
 * constructor looks up the player and the back button in the given root view and stores them on
 * the fragment, and unbind clears them again.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.CustomVideoView;

public class VideoViewPlayFragment_ViewBinding implements Unbinder {
  private VideoViewPlayFragment target;

  public VideoViewPlayFragment_ViewBinding(VideoViewPlayFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, and the quoted text names the field in that error.
    target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.v_video_player, "field 'vVideoPlayer'", CustomVideoView.class);
    target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    VideoViewPlayFragment target = this.target;
    // A second unbind call fails at this point, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideoPlayer = null;
    target.baseBack = null;
  }
}
