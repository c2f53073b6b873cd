package com.lanbera.neuro.community;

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
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * Base of the post grids on the home, community, tag, challenge and playground screens: one card a
 * post with its cover, title, author, download count and likes. A subclass names the holder type
 * its presenter casts to and hands the clicks on to its own listener. The positions handed on are
 * adapter positions, so they count the header rows of a wrapping DecorAdapter.
 */
public abstract class BlogGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int[] RANK_ICONS = {R.drawable.icon_rank1_home, R.drawable.icon_rank2_home, R.drawable.icon_rank3_home};

    protected List<Blog> blogList;
    protected String baseImageUrl;
    private BlogClickListener blogClickListener;

    protected BlogGridAdapter(List<Blog> blogList, String baseImageUrl) {
        this.blogList = blogList;
        this.baseImageUrl = baseImageUrl;
    }

    protected abstract BlogHolder createHolder(View itemView);

    /** 1 to 3 puts that rank's badge on the card at this position; anything else shows none. */
    protected int getRank(int position) {
        return 0;
    }

    protected void onItemClick(int position) {
    }

    protected void setBlogClickListener(BlogClickListener listener) {
        blogClickListener = listener;
    }

    protected void onDownloadClick(int position) {
        if (blogClickListener != null) {
            blogClickListener.downLoadClick(position);
        }
    }

    protected void onLikeClick(int position) {
        if (blogClickListener != null) {
            blogClickListener.likeClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_grid, parent, false);
        final BlogHolder holder = createHolder(view);
        // A DecorAdapter with its own item listener replaces this item click.
        ViewClickUtils.setClick(holder.itemView, v -> onItemClick(holder.getAdapterPosition()));
        ViewClickUtils.setClick(holder.downloadCount, v -> onDownloadClick(holder.getAdapterPosition()));
        ViewClickUtils.setClick(holder.praiseCount, v -> onLikeClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        BlogHolder holder = (BlogHolder) viewHolder;
        Blog blog = blogList.get(position);
        int rank = getRank(position);
        if (rank >= 1 && rank <= RANK_ICONS.length) {
            holder.rankImage.setImageResource(RANK_ICONS[rank - 1]);
            holder.rankImage.setVisibility(View.VISIBLE);
        } else {
            holder.rankImage.setVisibility(View.GONE);
        }
        // A blank post (no com_id) fills a slot: it shows an empty card with no counts.
        boolean blank = blog == null || blog.com_id == 0;
        holder.play.setVisibility(!blank && !TextUtils.isEmpty(blog.com_video_path) ? View.VISIBLE : View.GONE);
        holder.name.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        holder.header.setVisibility(blank ? View.INVISIBLE : View.VISIBLE);
        holder.praiseCount.setVisibility(blank ? View.GONE : View.VISIBLE);
        holder.downloadCount.setVisibility(View.GONE);
        if (blank) {
            holder.content.setText("");
            holder.image.setImageResource(R.color.imagefailedbg);
            return;
        }
        holder.content.setText(StringUtils.isEmpty(blog.com_title));
        holder.name.setText(StringUtils.isEmpty(blog.nick_name));
        GlideUtils.setImageUrl(baseImageUrl + GlideUtils.getImageUrl(blog), holder.image);
        GlideUtils.setPortraitImageUrl(baseImageUrl + blog.head_path, holder.header);
        // Only a post that carries a robot can be downloaded; a project post (build_id) a mod.
        if (!TextUtils.isEmpty(blog.com_xml_path)) {
            holder.downloadCount.setCompoundDrawablesWithIntrinsicBounds(blog.build_id > 0
                    ? R.drawable.icon_download_mod_black : R.drawable.icon_download_configuration_black, 0, 0, 0);
            holder.downloadCount.setText(String.valueOf(blog.collect_count));
            holder.downloadCount.setVisibility(View.VISIBLE);
        }
        clickLike(holder, blog);
    }

    /** Shows the post's like count and whether the user likes it. */
    public void clickLike(BlogHolder holder, Blog blog) {
        holder.praiseCount.setText(String.valueOf(blog.thumb_count));
        holder.praiseCount.setCompoundDrawablesWithIntrinsicBounds(blog.thumb_flag == 1 ? R.drawable.icon_like_red : R.drawable.icon_like_black, 0, 0, 0);
    }

    @Override
    public int getItemCount() {
        return blogList == null ? 0 : blogList.size();
    }

    public static class BlogHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final ImageView play;
        public final ImageView rankImage;
        public final ImageView header;
        public final TextView content;
        public final TextView name;
        public final TextView downloadCount;
        public final TextView praiseCount;

        public BlogHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.img_play);
            rankImage = itemView.findViewById(R.id.rank_image);
            header = itemView.findViewById(R.id.item_header);
            content = itemView.findViewById(R.id.content);
            name = itemView.findViewById(R.id.name);
            downloadCount = itemView.findViewById(R.id.download_count);
            praiseCount = itemView.findViewById(R.id.praise_count);
        }
    }

    /** The download and like taps that every grid hands on. */
    public interface BlogClickListener {
        void downLoadClick(int position);

        void likeClick(int position);
    }
}
