/*
 * Connects an action-list row's icon, first-letter badge and full-name text to the holder's fields
 * by looking each up by id in the row view, and fails at once if one is missing or has the wrong
 * type. unbind later clears those fields again.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OperationPanelEditFragment$ActionViewHolder_ViewBinding implements Unbinder {
  private OperationPanelEditFragment.ActionViewHolder target;

  public OperationPanelEditFragment$ActionViewHolder_ViewBinding(
      OperationPanelEditFragment.ActionViewHolder target, View source) {
    this.target = target;

    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
  }

  @Override
  public void unbind() {
    OperationPanelEditFragment.ActionViewHolder target = this.target;
    // A second unbind throws here because the first call already nulled the holder reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAction = null;
    target.tvShortName = null;
    target.tvFullName = null;
  }
}
