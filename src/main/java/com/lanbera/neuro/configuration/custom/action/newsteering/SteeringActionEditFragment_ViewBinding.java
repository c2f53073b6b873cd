/*
 * Binds the steering edit fragment's view fields to views in an inflated layout and releases them
 * again. The constructor looks up each id under source and writes the view into the matching field
 * on target; unbind clears those same fields and forgets target. Construction must precede unbind,
 * and unbind may run only once per instance. Any field added to the fragment has to be assigned in
 * the constructor and nulled in unbind to keep the two in step.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SteerSetSpeedView;

public class SteeringActionEditFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    private SteeringActionEditFragment target;

    /**
     * source must contain every listed id, since each lookup is required rather than optional.
     */
    public SteeringActionEditFragment_ViewBinding(SteeringActionEditFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is missing or the view
        // is not of the given class; the quoted field text only feeds that message.
        target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The field name and the id differ here; the lookup uses only the id, and the quoted name
        // is for error text.
        target.saveImage = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'saveImage'", ImageView.class);
        target.patternGroup = Utils.findRequiredViewAsType(source, R.id.pattern_group, "field 'patternGroup'", Group.class);
        // No type given, so the field receives a plain View and no cast check happens.
        target.patternBg = Utils.findRequiredView(source, R.id.pattern_bg, "field 'patternBg'");
        target.steerDiverZhanwei = Utils.findRequiredViewAsType(source, R.id.steer_diver_zhanwei, "field 'steerDiverZhanwei'", AppCompatImageView.class);
        target.steerDiverBg = Utils.findRequiredView(source, R.id.steer_diver_bg, "field 'steerDiverBg'");
        target.steerDiverImage = Utils.findRequiredViewAsType(source, R.id.steer_diver_image, "field 'steerDiverImage'", AppCompatImageView.class);
        target.steerExquisiteZhanwei = Utils.findRequiredViewAsType(source, R.id.steer_exquisite_zhanwei, "field 'steerExquisiteZhanwei'", AppCompatImageView.class);
        target.testDriveText = Utils.findRequiredViewAsType(source, R.id.test_drive_text, "field 'testDriveText'", TextView.class);
        target.exquisiteText = Utils.findRequiredViewAsType(source, R.id.exquisite_text, "field 'exquisiteText'", TextView.class);
        target.backEdit = Utils.findRequiredViewAsType(source, R.id.back_edit, "field 'backEdit'", TextView.class);
        target.hitMessage = Utils.findRequiredViewAsType(source, R.id.hit_message, "field 'hitMessage'", TextView.class);
        target.editNext = Utils.findRequiredViewAsType(source, R.id.edit_next, "field 'editNext'", TextView.class);
        target.testDiverSpeedGroup = Utils.findRequiredViewAsType(source, R.id.test_diver_speed_group, "field 'testDiverSpeedGroup'", Group.class);
        // The layout must declare a SteerSetSpeedView, or a subclass, at this id, otherwise the
        // cast check fails at bind time.
        target.testDiverSetSpeed = Utils.findRequiredViewAsType(source, R.id.test_diver_set_speed, "field 'testDiverSetSpeed'", SteerSetSpeedView.class);
        target.restSpeed = Utils.findRequiredViewAsType(source, R.id.rest_speed, "field 'restSpeed'", TextView.class);
        target.exquisiteSpeedGroup = Utils.findRequiredViewAsType(source, R.id.exquisite_speed_group, "field 'exquisiteSpeedGroup'", Group.class);
        target.exquisiteSetSpeedLeft = Utils.findRequiredViewAsType(source, R.id.exquisite_set_speed_left, "field 'exquisiteSetSpeedLeft'", SteerSetSpeedView.class);
        target.exquisiteSpeedIcon = Utils.findRequiredViewAsType(source, R.id.exquisite_speed_icon, "field 'exquisiteSpeedIcon'", ImageView.class);
        target.exquisiteSetSpeedRight = Utils.findRequiredViewAsType(source, R.id.exquisite_set_speed_right, "field 'exquisiteSetSpeedRight'", SteerSetSpeedView.class);
        target.servoPostureReset = Utils.findRequiredViewAsType(source, R.id.servo_posture_reset, "field 'servoPostureReset'", TextView.class);
        // Bound as TextView, so the layout view at img_lock_mode must be a TextView or a subclass.
        target.imgLockMode = Utils.findRequiredViewAsType(source, R.id.img_lock_mode, "field 'imgLockMode'", TextView.class);
        target.lockGroup = Utils.findRequiredViewAsType(source, R.id.lock_group, "field 'lockGroup'", Group.class);
        target.allUnlock = Utils.findRequiredViewAsType(source, R.id.all_unlock, "field 'allUnlock'", TextView.class);
        target.allLock = Utils.findRequiredViewAsType(source, R.id.all_lock, "field 'allLock'", TextView.class);
        target.speedLeftHit = Utils.findRequiredViewAsType(source, R.id.speed_left_hit, "field 'speedLeftHit'", TextView.class);
        target.speedRightHit = Utils.findRequiredViewAsType(source, R.id.speed_right_hit, "field 'speedRightHit'", TextView.class);
        target.lockDone = Utils.findRequiredViewAsType(source, R.id.lock_done, "field 'lockDone'", ImageView.class);
    }

    @Override
    public void unbind() {
        SteeringActionEditFragment target = this.target;
        // Checked first so a repeated unbind fails loudly instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target means this binding object stops referencing the fragment.
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the old view hierarchy,
        // which a fragment can outlive.
        target.baseBack = null;
        target.title = null;
        target.saveImage = null;
        target.patternGroup = null;
        target.patternBg = null;
        target.steerDiverZhanwei = null;
        target.steerDiverBg = null;
        target.steerDiverImage = null;
        target.steerExquisiteZhanwei = null;
        target.testDriveText = null;
        target.exquisiteText = null;
        target.backEdit = null;
        target.hitMessage = null;
        target.editNext = null;
        target.testDiverSpeedGroup = null;
        target.testDiverSetSpeed = null;
        target.restSpeed = null;
        target.exquisiteSpeedGroup = null;
        target.exquisiteSetSpeedLeft = null;
        target.exquisiteSpeedIcon = null;
        target.exquisiteSetSpeedRight = null;
        target.servoPostureReset = null;
        target.imgLockMode = null;
        target.lockGroup = null;
        target.allUnlock = null;
        target.allLock = null;
        target.speedLeftHit = null;
        target.speedRightHit = null;
        // The order mirrors the constructor; only completeness matters, not order.
        target.lockDone = null;
    }
}
