/*
 * Keeps one list of MessageBean that grows page by page, plus a flag and the newest system message
 * for the entry row. Adapter positions map to list indexes by subtracting headerCount(), which is
 * 1 only while the system entry shows, so every position lookup goes through it. Both row kinds
 * inflate the same layout. The system entry uses a plain ViewHolder, and message rows use
 * SlideViewHolder, the only one the swipe helper can open. Taps go to OperateListener with the
 * holder's current adapter position and ids taken from the bound message.
 */
package com.lanbera.neuro.personal.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.MessageBean;
import com.lanbera.neuro.community.bean.SystemMessage;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.widget.slideswaphelper.SlideSwapAction;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's messages, under an entry row for the system messages when there are any. Rows slide
 * open to a delete action; the system entry does not.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.ViewHolder> {

    private static final int TYPE_SYSTEM = 1;
    private static final int TYPE_MESSAGE = 2;

    /**
     * Changing this flag shifts every message row's position by one, so it has to be followed by a
     * data-set change.
     */
    public boolean isHaveSystemMessage;
    /**
     * This is the first element of response.sysmess at the last refresh, and it supplies the
     * entry's title and time.
     */
    private SystemMessage latestSystemMessage;
    private final List<MessageBean> messageList = new ArrayList<>();
    private OperateListener mOperateListener;

    /**
     * A refresh replaces the rows and decides whether the system entry shows; a later page is
     * appended.
     */
    public void setMessageList(MessageListResponse response, boolean isRefresh) {
        // A null response changes nothing and does not notify.
        if (response == null) {
            return;
        }
        if (isRefresh) {
            messageList.clear();
            // Only a refresh recomputes the entry; a load-more page keeps whatever the last
            // refresh decided.
            isHaveSystemMessage = response.sysmess != null && !response.sysmess.isEmpty();
            latestSystemMessage = isHaveSystemMessage ? response.sysmess.get(0) : null;
        }
        // A refresh whose list is null leaves no message rows, only the entry if there is one.
        if (response.list != null) {
            messageList.addAll(response.list);
        }
        notifyDataSetChanged();
    }

    /**
     * position is an adapter position; the system entry is never removed.
     */
    public void notifyMessageRemoved(int position) {
        // Example: with the entry shown, position 3 maps to index 2, and position 0 maps to -1 and
        // is ignored.
        int index = position - headerCount();
        if (index < 0 || index >= messageList.size()) {
            return;
        }
        messageList.remove(index);
        notifyItemRemoved(position);
        // Rows from position to the end are rebound. After removing position 3 from a count of 5,
        // the count is 4, so one row is rebound.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    public void setOperateListener(OperateListener listener) {
        mOperateListener = listener;
    }

    private int headerCount() {
        return isHaveSystemMessage ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With the entry shown, only position 0 is TYPE_SYSTEM; without it, every position is a
        // message.
        return position < headerCount() ? TYPE_SYSTEM : TYPE_MESSAGE;
    }

    @Override
    public int getItemCount() {
        return headerCount() + messageList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_row, parent, false);
        // Because only SlideViewHolder implements SlideSwapAction, the system entry cannot slide
        // open.
        return viewType == TYPE_SYSTEM ? new ViewHolder(view) : new SlideViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_SYSTEM) {
            bindSystemEntry(holder);
            return;
        }
        MessageBean message = messageList.get(position - headerCount());
        // The avatar URL is the base file URL followed by head_path. When loading fails, the
        // circle-cropped default portrait is shown.
        GlideApp.with(holder.imgPortrait)
                .load(AppDataManager.getInstance().getBaseFileUrl() + message.head_path)
                .circleCrop()
                .error(GlideApp.with(holder.imgPortrait).load(R.drawable.icon_portrait_default).circleCrop())
                .into(holder.imgPortrait);
        holder.tvName.setText(message.nick_name);
        holder.tvContent.setText(message.content);
        // create_time is taken as seconds and multiplied by 1000L into milliseconds as a long.
        holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(message.create_time * 1000L));
        // Type 0 is a comment, which can be answered; type 2, a game score, opens nothing.
        holder.tvReply.setVisibility(message.type == 0 ? View.VISIBLE : View.GONE);
        holder.tvDelete.setVisibility(View.VISIBLE);
        // Listeners are replaced on every bind and capture this message. The position is read at
        // click time, so it stays current after rows above are removed.
        ViewClickUtils.setClick(holder.slideItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows of type 2 ignore taps; all other rows report their com_id.
                if (mOperateListener != null && message.type != 2) {
                    mOperateListener.onItemClick(holder.getAdapterPosition(), message.com_id);
                }
            }
        });
        ViewClickUtils.setClick(holder.tvReply, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    // The ids go in the order com_id, cot_id, user_id, nick_name, which maps
                    // positionally to the interface's parameters.
                    mOperateListener.onReplyClick(holder.getAdapterPosition(), message.com_id, message.cot_id,
                            message.user_id, message.nick_name);
                }
            }
        });
        ViewClickUtils.setClick(holder.tvDelete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    // The adapter does not drop the row here; only notifyMessageRemoved removes
                    // it.
                    mOperateListener.onDeleteClick(holder.getAdapterPosition(), message.mess_id);
                }
            }
        });
    }

    private void bindSystemEntry(ViewHolder holder) {
        // The entry uses a fixed drawable instead of a Glide load.
        holder.imgPortrait.setImageResource(R.drawable.icon_portrait_default);
        holder.tvName.setText(R.string.system_message);
        // A null latestSystemMessage gives empty title and time text.
        holder.tvContent.setText(latestSystemMessage == null ? "" : latestSystemMessage.title);
        holder.tvTime.setText(latestSystemMessage == null ? ""
                : TimeUtils.getFriendlyTimeSpanByNow2(latestSystemMessage.create_time * 1000L));
        holder.tvReply.setVisibility(View.GONE);
        holder.tvDelete.setVisibility(View.GONE);
        ViewClickUtils.setClick(holder.slideItemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOperateListener != null) {
                    mOperateListener.onSystemMessageClick();
                }
            }
        });
    }

    /**
     * These are view references shared by both row kinds, all found by id in item_message_row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        View slideItemView;
        ImageView imgPortrait;
        TextView tvName;
        TextView tvContent;
        TextView tvTime;
        TextView tvReply;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            slideItemView = itemView.findViewById(R.id.slide_itemView);
            imgPortrait = itemView.findViewById(R.id.img_portrait);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvReply = itemView.findViewById(R.id.tv_reply);
            tvDelete = itemView.findViewById(R.id.tv_delete);
        }
    }

    /**
     * A message row, which the swipe helper slides open by the delete action's width.
     */
    static class SlideViewHolder extends ViewHolder implements SlideSwapAction {

        SlideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public float getActionWidth() {
            // This is the delete view's width from its layout params, not its measured width.
            return tvDelete.getLayoutParams().width;
        }

        @Override
        public View ItemView() {
            // Only slide_itemView moves when the row slides, not the whole item view.
            return slideItemView;
        }
    }

    public interface OperateListener {
        void onSystemMessageClick();

        void onItemClick(int position, int blogId);

        void onReplyClick(int position, int blogId, int comId, int replyId, String content);

        void onDeleteClick(int position, int messageId);
    }
}
