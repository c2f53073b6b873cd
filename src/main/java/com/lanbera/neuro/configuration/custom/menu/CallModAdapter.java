/*
 * Lists UserConfiguration entries by model name. It shows a red count badge when allActionCount is
 * positive and highlights the row background when isSelect is set. Each holder wires its click
 * once, in its constructor, and reports getAdapterPosition() to the shared OnItemClickListener, so
 * the reported index follows item moves. That position can be RecyclerView.NO_POSITION while the
 * holder is detached.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.inter.OnItemClickListener;

import java.util.List;

public class CallModAdapter extends RecyclerView.Adapter<CallModAdapter.CallModViewHolder> {

    List<UserConfiguration> configurationList;
    /**
     * Captured in onCreateViewHolder and read in onBindViewHolder; RecyclerView creates a holder
     * before it binds one, so the context is set by then.
     */
    private Context mContext;

    public CallModAdapter(List<UserConfiguration> configurationList) {
        this.configurationList = configurationList;
    }

    @NonNull
    @Override
    public CallModViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.call_mod_item, parent, false);
        CallModViewHolder viewHolder = new CallModViewHolder(view);
        // The badge colour is the same for every row, so it is applied once per holder rather than
        // on each bind.
        ViewColorUtils.setColor(viewHolder.selectCount, ContextCompat.getColor(mContext, R.color.color_EA0023));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CallModViewHolder holder, int position) {
        UserConfiguration userConfiguration = configurationList.get(position);
        if (userConfiguration != null) {
            holder.modName.setText(userConfiguration.model_name);
            // A zero or negative count greys the name and hides the badge with GONE.
            if (userConfiguration.allActionCount > 0) {
                holder.modName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                holder.selectCount.setVisibility(View.VISIBLE);
                holder.selectCount.setText(userConfiguration.allActionCount + "");
            } else {
                holder.modName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                holder.selectCount.setVisibility(View.GONE);
            }

            // Runs after the count branch, so a selected row's white name overrides the black or
            // grey set above.
            if (userConfiguration.isSelect) {
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_006AFF));
                holder.modName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            } else {
                // Unselected rows are reset to translucent because recycled holders may still
                // carry the selected background.
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translucent)
                );
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return configurationList == null ? 0 : configurationList.size();
    }

    /**
     * Checked for null at click time, so it can be set after holders already exist.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class CallModViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mod_name)
        TextView modName;

        @BindView(R.id.selectCount)
        TextView selectCount;

        public CallModViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickListener(getAdapterPosition(), v);
                    }
                }
            });
        }
    }
}
