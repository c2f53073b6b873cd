/*
 * Binds the five views of a CommentMenuLayout.ViewHolder out of a source view by resource id, and
 * clears them again. The constructor looks each id up under source and assigns it to the holder's
 * field as that field's type. unbind drops its reference to the holder before nulling every field,
 * so a second call throws instead of doing nothing.
 */
package com.lanbera.neuro.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class CommentMenuLayout$ViewHolder_ViewBinding implements Unbinder {
  private CommentMenuLayout.ViewHolder target;

  @UiThread
  public CommentMenuLayout$ViewHolder_ViewBinding(CommentMenuLayout.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is missing under source or the view has
    // another type; the quoted field name is used in that error message.
    target.imgBottomArrow = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow, "field 'imgBottomArrow'", ImageView.class);
    target.imgBottomArrowRight = Utils.findRequiredViewAsType(source, R.id.img_bottom_arrow_right, "field 'imgBottomArrowRight'", ImageView.class);
    target.llReport = Utils.findRequiredViewAsType(source, R.id.ll_report, "field 'llReport'", TextView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", TextView.class);
    target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentMenuLayout.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is nulled first, so any repeat call stops at the check above.
    this.target = null;

    target.imgBottomArrow = null;
    target.imgBottomArrowRight = null;
    target.llReport = null;
    target.llDelete = null;
    target.flRoot = null;
  }
}
