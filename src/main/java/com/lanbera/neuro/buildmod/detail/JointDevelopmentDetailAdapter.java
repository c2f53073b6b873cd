/*
 * Shows Blog entries as cards with picture, author avatar and name, title, date and two counts,
 * plus a download button whose look depends on is_mod. Images load from the base file URL joined
 * with each entry's relative path. A tap on the button reaches the listener set through
 * setOnItemClickListener as the holder's current position; the adapter never changes the list or
 * entries itself, so the caller updates data and rebinds.
 */
package com.lanbera.neuro.buildmod.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import java.util.List;

public class JointDevelopmentDetailAdapter extends RecyclerView.Adapter<JointDevelopmentDetailAdapter.JointDevelopmentDetailHolder> {


    /**
     * Kept by reference, not copied; the caller's later edits to this list are what the adapter
     * reads.
     */
    List<Blog> modListAll;

    onClickListtener onItemClickListener;

    /**
     * Read once in the constructor, so a base URL changed later is not picked up by this adapter.
     */
    String baseUrl;


    public void setOnItemClickListener(onClickListtener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public JointDevelopmentDetailAdapter(List<Blog> modList) {
        this.modListAll = modList;
        baseUrl = AppDataManager.getInstance().getBaseFileUrl();
    }

    @Override
    public JointDevelopmentDetailHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View inflate = LayoutInflater.from(context).inflate(R.layout.joint_development_detail_item, parent, false);
        return new JointDevelopmentDetailHolder(inflate);
    }

    @Override
    public void onBindViewHolder(JointDevelopmentDetailHolder holder, int position) {
        Blog blog = modListAll.get(position);
        if (blog != null) {
            //设置头像
            GlideUtils.setPortraitImageUrl(baseUrl + blog.head_path, holder.headerImage);
            holder.modName.setText(StringUtils.isEmpty(blog.com_title));
            holder.name.setText(StringUtils.isEmpty(blog.nick_name));
            String imageUrl = GlideUtils.getImageUrl(blog);
            GlideUtils.setAppHomeImageUrl(baseUrl + imageUrl, holder.modImage);
            // create_time is treated as seconds; the 1000L factor makes the product long, so for
            // example 1,700,000,000 s becomes 1,700,000,000,000 ms without int overflow.
            holder.time.setText(DateUtils.getDateString(blog.create_time * 1000L, "yyyy-MM-dd"));
            // Appending an empty string turns the number into text, so setText shows it instead of
            // treating an int as a string resource id.
            holder.praiseCount.setText(StringUtils.isEmpty(blog.thumb_count + ""));
            holder.downCount.setText(StringUtils.isEmpty(blog.collect_count + ""));
        }
        // Runs outside the null check because setDownMod returns early on a null entry itself; it
        // also sets downCount again.
        setDownMod(holder, blog);
    }


    /**
     * Callable on its own to restyle a row; is_mod 0 gives the white-text gradient download style,
     * any other value the outlined loaded style.
     */
    public void setDownMod(JointDevelopmentDetailHolder holder, Blog blog) {
        if (blog == null) {
            return;
        }
        holder.downCount.setText(StringUtils.isEmpty(blog.collect_count + ""));
        if (blog.is_mod == 0) {
            holder.downMod.setText(LanguageUtils.getLanguageString(R.string.cr_gj_load_mod));
            holder.downMod.setTextColor(ContextCompat.getColor(holder.downMod.getContext(), R.color.white));
            // Two colours passed in order for a top-to-bottom gradient.
            int[] colors = {ContextCompat.getColor(holder.downMod.getContext(), R.color.color_56ABFF), ContextCompat.getColor(holder.downMod.getContext(), R.color.color_2F78FF)};
            ViewColorUtils.setGradientTopToBottomColor(holder.downMod, colors);
        } else {
            holder.downMod.setText(LanguageUtils.getLanguageString(R.string.cr_gj_loaded));
            holder.downMod.setTextColor(ContextCompat.getColor(holder.downMod.getContext(), R.color.color_737cff));
            ViewColorUtils.setShapeStoreBg180(holder.downMod, ContextCompat.getColor(holder.downMod.getContext(), R.color.white), ContextCompat.getColor(holder.downMod.getContext(), R.color.color_737cff));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder never runs and its unchecked get is not
        // reached.
        return modListAll == null ? 0 : modListAll.size();
    }

    class JointDevelopmentDetailHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mod_image)
        RCImageView modImage;
        @BindView(R.id.header_image)
        RCImageView headerImage;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.mod_name)
        TextView modName;
        @BindView(R.id.down_mod)
        TextView downMod;
        @BindView(R.id.praise_count)
        TextView praiseCount;
        @BindView(R.id.down_count)
        TextView downCount;

        public JointDevelopmentDetailHolder(final View itemView) {
            super(itemView);
            // Must run before the listener below, since downMod is null until bound.
            ButterKnife.bind(this, itemView);

            ViewClickUtils.setClick(downMod,new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        // Position is read at tap time, so it follows later moves; it can be
                        // RecyclerView.NO_POSITION (-1) while a layout is pending, and that value
                        // is passed on unchecked.
                        onItemClickListener.onDownModClick(getAdapterPosition());
                    }
                }
            });
        }


    }

    interface onClickListtener {
        void onDownModClick(int position);
    }
}
