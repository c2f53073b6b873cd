/*
 * Feeds a RecyclerView with either action entries or graphical programs, chosen by the type passed
 * to setActionList. Unless com_from is 3, it also puts a create tile at position 0. Every row
 * reuses ActionItemViewHolder and one layout. When the tile is present, the list index is the
 * adapter position minus one, and clicks are reported with that same offset, so
 * OnItemClickListener receives list indices. A click on the tile calls onAddClick with the current
 * type instead.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.List;

public class ActionListAdapter extends RecyclerView.Adapter<ActionItemViewHolder> {

    /**
     * Holds the entries for types 0 and 2, while mGraphicList holds them for type 1; whichever
     * list the current type does not use is kept, not cleared.
     */
    public List<ActionInfo> mActionList = null;
    public List<GraphicalProgram> mGraphicList;
    /**
     * Checked for null at click time, so it may be set before or after rows are bound.
     */
    public OnItemClickListener mListener;
    int type;//0代表动作，1代表绘图编程,2代表运动模式
    int com_from;//为3时不显示新建项

    /**
     * The casts are unchecked, so the caller must pass ActionInfo items for type 0 or 2 and
     * GraphicalProgram items for type 1, or a ClassCastException appears later during binding. A
     * type outside 0 to 2 stores no list. Nothing here notifies the RecyclerView, so new data
     * appears only after the caller triggers a refresh.
     */
    public <T> void setActionList(List<T> actionList, int type, int com_from) {
        this.type = type;
        this.com_from = com_from;
        if (type == 0) {
            this.mActionList = (List<ActionInfo>) actionList;
        } else if (type == 1) {
            this.mGraphicList = (List<GraphicalProgram>) actionList;
        } else if (type == 2) {
            this.mActionList = (List<ActionInfo>) actionList;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 is the create tile and 1 is a data row. With com_from 3 there is no tile, so
        // every position is 1. Example: com_from 0 with three actions gives positions 0 to 3 with
        // types 0, 1, 1, 1.
        if (com_from != 3) {
            if (position == 0)
                return 0;
            return 1;
        } else return 1;
    }

    @NonNull
    @Override
    public ActionItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Both view types use the same layout, and onBindViewHolder tells them apart.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_action2, viewGroup, false);
        return new ActionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ActionItemViewHolder holder, final int position) {
        if (getItemViewType(position) == 0) {
            holder.tvFullName.setText(R.string.cr_new_create);
            holder.tvFullName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_006AFF));
            // INVISIBLE keeps the initial's space, so the tile stays the same size as data rows.
            holder.tvShortName.setVisibility(View.INVISIBLE);
            holder.imgAction.setImageResource(R.drawable.bg_action_add);
            ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        mListener.onAddClick(type);
                    }
                }
            });
        } else {
            // Holders are recycled between the tile and data rows, so the name colour is reset on
            // every bind.
            holder.tvFullName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_666666));
            if (type == 1) {
                GraphicalProgram info;
                if (com_from == 3) {
                    info = mGraphicList.get(position);
                } else {
                    // With the tile at position 0, position 1 maps to list index 0.
                    info = mGraphicList.get(position - 1);
                }
                if (info != null) {
                    holder.tvFullName.setText(info.gui_name);
                    holder.tvShortName.setVisibility(View.VISIBLE);
                    holder.tvShortName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_006AFF));
                    // Uses the first character, uppercased, as the initial; an empty or null name
                    // gives an empty initial.
                    holder.tvShortName.setText(TextUtils.isEmpty(info.gui_name) ? "" : info.gui_name.substring(0, 1).toUpperCase());
                    holder.imgAction.setImageResource(R.drawable.icon_graphic_item);
                }
            } else if (type == 2 || type == 0) {
                ActionInfo info;
                if (com_from == 3) {
                    info = mActionList.get(position);
                } else {
                    info = mActionList.get(position - 1);
                }
                if (info != null) {
                    holder.tvFullName.setText(info.actName);
                    // actType picks the icon and the initial's colour. Case 2 hides the initial
                    // with GONE, and any other value leaves the icon and initial from an earlier
                    // bind of this holder.
                    switch (info.actType) {
                        case 0://动作
                        {
                            holder.tvShortName.setVisibility(View.VISIBLE);
                            holder.tvShortName.setTextColor(ContextCompat.getColor(holder.tvFullName.getContext(), R.color.color_006AFF));
                            if (!TextUtils.isEmpty(info.actName)) {
                                holder.tvShortName.setText(info.actName.substring(0, 1).toUpperCase());
                            }
                            holder.imgAction.setImageResource(R.drawable.bg_motion_servo_mode_new);
                        }
                        break;
                        case 1://动作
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
                }
            }

            // The listener captures the position from bind time, not the holder's current
            // position.
            ViewClickUtils.setClick(holder.itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mListener) {
                        if (com_from != 3) {
                            // Subtracts one for the tile, so position 2 is reported as list index
                            // 1.
                            mListener.onItemSelect(position - 1, holder, type, com_from);
                        } else
                            mListener.onItemSelect(position, holder, type, com_from);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the tile unless com_from is 3, but a null or empty list gives 0, so the
        // tile appears only when there is data. Example: type 1, com_from 0 and four programs give
        // 5. Every type other than 1 counts mActionList.
        if (com_from != 3) {
            if (type == 1) {
                return mGraphicList != null && !mGraphicList.isEmpty() ? (mGraphicList.size() + 1) : 0;
            }
            return mActionList != null && !mActionList.isEmpty() ? (mActionList.size() + 1) : 0;

        } else {
            if (type == 1) {
                return mGraphicList != null && !mGraphicList.isEmpty() ? mGraphicList.size() : 0;
            }
            return mActionList != null && !mActionList.isEmpty() ? mActionList.size() : 0;
        }
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * onItemSelect receives the list index, already corrected for the tile, with the adapter's
     * type and com_from; onAddClick receives only the type.
     */
    public interface OnItemClickListener {
        void onItemSelect(int position, ActionItemViewHolder holder, int type, int com_from);

        void onAddClick(int type);
    }
}
