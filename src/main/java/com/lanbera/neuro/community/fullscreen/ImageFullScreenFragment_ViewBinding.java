/*
 * Looks up five views in an inflated layout and stores them on the fragment's fields, then clears
 * those fields when unbind is called. Create one binding per inflated view and call unbind once.
 */
package com.lanbera.neuro.community.fullscreen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.MagicIndicator;

public class ImageFullScreenFragment_ViewBinding implements Unbinder {
  private ImageFullScreenFragment target;

  @UiThread
  public ImageFullScreenFragment_ViewBinding(ImageFullScreenFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name goes into the error message.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.vpImageList = Utils.findRequiredViewAsType(source, R.id.vp_image_list, "field 'vpImageList'", HackyViewPager.class);
    target.vIndicator = Utils.findRequiredViewAsType(source, R.id.v_indicator, "field 'vIndicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFullScreenFragment target = this.target;
    // A second unbind throws here. target is nulled before the fields are cleared so that any
    // repeat call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.imgHelp = null;
    target.vpImageList = null;
    target.vIndicator = null;
  }
}
