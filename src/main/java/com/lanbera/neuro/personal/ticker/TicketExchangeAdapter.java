/*
 * Shows Ticket objects as RecyclerView rows. Each row loads a cover image, shows the title, the
 * score value, a formatted code hint and a relative time, and wires throttled clicks for copying
 * the ticket's rate to the clipboard and for the whole row. Data comes in through
 * setTicketChangeList, which replaces or appends the list and then redraws every row. Events go
 * out through the OnItemClickListener set with setListener, which is read when a click fires
 * rather than when the row is bound, so a listener set later still takes effect.
 */
package com.lanbera.neuro.personal.ticker;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.mall.bean.Ticket;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class TicketExchangeAdapter  extends RecyclerView.Adapter<TicketExchangeAdapter.TicketExchangeViewHolder> {
    /**
     * Null until first set, and getItemCount counts null as zero rows; a replace keeps the
     * caller's list object itself, so later appends add to that same list.
     */
    private List<Ticket> mData;
    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public TicketExchangeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // false because RecyclerView attaches the row itself; the parent only supplies layout
        // params.
        final View item = inflater.inflate(R.layout.item_ticket_exchange, parent, false
        );
        return new TicketExchangeViewHolder(item);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull TicketExchangeViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        final Ticket ticket = mData.get(position);

        // The cover URL is the data manager's base file URL followed by pic_path; if loading
        // fails, R.drawable.temp is shown instead.
        String url = AppDataManager.getInstance().getBaseFileUrl() + ticket.pic_path;
        GlideApp.with(holder.imgTicketCover)
                .load(url)
                .error(GlideApp.with(holder.imgTicketCover).load(R.drawable.temp))
                .into(holder.imgTicketCover);

        holder.tvTicketTitle.setText(ticket.title);
        holder.tvCoinValue.setText(String.format("%d", ticket.score_val));

        String codeHint = context.getResources().getString(R.string.ticket_exchange_code);
        // The resource string is a format pattern with the ticket's rate filled in, and the copy
        // button puts the same rate on the clipboard.
        holder.tvTicketCode.setText(String.format(codeHint, ticket.rate));
        // create_time is multiplied by 1000L, so the product is computed as a long; for example
        // 1,600,000,000 becomes 1,600,000,000,000.
        holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(ticket.create_time * 1000L));
        // throttleFirst lets the first click in each BUTTON_THROTTLE_TIME window through and drops
        // the rest of that window.
        RxView.clicks(holder.tvCopyCode)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        ClipboardManager clipboard = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // "simple text" is only the clip's label; the copied content is
                        // ticket.rate, and it is copied even when no listener is set.
                        clipboard.setPrimaryClip(ClipData.newPlainText("simple text", ticket.rate));
                        Timber.i("onCopyTicketCodeClick");
                        if(mOnItemClickListener != null){
                            Timber.i("mOnItemClickListener onCopyTicketCodeClick");
                            mOnItemClickListener.onCopyTicketCodeClick(ticket.rate);
                        }
                    }
                });
        RxView.clicks(holder.itemView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Row clicks are ignored until setListener has been called with a
                        // listener.
                        if(mOnItemClickListener != null){
                            mOnItemClickListener.onItemClick(ticket);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 :mData.size();
    }

    /**
     * With replace true, the given list becomes the data directly; with false, it is appended to
     * the current list, which is created empty first if there is none. Either way,
     * notifyDataSetChanged then rebinds every visible row, even when only a few rows were
     * appended.
     */
    public void setTicketChangeList(List<Ticket> mData, boolean replace){
        if(replace){
            this.mData = mData;
        }else{
            if(this.mData == null){
                this.mData = new ArrayList<>();
            }
            this.mData.addAll(mData);
        }

        notifyDataSetChanged();
    }

    public static class TicketExchangeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ticket_cover)
        RCImageView imgTicketCover;
        @BindView(R.id.tv_ticket_title)
        TextView tvTicketTitle;
        @BindView(R.id.tv_ticket_code)
        TextView tvTicketCode;
        @BindView(R.id.tv_coin_value)
        TextView tvCoinValue;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_copy_code)
        TextView tvCopyCode;


        public TicketExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Binding happens here so the fields are set before onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    /**
     * onCopyTicketCodeClick receives ticket.rate after it has been put on the clipboard, and
     * onItemClick receives the row's Ticket.
     */
    public interface OnItemClickListener{
        void onCopyTicketCodeClick(String ticketCode);
        void onItemClick(Ticket ticket);
    }
}
