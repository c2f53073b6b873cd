/*
 * Feeds a RecyclerView with system messages and marks which ones the user has read.
 * setSystemMessageList decodes the user's read-record JSON into readRecordList and replaces or
 * appends the messages, and onBindViewHolder styles each row's status view from that list. With a
 * listener set, a row tap records the message as read on an IO thread, saves the user info and
 * redraws the row on the main thread, while onItemClick fires at once. readRecordList and
 * mUserInfo are touched from both threads, so their accesses hold the adapter's monitor.
 */
package com.lanbera.neuro.personal.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.widget.GradientTextView;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.lanbera.neuro.widget.slideswaphelper.SlideSwapAction;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class SystemMessageListAdapter extends RecyclerView.Adapter<SystemMessageListAdapter.ViewHolder>{

    private List<SystemMessage> systemMessageList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    /**
     * Ids of read messages, newest first, capped at 50 by addSystemMessageReadRecord; null until
     * the first setSystemMessageList call.
     */
    private List<Integer> readRecordList;

    private UserInfo mUserInfo;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        final SystemMessage message = systemMessageList.get(position);
        // Placeholder for rows without a picture; the Glide load below still runs for every row,
        // and a failed load shows the default portrait instead.
        if(message.pic_path == null || TextUtils.isEmpty(message.pic_path)) {
            viewHolder.imgPhoto.setImageResource(R.drawable.temp);
        }
        viewHolder.tvTitle.setText(message.title);
        viewHolder.tvContent.setText(message.content);
        // create_time is in seconds; multiplying by 1000L converts to milliseconds in long
        // arithmetic, so 1,700,000,000 becomes 1,700,000,000,000 without int overflow.
        viewHolder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(message.create_time * 1000L));

        if (isSystemMessageRead(message.mess_id)) {
            viewHolder.vStatus.setBackgroundResource(R.color.purple_translucent_66);
        } else {
            viewHolder.vStatus.setBackgroundResource(R.drawable.bg_rect_corner_10_gradual_red);
        }

        GlideApp.with(viewHolder.imgPhoto)
                .load(AppDataManager.getInstance().getBaseFileUrl() + message.pic_path)
                .error(GlideApp.with(viewHolder.imgPhoto).load(R.drawable.icon_portrait_default))
                .into(viewHolder.imgPhoto);

        // getAdapterPosition is read at tap time, so the index reflects removals made after this
        // row was bound, while message stays the one captured at bind.
        RxView.clicks(viewHolder.itemView)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnItemClickListener != null) {
                            addSystemMessageReadRecord(viewHolder.getAdapterPosition(), message.mess_id);
                            mOnItemClickListener.onItemClick(viewHolder.getAdapterPosition(), message);
                        }
                    }
                });

        RxView.clicks(viewHolder.tvDelete)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onDeleteClick(viewHolder.getAdapterPosition(), message.mess_id);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return systemMessageList == null ? 0 : systemMessageList.size();
    }



    /**
     * isRefresh true replaces the list and false appends to it. Read records are reset from the
     * response's user info on every call, to an empty list when it has none; a null response
     * changes nothing.
     */
    public synchronized void setSystemMessageList(MessageListResponse response, boolean isRefresh) {
        if (response == null) {
            return;
        }
        this.mUserInfo = response.user_info;
        if(mUserInfo != null && mUserInfo.sys_msg_read_record!=null && !TextUtils.isEmpty(mUserInfo.sys_msg_read_record)) {
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<List<Integer>>(){}.getType();
            readRecordList = gson.fromJson(mUserInfo.sys_msg_read_record, type);
        }else {
            readRecordList = new ArrayList<>();
        }

        if (isRefresh)
            systemMessageList.clear();

        if (response.sysmess != null) {
            systemMessageList.addAll(response.sysmess);
        }
        notifyDataSetChanged();
    }

    public synchronized boolean isSystemMessageRead(int messId) {
        if (readRecordList == null) return false;
        for (int i = 0; i < readRecordList.size(); i++) {
            // The Integer is unboxed for comparison with the int messId, so ids compare by value.
            if(readRecordList.get(i) == messId) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加已读记录
     * @param position
     * @param mess_id
     */
    @SuppressLint("CheckResult")
    public void addSystemMessageReadRecord(int position, int mess_id) {
        // The check-and-add runs under the adapter monitor so it cannot interleave with
        // setSystemMessageList swapping readRecordList or with another tap adding the same id.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean added;
                synchronized (SystemMessageListAdapter.this) {
                    added = !isSystemMessageRead(mess_id);
                    if (added) {
                        // Index 0 keeps newest first; with 50 stored, a new id makes 51 and the
                        // copy of subList(0, 50) drops the oldest.
                        readRecordList.add(0, mess_id);
                        if (readRecordList.size() > 50) {
                            readRecordList = new ArrayList<>(readRecordList.subList(0, 50));
                        }
                        if (mUserInfo!=null) {
                            // Writes the trimmed list back as JSON so the saved user info carries
                            // the updated record.
                            mUserInfo.sys_msg_read_record = new Gson().toJson(readRecordList);
                            Timber.i("userInfo : %s", mUserInfo);
                            AppDataManager.getInstance().updateUserInfo(mUserInfo);
                        }
                    }
                }
                emitter.onNext(added);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
        .subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isRead) throws Exception {
                // Only a newly added id redraws the row; an already-read message emits false.
                if (isRead) {
                    notifyItemChanged(position);
                }
            }
        });
    }


    /**
     * Rebinds every later row as well so they get fresh positions; removing index 2 of 5 leaves 4
     * items and rebinds 4 − 2 = 2 rows, positions 2 and 3.
     */
    public void notifyMessageRemoved(int position) {
        systemMessageList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, systemMessageList.size() - position);
    }

    public void setListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {

        @BindView(R.id.img_photo) RCImageView imgPhoto;

        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.v_status) RCImageView vStatus;
        @BindView(R.id.ll_a) LinearLayout llA;
        @BindView(R.id.tv_content) TextView tvContent;

        @BindView(R.id.item_container) RelativeLayout itemContainer;
        @BindView(R.id.tv_delete) GradientTextView tvDelete;
        @BindView(R.id.slide_itemView) ConstraintLayout slideItemView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Width the row slides open to expose the delete button, read from the dp_80 dimension
         * resource in pixels.
         */
        @Override
        public float getActionWidth() {
            return tvDelete.getContext().getResources().getDimension(R.dimen.dp_80);
        }

        /**
         * Returns the inner slideItemView, not itemView, as the view the swipe moves.
         */
        @Override
        public View ItemView() {
            return slideItemView;
        }
    }

    /**
     * onDeleteClick receives only the id and position, so removing the row is left to the
     * implementer, for instance through notifyMessageRemoved.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, SystemMessage systemMessage);

        void onDeleteClick(int position, int mess_id);
    }
}
