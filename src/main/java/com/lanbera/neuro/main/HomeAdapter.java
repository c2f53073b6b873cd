/*
 * Reuses the community blog grid on the home screen: BlogGridAdapter does all the binding, and
 * this subclass only supplies its own holder type and, after the normal bind, repaints the first
 * cell. The image base address and the click listener go straight to the superclass's field and
 * listener.
 */
package com.lanbera.neuro.main;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.BlogGridAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.utils.LanguageUtils;

import java.util.List;

/**
 * The community cards on the home screen. Entry 0 is the placeholder that HomeFragment puts first:
 * it shows as the tile that opens the community.
 */
public class HomeAdapter extends BlogGridAdapter {

    public HomeAdapter(List<Blog> blogList) {
        super(blogList, "");
    }

    /**
     * Only cells bound after this call use the new base address; nothing is redrawn here.
     */
    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public void setDownLoadModelClickListener(DownLoadModelClickListener listener) {
        setBlogClickListener(listener);
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        return new Holder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        if (position == 0) {
            // The cast holds because createHolder here returns only Holder.
            Holder holder = (Holder) viewHolder;
            holder.image.setImageResource(R.drawable.icon_img_bg_community);
            holder.content.setText(LanguageUtils.getLanguageString(R.string.cr_home_community));
        }
    }

    public static class Holder extends BlogHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface DownLoadModelClickListener extends BlogClickListener {
    }
}
