package com.lanbera.neuro.main;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * The community row of the home screen. Position 0 is the card that opens community home; the
 * others are posts with their like and download counts. The listener gets adapter positions,
 * headers included.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.Holder> {
    private final List<Blog> blogList;
    private String baseImageUrl = "";
    private DownLoadModelClickListener downLoadModelClickListener;

    public HomeAdapter(List<Blog> blogList) {
        this.blogList = blogList;
    }

    public void setBaseImageUrl(String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
    }

    public void setDownLoadModelClickListener(DownLoadModelClickListener listener) {
        downLoadModelClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_blog, parent, false);
        Holder holder = new Holder(view);
        ViewClickUtils.setClick(holder.likeCount, v -> {
            if (downLoadModelClickListener != null) {
                downLoadModelClickListener.likeClick(holder.getAdapterPosition());
            }
        });
        ViewClickUtils.setClick(holder.downloadCount, v -> {
            if (downLoadModelClickListener != null) {
                downLoadModelClickListener.downLoadClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Blog blog = blogList.get(position);
        if (position == 0) {
            holder.title.setText(R.string.cr_home_community);
            holder.image.setImageResource(R.color.color_3959FF);
            holder.counts.setVisibility(View.GONE);
            return;
        }
        holder.counts.setVisibility(View.VISIBLE);
        holder.title.setText(StringUtils.isEmpty(blog.com_title));
        GlideUtils.setImageUrl(baseImageUrl + GlideUtils.getImageUrl(blog), holder.image);
        clickLike(holder, blog);
        // Only posts that carry a robot can be downloaded.
        if (TextUtils.isEmpty(blog.com_xml_path)) {
            holder.downloadCount.setVisibility(View.INVISIBLE);
        } else {
            holder.downloadCount.setVisibility(View.VISIBLE);
            ViewLayoutUtils.setDrawableLeft(holder.downloadCount, blog.build_id > 0
                    ? R.drawable.icon_download_mod_black : R.drawable.icon_download_configuration_black);
            holder.downloadCount.setText(String.valueOf(blog.collect_count));
        }
    }

    /**
     * Shows the like count and whether the user likes the post.
     */
    public void clickLike(Holder holder, Blog blog) {
        holder.likeCount.setText(String.valueOf(blog.thumb_count));
        ViewLayoutUtils.setDrawableLeft(holder.likeCount, blog.thumb_flag == 1 ? R.drawable.icon_like_red : R.drawable.icon_like_black);
    }

    @Override
    public int getItemCount() {
        return blogList == null ? 0 : blogList.size();
    }

    public interface DownLoadModelClickListener {
        void downLoadClick(int position);

        void likeClick(int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final LinearLayout counts;
        final TextView likeCount;
        final TextView downloadCount;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_home_blog);
            title = itemView.findViewById(R.id.tv_home_blog_title);
            counts = itemView.findViewById(R.id.ll_home_blog_counts);
            likeCount = itemView.findViewById(R.id.tv_home_blog_like);
            downloadCount = itemView.findViewById(R.id.tv_home_blog_download);
        }
    }
}
