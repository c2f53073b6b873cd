/*
 * Attaches three views from an inflated layout to fields of a fragment and detaches them again.
 * The constructor looks each view up by id, casts it to the field's type and fails when it is
 * absent; unbind nulls the same fields and may run only once per binding.
 */
package com.lanbera.neuro.guide.bac;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.StoryVideoView;

public class BacGuideFirstFragment_ViewBinding implements Unbinder {
  private BacGuideFirstFragment target;

  public BacGuideFirstFragment_ViewBinding(BacGuideFirstFragment target, View source) {
    this.target = target;

    target.skip = Utils.findRequiredViewAsType(source, R.id.Skip, "field 'skip'", TextView.class);
    target.jointButton = Utils.findRequiredViewAsType(source, R.id.joint_button, "field 'jointButton'", TextView.class);
    target.bacFirstVideo = Utils.findRequiredViewAsType(source, R.id.bacFirstVideo, "field 'bacFirstVideo'", StoryVideoView.class);
  }

  @Override
  public void unbind() {
    BacGuideFirstFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip = null;
    target.jointButton = null;
    target.bacFirstVideo = null;
  }
}
