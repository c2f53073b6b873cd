/*
 * Shows community tag marks in a RecyclerView. Each row gets the same star icon and the mark text
 * from the bean. A click on a row passes that row's MarkBean to the registered listener. The list
 * is swapped in through setBlogTagList. Clicks are looked up at click time against the current
 * list.
 */
package com.lanbera.neuro.community.newcommunity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.BlogTag;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BlogTagAdapter extends RecyclerView.Adapter<BlogTagAdapter.BlogTagViewHolder> {
    /**
     * Starts empty so the adapter can be attached before data arrives. setBlogTagList stores the
     * caller's list reference itself, so the caller must notify the adapter after setting or
     * changing it.
     */
    List<CommunityHomeResponse.MarkBean> blogTagList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    @Override
    public BlogTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.community_search_tag_item, parent, false);
        return new BlogTagViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BlogTagViewHolder holder, final int position) {
        CommunityHomeResponse.MarkBean blogTag = blogTagList.get(position);
        // The icon is fixed and does not depend on the bean.
        holder.imgTagType.setImageResource(R.drawable.icon_tag_star);
        // The shown text is whatever StringUtils.isEmpty returns for getCom_mark.
        holder.tvTagContent.setText(StringUtils.isEmpty(blogTag.getCom_mark()));
    }

    @Override
    public int getItemCount() {
        // A null list passed to setBlogTagList gives zero rows instead of a NullPointerException.
        return blogTagList == null ? 0 : blogTagList.size();
    }

    public void setBlogTagList(List<CommunityHomeResponse.MarkBean> blogTagList) {
        this.blogTagList = blogTagList;
    }

    class BlogTagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_tag_type)
        ImageView imgTagType;
        @BindView(R.id.tv_tag_content)
        TextView tvTagContent;

        public BlogTagViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class. This must run before any bind
            // call touches imgTagType or tvTagContent.
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(itemView, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time, not captured at bind time, so it follows
                    // rows that have moved. NO_POSITION, seen while a holder is being removed or
                    // before layout, drops the click instead of indexing the list with -1.
                    int position = getAdapterPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onBlogTagItemClick(blogTagList.get(position));
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onBlogTagItemClick(CommunityHomeResponse.MarkBean markBean);

        void onBlogTagCreateClick(BlogTag blogTag);
    }
}
