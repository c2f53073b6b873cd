/*
 * Lists graphical programs in a RecyclerView, with a fixed "create new" tile at position 0.
 * setGraphicList rebuilds the backing list with an empty placeholder first, so adapter positions
 * equal list indexes. Position 0 gets view type 0 and binds the add tile, whose click calls
 * onAddClick. Every other position shows the program's full name and its uppercased first letter,
 * coloured red when isSensorReset is set. A click on those items reports the position, holder and
 * program to onItemSelect.
 */
package com.lanbera.neuro.role.program;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Decription: 图形编程Adapter
 */
public class RoleGraphicAdapter extends RecyclerView.Adapter<RoleGraphicAdapter.GraphicItemViewHolder> {
    /**
     * After setGraphicList, index 0 is always the placeholder, and program i sits at index i + 1.
     */
    public List<RoleGraphicalProgram> mGraphicList = new ArrayList<>();
    /**
     * Set when the adapter is attached to a RecyclerView, and null before that.
     */
    public RecyclerView mRecyclerView;
    /**
     * Applies to every program row at once, not per item.
     */
    public boolean isSensorReset = false;
    public OnItemClickListener mListener;


    /**
     * graphicList must not be null, because addAll would throw. Example: three programs give four
     * items, and positions 1 to 3 show programs 0 to 2.
     */
    public void setGraphicList(List<RoleGraphicalProgram> graphicList, boolean isSensorReset) {
        this.isSensorReset = isSensorReset;
        mGraphicList.clear();
        // The placeholder's fields are never read, because position 0 binds the add tile.
        mGraphicList.add(new RoleGraphicalProgram());
        mGraphicList.addAll(graphicList);
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
    }

    @Override
    public GraphicItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_graphic, viewGroup, false);
        return new GraphicItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(GraphicItemViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            holder.tvFullName.setText(R.string.cr_new_create);
            // Holders are recycled across both view types, so the short-name label is hidden here
            // and shown again in the other branch.
            holder.tvShortName.setVisibility(View.GONE);
            holder.imgAction.setImageResource(R.drawable.img_add_graphical);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAddClick();
                    }
                }
            });
        } else {
            // position is captured at bind time and passed to onItemSelect unchanged.
            RoleGraphicalProgram graphicInfo = mGraphicList.get(position);
            holder.tvFullName.setText(graphicInfo.gui_name);
            // Both labels turn red when isSensorReset is true, and white otherwise.
            holder.tvFullName.setTextColor(Utils.getApp().getResources().getColor(isSensorReset ? R.color.red : R.color.text_white));
            holder.tvShortName.setVisibility(View.VISIBLE);
            holder.tvShortName.setTextColor(Utils.getApp().getResources().getColor(!isSensorReset ? R.color.text_white : R.color.red));
            // Takes the first character uppercased, so "walk" shows "W". A null or empty name
            // shows an empty label instead of throwing.
            holder.tvShortName.setText(TextUtils.isEmpty(graphicInfo.gui_name) ? "" : graphicInfo.gui_name.substring(0, 1).toUpperCase());
            holder.imgAction.setImageResource(R.drawable.icon_graphic_item);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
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

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public static class GraphicItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_short_name)
        TextView tvShortName;
        @BindView(R.id.tv_full_name)
        TextView tvFullName;
        @BindView(R.id.img_action)
        ImageView imgAction;

        public GraphicItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A listener is optional. Clicks are ignored while mListener is null.
     */
    public interface OnItemClickListener {
        void onAddClick();

        void onItemSelect(int position, GraphicItemViewHolder holder, RoleGraphicalProgram graphicInfo);
    }
}
