/*
 * Binds and unbinds the two poster image views of a MallPosterViewHolder: the constructor looks
 * each one up by id in the source view and stores it on the holder, and unbind nulls those fields
 * along with the stored target.
 */
package com.lanbera.neuro.mall.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class MallHomeAdapter$MallPosterViewHolder_ViewBinding implements Unbinder {
  private MallHomeAdapter.MallPosterViewHolder target;

  @UiThread
  public MallHomeAdapter$MallPosterViewHolder_ViewBinding(
      MallHomeAdapter.MallPosterViewHolder target, View source) {
    this.target = target;

    target.imgPosterBig = Utils.findRequiredViewAsType(source, R.id.img_poster_big, "field 'imgPosterBig'", RCImageView.class);
    target.imgPosterSmall = Utils.findRequiredViewAsType(source, R.id.img_poster_small, "field 'imgPosterSmall'", RCImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeAdapter.MallPosterViewHolder target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPosterBig = null;
    target.imgPosterSmall = null;
  }
}
