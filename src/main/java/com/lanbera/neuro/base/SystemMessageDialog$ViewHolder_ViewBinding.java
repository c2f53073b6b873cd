/*
 * Assigns the four views of a SystemMessageDialog.ViewHolder from a source view by resource id,
 * and later nulls them when unbound.
 */
package com.lanbera.neuro.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SystemMessageDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; once it is null the bindings count as cleared.
   */
  private SystemMessageDialog.ViewHolder target;

  public SystemMessageDialog$ViewHolder_ViewBinding(SystemMessageDialog.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // dialog layout must contain all four.
    target.imgImage = Utils.findRequiredViewAsType(source, R.id.img_image, "field 'imgImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
  }

  @Override
  public void unbind() {
    SystemMessageDialog.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgImage = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.tvGo = null;
  }
}
