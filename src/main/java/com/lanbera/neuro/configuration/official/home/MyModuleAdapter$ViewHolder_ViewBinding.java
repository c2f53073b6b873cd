/*
 * Looks up the five @BindView fields of a MyModuleAdapter.ViewHolder in its row view, and unbind
 * sets them back to null. The ViewHolder constructor runs this through ButterKnife.bind, so every
 * holder has its minus, plus, count, name and icon views before onBindViewHolder touches them.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class MyModuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyModuleAdapter.ViewHolder target;

  @UiThread
  public MyModuleAdapter$ViewHolder_ViewBinding(MyModuleAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if mymodule_item lacks the id or holds a different view type.
    target.iconImage = Utils.findRequiredViewAsType(source, R.id.icon_image, "field 'iconImage'", ImageView.class);
    target.moduleName = Utils.findRequiredViewAsType(source, R.id.module_name, "field 'moduleName'", TextView.class);
    target.minus = Utils.findRequiredViewAsType(source, R.id.minus, "field 'minus'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.plus = Utils.findRequiredViewAsType(source, R.id.plus, "field 'plus'", TextView.class);
  }

  @Override
  public void unbind() {
    MyModuleAdapter.ViewHolder target = this.target;
    // Guards against a double unbind; after the first call target is null, so a repeat call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImage = null;
    target.moduleName = null;
    target.minus = null;
    target.count = null;
    target.plus = null;
  }
}
