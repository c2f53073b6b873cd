/*
 * Lists ProActionInfo entries behind a create tile and reports taps to one listener. The tile is
 * not stored: getItemCount adds one row only when the list has items, and onBindViewHolder reads
 * the list at position minus one for every other row. A null or empty list therefore shows
 * nothing, not even the tile. The list is kept by reference, so outside changes appear only after
 * setActionProList or another notify call.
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
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.List;

/**
 * 专业版本列表
 */
public class ActionProListAdapter extends RecyclerView.Adapter<ActionProListAdapter.GraphicItemViewHolder> {
    public OnItemClickListener mListener;
    /**
     * May be null; getItemCount treats null like empty.
     */
    public List<ProActionInfo> proActionInfoList;

    public ActionProListAdapter(List<ProActionInfo> proActionInfoList) {
        this.proActionInfoList = proActionInfoList;
    }

    /**
     * Replaces the reference and redraws every row, with no item-level change events.
     */
    public void setActionProList(List<ProActionInfo> proActionInfoList) {
        this.proActionInfoList = proActionInfoList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public GraphicItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_graphic, parent, false);
        return new GraphicItemViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull GraphicItemViewHolder holder, final int position) {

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
            // Row 1 reads index 0, so row 3 shows the item at index 2.
            final ProActionInfo proActionInfo = proActionInfoList.get(position - 1);
            holder.tvFullName.setText(StringUtils.isEmpty(proActionInfo.actName));
            holder.tvFullName.setTextColor(Utils.getApp().getResources().getColor(R.color.text_white));
            holder.tvShortName.setVisibility(View.VISIBLE);
            // The short label is the name's first character upper-cased; a null or empty name
            // gives an empty label.
            holder.tvShortName.setText(TextUtils.isEmpty(proActionInfo.actName) ? "" : proActionInfo.actName.substring(0, 1).toUpperCase());
            holder.imgAction.setImageResource(R.drawable.icon_graphic_item);
            ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The listener gets the list index, not the row, so row 1 arrives as 0.
                        mListener.onItemSelect(position - 1, holder, proActionInfo);
                    }
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // Three actions give four rows, the tile plus three; zero actions give zero rows rather
        // than one.
        return (proActionInfoList == null || proActionInfoList.size() <= 0) ? 0 : proActionInfoList.size() + 1;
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
     * onAddClick serves the tile; onItemSelect gets a list index rather than an adapter position.
     */
    public interface OnItemClickListener {
        void onAddClick();

        void onItemSelect(int position, GraphicItemViewHolder holder, ProActionInfo graphicInfo);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }


    private static final int NEW_CREATE = 0;

    /**
     * Row 0 exists only when the list is non-empty, so the create tile always sits above at least
     * one item.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return NEW_CREATE;
        }
        return 1;
    }

}
