/*
 * Binds seven view fields of UserConfigurationMatchFragment to views looked up by id under a given
 * root, and releases them again through Unbinder. The constructor must run once the layout is
 * inflated and before the fragment reads those fields; unbind then nulls its own target and each
 * bound field.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class UserConfigurationMatchFragment_ViewBinding implements Unbinder {
  private UserConfigurationMatchFragment target;

  public UserConfigurationMatchFragment_ViewBinding(UserConfigurationMatchFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType stops with an error naming the quoted field if the id is absent or
    // the view has another class, so a layout edit that drops or retypes one of these views fails
    // here at once.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgInitialPosture = Utils.findRequiredViewAsType(source, R.id.img_initial_posture, "field 'imgInitialPosture'", ImageView.class);
    target.imgBigLoading = Utils.findRequiredViewAsType(source, R.id.img_big_loading, "field 'imgBigLoading'", ImageView.class);
    target.imgSmallLoading = Utils.findRequiredViewAsType(source, R.id.img_small_loading, "field 'imgSmallLoading'", ImageView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvShowModel = Utils.findRequiredViewAsType(source, R.id.tv_show_model, "field 'tvShowModel'", TextView.class);
    target.tvPreviewStructure = Utils.findRequiredViewAsType(source, R.id.tv_preview_structure, "field 'tvPreviewStructure'", TextView.class);
  }

  @Override
  public void unbind() {
    UserConfigurationMatchFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgInitialPosture = null;
    target.imgBigLoading = null;
    target.imgSmallLoading = null;
    target.rlLoading = null;
    target.tvShowModel = null;
    target.tvPreviewStructure = null;
  }
}
