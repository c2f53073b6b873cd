/*
 * A BlogGridAdapter over a list of posts with no rank and no click hook of its own. The listener
 * is only passed to the base class, and the holder adds nothing to BlogHolder.
 */
package com.lanbera.neuro.community.newcommunity;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanbera.neuro.community.BlogGridAdapter;
import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

/**
 * The posts of one tag; item clicks go through the wrapping DecorAdapter.
 */
public class CommunityTagFlowAdapter extends BlogGridAdapter {

    public CommunityTagFlowAdapter(List<Blog> blogList, String baseImageUrl) {
        super(blogList, baseImageUrl);
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        setBlogClickListener(listener);
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        return new CommunityHomeHolder(itemView);
    }

    public static class CommunityHomeHolder extends BlogHolder {
        public CommunityHomeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Adds no methods, so a listener needs only what BlogClickListener declares.
     */
    public interface ItemOnClickListener extends BlogClickListener {
    }
}
