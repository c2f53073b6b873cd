/*
 * Looks up the two views that BootAnimationFragment uses in the source view and stores them in the
 * fragment's fields. unbind later clears those fields and can run only once.
 */
package com.lanbera.neuro.setting.system_menu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.StoryVideoView;

public class BootAnimationFragment_ViewBinding implements Unbinder {
  private BootAnimationFragment target;

  @UiThread
  public BootAnimationFragment_ViewBinding(BootAnimationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", StoryVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BootAnimationFragment target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.vvVideo = null;
  }
}
