/*
 * Butter Knife binding: finds the required CameraView by id into cvCameraView, and unbind nulls it
 * so the fragment keeps no view reference.
 */
package com.lanbera.neuro.configuration.official.operate.sizu;

import android.view.View;

import androidx.camera.view.CameraView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class OfficialProFragment_ViewBinding implements Unbinder {
  private OfficialProFragment target;

  public OfficialProFragment_ViewBinding(OfficialProFragment target, View source) {
    this.target = target;

    target.cvCameraView = Utils.findRequiredViewAsType(source, R.id.cv_camera_view, "field 'cvCameraView'", CameraView.class);
  }

  @Override
  public void unbind() {
    OfficialProFragment target = this.target;
    // Calling unbind a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvCameraView = null;
  }
}
