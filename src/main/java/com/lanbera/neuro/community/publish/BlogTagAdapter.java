/*
 * Shows a list of blog tags. Each row draws an icon chosen by tag type and the content wrapped as
 * "# content #"; for example, content "run" displays as "# run #". Clicks on a row's create button
 * and on the whole row are throttled by the shared button constants. They are then forwarded to
 * the listener, which the presenter sets to its view.
 */
package com.lanbera.neuro.community.publish;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.BlogTag;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class BlogTagAdapter extends RecyclerView.Adapter<BlogTagAdapter.BlogTagViewHolder> {

    /**
     * Replaced wholesale by setBlogTagList and never copied.
     */
    List<BlogTag> blogTagList = new ArrayList<>();

    private OnItemClickListener mOnItemClickListener;

    @NonNull
    @Override
    public BlogTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_blog_tag, parent, false);
        return new BlogTagViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull BlogTagViewHolder holder, int position) {
        // The tag read here is the one both click callbacks below report.
        BlogTag tag = blogTagList.get(position);
        holder.imgTagType.setImageResource(getTagImageBytType(tag.type));
        // Only type -1 tags, such as the one searchBlogTag inserts at the top, show the create
        // button.
        holder.tvCreate.setVisibility(tag.type == -1 ? View.VISIBLE : View.GONE);
        holder.tvTagContent.setText(String.format("# %s #", tag.content));
        // throttleFirst passes the first click and drops further clicks within
        // BUTTON_THROTTLE_TIME.
        RxView.clicks(holder.tvCreate)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Timber.i("创建新标签");
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onBlogTagCreateClick(tag);
                        }
                    }
                });
        RxView.clicks(holder.itemView)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Timber.i("选中标签标签");
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onBlogTagItemClick(tag);
                        }
                    }
                });
    }

    @Override
    public int getItemCount() {
        return blogTagList == null ? 0 : blogTagList.size();
    }

    /**
     * A null list becomes an empty one. No notify is sent, so callers must call
     * notifyDataSetChanged afterwards, as the presenter does.
     */
    public void setBlogTagList(List<BlogTag> list) {
        blogTagList = (list == null ? new ArrayList<BlogTag>() : list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Maps -1 and any unlisted type to the new-tag icon, 0 to the crown icon and 1 to the star
     * icon.
     */
    public int getTagImageBytType(int type) {
        switch (type) {
            case -1:
                return R.drawable.icon_tag_new;
            case 0:
                return R.drawable.icon_tag_crown;
            case 1:
                return R.drawable.icon_tag_star;
            default:
                return R.drawable.icon_tag_new;
        }
    }


    static class BlogTagViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_tag_type)
        ImageView imgTagType;

        @BindView(R.id.tv_tag_content)
        TextView tvTagContent;

        @BindView(R.id.tv_create)
        TextView tvCreate;

        public BlogTagViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {

        void onBlogTagCreateClick(BlogTag tag);

        void onBlogTagItemClick(BlogTag tag);

    }
}
