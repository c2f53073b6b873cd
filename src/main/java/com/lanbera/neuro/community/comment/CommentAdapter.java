/*
 * Shows a scrollable list of comments, each with a round avatar, nickname, relative time and text,
 * where a reply's parent nickname is tinted. Callers fill the list through setCommentList and
 * delete rows through removeItemByPosition, and both notify RecyclerView. A short press on a row
 * is passed to the registered OnItemClickListener along with screen coordinates, position and
 * comment. The constructor argument picks one of two row layouts for every row.
 */
package com.lanbera.neuro.community.comment;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentItemViewHolder> {

    /**
     * Owned by the adapter, and setCommentList copies callers' items into it, so later changes to
     * the caller's list are not seen.
     */
    private List<Comment> commentList = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    // 0 selects item_comment_1, anything else item_comment_2
    private int view_mode = 0;

    public CommentAdapter() {
    }

    public CommentAdapter(int viewMode) {
        view_mode = viewMode;
    }

    @NonNull
    @Override
    public CommentItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The layout choice comes from the adapter-wide mode, not from viewType, so every row in
        // one adapter uses the same layout.
        if (view_mode == 0) {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_comment_1, parent, false);
        } else {
            view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.item_comment_2, parent, false);
        }
        return new CommentItemViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull CommentItemViewHolder holder, int position) {
        Comment comment = commentList.get(position);

        // The avatar URL is the app's base file URL with the comment's relative head_path
        // appended; if that load fails, the bundled default portrait is shown, also cropped to a
        // circle.
        GlideApp.with(holder.imgPortrait)
                .load(AppDataManager.getInstance().getBaseFileUrl() + comment.head_path)
                .circleCrop()
                .error(
                        GlideApp.with(holder.imgPortrait)
                                .load(R.drawable.icon_portrait_default)
                                .circleCrop())
                .into(holder.imgPortrait);

        holder.tvName.setText(comment.nick_name);
        // create_time is in seconds, and the 1000L multiplier turns it into milliseconds as a
        // long, for example 1700000000 gives 1700000000000 ms.
        String time = TimeUtils.getFriendlyTimeSpanByNow2(comment.create_time * 1000L);
        holder.tvTime.setText(time);
        Timber.d("create_time %d time = %s curr ", comment.create_time, time);


        holder.tvComment.setText(getFormatCommentText(comment));

        // a press shorter than 500 ms counts as a click
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            long downTime = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        if (System.currentTimeMillis() - downTime < 500) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(event.getRawX(), event.getRawY(), position, comment);
                            }
                        }
                        downTime = 0;
                        break;
                }
                // Returning true consumes every touch event, so the row's own click and long-click
                // handling never run and this listener is the only tap path.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // The null check guards getItemCount, although the field is initialised and never
        // reassigned in this class.
        return commentList == null ? 0 : commentList.size();
    }

    /**
     * Builds "<reply label> <parent nick>: <content>" when the comment answers someone, or just
     * the content otherwise, and tints only the parent nickname. For example, with a label of
     * length 6 and par_nick_name "Ann", the span covers characters 6 to 9.
     */
    public Spannable getFormatCommentText(Comment comment) {
        StringBuilder builder = new StringBuilder("");
        // The trailing space is part of reply, so the tinted span starts right after it.
        String reply = Utils.getApp().getResources().getString(R.string.cr_cm_replay) + " ";

        if (!TextUtils.isEmpty(comment.par_nick_name)) {
            builder.append(reply);
            builder.append(comment.par_nick_name);
            builder.append(": ");
        }
        if (!TextUtils.isEmpty(comment.content)) {
            builder.append(comment.content);
        }

        Spannable spannable = new SpannableString(builder.toString());
        if (!TextUtils.isEmpty(comment.par_nick_name)) {
            // The span indices rely on the builder starting with reply followed directly by
            // par_nick_name, so changing the text order in the builder above means changing these
            // offsets too.
            spannable.setSpan(new ForegroundColorSpan(Utils.getApp().getResources().getColor(R.color.text_light_purple)),
                    reply.length(),
                    reply.length() + comment.par_nick_name.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannable;
    }

    /**
     * Passing true replaces the contents, for example on refresh, and false appends, for example
     * when loading a further page. Either way the whole list is redrawn.
     */
    public void setCommentList(List<Comment> list, boolean isClearList) {
        if (isClearList) {
            commentList.clear();
        }
        commentList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static class CommentItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_portrait)
        ImageView imgPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment)
        TextView tvComment;

        public CommentItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Positions outside 0..size-1 are ignored. After removing, the following rows are marked
     * changed so their bound positions refresh; with 5 items and pos 1, the range is 1 with count
     * 3.
     */
    public void removeItemByPosition(int pos) {
        if (pos < 0 || pos >= commentList.size()) {
            return;
        }
        commentList.remove(pos);
        notifyItemRemoved(pos);
        notifyItemRangeChanged(pos, commentList.size() - pos);
    }

    public interface OnItemClickListener {
        /**
         * x and y are raw screen coordinates from the touch-up event.
         */
        void onItemClick(float x, float y, int position, Comment comment);
    }
}
