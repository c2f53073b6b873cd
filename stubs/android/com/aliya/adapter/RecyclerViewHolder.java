// Stand-in for aliya's RecyclerViewHolder: the plain ViewHolder the app's holders extend.
package com.aliya.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
