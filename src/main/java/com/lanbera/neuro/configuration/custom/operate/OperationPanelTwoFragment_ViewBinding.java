/*
 * Implements ButterKnife's Unbinder for OperationPanelTwoFragment. The constructor finds the four
 * controls in the source view by id and stores them in the fragment's fields.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets those
 * fields back to null, and it throws on a second call.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.MotionSwitchButton;
import com.lanbera.neuro.widget.SteeringWheelLayout;

public class OperationPanelTwoFragment_ViewBinding implements Unbinder {
    private OperationPanelTwoFragment target;

    public OperationPanelTwoFragment_ViewBinding(OperationPanelTwoFragment target, View source) {
        this.target = target;

        target.vSteeringWheelLeft = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel_left, "field 'vSteeringWheelLeft'", SteeringWheelLayout.class);
        target.vSwitchButton1 = Utils.findRequiredViewAsType(source, R.id.v_switch_button1, "field 'vSwitchButton1'", MotionSwitchButton.class);
        target.vSwitchButton2 = Utils.findRequiredViewAsType(source, R.id.v_switch_button2, "field 'vSwitchButton2'", MotionSwitchButton.class);
        target.vSteeringWheelRight = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel_right, "field 'vSteeringWheelRight'", SteeringWheelLayout.class);
    }

    @Override
    public void unbind() {
        OperationPanelTwoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call reaches the exception
        // above.
        this.target = null;

        // After this, the fragment's null checks make binding and reading skip these controls.
        target.vSteeringWheelLeft = null;
        target.vSwitchButton1 = null;
        target.vSwitchButton2 = null;
        target.vSteeringWheelRight = null;
    }
}
