/*
 * Shows posts as cover-and-title cells from item_comment_select_blog, each cover loaded from
 * baseImageUrl plus a path picked from the post. The adapter only binds and sets no listeners of
 * its own.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.module.glide.GlideApp;

import java.util.List;

/**
 * The user's own posts as cover-and-title cells to pick one from; clicks are handled by the
 * wrapping DecorAdapter.
 */
public class CommentSelectBlogAdapter extends RecyclerView.Adapter<CommentSelectBlogAdapter.BlogViewHolder> {

    /**
     * A null list shows no cells through getItemCount.
     */
    private final List<Blog> blogList;
    private final String baseImageUrl;

    public CommentSelectBlogAdapter(List<Blog> blogList, String baseImageUrl) {
        this.blogList = blogList;
        this.baseImageUrl = baseImageUrl;
    }

    @NonNull
    @Override
    public BlogViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BlogViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_select_blog, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BlogViewHolder holder, int position) {
        Blog blog = blogList.get(position);
        holder.tvTitle.setText(blog.com_title);
        // A video post shows its video picture, any other its first picture.
        String cover = !TextUtils.isEmpty(blog.video_pic) ? blog.video_pic
                : blog.com_picList != null && !blog.com_picList.isEmpty() ? blog.com_picList.get(0) : "";
        // With no video picture and no pictures the path is empty, so the base URL alone is loaded
        // and the temp drawable shows if that load fails; centerCrop fills the cell.
        GlideApp.with(holder.imgCover)
                .load(baseImageUrl + cover)
                .centerCrop()
                .error(GlideApp.with(holder.imgCover).load(R.drawable.temp))
                .into(holder.imgCover);
    }

    @Override
    public int getItemCount() {
        return blogList == null ? 0 : blogList.size();
    }

    static class BlogViewHolder extends RecyclerView.ViewHolder {
        ImageView imgCover;
        TextView tvTitle;

        /**
         * Views are found once when the row is inflated, not on each bind.
         */
        BlogViewHolder(View itemView) {
            super(itemView);
            imgCover = itemView.findViewById(R.id.img_cover);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
