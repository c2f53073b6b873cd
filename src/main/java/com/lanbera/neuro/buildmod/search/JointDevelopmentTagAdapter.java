/*
 * Shows a list of tags as RecyclerView rows. Each row displays a mark's com_mark text beside a
 * right-hand icon. The list is supplied through setBlogTagList and read directly whenever a row is
 * bound, and the item count follows its size.
 */
package com.lanbera.neuro.buildmod.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;

import java.util.List;

/**
 * 联合开发标签适配器
 */
public class JointDevelopmentTagAdapter extends RecyclerView.Adapter<JointDevelopmentTagAdapter.BlogTagViewHolder> {


    /**
     * May be null until setBlogTagList is called. In that case getItemCount reports 0, so no row
     * is bound.
     */
    List<CommunityHomeResponse.MarkBean> blogTagList;

    @NonNull
    @Override
    public BlogTagViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.joint_development_search_tag_item, viewGroup, false);
        BlogTagViewHolder blogTagViewHolder = new BlogTagViewHolder(itemView);

        // Margins are set once when a holder is created rather than on every bind, because a
        // recycled holder keeps its views and their layout parameters.
        ViewLayoutUtils.setCommLeftMargen(blogTagViewHolder.tvTagContent);
        ViewLayoutUtils.setCommRightMargen(blogTagViewHolder.rightIcon);

        return blogTagViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlogTagViewHolder blogTagViewHolder, int position) {

        CommunityHomeResponse.MarkBean markBean = blogTagList.get(position);

        blogTagViewHolder.tvTagContent.setText(StringUtils.isEmpty(markBean.getCom_mark()));

    }

    @Override
    public int getItemCount() {
        return blogTagList == null ? 0 : blogTagList.size();
    }

    /**
     * Only stores the reference. The adapter reads whatever this list holds at the time each row
     * is bound.
     */
    public void setBlogTagList(List<CommunityHomeResponse.MarkBean> blogTagList) {
        this.blogTagList = blogTagList;
    }

    class BlogTagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.right_icon)
        ImageView rightIcon;
        @BindView(R.id.tag_content)
        TextView tvTagContent;

        public BlogTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills rightIcon and tvTagContent through the matching view binding
            // class, before the adapter touches them.
            ButterKnife.bind(this, itemView);

        }
    }
}
