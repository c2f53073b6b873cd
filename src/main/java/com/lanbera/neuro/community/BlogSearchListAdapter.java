/*
 * Feeds a RecyclerView from one of two lists at a time, search-history strings or blog tags,
 * chosen by dataType, which each setter sets. In history mode a header row at position 0 (trash
 * icon, delete all) comes before one row per string, so adapter positions are shifted by one. In
 * tag mode each row maps straight to a tag. Clicks on rows and delete icons are throttled and
 * passed to the optional OnItemOperateListener, and nothing happens when no listener is set.
 */
package com.lanbera.neuro.community;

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
import com.lanbera.neuro.community.bean.BlogTag;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class BlogSearchListAdapter extends RecyclerView.Adapter<BlogSearchListAdapter.BlogSearchViewHolder> {
    /**
     * Both lists keep their contents while the other mode is shown, but only the one picked by
     * dataType is counted or bound.
     */
    public List<String> mSearchHistoryList = new ArrayList<>();
    public List<BlogTag> mTagList = new ArrayList<>();
    /**
     * 0=历史搜索, 1=标签
     */
    public int dataType = 0;
    /**
     * May stay null; every click handler checks it before calling.
     */
    private OnItemOperateListener mOnItemOperateListener;

    @NonNull
    @Override
    public BlogSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_search, parent, false);
        return new BlogSearchViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull BlogSearchViewHolder holder, final int position) {
        // View type 0 is the history header, 1 a history entry and 2 a tag, as decided by
        // getItemViewType.
        switch (getItemViewType(position)) {
            case 0: {
                holder.imgSearchType.setVisibility(View.VISIBLE);
                holder.imgSearchType.setImageResource(R.drawable.icon_time);
                holder.imgDelete.setVisibility(View.VISIBLE);
                holder.imgDelete.setImageResource(R.drawable.icon_trash_white);
                holder.tvContent.setText(R.string.cr_cm_search_history);
                holder.tvContent.setTextColor(0xFF787CB0);
                // throttleFirst passes the first tap and drops further taps that arrive within
                // Constant.BUTTON_THROTTLE_TIME of it.
                RxView.clicks(holder.imgDelete).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != mOnItemOperateListener) {
                            mOnItemOperateListener.onDeleteAllSearchHistoryClick();
                        }
                    }
                });
                break;
            }
            case 1: {
                // Removes the header offset. With history ["a","b"] the adapter has 3 rows, and
                // position 2 maps to index 1, "b". The listener receives realPosition, not the
                // adapter position.
                final int realPosition = position - 1;
                final String content = mSearchHistoryList.get(realPosition);
                holder.imgSearchType.setVisibility(View.GONE);
                holder.imgDelete.setVisibility(View.VISIBLE);
                holder.imgDelete.setImageResource(R.drawable.icon_cancel_white);
                holder.tvContent.setText(content);
                holder.tvContent.setTextColor(0xFFFFFFFF);
                RxView.clicks(holder.imgDelete).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != mOnItemOperateListener) {
                            mOnItemOperateListener.onDeleteSearchHistoryItemClick(realPosition, content);
                        }
                    }
                });
                RxView.clicks(holder.itemView).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != mOnItemOperateListener) {
                            mOnItemOperateListener.onSearchHistoryItemSelect(realPosition, content);
                        }
                    }
                });
                break;
            }
            case 2: {
                // Tag rows have no header, so the adapter position indexes mTagList directly.
                final BlogTag tag = mTagList.get(position);
                holder.imgSearchType.setVisibility(View.VISIBLE);
                holder.imgSearchType.setImageResource(getTagImageBytType(tag.type));
                holder.imgDelete.setVisibility(View.GONE);
                // Shows the tag text wrapped as "# text #".
                holder.tvContent.setText(String.format("# %s #", tag.content));
                holder.tvContent.setTextColor(0xFFFFFFFF);
                RxView.clicks(holder.itemView).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != mOnItemOperateListener) {
                            mOnItemOperateListener.onBlogTagItemSelect(position, tag.content.toString());
                        }
                    }
                });
                break;
            }

            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null history list gives zero rows, so no lone header is shown. Otherwise one
        // extra row is added for the header, so 3 entries give 4 rows.
        if (dataType == 0) {
            return mSearchHistoryList != null && mSearchHistoryList.size() > 0 ? mSearchHistoryList.size() + 1 : 0;
        } else {
            return mTagList != null ? mTagList.size() : 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (dataType == 0) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    /**
     * Stores the given list reference, switches to history mode and redraws every row.
     */
    public void setSearchHistoryList(List<String> mSearchHistoryList) {
        this.mSearchHistoryList = mSearchHistoryList;
        dataType = 0;
        notifyDataSetChanged();
    }

    /**
     * Stores the given list reference, switches to tag mode and redraws every row.
     */
    public void setTagList(List<BlogTag> mTagList) {
        this.mTagList = mTagList;
        dataType = 1;
        notifyDataSetChanged();
    }

    public void setOnItemOperateListener(OnItemOperateListener mOnItemOperateListener) {
        this.mOnItemOperateListener = mOnItemOperateListener;
    }

    /**
     * Maps a tag type to its icon: 0 is the crown, 1 the star, and -1 or any other value the
     * default new-tag icon.
     */
    public int getTagImageBytType(int tagType) {
        int iconRes = R.drawable.icon_tag_new;
        switch (tagType) {
            case -1:
                iconRes = R.drawable.icon_tag_new;
                break;
            case 0:
                iconRes = R.drawable.icon_tag_crown;
                break;
            case 1:
                iconRes = R.drawable.icon_tag_star;
                break;
        }
        return iconRes;
    }

    /**
     * Row action callbacks. For history items, position is the list index with the header offset
     * already removed.
     */
    public interface OnItemOperateListener {
        void onDeleteAllSearchHistoryClick();

        void onDeleteSearchHistoryItemClick(int position, String content);

        void onSearchHistoryItemSelect(int position, String content);

        void onBlogTagItemSelect(int position, String content);
    }

    public class BlogSearchViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_search_type)
        ImageView imgSearchType;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.img_delete)
        ImageView imgDelete;


        public BlogSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the three @BindView fields from itemView through this holder's view binding.
            ButterKnife.bind(this, itemView);
        }
    }
}
