/*
 * Butter Knife binding that finds four views in the fragment's inflated layout by id and assigns
 * them to its fields, then clears those fields on unbind. The constructor must run before the
 * fields are used, and unbind may be called once per binding.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class UserConfigurationResetFragment_ViewBinding implements Unbinder {
  private UserConfigurationResetFragment target;

  @UiThread
  public UserConfigurationResetFragment_ViewBinding(UserConfigurationResetFragment target,
      View source) {
    this.target = target;

    // Looks up the id under source and casts it to the class; the field-name string is used in the
    // error raised if the view is missing.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgInitialPosture = Utils.findRequiredViewAsType(source, R.id.img_initial_posture, "field 'imgInitialPosture'", ImageView.class);
    target.tvShowModel = Utils.findRequiredViewAsType(source, R.id.tv_show_model, "field 'tvShowModel'", TextView.class);
    target.tvPreviewStructure = Utils.findRequiredViewAsType(source, R.id.tv_preview_structure, "field 'tvPreviewStructure'", TextView.class);
  }

  @Override
  public void unbind() {
    UserConfigurationResetFragment target = this.target;
    // target is nulled below, so a second unbind on this binding throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views after its layout is torn down.
    target.imgBack = null;
    target.imgInitialPosture = null;
    target.tvShowModel = null;
    target.tvPreviewStructure = null;
  }
}
