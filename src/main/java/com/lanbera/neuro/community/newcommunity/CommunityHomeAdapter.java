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
    private int sortType;

    public CommunityHomeAdapter(List<Blog> blogList, String baseImageUrl) {
        super(blogList, baseImageUrl);
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    @Override
    protected int getRank(int position) {
        return sortType == 2 || sortType == 3 ? position + 1 : 0;
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        return new CommunityHomeHolder(itemView);
    }

    @Override
    protected void onItemClick(int position) {
        if (itemOnClickListener != null) {
            itemOnClickListener.OnItemClickListener(position);
        }
    }

    @Override
    protected void onDownloadClick(int position) {
        if (itemOnClickListener != null) {
            itemOnClickListener.downLoadClick(position);
        }
    }

    @Override
    protected void onLikeClick(int position) {
        if (itemOnClickListener != null) {
            itemOnClickListener.likeClick(position);
        }
    }

    public static class CommunityHomeHolder extends BlogHolder {
        public CommunityHomeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ItemOnClickListener {
        void OnItemClickListener(int position);

        void downLoadClick(int position);

        void likeClick(int position);
    }
}
