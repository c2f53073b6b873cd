/*
 * Binds the preview fragment's eight view fields by id to views under a given root, and clears
 * them again later. The constructor looks up each id with Utils.findRequiredViewAsType, which
 * fails with the quoted field name if the view is missing or of the wrong type. unbind nulls every
 * field and works only once, throwing IllegalStateException on a second call.
 */
package com.lanbera.neuro.module.media_selector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class VideoMediaPreviewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private VideoMediaPreviewFragment target;

  @UiThread
  public VideoMediaPreviewFragment_ViewBinding(VideoMediaPreviewFragment target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", VideoView.class);
    target.pictureLeftBack = Utils.findRequiredViewAsType(source, R.id.picture_left_back, "field 'pictureLeftBack'", LinearLayout.class);
    target.vTitleBg = Utils.findRequiredViewAsType(source, R.id.v_title_bg, "field 'vTitleBg'", LinearLayout.class);
    target.tvImgNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'tvImgNum'", TextView.class);
    target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", TextView.class);
    target.idLlOk = Utils.findRequiredViewAsType(source, R.id.id_ll_ok, "field 'idLlOk'", LinearLayout.class);
    target.selectBarLayout = Utils.findRequiredViewAsType(source, R.id.select_bar_layout, "field 'selectBarLayout'", RelativeLayout.class);
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMediaPreviewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call reaches the exception above.
    this.target = null;

    target.videoView = null;
    target.pictureLeftBack = null;
    target.vTitleBg = null;
    target.tvImgNum = null;
    target.tvOk = null;
    target.idLlOk = null;
    target.selectBarLayout = null;
    target.clRoot = null;
  }
}
