/*
 * Holds the four views of one action row (icon, initial, full name and animation image), which
 * ButterKnife fills from the item view in the constructor so that adapters can set them directly.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class ActionItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_action)
    ImageView imgAction;

    @BindView(R.id.tv_short_name)
    TextView tvShortName;

    @BindView(R.id.tv_full_name)
    TextView tvFullName;

    @BindView(R.id.img_action_animation)
    ImageView imgActionAnimation;

    public ActionItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
