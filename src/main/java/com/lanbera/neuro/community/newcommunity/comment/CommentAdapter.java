/*
 * Binds each Comment to one row of item_comment_new: avatar, name, author mark, time, text, an
 * optional referenced post and a reply count. A row counts as a reply when level_id is above 0,
 * which sets both its start indent and the prefix built by getFormatCommentText. Each view that
 * can be shown or hidden is set on every bind, since rows are recycled. Taps, long presses and
 * taps on the avatar, the referenced post and the reply count all go to one OnItemClickListener,
 * with the row's position read when the tap happens.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.List;

/**
 * Comments and their replies in one list, replies indented under their comment. A comment may
 * carry a referenced post, shown as its picture and title; one with unfetched replies offers to
 * show them.
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {

    /**
     * The adapter keeps the caller's list, so changes to it show once the caller notifies the
     * adapter.
     */
    private final List<Comment> commentList;
    /**
     * The user whose post or course the comments are on; their comments carry the author mark.
     */
    private final int userId;
    /**
     * May stay null; every handler checks it, so taps are then ignored.
     */
    private OnItemClickListener mListener;

    /**
     * catagory is the kind of thing commented on (1 post, 3 course, 4 joint-development wall); the
     * rows look the same for each.
     */
    public CommentAdapter(List<Comment> commentList, int userId, int catagory) {
        this.commentList = commentList;
        this.userId = userId;
    }

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_new, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Comment comment = commentList.get(position);
        String baseUrl = AppDataManager.getInstance().getBaseFileUrl();
        View itemView = holder.itemView;
        // Reset to 0 for top-level comments as well, because a recycled holder may still carry a
        // reply's indent; only the start padding changes.
        int indent = comment.level_id > 0 ? itemView.getResources().getDimensionPixelSize(R.dimen.reply_indent) : 0;
        itemView.setPaddingRelative(indent, itemView.getPaddingTop(), itemView.getPaddingEnd(), itemView.getPaddingBottom());

        // The avatar URL is the base file URL plus head_path, circle-cropped; if the load fails,
        // the default portrait is shown, cropped the same way.
        GlideApp.with(holder.imgPortrait)
                .load(baseUrl + comment.head_path)
                .circleCrop()
                .error(GlideApp.with(holder.imgPortrait).load(R.drawable.icon_portrait_default).circleCrop())
                .into(holder.imgPortrait);
        holder.tvName.setText(comment.nick_name);
        // The mark needs a positive userId, so 0 hides it on every row; otherwise it shows only
        // where the commenter is that user.
        holder.tvAuthor.setVisibility(userId > 0 && comment.user_id == userId ? View.VISIBLE : View.GONE);
        // create_time is in seconds; the L makes the product long, so 2,000,000,000 seconds
        // becomes 2,000,000,000,000 milliseconds without int overflow.
        holder.tvTime.setText(TimeUtils.getFriendlyTimeSpanByNow2(comment.create_time * 1000L));
        holder.tvComment.setText(getFormatCommentText(holder.tvComment, comment));

        boolean hasRef = comment.ref_com_id > 0;
        holder.llRef.setVisibility(hasRef ? View.VISIBLE : View.GONE);
        // The title and picture are set only when the block is shown, so a hidden block may keep
        // old values from a recycled row.
        if (hasRef) {
            holder.tvRefTitle.setText(comment.ref_com_title);
            GlideApp.with(holder.imgRef)
                    .load(baseUrl + comment.com_pic_path)
                    .error(GlideApp.with(holder.imgRef).load(R.drawable.temp))
                    .into(holder.imgRef);
        }
        holder.tvChildCount.setVisibility(comment.children_count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while hidden; show_replies takes the count as its format argument.
        holder.tvChildCount.setText(itemView.getResources().getString(R.string.show_replies, comment.children_count));

        // The position is read at tap time and can be RecyclerView.NO_POSITION if the row was
        // removed, while comment is the object bound here.
        ViewClickUtils.setClick(itemView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition(), comment);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mListener != null) {
                    mListener.onItemLongClick(holder.getAdapterPosition(), comment);
                }
                // Returning true consumes the long press even without a listener, so no click
                // follows it.
                return true;
            }
        });
        ViewClickUtils.setClick(holder.imgPortrait, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImgPortraitClick(holder.getAdapterPosition(), comment);
                }
            }
        });
        ViewClickUtils.setClick(holder.llRef, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onImgClick(holder.getAdapterPosition(), comment);
                }
            }
        });
        ViewClickUtils.setClick(holder.tvChildCount, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Only the position is passed here; no Comment goes with it.
                    mListener.onGetChildCommentClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * "Reply <name>: <text>" for a reply, with the name coloured; the plain text otherwise.
     */
    private Spannable getFormatCommentText(TextView view, Comment comment) {
        // A null content is treated as empty text.
        String content = comment.content == null ? "" : comment.content;
        // Top-level comments, and replies without a parent name, get no prefix.
        if (comment.level_id <= 0 || TextUtils.isEmpty(comment.par_nick_name)) {
            return new SpannableString(content);
        }
        String reply = view.getResources().getString(R.string.cr_cm_replay) + " ";
        Spannable spannable = new SpannableString(reply + comment.par_nick_name + ": " + content);
        // The colour covers only the parent name. If the reply word plus its space is 6 characters
        // and the name is Ann, the span runs from 6 to 9, before the colon and the content.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(view.getContext(), R.color.screen_accent)),
                reply.length(), reply.length() + comment.par_nick_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return commentList == null ? 0 : commentList.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        ImageView imgPortrait;
        TextView tvName;
        TextView tvAuthor;
        TextView tvTime;
        TextView tvComment;
        View llRef;
        ImageView imgRef;
        TextView tvRefTitle;
        TextView tvChildCount;

        CommentViewHolder(View itemView) {
            super(itemView);
            imgPortrait = itemView.findViewById(R.id.img_portrait);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAuthor = itemView.findViewById(R.id.tv_author);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvComment = itemView.findViewById(R.id.tv_comment);
            llRef = itemView.findViewById(R.id.ll_ref);
            imgRef = itemView.findViewById(R.id.img_ref);
            tvRefTitle = itemView.findViewById(R.id.tv_ref_title);
            tvChildCount = itemView.findViewById(R.id.tv_child_count);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Comment comment);

        void onItemLongClick(int position, Comment comment);

        void onImgPortraitClick(int position, Comment comment);

        void onImgClick(int position, Comment comment);

        void onGetChildCommentClick(int position);
    }
}
