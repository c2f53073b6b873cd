/*
 * Binds the operate fragment's camera view, panel container, back and open-camera images and
 * record menu from a root view, and later clears them. The constructor must run before the
 * fragment uses these fields, and unbind only once after that.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.CameraView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.VideoRecordMenuLayout2;

public class OfficialCommonOperateFragment_ViewBinding implements Unbinder {
  private OfficialCommonOperateFragment target;

  public OfficialCommonOperateFragment_ViewBinding(OfficialCommonOperateFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.cvCameraView = Utils.findRequiredViewAsType(source, R.id.cv_camera_view, "field 'cvCameraView'", CameraView.class);
    target.flPanelContainer = Utils.findRequiredViewAsType(source, R.id.fl_panel_container, "field 'flPanelContainer'", FrameLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'imgBack'", ImageView.class);
    target.imgOpenCamera = Utils.findRequiredViewAsType(source, R.id.img_open_camera, "field 'imgOpenCamera'", ImageView.class);
    target.vRecordMenu = Utils.findRequiredViewAsType(source, R.id.v_record_menu, "field 'vRecordMenu'", VideoRecordMenuLayout2.class);
  }

  @Override
  public void unbind() {
    OfficialCommonOperateFragment target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views while the fragment itself lives on.
    target.cvCameraView = null;
    target.flPanelContainer = null;
    target.imgBack = null;
    target.imgOpenCamera = null;
    target.vRecordMenu = null;
  }
}
