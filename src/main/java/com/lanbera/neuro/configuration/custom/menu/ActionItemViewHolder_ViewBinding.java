/*
 * Connects an ActionItemViewHolder's four fields to their views by id, and clears them again on
 * unbind. The stored target doubles as the bound-or-unbound state.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ActionItemViewHolder_ViewBinding implements Unbinder {
  private ActionItemViewHolder target;

  @UiThread
  public ActionItemViewHolder_ViewBinding(ActionItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time, naming the field, when the id is missing from the
    // layout or the view has another class, so the layout and the fields must change together.
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
    target.imgActionAnimation = Utils.findRequiredViewAsType(source, R.id.img_action_animation, "field 'imgActionAnimation'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionItemViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAction = null;
    target.tvShortName = null;
    target.tvFullName = null;
    target.imgActionAnimation = null;
  }
}
