/*
 * Connects OperationPanelEditFragment's view fields to the views of its inflated layout and later
 * disconnects them. The constructor looks up 22 views in source by resource id and stores each one
 * in the matching target field. unbind then clears the stored fragment and sets each of those
 * fields back to null. The constructor must run before unbind, and unbind may run only once per
 * instance.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.CustomViewPager;
import com.lanbera.neuro.widget.VideoRecordMenuLayout;

public class OperationPanelEditFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value here marks the bindings as
   * already cleared.
   */
  private OperationPanelEditFragment target;

  /**
   * source must contain a view for every id below with a compatible type, so renaming or retyping
   * a layout view without changing this binding makes construction fail.
   */
  public OperationPanelEditFragment_ViewBinding(OperationPanelEditFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error message, which is raised when the id is
    // missing or the view has a different type.
    target.vpOperationPanelPager = Utils.findRequiredViewAsType(source, R.id.vp_operation_panel_pager, "field 'vpOperationPanelPager'", CustomViewPager.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgOpenCamera = Utils.findRequiredViewAsType(source, R.id.img_open_camera, "field 'imgOpenCamera'", ImageView.class);
    target.imgBrain = Utils.findRequiredViewAsType(source, R.id.img_brain, "field 'imgBrain'", ImageView.class);
    target.llCamera = Utils.findRequiredViewAsType(source, R.id.ll_camera, "field 'llCamera'", LinearLayout.class);
    // Custom widget types such as VideoRecordMenuLayout are checked the same way as the platform
    // classes.
    target.vRecordMenu = Utils.findRequiredViewAsType(source, R.id.v_record_menu, "field 'vRecordMenu'", VideoRecordMenuLayout.class);
    target.imgHelp = Utils.findRequiredViewAsType(source, R.id.img_help, "field 'imgHelp'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.imgLeftArrow = Utils.findRequiredViewAsType(source, R.id.img_left_arrow, "field 'imgLeftArrow'", ImageView.class);
    target.llPanelIndicator = Utils.findRequiredViewAsType(source, R.id.ll_panel_indicator, "field 'llPanelIndicator'", LinearLayout.class);
    target.imgRightRight = Utils.findRequiredViewAsType(source, R.id.img_right_right, "field 'imgRightRight'", ImageView.class);
    target.llPanelIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.ll_panel_indicator_container, "field 'llPanelIndicatorContainer'", LinearLayout.class);
    target.imgBind = Utils.findRequiredViewAsType(source, R.id.img_bind, "field 'imgBind'", ImageView.class);
    // The sensor and motion lists are bound here only as RecyclerView instances; their adapters
    // are not set by this class.
    target.rvSensorList = Utils.findRequiredViewAsType(source, R.id.rv_sensor_list, "field 'rvSensorList'", RecyclerView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.imgFullStop = Utils.findRequiredViewAsType(source, R.id.img_full_stop, "field 'imgFullStop'", ImageView.class);
    target.clCameraContainer = Utils.findRequiredViewAsType(source, R.id.cl_camera_container, "field 'clCameraContainer'", ConstraintLayout.class);
    target.imgBindConfirm = Utils.findRequiredViewAsType(source, R.id.img_bind_confirm, "field 'imgBindConfirm'", ImageView.class);
    target.rvMotionList = Utils.findRequiredViewAsType(source, R.id.rv_motion_list, "field 'rvMotionList'", RecyclerView.class);
    target.rlBindMotion = Utils.findRequiredViewAsType(source, R.id.rl_bind_motion, "field 'rlBindMotion'", RelativeLayout.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'rlRootView'", RelativeLayout.class);
    target.flVideoContainer = Utils.findRequiredViewAsType(source, R.id.fl_video_container, "field 'flVideoContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so its fields can still be cleared after
    // this.target is set to null.
    OperationPanelEditFragment target = this.target;
    // A second call to unbind finds the target already null and throws, so unbind must run at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which marks the binding as released.
    this.target = null;

    // After this point the fragment's view fields read as null, so any code that uses them after
    // unbind must check for null.
    target.vpOperationPanelPager = null;
    target.imgBack = null;
    target.imgOpenCamera = null;
    target.imgBrain = null;
    target.llCamera = null;
    target.vRecordMenu = null;
    target.imgHelp = null;
    target.titleBar = null;
    target.imgLeftArrow = null;
    target.llPanelIndicator = null;
    target.imgRightRight = null;
    target.llPanelIndicatorContainer = null;
    target.imgBind = null;
    target.rvSensorList = null;
    target.imgRight = null;
    target.imgFullStop = null;
    target.clCameraContainer = null;
    target.imgBindConfirm = null;
    target.rvMotionList = null;
    target.rlBindMotion = null;
    target.rlRootView = null;
    target.flVideoContainer = null;
  }
}
