/*
 * Connects the views of an inflated picture-selection layout to fields of a PictureSelectFragment,
 * and later clears them. The constructor looks up each view under source by id and assigns it to
 * the fragment. unbind nulls the same fields so the fragment stops referring to views of a layout
 * that is gone. The constructor must run on the UI thread against the fragment's inflated root,
 * and unbind may be called only once.
 */
package com.lanbera.neuro.module.media_selector;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class PictureSelectFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind knows which fragment to clear. It is set to null on unbind, which also serves
   * as the already-unbound flag.
   */
  private PictureSelectFragment target;

  @UiThread
  public PictureSelectFragment_ViewBinding(PictureSelectFragment target, View source) {
    this.target = target;

    // findRequiredView throws IllegalStateException naming the field if the id is missing from the
    // layout. This one view is stored as a plain View with no type check.
    target.titleViewBg = Utils.findRequiredView(source, R.id.titleViewBg, "field 'titleViewBg'");
    // The AsType variant also casts to the given class and fails if the view found has a different
    // type.
    target.mTvPictureTitle = Utils.findRequiredViewAsType(source, R.id.picture_title, "field 'mTvPictureTitle'", TextView.class);
    target.mIvArrow = Utils.findRequiredViewAsType(source, R.id.ivArrow, "field 'mIvArrow'", ImageView.class);
    target.mTvPictureRight = Utils.findRequiredViewAsType(source, R.id.picture_right, "field 'mTvPictureRight'", TextView.class);
    target.mIvPictureLeftBack = Utils.findRequiredViewAsType(source, R.id.picture_left_back, "field 'mIvPictureLeftBack'", ImageView.class);
    target.mTvPicturePreview = Utils.findRequiredViewAsType(source, R.id.picture_id_preview, "field 'mTvPicturePreview'", TextView.class);
    target.mCbOriginal = Utils.findRequiredViewAsType(source, R.id.cb_original, "field 'mCbOriginal'", CheckBox.class);
    target.mTvPictureOk = Utils.findRequiredViewAsType(source, R.id.picture_tv_ok, "field 'mTvPictureOk'", TextView.class);
    target.mTvPictureImgNum = Utils.findRequiredViewAsType(source, R.id.picture_tv_img_num, "field 'mTvPictureImgNum'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mBottomLayout'", RelativeLayout.class);
    target.mPictureRecycler = Utils.findRequiredViewAsType(source, R.id.picture_recycler, "field 'mPictureRecycler'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PictureSelectFragment target = this.target;
    // A second call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added there must be added here
    // too, or the fragment keeps a reference to the old view.
    target.titleViewBg = null;
    target.mTvPictureTitle = null;
    target.mIvArrow = null;
    target.mTvPictureRight = null;
    target.mIvPictureLeftBack = null;
    target.mTvPicturePreview = null;
    target.mCbOriginal = null;
    target.mTvPictureOk = null;
    target.mTvPictureImgNum = null;
    target.mBottomLayout = null;
    target.mPictureRecycler = null;
    target.mTvEmpty = null;
    target.container = null;
  }
}
