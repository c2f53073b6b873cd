/*
 * Shows the mall home data as a list whose first row is a poster with two images and whose other
 * rows are ticket cards, one for each entry of mData.list. getItemCount, getItemViewType and
 * onBindViewHolder share one offset: row 0 is the poster and row n binds list entry n - 1.
 * setMallHomeData either replaces the held response or appends its tickets, then redraws all rows.
 * Taps on ticket cards are throttled and passed to the listener given to setListener.
 */
package com.lanbera.neuro.mall.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.MallHomeResponse;
import com.lanbera.neuro.mall.bean.Ticket;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MallHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setMallHomeData first runs, and while it is null the list has no rows.
     */
    public MallHomeResponse mData;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 comes only from position 0 in getItemViewType, and every other type gets a ticket
        // card.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_mall_poster, parent, false);
            return new MallPosterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ticket_card, parent, false);
            return new TicketCardViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MallPosterViewHolder) {
            bindMallPoster((MallPosterViewHolder) holder, mData.left, mData.right);
        } else if (holder instanceof TicketCardViewHolder) {
            // Row 0 is the poster, so row 3 shows mData.list.get(2).
            bindTicketCard((TicketCardViewHolder) holder, mData.list.get(position - 1));
        }
    }

    /**
     * Each poster image uses pic_path of the first ticket in its list. If that list is null or
     * empty, or its first entry is null, the base file URL alone is loaded. When a load fails,
     * R.drawable.temp is loaded instead.
     */
    private void bindMallPoster(MallPosterViewHolder holder, List<Ticket> left, List<Ticket> right) {
        GlideApp
                .with(holder.imgPosterBig)
                .load(AppDataManager.getInstance().getBaseFileUrl() + (left == null || left.isEmpty() || left.get(0) == null ? "" : left.get(0).pic_path))
                .error(GlideApp.with(holder.imgPosterBig).load(R.drawable.temp))
                .into(holder.imgPosterBig);

        GlideApp
                .with(holder.imgPosterSmall)
                .load(AppDataManager.getInstance().getBaseFileUrl() + (right == null || right.isEmpty() || right.get(0) == null ? "" : right.get(0).pic_path))
                .error(GlideApp.with(holder.imgPosterSmall).load(R.drawable.temp))
                .into(holder.imgPosterSmall);
    }


    @SuppressLint("CheckResult")
    private void bindTicketCard(TicketCardViewHolder holder, Ticket ticket) {
        GlideApp
                .with(holder.imgTicket)
                .load(AppDataManager.getInstance().getBaseFileUrl() + ticket.pic_path)
                .error(GlideApp.with(holder.imgTicket).load(R.drawable.temp))
                .into(holder.imgTicket);

        holder.tvName.setText(ticket.title);
        holder.tvFaceValue.setText(ticket.score_val + "");
        // throttleFirst passes the first tap and drops any further taps within the throttle
        // window. The listener field is read on each tap, so a null listener just ignores it.
        RxView.clicks(holder.itemView).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onTicketItemClick(ticket);
                        }
                    }
                });

    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            // One extra row is kept for the poster: a list of 5 tickets gives 6 rows, and a null
            // list still shows the poster.
            return mData.list != null ? mData.list.size() + 1 : 1;
        } else {
            return 0;
        }
    }

    /**
     * A refresh, or the first call, takes data as it is. Later calls append data.list to the held
     * list and take user_info from data, keeping the held left and right lists.
     */
    public void setMallHomeData(MallHomeResponse data, boolean isRefresh) {
        if (isRefresh) {
            mData = data;
        } else if (mData == null) {
            mData = data;
        } else {
            // A null data.list appends nothing, because addAll throws on a null collection.
            if (mData.list == null) mData.list = new ArrayList<>();
            if (data.list != null) mData.list.addAll(data.list);
            mData.user_info = data.user_info;
        }
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Must match onCreateViewHolder, which inflates the poster only for type 0.
        return position == 0 ? 0 : 1;
    }

    public static class TicketCardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_ticket)
        ImageView imgTicket;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_coin)
        ImageView imgCoin;
        @BindView(R.id.tv_face_value)
        TextView tvFaceValue;
        @BindView(R.id.tv_conversion)
        TextView tvConversion;

        TicketCardViewHolder(View view) {
            super(view);
            // Fills the @BindView fields through MallHomeAdapter$TicketCardViewHolder_ViewBinding.
            ButterKnife.bind(this, view);
        }

    }

    public static class MallPosterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_poster_big)
        RCImageView imgPosterBig;
        @BindView(R.id.img_poster_small)
        RCImageView imgPosterSmall;

        MallPosterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Set through setListener, it receives the ticket whose card was tapped.
     */
    public interface OnItemClickListener {
        void onTicketItemClick(Ticket ticket);
    }
}
