/*
 * Adapts a list of ShareBean items to RecyclerView rows inflated from share_dialog_item, each
 * showing the bean's name with its res drawable on top. Right padding is adjusted per position so
 * only the last row has none. Row clicks go through ViewClickUtils to an optional
 * OnItemClickListener, which receives the adapter position and the clicked view; the listener is
 * read at click time, so it can be set before or after rows are bound.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.ShareBean;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;

import java.util.List;

public class ShareDialogAdapter extends RecyclerView.Adapter<ShareDialogAdapter.ShareDialogViewHolder> {
    /**
     * The caller's list is kept by reference and must be non-null, since getItemCount and
     * onBindViewHolder read it directly.
     */
    List<ShareBean> shareList;

    public ShareDialogAdapter(List<ShareBean> shareList) {
        this.shareList = shareList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public ShareDialogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.share_dialog_item, parent, false);
        return new ShareDialogViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShareDialogViewHolder holder, int position) {
        // Holders are recycled, so a row that was last may be reused at another position; checking
        // the current right padding lets the code clear it or restore it in either direction.
        int paddingRight = holder.itemView.getPaddingRight();
        // the last item has no right spacing
        if (position == shareList.size() - 1) {
            if (paddingRight > 0) {
                holder.itemView.setPadding(0, 0, 0, 0);
            }
        } else {
            if (paddingRight <= 0) {
                // This also sets left, top and bottom padding to zero on every row that is not
                // last.
                holder.itemView.setPadding(0, 0, ViewLayoutUtils.getDimensionDp(R.dimen.dp_32), 0);
            }
        }
        ShareBean shareBean = shareList.get(position);
        if (shareBean != null) {
            holder.shareName.setText(StringUtils.isEmpty(shareBean.name));
            ViewLayoutUtils.setDrawableTop(holder.shareName, shareBean.res);
        }
    }

    @Override
    public int getItemCount() {
        return shareList.size();
    }


    class ShareDialogViewHolder extends RecyclerView.ViewHolder {
        TextView shareName;

        public ShareDialogViewHolder(View itemView) {
            super(itemView);
            shareName = itemView.findViewById(R.id.share_name);
            ViewClickUtils.setClick(itemView, v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClickListener(getAdapterPosition(), v);
                }
            });
        }
    }

}
