/*
 * Shows a selectable list of either actions or graphical programs without a create tile, so the
 * adapter position equals the list index. setActionList picks the list by type. Binding draws the
 * same icon and initial scheme as ActionListAdapter, plus a selection mark driven by each item's
 * isSelect flag. A click reports the position and type to OnItemClickListener. Nothing here writes
 * isSelect, so selection changes show only after the flag changes elsewhere and the adapter is
 * notified.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.List;

public class CallModActionAdapter extends RecyclerView.Adapter<CallModActionAdapter.CallmodActionHolder> {

    public List<ActionInfo> mActionList = null;
    public List<GraphicalProgram> mGraphicList;
    public OnItemClickListener mListener;
    int type;//0代表动作，1代表绘图编程,2代表运动模式

    /**
     * Uses the same unchecked casts as ActionListAdapter: ActionInfo items for type 0 or 2,
     * GraphicalProgram items for type 1. Any other type stores nothing, and no refresh is
     * triggered.
     */
    public <T> void setActionList(List<T> actionList, int type) {
        this.type = type;
        if (type == 0) {
            this.mActionList = (List<ActionInfo>) actionList;
        } else if (type == 1) {
            this.mGraphicList = (List<GraphicalProgram>) actionList;
        } else if (type == 2) {
            this.mActionList = (List<ActionInfo>) actionList;
        }
    }

    @NonNull
    @Override
    public CallmodActionHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.call_mod_item_action, viewGroup, false);
        return new CallmodActionHolder(view);
    }

    @Override
    public void onBindViewHolder(CallmodActionHolder holder, final int position) {
        // Reset on every bind because holders are recycled.
        holder.tvFullName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_666666));
        if (type == 1) {
            GraphicalProgram info;
            // There is no tile offset here, so the position indexes the list directly.
            info = mGraphicList.get(position);

            if (info != null) {
                holder.tvFullName.setText(info.gui_name);
                holder.tvShortName.setVisibility(View.VISIBLE);
                holder.tvShortName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_006AFF));
                // An empty name leaves the initial blank; otherwise it is the uppercased first
                // character.
                holder.tvShortName.setText(TextUtils.isEmpty(info.gui_name) ? "" : info.gui_name.substring(0, 1).toUpperCase());
                holder.imgAction.setImageResource(R.drawable.icon_graphic_item);
                // INVISIBLE rather than GONE keeps the row width the same whether or not the item
                // is selected.
                if (info.isSelect) {
                    holder.select.setVisibility(View.VISIBLE);
                } else {
                    holder.select.setVisibility(View.INVISIBLE);
                }

            }
        } else if (type == 2 || type == 0) {
            ActionInfo info;
            info = mActionList.get(position);
            if (info != null) {
                holder.tvFullName.setText(info.actName);
                // Picks the icon and initial colour by actType; 2 hides the initial, and unlisted
                // values keep whatever an earlier bind set.
                switch (info.actType) {
                    case 0://动作伺服模式
                    {
                        holder.tvShortName.setVisibility(View.VISIBLE);
                        holder.tvShortName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_006AFF));
                        if (!TextUtils.isEmpty(info.actName)) {
                            holder.tvShortName.setText(info.actName.substring(0, 1).toUpperCase());
                        }
                        holder.imgAction.setImageResource(R.drawable.bg_motion_servo_mode_new);
                    }
                    break;
                    case 1://动作转速模式
                    {
                        holder.tvShortName.setVisibility(View.VISIBLE);
                        holder.tvShortName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_0089ba));
                        if (!TextUtils.isEmpty(info.actName)) {
                            holder.tvShortName.setText(info.actName.substring(0, 1).toUpperCase());
                        }
                        holder.imgAction.setImageResource(R.drawable.bg_motion_rotate_mode_new);
                    }

                    break;
                    case 2://舵机
                    {
                        holder.tvShortName.setVisibility(View.GONE);
                        holder.imgAction.setImageResource(R.drawable.bg_motion_steering_mode_new);
                    }
                    break;
                    case 3://程序
                    {
                        holder.tvShortName.setVisibility(View.VISIBLE);
                        holder.tvShortName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_f78600));
                        if (!TextUtils.isEmpty(info.actName)) {
                            holder.tvShortName.setText(info.actName.substring(0, 1).toUpperCase());
                        }
                        holder.imgAction.setImageResource(R.drawable.btn_bg_pro);
                    }
                    break;

                }
                // The selection mark is set for every actType, after the switch.
                if (info.isSelect) {
                    holder.select.setVisibility(View.VISIBLE);
                } else {
                    holder.select.setVisibility(View.INVISIBLE);
                }
            }
        }

        ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    // Sends the bind-time position, which is also the list index because there is
                    // no tile.
                    mListener.onItemSelect(position, type);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Type 1 counts programs and every other type counts actions; a null or empty list gives
        // 0.
        if (type == 1) {
            return mGraphicList != null && !mGraphicList.isEmpty() ? (mGraphicList.size()) : 0;
        }
        return mActionList != null && !mActionList.isEmpty() ? (mActionList.size()) : 0;
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A non-static inner class; ButterKnife fills its four fields in the constructor.
     */
    class CallmodActionHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_action)
        ImageView imgAction;

        @BindView(R.id.tv_short_name)
        TextView tvShortName;

        @BindView(R.id.tv_full_name)
        TextView tvFullName;

        @BindView(R.id.select)
        ImageView select;

        public CallmodActionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemSelect(int position, int type);
    }

    /**
     * Does the same as setOnItemClickListener; whichever is called last wins.
     */
    public void setmListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }
}
