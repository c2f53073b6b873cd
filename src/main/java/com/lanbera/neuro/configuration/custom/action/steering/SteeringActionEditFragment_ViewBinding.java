/*
 * Binds the steering-action edit fragment's fields to views inside an inflated layout and clears
 * them again later. The constructor looks up each view by resource id under the given root view,
 * checks its type and stores it in the matching fragment field, so every field is set once the
 * constructor returns. unbind then nulls each of those fields and drops the fragment reference.
 * Calls have to run in that order, constructor first and then unbind once, because a second unbind
 * throws.
 */
package com.lanbera.neuro.configuration.custom.action.steering;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.RotateMotionEditView;
import com.lanbera.neuro.widget.RotateSpeedEditView;
import com.lanbera.neuro.widget.SteeringWheelEditView;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.lanbera.neuro.widget.rclayout.RCImageView;

public class SteeringActionEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets this to null, which is how a repeated
   * unbind is detected.
   */
  private SteeringActionEditFragment target;

  @UiThread
  public SteeringActionEditFragment_ViewBinding(SteeringActionEditFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the found view against the class given, so a layout view
    // of another type fails here rather than at its first use.
    target.imgBottom = Utils.findRequiredViewAsType(source, R.id.img_bottom, "field 'imgBottom'", ImageView.class);
    // The wheel layout, the step selector and, further down, the rotate-motion and speed editors
    // are app widgets, so their layout entries must be of exactly these classes or subclasses.
    target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
    target.vStepSelector = Utils.findRequiredViewAsType(source, R.id.v_step_selector, "field 'vStepSelector'", SteeringWheelEditView.class);
    target.imgPlayBackground = Utils.findRequiredViewAsType(source, R.id.img_play_background, "field 'imgPlayBackground'", ImageView.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    target.tvPlay = Utils.findRequiredViewAsType(source, R.id.tv_play, "field 'tvPlay'", TextView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.imgServoBackground = Utils.findRequiredViewAsType(source, R.id.img_servo_background, "field 'imgServoBackground'", ImageView.class);
    target.tvServo = Utils.findRequiredViewAsType(source, R.id.tv_servo, "field 'tvServo'", TextView.class);
    target.rlServo = Utils.findRequiredViewAsType(source, R.id.rl_servo, "field 'rlServo'", RelativeLayout.class);
    target.imgRotateBackground = Utils.findRequiredViewAsType(source, R.id.img_rotate_background, "field 'imgRotateBackground'", ImageView.class);
    target.tvRotate = Utils.findRequiredViewAsType(source, R.id.tv_rotate, "field 'tvRotate'", TextView.class);
    target.rlRotate = Utils.findRequiredViewAsType(source, R.id.rl_rotate, "field 'rlRotate'", RelativeLayout.class);
    target.clMenu = Utils.findRequiredViewAsType(source, R.id.cl_menu, "field 'clMenu'", ConstraintLayout.class);
    target.imgLockMode = Utils.findRequiredViewAsType(source, R.id.img_lock_mode, "field 'imgLockMode'", ImageView.class);
    target.imgServoPostureReset = Utils.findRequiredViewAsType(source, R.id.img_servo_posture_reset, "field 'imgServoPostureReset'", ImageView.class);
    target.groupServoEditMenu = Utils.findRequiredViewAsType(source, R.id.group_servo_edit_menu, "field 'groupServoEditMenu'", Group.class);
    // vLockBackground is the only view bound without a type check, so any kind of View in the
    // layout is accepted for it.
    target.vLockBackground = Utils.findRequiredView(source, R.id.v_lock_background, "field 'vLockBackground'");
    target.imgLockConfirm = Utils.findRequiredViewAsType(source, R.id.img_lock_confirm, "field 'imgLockConfirm'", ImageView.class);
    target.imgUnlock = Utils.findRequiredViewAsType(source, R.id.img_unlock, "field 'imgUnlock'", ImageView.class);
    target.imgLock = Utils.findRequiredViewAsType(source, R.id.img_lock, "field 'imgLock'", ImageView.class);
    target.groupServoLockMenu = Utils.findRequiredViewAsType(source, R.id.group_servo_lock_menu, "field 'groupServoLockMenu'", Group.class);
    target.clServoEdit = Utils.findRequiredViewAsType(source, R.id.cl_servo_edit, "field 'clServoEdit'", ConstraintLayout.class);
    target.imgRotatePushMode = Utils.findRequiredViewAsType(source, R.id.img_rotate_push_mode, "field 'imgRotatePushMode'", ImageView.class);
    target.imgRotatePostureReset = Utils.findRequiredViewAsType(source, R.id.img_rotate_posture_reset, "field 'imgRotatePostureReset'", ImageView.class);
    target.vRotateSpeed = Utils.findRequiredViewAsType(source, R.id.v_rotate_speed, "field 'vRotateSpeed'", RotateMotionEditView.class);
    target.tvForward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tvForward'", TextView.class);
    target.tvInversion = Utils.findRequiredViewAsType(source, R.id.tv_inversion, "field 'tvInversion'", TextView.class);
    target.groupRotateSpeed = Utils.findRequiredViewAsType(source, R.id.group_rotate_speed, "field 'groupRotateSpeed'", Group.class);
    target.clRotateFineEdit = Utils.findRequiredViewAsType(source, R.id.cl_rotate_fine_edit, "field 'clRotateFineEdit'", ConstraintLayout.class);
    target.imgPushConfirm = Utils.findRequiredViewAsType(source, R.id.img_push_confirm, "field 'imgPushConfirm'", ImageView.class);
    target.imgPushReset = Utils.findRequiredViewAsType(source, R.id.img_push_reset, "field 'imgPushReset'", ImageView.class);
    target.vWholeSpeed = Utils.findRequiredViewAsType(source, R.id.v_whole_speed, "field 'vWholeSpeed'", RotateSpeedEditView.class);
    // imgGuide must be an RCImageView in the layout; a plain ImageView would fail the type check.
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", RCImageView.class);
    target.clRotatePushEdit = Utils.findRequiredViewAsType(source, R.id.cl_rotate_push_edit, "field 'clRotatePushEdit'", ConstraintLayout.class);
    target.imgMessage = Utils.findRequiredViewAsType(source, R.id.img_message, "field 'imgMessage'", ImageView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    // The two test buttons are bound as TextView, so their fragment fields must be declared as
    // TextView or one of its supertypes for this assignment to compile.
    target.btnTestServo = Utils.findRequiredViewAsType(source, R.id.btn_test_servo, "field 'btnTestServo'", TextView.class);
    target.btnTestPush = Utils.findRequiredViewAsType(source, R.id.btn_test_push, "field 'btnTestPush'", TextView.class);
    target.llTest = Utils.findRequiredViewAsType(source, R.id.ll_test, "field 'llTest'", LinearLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imgSave = Utils.findRequiredViewAsType(source, R.id.img_save, "field 'imgSave'", ImageView.class);
    target.groupMenuTitle = Utils.findRequiredViewAsType(source, R.id.group_menu_title, "field 'groupMenuTitle'", Group.class);
    target.imgStepSave = Utils.findRequiredViewAsType(source, R.id.img_step_save, "field 'imgStepSave'", ImageView.class);
    target.imgStepCancel = Utils.findRequiredViewAsType(source, R.id.img_step_cancel, "field 'imgStepCancel'", ImageView.class);
    target.groupEditTitle = Utils.findRequiredViewAsType(source, R.id.group_edit_title, "field 'groupEditTitle'", Group.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", ConstraintLayout.class);
    target.imgGuideCancel = Utils.findRequiredViewAsType(source, R.id.img_guide_cancel, "field 'imgGuideCancel'", ImageView.class);
    // Last lookup. Order matters only when a lookup fails, because every field above it has
    // already been assigned by then.
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SteeringActionEditFragment target = this.target;
    // A null target means unbind has already run, so this throws IllegalStateException instead of
    // clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropped first, so the binding no longer holds the fragment and any later call reaches the
    // check above.
    this.target = null;

    // Nulling each field lets the views be collected once nothing else refers to them; fragment
    // code that touches these fields after unbind gets NullPointerException.
    target.imgBottom = null;
    target.vSteeringWheel = null;
    target.vStepSelector = null;
    target.imgPlayBackground = null;
    target.imgPlay = null;
    target.tvPlay = null;
    target.rlPlay = null;
    target.imgServoBackground = null;
    target.tvServo = null;
    target.rlServo = null;
    target.imgRotateBackground = null;
    target.tvRotate = null;
    target.rlRotate = null;
    target.clMenu = null;
    target.imgLockMode = null;
    target.imgServoPostureReset = null;
    target.groupServoEditMenu = null;
    target.vLockBackground = null;
    target.imgLockConfirm = null;
    target.imgUnlock = null;
    target.imgLock = null;
    target.groupServoLockMenu = null;
    target.clServoEdit = null;
    target.imgRotatePushMode = null;
    target.imgRotatePostureReset = null;
    target.vRotateSpeed = null;
    target.tvForward = null;
    target.tvInversion = null;
    target.groupRotateSpeed = null;
    target.clRotateFineEdit = null;
    target.imgPushConfirm = null;
    target.imgPushReset = null;
    target.vWholeSpeed = null;
    target.imgGuide = null;
    target.clRotatePushEdit = null;
    target.imgMessage = null;
    target.tvMessage = null;
    target.llMessage = null;
    target.btnTestServo = null;
    target.btnTestPush = null;
    target.llTest = null;
    target.imgBack = null;
    target.imgSave = null;
    target.groupMenuTitle = null;
    target.imgStepSave = null;
    target.imgStepCancel = null;
    target.groupEditTitle = null;
    target.tvTitle = null;
    target.titleBar = null;
    target.imgGuideCancel = null;
    // Each field set in the constructor is cleared here, so a view added to one list has to be
    // added to the other as well.
    target.rlGuide = null;
  }
}
