/*
 * Holds the thumbnail and delete button of one grid cell; ButterKnife fills both fields from the
 * cell layout when the holder is built, so that layout must contain both ids.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class BlogThumbnailImageViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_photo)
    ImageView imgPhoto;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    public BlogThumbnailImageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
