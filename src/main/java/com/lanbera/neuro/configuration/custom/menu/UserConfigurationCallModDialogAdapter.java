/*
 * Shows a list of UserConfiguration rows in a dialog in one of two modes chosen by type: a
 * selection mode that highlights the item whose isSelect is true, and an edit mode that shows the
 * icon_action_edit_delete image on every row but the first. Row 0 always shows a localized
 * workspace label instead of the item's model_name. Each holder binds its views with ButterKnife
 * and reports taps through OnItemClickListener as the adapter position plus the current type. The
 * list is held by reference, and type is read both when a row is bound and when it is tapped.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.content.Context;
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
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.List;

public class UserConfigurationCallModDialogAdapter extends RecyclerView.Adapter<UserConfigurationCallModDialogAdapter.CallModDialogHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used for color lookups in onBindViewHolder;
     * RecyclerView creates a holder before binding it, so the field is set by then.
     */
    private Context mContext;
    private List<com.lanbera.neuro.data.entity.UserConfiguration> list;
    private OnItemClickListener onItemClickListener;

    /**
     * 0 选择
     * 1 编辑
     */
    private int type;

    /**
     * Any value other than 0 takes the edit branch in onBindViewHolder; rows already on screen
     * keep their look until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public UserConfigurationCallModDialogAdapter(List<UserConfiguration> list) {
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public UserConfigurationCallModDialogAdapter.CallModDialogHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.userconfiguration_call_mod_dialog_item, viewGroup, false);
        return new UserConfigurationCallModDialogAdapter.CallModDialogHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull UserConfigurationCallModDialogAdapter.CallModDialogHolder holder, int position) {
        // A null entry skips binding, so the holder's views stay as they were.
        UserConfiguration item = list.get(position);
        if (item != null) {
            // Row 0 gets the localized cr_gc_workspace string whatever its model_name holds.
            if (position == 0) {
                holder.modeName.setText(LanguageUtils.getLanguageString(R.string.cr_gc_workspace));
            } else {
                holder.modeName.setText(StringUtils.isEmpty(item.model_name));
            }

            // In selection mode only a selected row gets the icon_callmod_select image, the
            // color_006AFF background and white text; other rows get a translucent background,
            // color_666666 text and an icon that is hidden but still takes up space.
            if (type == 0) {
                if (item.isSelect) {
                    holder.selectMod.setImageResource(R.drawable.icon_callmod_select);
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_006AFF));
                    holder.modeName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    holder.selectMod.setVisibility(View.VISIBLE);
                } else {
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translucent));
                    holder.modeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                    holder.selectMod.setVisibility(View.INVISIBLE);
                }
            } else {
                // In edit mode row 0 hides its icon and greys its text with color_cccccc, while
                // the other rows show the icon in color_666666 text; every row gets the
                // translucent background and the same edit image.
                if (position == 0) {
                    holder.selectMod.setVisibility(View.INVISIBLE);
                    holder.modeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_cccccc));
                } else {
                    holder.selectMod.setVisibility(View.VISIBLE);
                    holder.modeName.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                }
                holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.translucent));
                holder.selectMod.setImageResource(R.drawable.icon_action_edit_delete);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows, so the adapter may be created before any data
        // exists.
        if (list != null && !list.isEmpty()) return list.size();
        return 0;
    }

    /**
     * Gets the tapped row's adapter position and the adapter's type at tap time, so one callback
     * can tell selection taps from edit taps.
     */
    interface OnItemClickListener {
        void onClickListener(int position, int type);
    }

    class CallModDialogHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_mod)
        ImageView selectMod;
        @BindView(R.id.mode_name)
        TextView modeName;

        public CallModDialogHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // onItemClickListener and type are read when the tap happens, not when the
                        // holder is made, so later setter calls apply to existing rows;
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row
                        // is being removed or laid out again.
                        onItemClickListener.onClickListener(getAdapterPosition(), type);
                    }
                }
            });
        }
    }
}
