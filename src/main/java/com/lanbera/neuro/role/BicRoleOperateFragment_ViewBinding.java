/*
 * Connects BicRoleOperateFragment's view fields to views inside a given root. The constructor
 * looks up six views by id and stores them on the fragment. unbind clears those fields and the
 * stored target, so each binding can be released only once.
 */
package com.lanbera.neuro.role;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SteeringWheelLayout;
import com.lanbera.neuro.widget.TrailBoardView;

public class BicRoleOperateFragment_ViewBinding implements Unbinder {
    private BicRoleOperateFragment target;

    public BicRoleOperateFragment_ViewBinding(BicRoleOperateFragment target, View source) {
        this.target = target;

        // Each lookup requires the view to exist in source with the stated type, and the quoted
        // text names the field in the error raised when it does not.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgBrain = Utils.findRequiredViewAsType(source, R.id.img_brain, "field 'imgBrain'", ImageView.class);
        target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
        target.vPath = Utils.findRequiredViewAsType(source, R.id.v_path, "field 'vPath'", TrailBoardView.class);
        target.imgFullStop = Utils.findRequiredViewAsType(source, R.id.img_full_stop, "field 'imgFullStop'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    }

    @Override
    public void unbind() {
        BicRoleOperateFragment target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.imgBrain = null;
        target.vSteeringWheel = null;
        target.vPath = null;
        target.imgFullStop = null;
        target.imgPlay = null;
    }
}
