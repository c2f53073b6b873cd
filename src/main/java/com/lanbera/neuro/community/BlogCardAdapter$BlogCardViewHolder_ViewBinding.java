/*
 * Binds the sixteen child views of a blog card into the fields of a BlogCardViewHolder, and clears
 * them again. ButterKnife.bind in the holder's constructor reaches this class by name. The
 * constructor looks up each id under the inflated item view and casts it to the field's type.
 * unbind drops its own reference to the holder first, then nulls every field, so a second unbind
 * fails at once instead of running twice.
 */
package com.lanbera.neuro.community;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class BlogCardAdapter$BlogCardViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set back to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BlogCardAdapter.BlogCardViewHolder target;

  @UiThread
  public BlogCardAdapter$BlogCardViewHolder_ViewBinding(BlogCardAdapter.BlogCardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type; the
    // quoted field name only goes into that error message.
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.imgLike = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'imgLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.imgComment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'imgComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.clData = Utils.findRequiredViewAsType(source, R.id.cl_data, "field 'clData'", ConstraintLayout.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'imgCancel'", ImageView.class);
    target.imgLikeCancel = Utils.findRequiredViewAsType(source, R.id.img_like_cancel, "field 'imgLikeCancel'", ImageView.class);
    target.llLikeCancel = Utils.findRequiredViewAsType(source, R.id.ll_like_cancel, "field 'llLikeCancel'", LinearLayout.class);
    target.imgDelete = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.clOperate = Utils.findRequiredViewAsType(source, R.id.cl_operate, "field 'clOperate'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlogCardAdapter.BlogCardViewHolder target = this.target;
    // A second call lands here and throws, because the reference was already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway through still marks the bindings as
    // released.
    this.target = null;

    // Nulling each field lets the holder stop holding the card's views after unbinding.
    target.imgPhoto = null;
    target.tvContent = null;
    target.imgPlay = null;
    target.imgMore = null;
    target.imgLike = null;
    target.tvLike = null;
    target.imgComment = null;
    target.tvComment = null;
    target.tvDuration = null;
    target.clData = null;
    target.imgCancel = null;
    target.imgLikeCancel = null;
    target.llLikeCancel = null;
    target.imgDelete = null;
    target.llDelete = null;
    target.clOperate = null;
  }
}
