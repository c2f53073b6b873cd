/*
 * Connects the floating drag copy's icon, first-letter badge and root layout to the clone holder's
 * fields, and clears them on unbind, using the same find-or-fail lookup as the action row binding.
 * The icon is looked up under the same id that an action-list row uses for its image, because both
 * layouts share it.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OperationPanelEditFragment$CloneMotionViewHolder_ViewBinding implements Unbinder {
  private OperationPanelEditFragment.CloneMotionViewHolder target;

  public OperationPanelEditFragment$CloneMotionViewHolder_ViewBinding(
      OperationPanelEditFragment.CloneMotionViewHolder target, View source) {
    this.target = target;

    target.imgMotion = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgMotion'", ImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    OperationPanelEditFragment.CloneMotionViewHolder target = this.target;
    // Clearing is allowed only once: the first unbind nulls the stored holder, so any later call
    // fails fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMotion = null;
    target.tvShortName = null;
    target.rlRootView = null;
  }
}
