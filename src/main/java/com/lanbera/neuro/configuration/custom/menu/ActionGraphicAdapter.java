/*
 * Shows graphical programs behind a fixed create tile and reports taps on either to one listener.
 * setGraphicList rebuilds the backing list with an empty GraphicalProgram at index 0 and the given
 * programs after it, so adapter positions equal list indexes. getItemViewType marks position 0 as
 * the create tile, and onBindViewHolder fills the row and sets a fresh click handler from that
 * type on each bind.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class ActionGraphicAdapter extends RecyclerView.Adapter<ActionGraphicAdapter.GraphicItemViewHolder> {

    /**
     * Set when the adapter is attached to a RecyclerView; null before that.
     */
    public RecyclerView mRecyclerView;

    public List<GraphicalProgram> mGraphicList = new ArrayList<>();

    public OnItemClickListener mListener;

    /**
     * Example: two programs give three entries, the placeholder then the programs at positions 1
     * and 2; an empty list still yields the create tile. The given elements are copied into
     * mGraphicList, so later changes to the caller's list are not seen.
     */
    public void setGraphicList(List<GraphicalProgram> graphicList) {
        mGraphicList.clear();
        mGraphicList.add(new GraphicalProgram());
        mGraphicList.addAll(graphicList);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @NonNull
    @Override
    public GraphicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_graphic, parent, false);
        return new GraphicItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull GraphicItemViewHolder holder, final int position) {

        // Position 0 never reads mGraphicList, so the placeholder's empty fields never reach the
        // screen.
        if (getItemViewType(position) == NEW_CREATE) {
            holder.tvFullName.setText(R.string.cr_new_create);
            holder.tvShortName.setVisibility(View.GONE);
            holder.imgAction.setImageResource(R.drawable.img_add_graphical);
            ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
        } else {
            final GraphicalProgram graphicInfo = mGraphicList.get(position);
            holder.tvFullName.setText(graphicInfo.gui_name);
            holder.tvFullName.setTextColor(Utils.getApp().getResources().getColor(R.color.text_white));
            holder.tvShortName.setVisibility(View.VISIBLE);
            holder.tvShortName.setTextColor(Utils.getApp().getResources().getColor(R.color.text_white));
            // The short label is the first character upper-cased, so "walk" gives "W"; a null or
            // empty name gives an empty label.
            holder.tvShortName.setText(TextUtils.isEmpty(graphicInfo.gui_name) ? "" : graphicInfo.gui_name.substring(0, 1).toUpperCase());
            holder.imgAction.setImageResource(R.drawable.icon_graphic_item);
            ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // position equals the mGraphicList index thanks to the placeholder, so the
                        // listener can use it directly.
                        mListener.onItemSelect(position, holder, graphicInfo);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mGraphicList.size();
    }

    public static class GraphicItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_action)
        ImageView imgAction;
        @BindView(R.id.tv_short_name)
        TextView tvShortName;
        @BindView(R.id.tv_full_name)
        TextView tvFullName;

        public GraphicItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * onAddClick serves the create tile; onItemSelect gets a program with its adapter position and
     * holder.
     */
    public interface OnItemClickListener {
        void onAddClick();

        void onItemSelect(int position, GraphicItemViewHolder holder, GraphicalProgram graphicInfo);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    /**
     * View type of the create tile; every other position reports 1.
     */
    private static final int NEW_CREATE = 0;


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return NEW_CREATE;
        }
        return 1;
    }

}
