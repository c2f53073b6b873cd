/*
 * Feeds the community post grid through BlogGridAdapter, adding a rank number and an item-click
 * hook. setSortType stores the sort type that getRank reads. setItemOnClickListener hands one
 * listener both to the base class and to onItemClick, which forwards the clicked position.
 */
package com.lanbera.neuro.community.newcommunity;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanbera.neuro.community.BlogGridAdapter;
import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

/**
 * The community feed. Under the "hot" (2) and "most downloaded" (3) sort types the first three
 * posts carry their rank badge.
 */
public class CommunityHomeAdapter extends BlogGridAdapter {
    private ItemOnClickListener itemOnClickListener;
    /**
     * Starts at 0, so there is no rank until setSortType is called; setting it does not notify the
     * adapter of any change.
     */
    private int sortType;

    public CommunityHomeAdapter(List<Blog> blogList, String baseImageUrl) {
        super(blogList, baseImageUrl);
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
        // The listener is also a BlogClickListener, so the base class gets the same object that
        // onItemClick calls.
        setBlogClickListener(listener);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    @Override
    protected int getRank(int position) {
        // Position 0 gives rank 1 and position 4 gives 5; any other sort type gives 0.
        return sortType == 2 || sortType == 3 ? position + 1 : 0;
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        return new CommunityHomeHolder(itemView);
    }

    @Override
    protected void onItemClick(int position) {
        // With no listener set, the click is dropped.
        if (itemOnClickListener != null) {
            itemOnClickListener.OnItemClickListener(position);
        }
    }

    public static class CommunityHomeHolder extends BlogHolder {
        public CommunityHomeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ItemOnClickListener extends BlogClickListener {
        void OnItemClickListener(int position);
    }
}
