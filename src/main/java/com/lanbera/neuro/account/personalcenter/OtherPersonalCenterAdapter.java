/*
 * Fills a RecyclerView from a list of blogs: the item at position 0 is drawn as a profile header
 * (name, avatar and totals), and every other item is drawn as a blog card with an image, title,
 * author, like count and an optional download count. The card sizes come from the shared fields
 * headerWidth and bottomHeight. When headerWidth is not positive, a Runnable is posted to a
 * holder's layout, and once that layout has run it takes the measured width and recomputes the
 * heights. Like and download taps are passed to an optional listener together with the holder's
 * adapter position.
 */
package com.lanbera.neuro.account.personalcenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import java.util.List;

public class OtherPersonalCenterAdapter extends RecyclerView.Adapter<OtherPersonalCenterAdapter.PersonalCenterHolder> {
    String baseImageUrl;
    List<Blog> blogList;
    /**
     * Height in pixels of each card's bottom bar; it is set in onCreateViewHolder and added to the
     * image height in setViewHeight.
     */
    float bottomHeight;
    int headerWidth;
    int subtractMarginWidth;
    /**
     * Set to 0 in the constructor and never changed here, so subtracting it has no effect on any
     * size.
     */
    int margin;
    PersonalCenterClickListener personalCenterClickListener;

    interface PersonalCenterClickListener {
        void downLoadClick(int position);

        void likeClick(int position);
    }

    public void setPersonalCenterClickListener(PersonalCenterClickListener personalCenterClickListener) {
        this.personalCenterClickListener = personalCenterClickListener;
    }

    public OtherPersonalCenterAdapter(List<Blog> blogList, String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
        this.blogList = blogList;
        margin = 0;
        subtractMarginWidth = ViewLayoutUtils.getSubtractMarginWidth();
    }

