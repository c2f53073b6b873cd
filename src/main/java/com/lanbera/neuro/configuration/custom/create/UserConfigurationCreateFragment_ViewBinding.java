package com.lanbera.neuro.configuration.custom.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class UserConfigurationCreateFragment_ViewBinding implements Unbinder {
  private UserConfigurationCreateFragment target;

  @UiThread
  public UserConfigurationCreateFragment_ViewBinding(UserConfigurationCreateFragment target, View source) {
    this.target = target;

    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserConfigurationCreateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSave = null;
    target.titleBar = null;
    target.imgBack = null;
    target.tvTest = null;
  }
}
