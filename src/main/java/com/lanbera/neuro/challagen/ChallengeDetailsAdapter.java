/*
 * Shows one challenge's entries in the shared post grid. Card, download and like taps all go to
 * one OnItemClickListener in place of the base class's BlogClickListener. The finish flag sets
 * both the rank badges and the isComplete argument of the like callback. setFinish and setItemList
 * both call notifyDataSetChanged, so every row is bound again.
 */
package com.lanbera.neuro.challagen;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanbera.neuro.community.BlogGridAdapter;
import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

/**
 * The entries of one challenge. While it runs a like is a vote; once it is finished the first
 * three entries carry their rank badge.
 */
public class ChallengeDetailsAdapter extends BlogGridAdapter {
    private OnItemClickListener itemClickListener;
    private boolean isFinish;

    public ChallengeDetailsAdapter(List<Blog> blogList, String baseImageUrl) {
        super(blogList, baseImageUrl);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Rebinds every row, because the badges and the like callback's argument both depend on this
     * flag.
     */
    public void setFinish(boolean finish) {
        this.isFinish = finish;
        notifyDataSetChanged();
    }

    public void setItemList(List<Blog> itemList) {
        // Stores the caller's list reference itself, so later changes the caller makes to it
        // appear on the next bind.
        this.blogList = itemList;
        notifyDataSetChanged();
    }

    @Override
    protected int getRank(int position) {
        // When finished, position 0 gives rank 1, 1 gives 2 and 2 gives 3. From position 3 on the
        // rank is above 3, so the base class shows no badge; while running, 0 shows none.
        return isFinish ? position + 1 : 0;
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        return new BlogHolder(itemView);
    }

    @Override
    protected void onItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    @Override
    protected void onDownloadClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.downLoadClick(position);
        }
    }

    @Override
    protected void onLikeClick(int position) {
        if (itemClickListener != null) {
            // The current finish flag goes with each like, so the listener can tell a vote during
            // the challenge from a like after it.
            itemClickListener.onLikeClick(position, isFinish);
        }
    }

    public interface OnItemClickListener {
        void onLikeClick(int position, boolean isComplete);

        void onItemClick(int position);

        void downLoadClick(int position);
    }
}
