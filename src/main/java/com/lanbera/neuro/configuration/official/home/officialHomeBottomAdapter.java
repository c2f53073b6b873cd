/*
 * Reuses BlogGridAdapter for the blog grid, giving it the base file URL as its prefix, and only
 * supplies its own Holder type and a listener type under this class's name.
 */
package com.lanbera.neuro.configuration.official.home;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanbera.neuro.community.BlogGridAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;

import java.util.List;

/**
 * The posts made with the official model shown in the playground's bottom panel.
 */
public class officialHomeBottomAdapter extends BlogGridAdapter {

    public officialHomeBottomAdapter(List<Blog> blogList) {
        // The base URL is read once here; a later change to it does not reach this adapter.
        super(blogList, AppDataManager.getInstance().getBaseFileUrl());
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        setBlogClickListener(listener);
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        return new Holder(itemView);
    }

    public static class Holder extends BlogHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface ItemOnClickListener extends BlogClickListener {
    }
}
