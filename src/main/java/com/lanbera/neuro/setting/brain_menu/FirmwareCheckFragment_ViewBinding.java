/*
 * Attaches the fragment's back icon and title text to its fields. unbind later detaches both and
 * drops the target, after which a second unbind throws.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class FirmwareCheckFragment_ViewBinding implements Unbinder {
  private FirmwareCheckFragment target;

  @UiThread
  public FirmwareCheckFragment_ViewBinding(FirmwareCheckFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws an IllegalStateException naming the field.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
  }
}
