/*
 * Lists the last round's winners as rows of nickname and coin gain, with a plus sign put in front
 * of the count. The adapter keeps the list it was given and sets no click listeners. A null list
 * gives zero rows, and a null entry leaves its row unbound.
 */
package com.lanbera.neuro.buildmod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.JointDevelopment;
import com.lanbera.neuro.utils.StringUtils;

import java.util.List;

/**
 * The last round's winners on the joint-development home: name and the coins each got.
 */
public class LastAwardListAdapter extends RecyclerView.Adapter<LastAwardListAdapter.ViewHolder> {
    private final List<JointDevelopment.BuildModuleBean.LastJoinBean> lastJoinBeans;

    public LastAwardListAdapter(List<JointDevelopment.BuildModuleBean.LastJoinBean> lastJoinBeans) {
        this.lastJoinBeans = lastJoinBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_last_award, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        JointDevelopment.BuildModuleBean.LastJoinBean bean = lastJoinBeans.get(position);
        // A null entry returns before either text is set.
        if (bean == null) {
            return;
        }
        holder.name.setText(StringUtils.isEmpty(bean.nick_name));
        // The count is joined to the plus sign by string concatenation, e.g. user_get_bux_count 50
        // shows "+50" and 0 shows "+0".
        holder.content.setText("+" + bean.user_get_bux_count);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return lastJoinBeans == null ? 0 : lastJoinBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView content;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            content = itemView.findViewById(R.id.content);
        }
    }
}
