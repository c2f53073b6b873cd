/*
 * Holds references to the views of one pose item: a pose time section and a delay time section
 * with their animation views, plus copy and group images and a group number label. ButterKnife
 * fills in every field when the holder is constructed.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class ServoPoseViewHolder {

    /**
     * The fields are package-private because the binding class in the same package assigns and
     * clears them directly.
     */
    @BindView(R.id.rl_item_view)
    RelativeLayout itemView;
    @BindView(R.id.v_pose_time)
    View vPoseTime;
    @BindView(R.id.v_pose_time_anim)
    View vPoseTimeAnim;
    @BindView(R.id.img_copy_pose)
    ImageView imgCopyPose;
    @BindView(R.id.tv_pose_time)
    TextView tvPoseTime;
    @BindView(R.id.rl_post_time)
    RelativeLayout rlPostTime;
    @BindView(R.id.img_pose)
    ImageView imgPose;
    @BindView(R.id.v_delay_time)
    View vDelayTime;
    @BindView(R.id.v_delay_time_anim)
    View vDelayTimeAnim;
    @BindView(R.id.tv_delay_time)
    TextView tvDelayTime;
    @BindView(R.id.rl_delay_time)
    RelativeLayout rlDelayTime;
    @BindView(R.id.img_delay)
    ImageView imgDelay;
    @BindView(R.id.v_pose_time_anim_point)
    View vPoseTimeAnimPoint;
    @BindView(R.id.v_delay_time_anim_point)
    View vDelayTimeAnimPoint;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.confirm_view_group_bg)
    View confirmViewGroupBg;
    @BindView(R.id.confirm_view_group_zhanwei_bg)
    View confirmViewGroupZhanweiBg;
    @BindView(R.id.img_pose_group)
    ImageView imgPoseGroup;
    @BindView(R.id.group_text_number)
    TextView groupTextNumber;


    /**
     * Binding throws if the given view lacks any of the listed ids, so the item layout must
     * contain all of them.
     */
    ServoPoseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

}
