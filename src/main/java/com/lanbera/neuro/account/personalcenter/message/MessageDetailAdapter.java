/*
 * Lists official notices in a RecyclerView: each row is inflated from item_message_row, filled
 * from one MessBean and wired so that a tap on the link, the row body or the delete button is
 * passed to the listener with the row's current position. The list belongs to the caller and is
 * read on every bind, so the caller changes it and then notifies the adapter.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.slideswaphelper.SlideSwapAction;

import java.util.List;

/**
 * The official notices: title, text, time, an unread mark and the notice's link. Rows slide open
 * to a delete action.
 */
public class MessageDetailAdapter extends RecyclerView.Adapter<MessageDetailAdapter.ViewHolder> {

    /**
     * May be null, which shows an empty list.
     */
    private final List<NewMessageListResponse.MessBean> messageList;
    /**
     * Optional; with none set, taps do nothing.
     */
    private OnMessageDetailItemClickListener mListener;

    public MessageDetailAdapter(List<NewMessageListResponse.MessBean> messageList) {
        this.messageList = messageList;
    }

    public void setOnMessageDetailItemClickListener(OnMessageDetailItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewMessageListResponse.MessBean message = messageList.get(position);
        // The portrait URL is the base file URL from AppDataManager joined directly with
        // head_path; if loading fails the default portrait drawable is shown instead.
        GlideApp.with(holder.imgPortrait)
                .load(AppDataManager.getInstance().getBaseFileUrl() + message.head_path)
                .error(GlideApp.with(holder.imgPortrait).load(R.drawable.icon_portrait_default))
                .into(holder.imgPortrait);
        holder.tvName.setText(message.nick_name);
        holder.tvContent.setText(message.content);
        // create_time is in seconds; multiplying by the long 1000L gives milliseconds without int
        // overflow, so 1,600,000,000 becomes 1,600,000,000,000.
        holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(message.create_time * 1000L));
        // flag 0 marks the notice unread; any other value hides the dot.
        holder.vUnread.setVisibility(message.flag == 0 ? View.VISIBLE : View.GONE);
        // The shared row layout has a reply button that this holder does not keep, so it is looked
        // up and hidden on each bind.
        holder.itemView.findViewById(R.id.tv_reply).setVisibility(View.GONE);
        // A null or empty link hides the link text; the text is still set either way.
        holder.tvLink.setVisibility(TextUtils.isEmpty(message.link) ? View.GONE : View.VISIBLE);
        holder.tvLink.setText(message.link);
        ViewClickUtils.setClick(holder.tvLink, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read at click time, since rows may have moved since binding;
                    // it can be RecyclerView.NO_POSITION (-1) while the row is being removed.
                    mListener.linkJump(holder.getAdapterPosition(), message.link);
                }
            }
        });
        ViewClickUtils.setClick(holder.slideItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.jump(holder.getAdapterPosition());
                }
            }
        });
        ViewClickUtils.setClick(holder.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return messageList == null ? 0 : messageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {
        View slideItemView;
        ImageView imgPortrait;
        View vUnread;
        TextView tvName;
        TextView tvContent;
        TextView tvLink;
        TextView tvTime;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            slideItemView = itemView.findViewById(R.id.slide_itemView);
            imgPortrait = itemView.findViewById(R.id.img_portrait);
            vUnread = itemView.findViewById(R.id.v_unread);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvLink = itemView.findViewById(R.id.tv_link);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }

        @Override
        public float getActionWidth() {
            // Returns the delete button's declared layout width in pixels; a match_parent or
            // wrap_content width would come back as -1 or -2.
            return tvDelete.getLayoutParams().width;
        }

        @Override
        public View ItemView() {
            return slideItemView;
        }
    }

    public interface OnMessageDetailItemClickListener {
        void linkJump(int position, String link);

        void jump(int position);

        void onDeleteClick(int position);
    }
}
