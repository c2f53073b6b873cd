/*
 * Shows the mixed message list of the personal center, one item_message_row per MessBean, with the
 * row's category deciding which extras appear: an unread-count badge for the notice row, a reply
 * button for answerable comments, and a delete button unless a category 3 row carries a youhuima
 * value. Taps on the row, reply, delete and portrait go to OperateListener with the row's position
 * at tap time. The list and the base image URL are fixed at construction; only the notice count
 * changes afterwards.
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
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.slideswaphelper.SlideSwapAction;

import java.util.List;

/**
 * The interaction messages of the personal center: coupon rows, the latest official notice (with
 * the number of unread ones) and the user messages, in the list's order. Rows slide open to a
 * delete action.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private final List<NewMessageListResponse.MessBean> messageList;
    private final String baseImageUrl;
    /**
     * Unread official notices shown on the category 2 row; 0, the default, hides the badge.
     */
    private int official_count;
    private OperateListener mOperateListener;

    public MessageListAdapter(List<NewMessageListResponse.MessBean> messageList, String baseImageUrl) {
        this.messageList = messageList;
        this.baseImageUrl = baseImageUrl;
    }

    /**
     * Does not refresh rows; the new count appears only when rows are bound again.
     */
    public void setOfficial_count(int official_count) {
        this.official_count = official_count;
    }

    public void setOperateListener(OperateListener listener) {
        mOperateListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        NewMessageListResponse.MessBean message = messageList.get(position);
        // Both the portrait and the default fallback are cropped to a circle; the URL is
        // baseImageUrl followed directly by head_path.
        GlideApp.with(holder.imgPortrait)
                .load(baseImageUrl + message.head_path)
                .circleCrop()
                .error(GlideApp.with(holder.imgPortrait).load(R.drawable.icon_portrait_default).circleCrop())
                .into(holder.imgPortrait);
        holder.tvName.setText(message.nick_name);
        holder.tvContent.setText(message.content);
        // Seconds times 1000L gives milliseconds as a long, so 1,600,000,000 becomes
        // 1,600,000,000,000 with no int overflow.
        holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(message.create_time * 1000L));
        holder.vUnread.setVisibility(message.flag == 0 ? View.VISIBLE : View.GONE);
        // The notice row stands for all official notices and shows how many are unread.
        boolean isNotice = message.category == 2;
        holder.tvCount.setVisibility(isNotice && official_count > 0 ? View.VISIBLE : View.GONE);
        // The count text is set even when the badge is hidden; for example, category 2 with a
        // count of 3 shows 3, while any other category hides it whatever the count.
        holder.tvCount.setText(String.valueOf(official_count));
        // Only comments and replies (types 1, 3, 6 and 7) can be answered.
        boolean canReply = message.category == 1
                && (message.type == 1 || message.type == 3 || message.type == 6 || message.type == 7);
        // For example, category 1 with type 6 shows the reply button, while category 1 with type
        // 2, or category 2 with type 1, hides it.
        holder.tvReply.setVisibility(canReply ? View.VISIBLE : View.GONE);
        // Delete is hidden only for category 3 rows with a non-empty youhuima; a category 3 row
        // with null or empty youhuima stays deletable, as do rows of every other category.
        holder.tvDelete.setVisibility(message.category == 3 && !TextUtils.isEmpty(message.youhuima) ? View.GONE : View.VISIBLE);

        ViewClickUtils.setClick(holder.slideItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    // Position is read when tapped, so it follows rows that moved; it is
                    // RecyclerView.NO_POSITION (-1) for a row being removed.
                    mOperateListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
        ViewClickUtils.setClick(holder.tvReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    mOperateListener.onReplyClick(holder.getAdapterPosition());
                }
            }
        });
        ViewClickUtils.setClick(holder.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    mOperateListener.onDeleteClick(holder.getAdapterPosition());
                }
            }
        });
        ViewClickUtils.setClick(holder.imgPortrait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    mOperateListener.onImgPortraitClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return messageList == null ? 0 : messageList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements SlideSwapAction {
        View slideItemView;
        ImageView imgPortrait;
        View vUnread;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvCount;
        TextView tvReply;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            slideItemView = itemView.findViewById(R.id.slide_itemView);
            imgPortrait = itemView.findViewById(R.id.img_portrait);
            vUnread = itemView.findViewById(R.id.v_unread);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvCount = itemView.findViewById(R.id.tv_count);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }

        @Override
        public float getActionWidth() {
            // The declared layout width of the delete button in pixels; match_parent or
            // wrap_content would give -1 or -2.
            return tvDelete.getLayoutParams().width;
        }

        @Override
        public View ItemView() {
            return slideItemView;
        }
    }

    public interface OperateListener {
        void onItemClick(int position);

        void onReplyClick(int position);

        void onDeleteClick(int position);

        void onImgPortraitClick(int position);
    }
}
