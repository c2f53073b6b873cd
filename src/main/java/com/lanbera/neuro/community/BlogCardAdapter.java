/*
 * Shows a list of blogs as cards in a RecyclerView, each with a thumbnail, the title, like and
 * comment counts and, for video, a play icon and duration. The thumbnail is a picture from the
 * blog, a video cover, or a frame pulled from the video itself. In the two operate modes a "more"
 * button swaps the card's data panel for an operate panel offering delete and, in one mode,
 * unlike. Item, delete and unlike clicks are throttled and sent to the single listener with the
 * card's current position and its blog. The adapter owns the list: setBlogList appends to it or
 * replaces it, and notifyBlogRemoved deletes from it.
 */
package com.lanbera.neuro.community;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.module.glide.GlideRequest;
import com.lanbera.neuro.utils.Utils;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import io.reactivex.functions.Consumer;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class BlogCardAdapter extends RecyclerView.Adapter<BlogCardAdapter.BlogCardViewHolder> {
    public static final int MODE_SHOW = 0;
    public static final int MODE_OPERATE_DELETE = 1; //只有删除操作
    public static final int MODE_OPERATE_DELETE_AND_UNLIKE = 2; //删除和取消喜欢

    private List<Blog> mBlogList = new ArrayList<>();
    private OnBlogCardOperateListener mOperateListener;
    /**
     * Fixed at construction; any value other than MODE_SHOW shows the more button, and only 1 or 2
     * change the unlike button's visibility.
     */
    private int mMode = 0; //是否显示操作
    /**
     * Used only for cards whose thumbnail must be pulled from the video file (type 2 in
     * onBindViewHolder).
     */
    public RequestOptions requestOptions;

    public BlogCardAdapter() {
        this(MODE_SHOW);
    }

    @SuppressLint("CheckResult")
    public BlogCardAdapter(int mode) {
        mMode = mode;
        //获取帧图片
        requestOptions = RequestOptions.frameOf(10 * 1000);
        // OPTION_CLOSEST takes the frame nearest that time rather than the nearest key frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION,MediaMetadataRetriever.OPTION_CLOSEST);
        // The transformation hands back the decoded frame unchanged; its only effect is the extra
        // key written below.
        requestOptions.transform(new BitmapTransformation(){
            @Override
            protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
                // 返回原始图
                return toTransform;
            }
            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // Bytes fed into the cache key identify this transformation, so cached frames
                    // are kept apart from entries made without it.
                    messageDigest.update((Utils.getApp().getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    @NonNull
    @Override
    public BlogCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_community_blog_card,parent,false);
        return new BlogCardViewHolder(view);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindViewHolder(@NonNull BlogCardViewHolder holder, int position) {
        Blog blog = mBlogList.get(position);
        // Counts are shown as plain integers; a missing title falls back to the string resource.
        holder.tvLike.setText(String.format("%d",blog.thumb_count));
        holder.tvComment.setText(String.format("%d",blog.cot_count));
        holder.tvContent.setText(TextUtils.isEmpty(blog.com_title) ? Utils.getApp().getResources().getString(R.string.cr_cm_noexist) : blog.com_title);
        // Only thumb_flag 1 shows the red icon; any other value shows the blue one.
        if (blog.thumb_flag == 1) {
            holder.imgLike.setImageResource(R.drawable.icon_like_red);
        } else {
            holder.imgLike.setImageResource(R.drawable.icon_like_blue);
        }

        String imgUrl = "";
        // type 0 图片 1 视频封面 2 从视频中取帧
        int type = 0;
        // A video path, or no picture list, selects the video branch. For example, com_video_path
        // "a.mp4" with an empty video_pic gives type 2 and the URL base + "a.mp4", while a set
        // video_pic gives type 1 and base + video_pic.
        if (!TextUtils.isEmpty(blog.com_video_path) || TextUtils.isEmpty(blog.com_pic)) {
            if (!TextUtils.isEmpty(blog.video_pic)) {
                imgUrl = AppDataManager.getInstance().getBaseFileUrl() + blog.video_pic;
                type = 1;
            } else {
                imgUrl = AppDataManager.getInstance().getBaseFileUrl() + blog.com_video_path;
                type = 2;
            }
        } else {
            try {
                // com_pic is read as a JSON array of strings and only its first entry becomes the
                // thumbnail; a parse error or an empty array leaves imgUrl empty with type 0.
                List<String> stringList = new Gson().fromJson(blog.com_pic,new TypeToken<ArrayList<String>>() {}.getType());
                if (stringList != null && stringList.size() > 0) {
                    imgUrl = AppDataManager.getInstance().getBaseFileUrl() + stringList.get(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        //显示视频的时候才显示视频icon
        if ( type == 0) {
            holder.imgPlay.setVisibility(View.GONE);
            holder.tvDuration.setVisibility(View.INVISIBLE);
        } else {
            holder.imgPlay.setVisibility(View.VISIBLE);
            holder.tvDuration.setVisibility(View.VISIBLE);

            // video_time is text in seconds, e.g. "12.5" becomes 12500 ms before formatting; if
            // parsing fails, including on null, the raw text is shown.
            String duration = blog.video_time;
            try {
                duration = CommonUtil.stringForTime((int) (Float.parseFloat(blog.video_time) * 1000));
            } catch (Exception ignored) {

            }
            holder.tvDuration.setText(duration);
        }

        // If the load fails, the default portrait drawable is shown instead, center-cropped like
        // the main image.
        GlideRequest<Drawable> request = GlideApp.with(holder.imgPhoto).load(imgUrl).centerCrop().error(GlideApp.with(holder.imgPhoto)
                .load(R.drawable.icon_portrait_default).centerCrop());
        //没有封面时从视频中取帧
        if (type ==2) {
            // The frame options apply only when the URL points at the video file itself.
            request.apply(requestOptions);
        }
        request.into(holder.imgPhoto);

        //============点击监听===============
        //item
        RxView.clicks(holder.itemView).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (mOperateListener != null) {
                    mOperateListener.onItemClick(holder.getAdapterPosition(),blog);
                }
            }
        });

        //显示更多
        holder.clData.setVisibility(View.VISIBLE);
        holder.clOperate.setVisibility(View.GONE);
        if (mMode == MODE_SHOW) {
            ((View) holder.imgMore.getParent()).setVisibility(View.GONE);
        } else {
            ((View) holder.imgMore.getParent()).setVisibility(View.VISIBLE);
        }

        RxView.clicks(holder.imgMore).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                holder.clData.setVisibility(View.GONE);
                holder.clOperate.setVisibility(View.VISIBLE);
                // Chosen when the panel opens, so MODE_OPERATE_DELETE never offers unlike.
                if (mMode == MODE_OPERATE_DELETE) {
                    holder.llLikeCancel.setVisibility(View.GONE);
                } else if (mMode == MODE_OPERATE_DELETE_AND_UNLIKE) {
                    holder.llLikeCancel.setVisibility(View.VISIBLE);
                }
            }
        });

        RxView.clicks(holder.imgCancel).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Cancel only swaps the panels back; the listener is not told.
                holder.clData.setVisibility(View.VISIBLE);
                holder.clOperate.setVisibility(View.GONE);
            }
        });

        //删除
        RxView.clicks(holder.llDelete).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // The panel is closed before the listener runs, so the card is back in its data
                // state even if the listener removes it.
                holder.clData.setVisibility(View.VISIBLE);
                holder.clOperate.setVisibility(View.GONE);

                if (mOperateListener != null) {
                    mOperateListener.onDeleteClick(holder.getAdapterPosition(),blog);
                }
            }
        });

        RxView.clicks(holder.llLikeCancel).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                holder.clData.setVisibility(View.VISIBLE);
                holder.clOperate.setVisibility(View.GONE);
                if (mOperateListener != null) {
                    mOperateListener.onUnlikeClick(holder.getAdapterPosition(),blog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list field is created at declaration and never reassigned in this class.
        return mBlogList == null ? 0 : mBlogList.size();
    }

    /**
     * refresh true replaces the contents and false appends; a null list with refresh true just
     * empties the adapter. Every call redraws all cards.
     */
    public void setBlogList(List<Blog> blogList, boolean refresh) {
        if (refresh) {
            mBlogList.clear();
        }
        if (blogList != null) {
            mBlogList.addAll(blogList);
        }

        notifyDataSetChanged();
    }

    public void setOnBlogCardOperateListener(OnBlogCardOperateListener listener) {
        mOperateListener = listener;
    }

    public void notifyBlogRemoved(int position) {
        // An out-of-range position throws from List.remove before anything is notified.
        mBlogList.remove(position);
        notifyItemRemoved(position);
        // Rebinds the cards that shifted up; e.g. removing position 1 from five cards leaves four
        // and rebinds positions 1 to 3.
        notifyItemRangeChanged(position,mBlogList.size() - position);
    }

    /**
     * Removes the blog's card wherever it is now, as earlier removals may have moved it. A blog no
     * longer listed is left alone.
     */
    public void notifyBlogRemoved(Blog blog) {
        // Found with Blog's equals; -1 means it is no longer listed.
        int position = mBlogList.indexOf(blog);
        if (position >= 0) {
            notifyBlogRemoved(position);
        }
    }

    /**
     * Fields are filled through the BlogCardAdapter$BlogCardViewHolder_ViewBinding class; the
     * Unbinder from bind is not kept.
     */
    public static class BlogCardViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_photo)
        ImageView imgPhoto;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.img_play)
        ImageView imgPlay;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.img_like)
        ImageView imgLike;
        @BindView(R.id.tv_like)
        TextView tvLike;
        @BindView(R.id.img_comment)
        ImageView imgComment;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_duration)
        TextView tvDuration;
        @BindView(R.id.cl_data)
        ConstraintLayout clData;
        @BindView(R.id.img_cancel)
        ImageView imgCancel;
        @BindView(R.id.img_like_cancel)
        ImageView imgLikeCancel;
        @BindView(R.id.ll_like_cancel)
        LinearLayout llLikeCancel;
        @BindView(R.id.img_delete)
        ImageView imgDelete;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.cl_operate)
        ConstraintLayout clOperate;

        public BlogCardViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Each callback gets the adapter position at click time and the blog bound to that card.
     */
    public interface OnBlogCardOperateListener {
        void onItemClick(int position,Blog blog);
        void onDeleteClick(int position,Blog blog);
        void onUnlikeClick(int position,Blog blog);
    }
}
