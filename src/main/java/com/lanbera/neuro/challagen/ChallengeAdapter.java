/*
 * Lays a flat Blog list out in groups of four rows. Positions 0, 4, 8 and so on use the title
 * layout, and every other row falls through to BlogGridAdapter's card, with a rank badge taken
 * from the position modulo four. The list has to be ordered that way already, because the adapter
 * only does arithmetic on positions. Title taps go to LoadMroeClickListener and card taps to
 * OnItemClickListener, while download and like taps reach the same listener through the base
 * class's BlogClickListener.
 */
package com.lanbera.neuro.challagen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.BlogGridAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;

import java.util.List;

/**
 * Past challenges, four rows each as ChallengeFragment lays them out: a full-width title row (the
 * match's name and banner, opening its details) and its three top entries with their rank badges.
 */
public class ChallengeAdapter extends BlogGridAdapter {
    /**
     * Four rows per match: one title and three ranked entries. Changing this changes both the
     * title positions and the rank badges.
     */
    private static final int ROWS_PER_MATCH = 4;
    /**
     * Any other view type, 0 here, means a card from the base class.
     */
    private static final int TYPE_TITLE = 1;
    private ItemOnClickListener itemOnClickListener;

    public ChallengeAdapter(List<Blog> blogList, String baseImageUrl) {
        super(blogList, baseImageUrl);
    }

    public void setItemOnClickListener(ItemOnClickListener listener) {
        this.itemOnClickListener = listener;
        // The same object is also registered with the base class, so its downLoadClick and
        // likeClick fire; ItemOnClickListener extends BlogClickListener for that.
        setBlogClickListener(listener);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: position 5 gives 5 % 4 = 1, a card; position 8 gives 0, a title.
        return position % ROWS_PER_MATCH == 0 ? TYPE_TITLE : 0;
    }

    @Override
    protected int getRank(int position) {
        // Position 6 gives 2, the second-place badge. Title positions give 0, but they never reach
        // the base bind.
        return position % ROWS_PER_MATCH;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Card rows go to the base class, which also wires their item, download and like clicks.
        if (viewType != TYPE_TITLE) {
            return super.onCreateViewHolder(parent, viewType);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_title, parent, false);
        final TitleHolder holder = new TitleHolder(view);
        ViewClickUtils.setClick(view, v -> {
            if (itemOnClickListener != null) {
                // The title's own adapter position is passed, and it can be -1 if the row is being
                // removed.
                itemOnClickListener.LoadMroeClickListener(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof TitleHolder)) {
            super.onBindViewHolder(holder, position);
            return;
        }
        TitleHolder titleHolder = (TitleHolder) holder;
        // A title row reads the challenge name and banner from the Blog at its own position, so
        // that entry must carry challengeName and detail_top.
        Blog blog = blogList.get(position);
        titleHolder.title.setText(LanguageUtils.castLanguage(blog.challengeName, "title_"));
        titleHolder.more.setText(LanguageUtils.getLanguageString(R.string.cr_more));
        GlideUtils.setImageUrl(baseImageUrl + blog.detail_top, titleHolder.image);
    }

    @Override
    protected BlogHolder createHolder(View itemView) {
        // The card holder adds no views or behaviour to BlogHolder.
        return new ChallengItemeHolder(itemView);
    }

    @Override
    protected void onItemClick(int position) {
        if (itemOnClickListener != null) {
            itemOnClickListener.OnItemClickListener(position);
        }
    }

    public static class ChallengItemeHolder extends BlogHolder {
        public ChallengItemeHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView more;
        final ImageView image;

        TitleHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            more = itemView.findViewById(R.id.more);
            image = itemView.findViewById(R.id.image);
        }
    }

    public interface ItemOnClickListener extends BlogClickListener {
        void OnItemClickListener(int position);

        void LoadMroeClickListener(int position);
    }
}
