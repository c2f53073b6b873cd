/*
 * Implements ButterKnife's Unbinder for ServoPoseViewHolder. The constructor looks up each
 * required view by id in the source view and writes it into the holder's fields. Later, unbind
 * sets those same fields to null, so the holder no longer refers to the views. Each instance is
 * tied to one holder, and unbind may run only once on it.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanbera.neuro.R;

public class ServoPoseViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, which marks the bindings as cleared.
     */
    private ServoPoseViewHolder target;

    public ServoPoseViewHolder_ViewBinding(ServoPoseViewHolder target, View source) {
        this.target = target;

        // The AsType lookups also cast to the given class, so a layout element of a different type
        // fails here rather than later. The quoted field name is used only in the error message.
        target.itemView = Utils.findRequiredViewAsType(source, R.id.rl_item_view, "field 'itemView'", RelativeLayout.class);
        // Plain lookups return a View with no cast, for fields declared as View.
        target.vPoseTime = Utils.findRequiredView(source, R.id.v_pose_time, "field 'vPoseTime'");
        target.vPoseTimeAnim = Utils.findRequiredView(source, R.id.v_pose_time_anim, "field 'vPoseTimeAnim'");
        target.imgCopyPose = Utils.findRequiredViewAsType(source, R.id.img_copy_pose, "field 'imgCopyPose'", ImageView.class);
        target.tvPoseTime = Utils.findRequiredViewAsType(source, R.id.tv_pose_time, "field 'tvPoseTime'", TextView.class);
        target.rlPostTime = Utils.findRequiredViewAsType(source, R.id.rl_post_time, "field 'rlPostTime'", RelativeLayout.class);
        target.imgPose = Utils.findRequiredViewAsType(source, R.id.img_pose, "field 'imgPose'", ImageView.class);
        target.vDelayTime = Utils.findRequiredView(source, R.id.v_delay_time, "field 'vDelayTime'");
        target.vDelayTimeAnim = Utils.findRequiredView(source, R.id.v_delay_time_anim, "field 'vDelayTimeAnim'");
        target.tvDelayTime = Utils.findRequiredViewAsType(source, R.id.tv_delay_time, "field 'tvDelayTime'", TextView.class);
        target.rlDelayTime = Utils.findRequiredViewAsType(source, R.id.rl_delay_time, "field 'rlDelayTime'", RelativeLayout.class);
        target.imgDelay = Utils.findRequiredViewAsType(source, R.id.img_delay, "field 'imgDelay'", ImageView.class);
        target.vPoseTimeAnimPoint = Utils.findRequiredView(source, R.id.v_pose_time_anim_point, "field 'vPoseTimeAnimPoint'");
        target.vDelayTimeAnimPoint = Utils.findRequiredView(source, R.id.v_delay_time_anim_point, "field 'vDelayTimeAnimPoint'");
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.confirmViewGroupBg = Utils.findRequiredView(source, R.id.confirm_view_group_bg, "field 'confirmViewGroupBg'");
        target.confirmViewGroupZhanweiBg = Utils.findRequiredView(source, R.id.confirm_view_group_zhanwei_bg, "field 'confirmViewGroupZhanweiBg'");
        target.imgPoseGroup = Utils.findRequiredViewAsType(source, R.id.img_pose_group, "field 'imgPoseGroup'", ImageView.class);
        target.groupTextNumber = Utils.findRequiredViewAsType(source, R.id.group_text_number, "field 'groupTextNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        ServoPoseViewHolder target = this.target;
        // A second unbind call throws instead of doing nothing, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set, in the same order, so the holder keeps no view
        // from the old layout.
        target.itemView = null;
        target.vPoseTime = null;
        target.vPoseTimeAnim = null;
        target.imgCopyPose = null;
        target.tvPoseTime = null;
        target.rlPostTime = null;
        target.imgPose = null;
        target.vDelayTime = null;
        target.vDelayTimeAnim = null;
        target.tvDelayTime = null;
        target.rlDelayTime = null;
        target.imgDelay = null;
        target.vPoseTimeAnimPoint = null;
        target.vDelayTimeAnimPoint = null;
        target.view = null;
        target.confirmViewGroupBg = null;
        target.confirmViewGroupZhanweiBg = null;
        target.imgPoseGroup = null;
        target.groupTextNumber = null;
    }
}
