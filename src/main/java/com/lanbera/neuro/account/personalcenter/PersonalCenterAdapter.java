/*
 * Shows a list of Blog entries in a RecyclerView where position 0 is drawn as a profile header
 * (avatar, nickname, like, mod and collect counts) and every later position as a post card with
 * image, title, author, like count and an optional download count. Row heights come from
 * headerWidth, a third of the width from ViewLayoutUtils.getSubtractMarginWidth; when that is not
 * positive, a posted Runnable reads the measured row width instead. Clicks on the header's edit
 * view and on a card's download, like and delete views go to the registered
 * PersonalCenterClickListener, and category decides whether delete removes a post or cancels a
 * like. Blog.isShowMore keeps a card's delete overlay state across rebinds.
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

public class PersonalCenterAdapter extends RecyclerView.Adapter<PersonalCenterAdapter.PersonalCenterHolder> {
    /**
     * Held by reference, not copied, so edits the caller makes to this list are what the adapter
     * and the click handlers read.
     */
    List<Blog> blogList;
    /**
     * Shared by all holders; set in onCreateViewHolder and overwritten by the posted Runnables
     * with the measured constraintLayout width.
     */
    int headerWidth;//头部宽度
    /**
     * Stays 0 until first computed, so a card height worked out before then has no bottom strip
     * added.
     */
    float bottomHeight;//底部高度
    /**
     * 1 makes the delete button delete the post; any other value makes it cancel a like.
     */
    int category = 1;
    String baseImageUrl;
    /**
     * Always 0 here, so it has no effect on the width and height sums that subtract it.
     */
    int subtractMarginWidth;
    int margin;


    public PersonalCenterAdapter(List<Blog> blogList, String baseImageUrl) {
        this.baseImageUrl = baseImageUrl;
        this.blogList = blogList;
        margin = 0;
        subtractMarginWidth = ViewLayoutUtils.getSubtractMarginWidth();
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @NonNull
    @Override
    public PersonalCenterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_center_item, parent, false);
        PersonalCenterHolder personalCenterHolder = new PersonalCenterHolder(inflate);
        // Example: a subtractMarginWidth of 1080 gives headerWidth 360 and bottomHeight 360 /
        // 2.47191 ≈ 145.6.
        headerWidth = (subtractMarginWidth - margin) / 3;
        if (headerWidth > 0) {
            bottomHeight = headerWidth / 2.47191f;
            ViewLayoutUtils.setLayoutHeight(personalCenterHolder.bottomRelative, bottomHeight);
        } else {
            // Posting defers the read until after layout, when getMeasuredWidth returns a real
            // value; the full row width then replaces the third-of-width value.
            personalCenterHolder.constraintLayout.post(new Runnable() {
                @Override
                public void run() {
                    headerWidth = personalCenterHolder.constraintLayout.getMeasuredWidth();
                    bottomHeight = headerWidth / 2.47191f;
                    ViewLayoutUtils.setLayoutHeight(personalCenterHolder.bottomRelative, bottomHeight);
                }
            });
        }
        return personalCenterHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalCenterHolder holder, int position) {
        Blog blog = blogList.get(position);
        // A null entry returns early and leaves the recycled row showing whatever it was last
        // bound to.
        if (blog == null) {
            return;
        }
        // Position 0 is always the profile header, so the first list element has to carry the
        // user's own profile fields rather than a post.
        if (position == 0) {
            holder.personalGroup.setVisibility(View.VISIBLE);
            holder.itemGroup.setVisibility(View.GONE);
            //计算头部高度
            if (headerWidth > 0) {
                // Header height is width / 1.4102564; a width of 360 gives about 255.3.
                ViewLayoutUtils.setLayoutHeight(holder.constraintLayout, headerWidth / 1.4102564f);
            } else {
                holder.constraintLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        headerWidth = holder.constraintLayout.getMeasuredWidth();
                        ViewLayoutUtils.setLayoutHeight(holder.constraintLayout, headerWidth / 1.4102564f);
                    }
                });
            }

            holder.personalName.setText(StringUtils.isEmpty(blog.nick_name));
            holder.personalPraisecount.setText(blog.thumb_count + "");
            holder.personalModCount.setText(blog.mod_count + "");
            holder.personalDownloadCount.setText(blog.collect_count + "");
            holder.setting.setText(R.string.cr_setting);
            // Holders are recycled between header and cards, so the card-only views are hidden
            // here or they would still show over the header.
            holder.downloadCount.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.trans.setVisibility(View.GONE);
            GlideUtils.setPortraitImageUrl(baseImageUrl + blog.head_path, holder.personalHeader);
            // The background is set in both branches for the same recycling reason.
            holder.constraintLayout.setBackgroundColor(holder.constraintLayout.getContext().getResources().getColor(R.color.color_2B84FE));
        } else {
            holder.personalGroup.setVisibility(View.GONE);
            holder.itemGroup.setVisibility(View.VISIBLE);
            setImageHeight(blog, holder);
            holder.content.setText(StringUtils.isEmpty(blog.com_title));
            holder.name.setText(StringUtils.isEmpty(blog.nick_name));
            // The download count appears only when the post has a com_xml_path; build_id > 0 picks
            // the mod icon, otherwise the configuration icon.
            if (TextUtils.isEmpty(blog.com_xml_path)) {
                holder.downloadCount.setVisibility(View.GONE);
            } else {
                if (blog.build_id > 0) {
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
            // Restores the overlay from isShowMore, which the more click handler toggles, so an
            // open overlay stays open after scrolling.
            if (blog.isShowMore) {
                setDeleteShow(holder, View.VISIBLE);
            } else {
                setDeleteShow(holder, View.GONE);
            }

        }


    }


    /**
     * 设置是否显示删除按钮
     */
    private void setDeleteShow(PersonalCenterHolder holder, int visibilty) {
        // Only the visible case swaps the icon. trans and delete always get the same visibility,
        // and the more handler reads trans to tell whether the overlay is open.
        if (visibilty == View.VISIBLE) {
            if (category == 1) {
                holder.delete.setImageResource(R.drawable.icon_personal_delete);
            } else {
                holder.delete.setImageResource(R.drawable.icon_personal_cancle_praise);
            }
        }
        holder.trans.setVisibility(visibilty);
        holder.delete.setVisibility(visibilty);
    }


    private void setImageHeight(Blog blog, PersonalCenterHolder personalCenterHolder) {
        float x = 0;
        float y = 0;
        // Both sizes are parsed only when both strings are non-empty; otherwise they stay 0 and
        // setViewHeight uses its default ratio. Non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(blog.x) && !TextUtils.isEmpty(blog.y)) {
            x = Float.parseFloat(blog.x);
            y = Float.parseFloat(blog.y);
        }

        if (headerWidth > 0) {
            setViewHeight(x, y,personalCenterHolder);
        } else {
            // Copied into effectively final locals so the Runnable can capture them.
            float finalX = x;
            float finalY = y;
            personalCenterHolder.constraintLayout.post(new Runnable() {
                @Override
                public void run() {
                    headerWidth = personalCenterHolder.constraintLayout.getMeasuredWidth();
                    setViewHeight(finalX, finalY,personalCenterHolder);
                }
            });
        }

    }


    private void setViewHeight(float x, float y, PersonalCenterHolder personalCenterHolder) {
        // The default image height is 124/220 of the width; with both sizes given, width * y / x
        // is raised to at least that default and capped at 16/9 of the width. Example with width
        // 360: x 1000 and y 3000 give 1080, a scale of 3 > 1.78, so 640; x 1000 and y 500 give
        // 180, raised to about 202.9.
        float headerHeight = (headerWidth * 124) / 220f;
        float ivHeight = headerHeight;
        if (y > 0 && x > 0) {
            float standHeight = headerWidth * y / x;
            if (standHeight < headerHeight) {
                standHeight = headerHeight;
            }
            float scale = standHeight / headerWidth;
            if (scale > 16.0 / 9.0) {
                standHeight = headerWidth * (16f / 9f);
            }
            ivHeight = standHeight;
        }

        //设置高度
        ViewLayoutUtils.setLayoutHeight(personalCenterHolder.image, ivHeight);
        //设置布局高度
        float constraHeighet = ivHeight + bottomHeight - margin;
        ViewLayoutUtils.setLayoutHeight(personalCenterHolder.constraintLayout, constraHeighet);
    }


    /**
     * 点赞
     */
    public void clickLike(PersonalCenterHolder personalCenterHolder, Blog blog) {
        // thumb_flag 1 shows the red like icon, any other value the black one.
        personalCenterHolder.praiseCount.setText(String.valueOf(blog.thumb_count));
        if (blog.thumb_flag == 1) {
            ViewLayoutUtils.setDrawableTop(personalCenterHolder.praiseCount, R.drawable.icon_like_red);
        } else {
            ViewLayoutUtils.setDrawableTop(personalCenterHolder.praiseCount, R.drawable.icon_like_black);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return blogList == null ? 0 : blogList.size();
    }


    /**
     * Non-static so its listeners can reach blogList, category, setDeleteShow and the adapter's
     * click listener.
     */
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
        @BindView(R.id.more)
        ImageView more;
        @BindView(R.id.trans)
        View trans;
        @BindView(R.id.delete)
        ImageView delete;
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
        @BindView(R.id.setting)
        TextView setting;
        @BindView(R.id.item_group)
        Group itemGroup;
        @BindView(R.id.personal_group)
        Group personalGroup;

        public PersonalCenterHolder(@NonNull View itemView) {
            super(itemView);
            // bind has to run before the setClick calls, because it fills the fields they use.
            ButterKnife.bind(this, itemView);
            ViewClickUtils.setClick(more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is NO_POSITION while the row is being removed or awaits
                    // layout; the check keeps blogList.get from receiving -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Blog blog = blogList.get(getAdapterPosition());
                    // The overlay state is read from trans and mirrored into blog.isShowMore so
                    // onBindViewHolder can restore it.
                    if (trans.getVisibility() == View.GONE) {
                        setDeleteShow(PersonalCenterHolder.this, View.VISIBLE);
                        blog.isShowMore = true;
                    } else {
                        setDeleteShow(PersonalCenterHolder.this, View.GONE);
                        blog.isShowMore = false;
                    }
                }
            });
            ViewClickUtils.setClick(delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personalCenterClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // category is read when the click happens, not when the row was bound.
                        if (category == 1) {
                            personalCenterClickListener.onClickDelete(getAdapterPosition());
                        } else {
                            personalCenterClickListener.onClickCanclePraise(getAdapterPosition());
                        }

                    }
                }
            });

            ViewClickUtils.setClick(personalEdit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personalCenterClickListener != null) {
                        personalCenterClickListener.onClickEdit();
                    }
                }
            });
            // Unlike the delete handler, these handlers pass getAdapterPosition without checking
            // for NO_POSITION.
            ViewClickUtils.setClick(downloadCount, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (personalCenterClickListener != null) {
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

    /**
     * Null until set; every handler checks it, so clicks before registration do nothing.
     */
    PersonalCenterClickListener personalCenterClickListener;

    /**
     * Positions are adapter positions, where 0 is the profile header.
     */
    interface PersonalCenterClickListener {
        void onClickDelete(int position);

        void onClickCanclePraise(int position);

        void onClickEdit();

        void downLoadClick(int position);

        void likeClick(int position);
    }

    public void setPersonalCenterClickListener(PersonalCenterClickListener personalCenterClickListener) {
        this.personalCenterClickListener = personalCenterClickListener;
    }
}
