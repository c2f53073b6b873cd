/*
 * Binds the steering bubble popup's three views to the fields of a
 * SteeringActionHomeFragment.BubbleViewHolder, and clears them again on unbind. The constructor
 * finds each id in the source view and fails if one is missing. unbind nulls the holder's fields
 * and refuses a second call.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class SteeringActionHomeFragment$BubbleViewHolder_ViewBinding implements Unbinder {

    private SteeringActionHomeFragment.BubbleViewHolder target;

    public SteeringActionHomeFragment$BubbleViewHolder_ViewBinding(SteeringActionHomeFragment.BubbleViewHolder target, View source) {
        this.target = target;

        // Bind views
        target.editSpeedView = Utils.findRequiredView(source, R.id.edit_speed_view, "field 'editSpeedView'");
        target.editPostureView = Utils.findRequiredView(source, R.id.edit_posture_view, "field 'editPostureView'");
        target.bubbleBg = Utils.findRequiredViewAsType(source, R.id.bubble_bg, "field 'bubbleBg'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        SteeringActionHomeFragment.BubbleViewHolder target = this.target;
        // A second unbind call finds target already null and throws, instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSpeedView = null;
        target.editPostureView = null;
        target.bubbleBg = null;
    }
}
