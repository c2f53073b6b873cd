/*
 * Holds one configuration card's views, bound by ButterKnife in the constructor. The fields are
 * package-private, so the adapter reads them directly.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;

public class UserConfigurationChooseViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ll_card_content)
    LinearLayout llCardContent;
    @BindView(R.id.img_picture)
    ImageView imgPicture;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_name)
    TextView tvName;

    UserConfigurationChooseViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor means every field is set before onBindViewHolder uses it.
        ButterKnife.bind(this, itemView);
    }
}
