/*
 * Binds StoryVideoFragment's container, cover, StoryVideoView and skip text from a given view
 * tree, and nulls them once on unbind.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.StoryVideoView;

public class StoryVideoFragment_ViewBinding implements Unbinder {
  private StoryVideoFragment target;

  @UiThread
  public StoryVideoFragment_ViewBinding(StoryVideoFragment target, View source) {
    this.target = target;

    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    // vCover needs no cast, so the untyped lookup is used.
    target.vCover = Utils.findRequiredView(source, R.id.v_cover, "field 'vCover'");
    // Fails at bind time if vv_video is not a StoryVideoView.
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", StoryVideoView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tvSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryVideoFragment target = this.target;
    // Bindings are cleared once; calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContainer = null;
    target.vCover = null;
    target.vvVideo = null;
    target.tvSkip = null;
  }
}
