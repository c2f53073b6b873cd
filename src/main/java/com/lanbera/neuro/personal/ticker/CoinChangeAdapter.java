/*
 * Shows a list of coin changes, one row per MessageBean, each with a text chosen by the entry's
 * type, a signed amount and a relative time. setCoinChangeList either replaces the held list or
 * appends to it, then redraws every row. RecyclerView reads that list through getItemCount and
 * onBindViewHolder. Rows are inflated from item_coin_change and hold their views in
 * CoinChangeViewHolder.
 */
package com.lanbera.neuro.personal.ticker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.MessageBean;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.GradientTextView;

import java.util.ArrayList;
import java.util.List;

public class CoinChangeAdapter extends RecyclerView.Adapter<CoinChangeAdapter.CoinChangeViewHolder> {

    /**
     * Stays null until the first setCoinChangeList call, and getItemCount reports zero in that
     * state.
     */
    private List<MessageBean> mData;

    public CoinChangeAdapter() {
    }

    @NonNull
    @Override
    public CoinChangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_change, parent, false);
        return new CoinChangeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoinChangeViewHolder holder, int position) {
        MessageBean messageBean = mData.get(position);
        String description = "";
        // The type codes map to string resources whose numbers differ from the code; for example,
        // type 1 uses message_type_5. Any other code leaves the description empty.
        switch (messageBean.type) {
            case 0:
                description = Utils.getApp().getResources().getString(R.string.message_type_0);
                break;
            case 1:
                description = Utils.getApp().getResources().getString(R.string.message_type_5);
                break;
            case 2:
                description = Utils.getApp().getResources().getString(R.string.message_type_4);
                break;
            case 3:
                description = Utils.getApp().getResources().getString(R.string.message_type_1);
                break;
            case 4:
                // Only type 4 puts the score into its text, through a format placeholder in the
                // resource.
                description = String.format(Utils.getApp().getResources().getString(R.string.message_type_2), messageBean.score);
                break;
            case 5:
                description = Utils.getApp().getResources().getString(R.string.message_type_3);
                break;
        }
        holder.tvDescription.setText(description);
        // Positive scores get a plus sign and a light blue gradient. Any other score shows its
        // absolute value after a minus sign on a red gradient, so -7 is shown as "-7".
        if (messageBean.score > 0) {
            holder.tvIncrement.setGradientColors(R.color.light_blue, R.color.text_light_blue_1);
            holder.tvIncrement.setText("+" + messageBean.score);
        } else {
            holder.tvIncrement.setGradientColors(R.color.text_red_1, R.color.text_light_blue_1);
            holder.tvIncrement.setText("-" + Math.abs(messageBean.score));
        }
        holder.tvIncrement.setText(messageBean.score > 0 ? "+" + messageBean.score : "-" + Math.abs(messageBean.score));
        // create_time is in seconds. Multiplying by 1000L gives milliseconds and does the math in
        // long, so a large count of seconds can't overflow int.
        holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(messageBean.create_time * 1000L));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * On refresh, the given list itself becomes the data, so a later append adds into the caller's
     * list. When there is no data yet, appending first creates an empty list. Passing a null list
     * to append makes addAll throw.
     */
    public void setCoinChangeList(List<MessageBean> list, boolean isRefresh) {

        if (isRefresh) {
            mData = list;
        } else {
            if (mData == null) {
                mData = new ArrayList<>();
            }
            mData.addAll(list);
        }

        notifyDataSetChanged();
    }

    public static class CoinChangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_increment)
        GradientTextView tvIncrement;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public CoinChangeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
