/*
 * Holds the two views of a thumbnail cell: the photo, and the delete button whose parent the
 * adapter shows or hides. ButterKnife.bind fills both from the item view when the holder is
 * constructed.
 */
package com.lanbera.neuro.community.publish;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class BlogThumbnailImageViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.img_photo)
    ImageView imgPhoto;

    @BindView(R.id.img_delete)
    ImageView      imgDelete;

    public BlogThumbnailImageViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }
}
