/*
 * Holds the views of one configuration card; ButterKnife.bind fills the picture, name, choose and
 * card-content fields from itemView by their view ids, and the adapter then sets their content.
 */
package com.lanbera.neuro.community.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class UserConfigurationChooseViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_card_content)
    LinearLayout llCardContent;

    UserConfigurationChooseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
