/*
 * Holds the views of one official configuration row: the constructor binds each annotated field
 * from the row view, so all eight are set once construction finishes.
 */
package com.lanbera.neuro.configuration.official;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.widget.player.OfficialVideoPlayer;
import com.lanbera.neuro.widget.rclayout.RCRelativeLayout;

public class OfficialConfigurationViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fields are package-private so code in this package can reach them; Butter Knife cannot bind
     * private fields.
     */
    @BindView(R.id.vv_video)
    OfficialVideoPlayer vvVideo;
    @BindView(R.id.ll_card_content)
    RCRelativeLayout llCardContent;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.v_go_match)
    View vGoMatch;
    @BindView(R.id.v_shade)
    View vShade;
    @BindView(R.id.ll_detail)
    LinearLayout llDetail;
    @BindView(R.id.fl_card)
    FrameLayout flCard;

    public OfficialConfigurationViewHolder(View itemView) {
        super(itemView);
        // A required view missing from itemView makes this bind throw during construction.
        ButterKnife.bind(this,itemView);
    }
}
