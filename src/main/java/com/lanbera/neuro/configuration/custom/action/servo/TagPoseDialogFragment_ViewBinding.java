/*
 * Implements ButterKnife's Unbinder for TagPoseDialogFragment. The constructor finds each required
 * view by id in the inflated dialog layout and assigns it to the fragment's fields. unbind sets
 * those fields back to null and is allowed once per instance.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class TagPoseDialogFragment_ViewBinding implements Unbinder {
    private TagPoseDialogFragment target;

    /**
     * A missing id makes the lookup throw, and so does a view of the wrong class in the AsType
     * lookups, so the layout must contain all eight views.
     */
    public TagPoseDialogFragment_ViewBinding(TagPoseDialogFragment target, View source) {
        this.target = target;

        target.imgPose = Utils.findRequiredViewAsType(source, R.id.img_pose, "field 'imgPose'", ImageView.class);
        target.iconPoseGreen = Utils.findRequiredViewAsType(source, R.id.icon_pose_green, "field 'iconPoseGreen'", ImageView.class);
        target.iconPoseRed = Utils.findRequiredViewAsType(source, R.id.icon_pose_red, "field 'iconPoseRed'", ImageView.class);
        target.iconPoseBlue = Utils.findRequiredViewAsType(source, R.id.icon_pose_blue, "field 'iconPoseBlue'", ImageView.class);
        target.iconPosePurple = Utils.findRequiredViewAsType(source, R.id.icon_pose_purple, "field 'iconPosePurple'", ImageView.class);
        target.imgTagSelectConfirm = Utils.findRequiredViewAsType(source, R.id.img_tag_select_confirm, "field 'imgTagSelectConfirm'", ImageView.class);
        // tagViewLine is looked up as a plain View, with no cast.
        target.tagViewLine = Utils.findRequiredView(source, R.id.tag_view_line, "field 'tagViewLine'");
        target.tagSelectConfirm = Utils.findRequiredViewAsType(source, R.id.tag_select_confirm, "field 'tagSelectConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        TagPoseDialogFragment target = this.target;
        // Throws on a repeated call because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPose = null;
        target.iconPoseGreen = null;
        target.iconPoseRed = null;
        target.iconPoseBlue = null;
        target.iconPosePurple = null;
        target.imgTagSelectConfirm = null;
        target.tagViewLine = null;
        target.tagSelectConfirm = null;
    }
}