    @NonNull
    @Override
    public PersonalCenterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.other_personal_center_item, parent, false);
        PersonalCenterHolder personalCenterHolder = new PersonalCenterHolder(view);
        // Worked example: with subtractMarginWidth 1080 and margin 0, headerWidth is 360 and
        // bottomHeight is 360 / 2.47191, about 145.6.
        headerWidth = (subtractMarginWidth - margin) / 3;
        if (headerWidth > 0) {
            bottomHeight = headerWidth / 2.47191F;
            ViewLayoutUtils.setLayoutHeight(personalCenterHolder.bottomRelative, bottomHeight);
        } else {
            // A width of zero or less means the screen width was not usable yet, so the bar height
            // is set after layout from the item's measured width; that width also replaces
            // headerWidth for every holder bound later.
            personalCenterHolder.constraintLayout.post(new Runnable() {
                @Override
                public void run() {
                    headerWidth = personalCenterHolder.constraintLayout.getWidth();
                    bottomHeight = headerWidth / 2.47191F;
                    ViewLayoutUtils.setLayoutHeight(personalCenterHolder.bottomRelative, bottomHeight);
                }
            });
        }
        return personalCenterHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalCenterHolder holder, int position) {
        Blog blog = blogList.get(position);
        // A null entry is skipped, so a recycled holder keeps whatever it showed for its earlier
        // item.
        if (blog != null) {
            // Both layouts share one item view, and the two Groups switch which set of views is
            // visible, so every binding must set both Groups and the background colour.
            if (position == 0) {
                holder.personalGroup.setVisibility(View.VISIBLE);
                holder.itemGroup.setVisibility(View.GONE);
                if (headerWidth > 0) {
                    // Example: a headerWidth of 360 gives a header height of 360 / 1.4102564,
                    // about 255.3.
                    ViewLayoutUtils.setLayoutHeight(holder.constraintLayout, headerWidth / 1.4102564F);
                } else {
                    holder.constraintLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            headerWidth = holder.constraintLayout.getWidth();
                            ViewLayoutUtils.setLayoutHeight(holder.constraintLayout, headerWidth / 1.4102564F);
                        }
                    });
                }
                holder.personalName.setText(StringUtils.isEmpty(blog.nick_name));
                holder.personalPraisecount.setText(blog.thumb_count + "");
                holder.personalModCount.setText(blog.mod_count + "");
                holder.personalDownloadCount.setText(blog.collect_count + "");
                // downloadCount belongs to the card layout and is hidden here as well.
                holder.downloadCount.setVisibility(View.GONE);
                GlideUtils.setPortraitImageUrl(baseImageUrl + blog.head_path, holder.personalHeader);
                holder.constraintLayout.setBackgroundColor(holder.constraintLayout.getContext().getResources().getColor(R.color.color_2B84FE));
            } else {
                holder.personalGroup.setVisibility(View.GONE);
                holder.itemGroup.setVisibility(View.VISIBLE);
                setImageHeight(blog, holder);
                holder.content.setText(StringUtils.isEmpty(blog.com_title));
                holder.name.setText(StringUtils.isEmpty(blog.nick_name));
                // The download counter is shown only when the blog has a non-empty com_xml_path,
                // and its icon is the mod icon when build_id is positive and the configuration
                // icon otherwise.
                if (TextUtils.isEmpty(blog.com_xml_path)) {
                    holder.downloadCount.setVisibility(View.GONE);
                } else {
                    if (blog.build_id > 0){
                        ViewLayoutUtils.setDrawableTop(holder.downloadCount, R.drawable.icon_download_mod_black);
                    } else {
                        ViewLayoutUtils.setDrawableTop(holder.downloadCount, R.drawable.icon_download_configuration_black);
                    }
                    holder.downloadCount.setVisibility(View.VISIBLE);
                    holder.downloadCount.setText(blog.collect_count + "");
                }
                clickLike(holder, blog);
                String imageUrl = GlideUtils.getImageUrl(blog);
                holder.constraintLayout.setBackgroundColor(holder.constraintLayout.getContext().getResources().getColor(R.color.white));
                GlideUtils.setImageUrl(baseImageUrl + imageUrl, holder.image);
                GlideUtils.setPortraitImageUrl(baseImageUrl + blog.head_path, holder.itemHeader);
            }
        }
    }

    private void setImageHeight(Blog blog, PersonalCenterHolder personalCenterHolder) {
        float x = 0;
        float y = 0;
        // Both x and y must be non-empty to be parsed, and a non-numeric value makes
        // Float.parseFloat throw NumberFormatException; when either is empty, both stay 0 and the
        // default height is used.
        if (!TextUtils.isEmpty(blog.x) && !TextUtils.isEmpty(blog.y)) {
            x = Float.parseFloat(blog.x);
            y = Float.parseFloat(blog.y);
        }

        if (headerWidth > 0) {
            setViewHeight(x, y, personalCenterHolder);
        } else {
            // Copies into final locals so the posted Runnable can read them.
            float finalX = x;
            float finalY = y;
            personalCenterHolder.constraintLayout.post(new Runnable() {
                @Override
                public void run() {
                    headerWidth = personalCenterHolder.constraintLayout.getWidth();
                    setViewHeight(finalX, finalY, personalCenterHolder);
                }
            });
        }
    }

    private void setViewHeight(float x, float y, PersonalCenterHolder personalCenterHolder) {
        // The default and minimum image height is headerWidth * 124 / 220; with headerWidth 360
        // this is about 202.9.
        float height = headerWidth * (109 + 15) / 220.0f;
        // An aspect ratio is used only when both sides are positive, which also avoids dividing by
        // zero.
        if (y > 0 && x > 0) {
            float imgHeight = headerWidth * y / x;
            if (imgHeight < height) {
                imgHeight = height;
            } else {
                // Worked examples with headerWidth 360: x 1000, y 500 gives 180, which is raised
                // to the 202.9 minimum; x 1000, y 3000 gives 1080, a ratio of 3 that is above
                // 16/9, so the height is capped at 640.
                if (imgHeight / headerWidth > 16 / 9.0) {
                    imgHeight = headerWidth * (16 / 9.0f);
                }
            }
            height = imgHeight;
        }
        ViewLayoutUtils.setLayoutHeight(personalCenterHolder.image, height);
        // The card's total height is the image height plus the bottom bar, so bottomHeight must be
        // set before this runs.
        float constraintLayoutHeight = height + bottomHeight - margin;
        ViewLayoutUtils.setLayoutHeight(personalCenterHolder.constraintLayout, constraintLayoutHeight);
    }

    /**
     * Sets the like count and picks the red icon only when thumb_flag is exactly 1; any other
     * value shows the black icon.
     */
    public void clickLike(PersonalCenterHolder holder, Blog blog) {
        //点赞
        holder.praiseCount.setText(String.valueOf(blog.thumb_count));
        if (blog.thumb_flag == 1) {
            ViewLayoutUtils.setDrawableTop(holder.praiseCount, R.drawable.icon_like_red);
        } else {
            ViewLayoutUtils.setDrawableTop(holder.praiseCount, R.drawable.icon_like_black);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty instead of throwing.
        return blogList == null ? 0 : blogList.size();
    }

    class PersonalCenterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.download_count)
        TextView downloadCount;
        @BindView(R.id.praise_count)
        TextView praiseCount;
        @BindView(R.id.item_header)
        RCImageView itemHeader;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.bottom_relative)
        RelativeLayout bottomRelative;
        @BindView(R.id.constraintLayout)
        ConstraintLayout constraintLayout;
        @BindView(R.id.personal_header)
        RCImageView personalHeader;
        @BindView(R.id.personal_name)
        TextView personalName;
        @BindView(R.id.personal_edit)
        ImageView personalEdit;
        @BindView(R.id.personal_praisecount)
        TextView personalPraisecount;
        @BindView(R.id.personal_download_count)
        TextView personalDownloadCount;
        @BindView(R.id.personal_mod_count)
        TextView personalModCount;
        @BindView(R.id.item_group)
        Group itemGroup;
        @BindView(R.id.personal_group)
        Group personalGroup;

        /**
         * Click listeners are set once per holder and read the position at tap time, so they stay
         * right after the holder is re-bound to another item.
         */
        public PersonalCenterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(downloadCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personalCenterClickListener != null) {
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the
                        // holder has no adapter position, and that value is passed on to the
                        // listener as it is.
                        personalCenterClickListener.downLoadClick(getAdapterPosition());
                    }
                }
            });
            ViewClickUtils.setClick(praiseCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personalCenterClickListener != null) {
                        personalCenterClickListener.likeClick(getAdapterPosition());
                    }
                }
            });
        }
    }
}
