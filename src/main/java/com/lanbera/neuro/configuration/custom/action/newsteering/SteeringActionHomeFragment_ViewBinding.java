/*
 * ButterKnife Unbinder that finds the views of SteeringActionHomeFragment's layout by resource id
 * and assigns them to the fragment's fields, then nulls those fields on unbind. The constructor
 * needs the inflated layout root as source. Each findRequired lookup throws, naming the field,
 * when the id is absent, and the AsType variants also throw when the view has a different class.
 * unbind may run only once; a second call throws IllegalStateException.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.SteeringWheelEditViewLayout;
import com.lanbera.neuro.widget.SteeringWheelLayout;

public class SteeringActionHomeFragment_ViewBinding implements Unbinder {
    private SteeringActionHomeFragment target;

    public SteeringActionHomeFragment_ViewBinding(SteeringActionHomeFragment target, View source) {
        // The target is kept so unbind can clear the same fragment's fields later.
        this.target = target;

        target.baseBack = Utils.findRequiredViewAsType(source, R.id.base_back, "field 'baseBack'", ImageView.class);
        target.steeringWheeEditlLayout = Utils.findRequiredViewAsType(source, R.id.steeringWheelEditLayout, "field 'steeringWheeEditlLayout'", SteeringWheelEditViewLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.hitText = Utils.findRequiredViewAsType(source, R.id.hitText, "field 'hitText'", TextView.class);
        // The field name differs from its id: saveData is bound to R.id.right_icon, so the layout
        // id and the field must be changed together.
        target.saveData = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'saveData'", ImageView.class);
        target.rightIcon2 = Utils.findRequiredViewAsType(source, R.id.right_icon2, "field 'rightIcon2'", ImageView.class);
        target.clSteeringWheelPreview = Utils.findRequiredViewAsType(source, R.id.cl_steering_wheel_preview, "field 'clSteeringWheelPreview'", ConstraintLayout.class);
        target.vSteeringWheel = Utils.findRequiredViewAsType(source, R.id.v_steering_wheel, "field 'vSteeringWheel'", SteeringWheelLayout.class);
        target.imgCancelPreview = Utils.findRequiredViewAsType(source, R.id.img_cancel_preview, "field 'imgCancelPreview'", ImageView.class);
        target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", Group.class);
        target.vvVideo = Utils.findRequiredViewAsType(source, R.id.vv_video, "field 'vvVideo'", VideoView.class);
        target.closeVideo = Utils.findRequiredViewAsType(source, R.id.close_video, "field 'closeVideo'", ImageView.class);
        target.tvGuideTitle = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tvGuideTitle'", TextView.class);
        target.iknow = Utils.findRequiredViewAsType(source, R.id.iknow, "field 'iknow'", TextView.class);
        // Uses findRequiredView with no AsType class check, unlike the other lookups.
        target.clGuide = Utils.findRequiredView(source, R.id.cl_guide, "field 'clGuide'");
        target.imgFullStop = Utils.findRequiredViewAsType(source, R.id.img_full_stop, "field 'imgFullStop'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Takes a local copy and nulls this.target before clearing the fields, so the binding
        // counts as cleared even while the fields are being reset.
        SteeringActionHomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field bound in the constructor, so fragment code that runs after unbind sees
        // null views.
        target.baseBack = null;
        target.steeringWheeEditlLayout = null;
        target.title = null;
        target.hitText = null;
        target.saveData = null;
        target.rightIcon2 = null;
        target.clSteeringWheelPreview = null;
        target.vSteeringWheel = null;
        target.imgCancelPreview = null;
        target.rlGuide = null;
        target.vvVideo = null;
        target.closeVideo = null;
        target.tvGuideTitle = null;
        target.iknow = null;
        target.clGuide = null;
        target.imgFullStop = null;
    }
}
