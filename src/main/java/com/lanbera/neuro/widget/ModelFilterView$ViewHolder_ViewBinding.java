/*
 * Fills a ModelFilterView.ViewHolder's view fields from a layout by id, and unbind clears them
 * again.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ModelFilterView$ViewHolder_ViewBinding implements Unbinder {
  private ModelFilterView.ViewHolder target;

  public ModelFilterView$ViewHolder_ViewBinding(ModelFilterView.ViewHolder target, View source) {
    this.target = target;

    // The findRequired calls throw if the id is absent from source or the view has the wrong type,
    // so the layout must contain all five views.
    target.vBackground = Utils.findRequiredView(source, R.id.v_background, "field 'vBackground'");
    target.vAdd = Utils.findRequiredViewAsType(source, R.id.v_add, "field 'vAdd'", ImageView.class);
    target.imgSwitchButton = Utils.findRequiredViewAsType(source, R.id.img_switch_button, "field 'imgSwitchButton'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.vMinus = Utils.findRequiredViewAsType(source, R.id.v_minus, "field 'vMinus'", ImageView.class);
  }

  @Override
  public void unbind() {
    ModelFilterView.ViewHolder target = this.target;
    // A second unbind on the same binding throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBackground = null;
    target.vAdd = null;
    target.imgSwitchButton = null;
    target.tvCount = null;
    target.vMinus = null;
  }
}
