/*
 * Binds ten view fields of an OfficialConfigurationMatchFragment to views found by id under a root
 * view, and later clears them. The constructor does every lookup at once and keeps the fragment.
 * unbind must then run exactly once, after which the fields are null.
 */
package com.lanbera.neuro.configuration.official.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialConfigurationMatchFragment_ViewBinding implements Unbinder {
  private OfficialConfigurationMatchFragment target;

  @UiThread
  public OfficialConfigurationMatchFragment_ViewBinding(OfficialConfigurationMatchFragment target,
      View source) {
    // Kept so unbind can reach the same fragment; its nullness also shows whether the bindings are
    // still live.
    this.target = target;

    // Each required lookup throws if the id is missing under source or the view has the wrong
    // class. The quoted text names the field in that error, so a layout mismatch fails here
    // instead of as a later null.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgPreviewStructure = Utils.findRequiredViewAsType(source, R.id.img_preview_structure, "field 'imgPreviewStructure'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgBigLoading = Utils.findRequiredViewAsType(source, R.id.img_big_loading, "field 'imgBigLoading'", ImageView.class);
    target.imgSmallLoading = Utils.findRequiredViewAsType(source, R.id.img_small_loading, "field 'imgSmallLoading'", ImageView.class);
    target.ceshi_show_unity = Utils.findRequiredViewAsType(source, R.id.ceshi_show_unity, "field 'ceshi_show_unity'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    // vNext is looked up without a class check, so any kind of View satisfies it.
    target.vNext = Utils.findRequiredView(source, R.id.v_next, "field 'vNext'");
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.imgDebug = Utils.findRequiredViewAsType(source, R.id.img_debug, "field 'imgDebug'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfficialConfigurationMatchFragment target = this.target;
    // A second unbind finds the target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgPreviewStructure = null;
    target.titleBar = null;
    target.imgBigLoading = null;
    target.imgSmallLoading = null;
    target.ceshi_show_unity = null;
    target.rlLoading = null;
    target.vNext = null;
    target.rlSuccess = null;
    target.imgDebug = null;
  }
}
