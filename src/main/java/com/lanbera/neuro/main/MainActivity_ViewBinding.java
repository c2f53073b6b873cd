/*
 * Looks up MainActivity's five FrameLayout containers in a view tree and stores them in its
 * fields, then clears those fields on unbind, following ButterKnife's Unbinder contract.
 */
package com.lanbera.neuro.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the activity's content must already be set or the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is of another type; the
    // quoted text names the field in that message.
    target.flUnityContainer = Utils.findRequiredViewAsType(source, R.id.fl_unity_container, "field 'flUnityContainer'", FrameLayout.class);
    target.flCameraContainer = Utils.findRequiredViewAsType(source, R.id.fl_camera_container, "field 'flCameraContainer'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.flContentContainer = Utils.findRequiredViewAsType(source, R.id.fl_content_container, "field 'flContentContainer'", FrameLayout.class);
    target.flDialogContainer = Utils.findRequiredViewAsType(source, R.id.fl_dialog_container, "field 'flDialogContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding works once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flUnityContainer = null;
    target.flCameraContainer = null;
    target.flContainer = null;
    target.flContentContainer = null;
    target.flDialogContainer = null;
  }
}
