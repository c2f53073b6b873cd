/*
 * Binds the nine view fields of SystemMessageListAdapter.ViewHolder to the views of an inflated
 * item row, and releases them again. The constructor looks up each view by its resource id under
 * the given root and assigns it to the holder. Later, unbind nulls every field and the stored
 * target, so each binding can be unbound only once.
 */
package com.lanbera.neuro.personal.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.GradientTextView;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class SystemMessageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemMessageListAdapter.ViewHolder target;

  @UiThread
  public SystemMessageListAdapter$ViewHolder_ViewBinding(SystemMessageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent under source or the view is not of
    // the given class; the quoted field name goes into that error message.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", RCImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.vStatus = Utils.findRequiredViewAsType(source, R.id.v_status, "field 'vStatus'", RCImageView.class);
    target.llA = Utils.findRequiredViewAsType(source, R.id.ll_a, "field 'llA'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", GradientTextView.class);
    target.slideItemView = Utils.findRequiredViewAsType(source, R.id.slide_itemView, "field 'slideItemView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPhoto = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.vStatus = null;
    target.llA = null;
    target.tvContent = null;
    target.itemContainer = null;
    target.tvDelete = null;
    target.slideItemView = null;
  }
}
