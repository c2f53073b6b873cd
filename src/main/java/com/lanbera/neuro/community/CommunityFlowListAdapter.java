/*
 * Shows a feed of blog posts in a RecyclerView, using an image-pager row or a video row for each
 * post depending on whether it has a video path. Binding fills the shared header and counters
 * through bindBaseBlogView, then the part specific to the row type. Avatar, image and video
 * addresses are all built by putting the app's base file URL in front of relative paths. Taps in
 * each row are throttled and reported to an optional OnOperateListener, and notifyBlogDataChange
 * redraws a row's counters in place.
 */
package com.lanbera.neuro.community;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.indicator.CircleNavigator;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.ViewPagerHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class CommunityFlowListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setBlogList appends to this list, and getBlogList returns this same instance, so callers can
     * change it in place.
     */
    private List<Blog> mBlogList = new ArrayList<>();
    private OnOperateListener mOnOperateListener;

    /**
     * With reset false the new page goes after the existing posts, so 10 posts plus 5 gives 15.
     * With reset true the list is cleared first. In both cases every row is redrawn.
     */
    public void setBlogList(List<Blog> blogList, boolean reset) {
        if (reset) {
            mBlogList.clear();
        }
        mBlogList.addAll(blogList);
        notifyDataSetChanged();
    }

    public List<Blog> getBlogList() {
        return mBlogList;
    }

    /**
     * Returns null instead of throwing when the position lies outside 0..size-1.
     */
    public Blog getBlogByPosition(int position) {
        if (position >= 0 && null != mBlogList && position < mBlogList.size()) {
            return mBlogList.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-empty com_video_path selects the video layout (type 1); posts without one use the
        // image layout (type 0).
        if (null != mBlogList && !TextUtils.isEmpty(mBlogList.get(position).com_video_path)) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return mBlogList == null ? 0 : mBlogList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseArticleHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_image_show, parent, false);
                viewHolder = new BlogImageHolder(view);
                break;
            }
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_video_show, parent, false);
                viewHolder = new BlogVideoHolder(view);
                break;
            }
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Blog blog = mBlogList.get(position);
        // Logs each bound post as JSON through Timber.
        Timber.i(new Gson().toJson(blog));
        // The common part is bound first through the base holder type. The casts below rely on
        // onCreateViewHolder having built the matching holder class for the same view type.
        bindBaseBlogView(position, blog, (BaseArticleHolder) holder);
        switch (getItemViewType(position)) {
            case 0: {
                bindImageBlogView(position, blog, (BlogImageHolder) holder);
                break;
            }
            case 1: {
                bindVideoBlogView(position, blog, (BlogVideoHolder) holder);
                break;
            }
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void bindBaseBlogView(final int position, Blog blog, final BaseArticleHolder baseVh) {
        GlideApp.with(baseVh.imgPortrait)
                .load(AppDataManager.getInstance().getBaseFileUrl() + blog.head_path)
                .circleCrop()
                .error(GlideApp.with(baseVh.imgPortrait).load(R.drawable.icon_portrait_default).circleCrop())
                .into(baseVh.imgPortrait);
        baseVh.tvName.setText(blog.nick_name);
        // create_time is in seconds. Multiplying by 1000L gives milliseconds and does the sum in
        // long arithmetic, so large times don't overflow int.
        final CharSequence timeSpanString = TimeUtils.getFriendlyTimeSpanByNow2(blog.create_time * 1000L);
        baseVh.tvTime.setText(timeSpanString);
        baseVh.tvDescribe.setText(blog.com_title);

        // Counters are drawn first, then each click target gets its throttled subscription for
        // this position.
        notifyBlogDataChange(position, blog, baseVh);
        onPortraitClick(position, blog, baseVh);
        onLikeClick(position, blog, baseVh);
        onShareClick(position, blog, baseVh);
        onCommentClick(position, blog, baseVh);
        onDownloadClick(position, blog, baseVh);
        onReportClick(position, blog, baseVh);
    }

    private void bindImageBlogView(final int position, final Blog blog, final BlogImageHolder imageVh) {
        final BlogImagePagerAdapter adapter = new BlogImagePagerAdapter();
        // com_pic holds a JSON array of relative image paths. The anonymous TypeToken subclass
        // keeps the ArrayList<String> element type for Gson.
        List<String> images = new Gson().fromJson(blog.com_pic, new TypeToken<ArrayList<String>>() {
        }.getType());
        // A missing picture list gives an empty array, so the pager has no pages and the indicator
        // is hidden. ["a.jpg","b.jpg"] becomes base+"a.jpg" and base+"b.jpg" in the loop below.
        String[] dataArr = blog.com_pic == null || images == null ? new String[0] : images.toArray(new String[]{});
        if (images != null) {
            for (int i = 0; i < dataArr.length; i++) {
                dataArr[i] = AppDataManager.getInstance().getBaseFileUrl() + dataArr[i];
            }
        }
        adapter.setImageArray(dataArr);
        // A new pager adapter is made on every bind, so a recycled row doesn't keep the previous
        // post's images.
        imageVh.vpImageViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        initMagicIndicator(imageVh.flIndicator, dataArr.length, imageVh.vpImageViewPager);
    }

    private void bindVideoBlogView(final int position, final Blog blog, final BlogVideoHolder videoVh) {
        // 加载视频封面图片
        if (blog.video_pic != null && !blog.video_pic.isEmpty()) {
            // The cover uses video_pic when present; otherwise the video path itself is given as
            // the cover source. The default portrait drawable is passed as the fallback resource.
            videoVh.vVideoPlayer.loadCoverImage(AppDataManager.getInstance().getBaseFileUrl() + blog.video_pic, R.drawable.icon_portrait_default);
        } else {
            videoVh.vVideoPlayer.loadCoverImage(AppDataManager.getInstance().getBaseFileUrl() + blog.com_video_path, R.drawable.icon_portrait_default);
        }

        String source1 = AppDataManager.getInstance().getBaseFileUrl() + blog.com_video_path;
        // These two calls go through GSYVideoType's static setter and the GSYVideoManager
        // singleton, so they set player-wide state, not just this row's.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.instance().enableRawPlay(Utils.getApp());
        videoVh.vVideoPlayer.changeTextureViewShowType();
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Builds this row's player: cached while playing, looping, no touch gestures, landscape
        // locked in fullscreen. The play tag and the row position identify which list row is
        // playing.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(source1)
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setLooping(true)
                .setPlayTag(CommunityFlowListAdapter.class.getSimpleName())
                .setMapHeadData(null)
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        Debuger.printfLog("onClickBlank");
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned on once inline playback is prepared, and again on
                        // entering or leaving fullscreen.
                        if (!videoVh.vVideoPlayer.isIfCurrentIsFullscreen())
                            GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);//全屏不静音
                        // The first extra argument from the player callback is cast to String and
                        // shown as the fullscreen title.
                        videoVh.vVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(videoVh.vVideoPlayer);
    }

    public void initMagicIndicator(MagicIndicator indicator, int count, ViewPager mViewPager) {
        // With zero or one image there is nothing to page, so the dots are hidden.
        if (count <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(indicator.getContext());
            circleNavigator.setCircleCount(count);
            circleNavigator.setCircleColor(indicator.getContext().getResources().getColor(R.color.white));
            circleNavigator.setIndicatorColor(indicator.getContext().getResources().getColor(R.color.purple));
            // Tapping a dot jumps the pager to that page; ViewPagerHelper keeps the dots in step
            // with swipes.
            circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int index) {
                    mViewPager.setCurrentItem(index);
                }
            });
            indicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(indicator, mViewPager);
        }
    }

    @SuppressLint("CheckResult")
    public void onPortraitClick(int position, final Blog blog, BaseArticleHolder baseVh) {
        RxView.clicks(baseVh.imgPortrait).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                // Taps on your own avatar are ignored; for anyone else the listener gets the post
                // author's user_id.
                if (null != mOnOperateListener && blog.user_id != User_SP.getUserId()) {
                    mOnOperateListener.onPortraitClick(blog.user_id);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void onLikeClick(final int position, final Blog blog, BaseArticleHolder baseVh) {
        RxView.clicks(baseVh.llLike).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (null != mOnOperateListener) {
                    mOnOperateListener.onLikeClick(position);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void onShareClick(final int position, final Blog blog, BaseArticleHolder baseVh) {
        RxView.clicks(baseVh.llShare).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (null != mOnOperateListener) {
                    mOnOperateListener.onShareClick(position);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void onCommentClick(final int position, final Blog blog, BaseArticleHolder baseVh) {
        RxView.clicks(baseVh.llComment).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (null != mOnOperateListener) {
                    mOnOperateListener.onCommentClick(position);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void onDownloadClick(final int position, final Blog blog, BaseArticleHolder baseVh) {
        // The download area appears only for posts that carry a com_xml_path file, and it shows
        // collect_count.
        if (TextUtils.isEmpty(blog.com_xml_path)) {
            baseVh.llDownload.setVisibility(View.GONE);
        } else {
            baseVh.llDownload.setVisibility(View.VISIBLE);
            baseVh.tvFileDownloadNum.setText(String.valueOf(blog.collect_count));
            // On your own post the file icon is white, the area can't be clicked, and no click
            // subscription is made.
            if (blog.user_id == AppDataManager.getInstance().getUserId()) {
                baseVh.imgFileDownload.setImageResource(R.drawable.icon_file_white);
                baseVh.llDownload.setClickable(false); 
            } else {
                baseVh.imgFileDownload.setImageResource(R.drawable.icon_file);
                baseVh.llDownload.setClickable(true);

                RxView.clicks(baseVh.llDownload).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != mOnOperateListener) {
                            mOnOperateListener.onDownloadClick(position);
                        }
                    }
                });
            }
        }
    }

    @SuppressLint("CheckResult")
    public void onReportClick(final int position, final Blog blog, BaseArticleHolder baseVh) {
        RxView.clicks(baseVh.llReport).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                if (null != mOnOperateListener) {
                    mOnOperateListener.onReportClick(position);
                }
            }
        });
    }

    /**
     * Redraws only the counters and the like icon, so a row can be updated after a like or share
     * without rebinding its images or video. A null post or holder is ignored.
     */
    public void notifyBlogDataChange(final int position, final Blog blog, BaseArticleHolder baseVh) {
        if (null == blog || null == baseVh) {
            return;
        }

        baseVh.tvLikeNum.setText(String.valueOf(blog.thumb_count));
        baseVh.tvShareNum.setText(String.valueOf(blog.share_count));
        baseVh.tvCommentNum.setText(String.valueOf(blog.cot_count));
        baseVh.tvFileDownloadNum.setText(String.valueOf(blog.collect_count));
        // thumb_flag 1 draws the red like icon; any other value draws the blue one.
        if (blog.thumb_flag == 1) {
            baseVh.imgLike.setImageResource(R.drawable.icon_like_red);
        } else {
            baseVh.imgLike.setImageResource(R.drawable.icon_like_blue);
        }
    }

    public void setOnOperateListener(OnOperateListener mOnOperateListener) {
        this.mOnOperateListener = mOnOperateListener;
    }

    /**
     * Each callback receives the adapter position, except onPortraitClick, which is passed the
     * author's user_id. The boolean results are not read by this adapter.
     */
    public interface OnOperateListener {
        boolean onLikeClick(int position);

        boolean onPortraitClick(int position);

        boolean onShareClick(int position);

        boolean onCommentClick(int position);

        boolean onDownloadClick(int position);

        boolean onReportClick(int position);
    }
}
