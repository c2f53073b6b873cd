/*
 * Holds the views of one user-configuration card in a RecyclerView list, found by id in the item
 * view when the holder is created.
 */
package com.lanbera.neuro.configuration.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class UserConfigurationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.img_delete)
    ImageView imgDelete;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_rename)
    TextView tvRename;
    @BindView(R.id.tv_name)
    TextView tvName;
    /**
     * Typed as a plain View, so any widget can carry this id.
     */
    @BindView(R.id.v_background)
    View vBackground;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.ll_card_content)
    ConstraintLayout llCardContent;

    public UserConfigurationViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding follows super so itemView is set; every annotated id must exist in the item
        // layout or the lookup throws.
        ButterKnife.bind(this, itemView);
    }
}
