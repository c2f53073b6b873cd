/*
 * Binds the icon, short-name and full-name views of an ActionGraphicAdapter item holder by id, and
 * nulls them on unbind.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ActionGraphicAdapter$GraphicItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is caught and rejected.
   */
  private ActionGraphicAdapter.GraphicItemViewHolder target;

  public ActionGraphicAdapter$GraphicItemViewHolder_ViewBinding(ActionGraphicAdapter.GraphicItemViewHolder target,
      View source) {
    this.target = target;

    // The item layout must hold all three ids with these view types, or the lookup throws.
    target.imgAction = Utils.findRequiredViewAsType(source, R.id.img_action, "field 'imgAction'", ImageView.class);
    target.tvShortName = Utils.findRequiredViewAsType(source, R.id.tv_short_name, "field 'tvShortName'", TextView.class);
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
  }

  @Override
  public void unbind() {
    ActionGraphicAdapter.GraphicItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAction = null;
    target.tvShortName = null;
    target.tvFullName = null;
  }
}
