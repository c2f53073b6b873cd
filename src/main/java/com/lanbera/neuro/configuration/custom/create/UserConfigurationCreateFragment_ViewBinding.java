/*
 * Binds UserConfigurationCreateFragment's save and back icons, title bar and a text view from the
 * root view. Each lookup checks the view's class, and the binding keeps its target only until
 * unbind.
 */
package com.lanbera.neuro.configuration.custom.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

/** Fills the view fields from the root view, and clears them on unbind. */
public class UserConfigurationCreateFragment_ViewBinding implements Unbinder {
  private UserConfigurationCreateFragment target;

  public UserConfigurationCreateFragment_ViewBinding(UserConfigurationCreateFragment target, View source) {
    this.target = target;

    // Throws, naming the quoted field, if the id is missing or the view has another class.
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
  }

  @Override
  public void unbind() {
    UserConfigurationCreateFragment target = this.target;
    // A repeated unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSave = null;
    target.titleBar = null;
    target.imgBack = null;
    target.tvTest = null;
  }
}
