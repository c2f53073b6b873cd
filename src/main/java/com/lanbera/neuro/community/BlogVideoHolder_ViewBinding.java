/*
 * Binds the video player view into BlogVideoHolder after the base binding has filled the shared
 * article views. Unbind clears its own field first, then lets the base class clear the rest, and
 * throws if called twice.
 */
package com.lanbera.neuro.community;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.SampleCoverVideo;

public class BlogVideoHolder_ViewBinding extends BaseArticleHolder_ViewBinding {
  private BlogVideoHolder target;

  @UiThread
  public BlogVideoHolder_ViewBinding(BlogVideoHolder target, View source) {
    super(target, source);

    this.target = target;

    target.vVideoPlayer = Utils.findRequiredViewAsType(source, R.id.v_video_player, "field 'vVideoPlayer'", SampleCoverVideo.class);
  }

  @Override
  public void unbind() {
    BlogVideoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vVideoPlayer = null;

    super.unbind();
  }
}
