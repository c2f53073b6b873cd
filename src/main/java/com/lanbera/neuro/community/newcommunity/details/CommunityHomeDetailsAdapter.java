/*
 * RecyclerView adapter that shows community posts as full-size rows, each either an image pager or
 * a looping video player, chosen per position by whether the post has a video path.
 * onCreateViewHolder inflates the layout for the type. onBindViewHolder fills the type-specific
 * part and then the shared part: tags, avatar, name, title, counters and like/dislike state.
 * Holders forward taps to the single OnOperateListener stored on the adapter. After the caller
 * updates a Blog, it can call clickLike or bindBaseTextData to refresh that row without a full
 * rebind. The post list is the caller's own list object, so its changes show on the next bind.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.newcommunity.weight.FlowLayout;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.indicator.CircleNavigator;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.ViewPagerHelper;
import com.lanbera.neuro.widget.player.SampleCoverVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.SeekBarTouchListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.ArrayList;
import java.util.List;

public class CommunityHomeDetailsAdapter extends RecyclerView.Adapter {

    /**
     * Row type ids returned by getItemViewType and switched on when creating and binding holders.
     */
    private static final int VIEW_TYPE_IMAGE = 0;
    private static final int VIEW_TYPE_VIDEO = 1;

    /**
     * Caller's list, stored as given. Every bind, type lookup, count and portrait tap indexes it
     * directly.
     */
    private List<Blog> mBlogList;
    /**
     * Prefix joined with head_path for avatars only; pictures and videos use AppDataManager's base
     * file URL instead.
     */
    String baseImageUrl;
    /**
     * May stay null. Each tap handler checks it at tap time, so setting it after holders exist
     * still takes effect.
     */
    OnOperateListener mOnOperateListener;

    public void setmOnOperateListener(OnOperateListener onOperateListener) {
        this.mOnOperateListener = onOperateListener;
    }

    public CommunityHomeDetailsAdapter(List<Blog> blogList, String baseImageUrl) {
        this.mBlogList = blogList;
        this.baseImageUrl = baseImageUrl;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                // Inflated against the parent without attaching, so the parent's layout params
                // apply and RecyclerView adds the view itself.
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_home_details_item_image, parent, false);
                vh = new CommunityDetailsImageHolder(v);
                break;
            case VIEW_TYPE_VIDEO:
                View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.community_home_details_item_video, parent, false);
                vh = new CommunityDetailsVideoHolder(videoView);
                break;
            default:
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null entry binds nothing for that row.
        Blog item = mBlogList.get(position);
        if (item != null) {
            // getItemViewType re-derives the type from the same item, so each cast matches the
            // holder class created for this type.
            switch (getItemViewType(position)) {
                case VIEW_TYPE_IMAGE:
                    bindImageItem((CommunityDetailsImageHolder) holder, item);
                    break;
                case VIEW_TYPE_VIDEO:
                    bindVideoItem((CommunityDetailsVideoHolder) holder, item);
                    break;
            }
            // Shared fields are bound after the type-specific part for both types; the cast holds
            // because both holder classes extend the base holder.
            bindBaseView((CommunityDetailsBaseHolder) holder, item, position);
        }
    }


    /**
     * 初始化通用视图
     */
    public void bindBaseView(CommunityDetailsBaseHolder holder, Blog item, int position) {
        // Tags receive getAdapterPosition, not the position argument, and report that value back
        // through onTagClick.
        initFlowLayout(holder.getAdapterPosition(), item.markListBean, holder.flowLayout);
        //设置头像
        GlideUtils.setPortraitImageUrl(baseImageUrl + item.head_path, holder.imgPortrait);
        //设置昵称
        holder.tvName.setText(StringUtils.isEmpty(item.nick_name));
        //设置标题
        holder.tvDescribe.setText(StringUtils.isEmpty(item.com_title));

        // Counters and icons are split out so they can be refreshed on their own after an action.
        bindBaseTextData(holder, item);

    }

    /**
     * Refreshes counters, like and dislike icons, the build label and the download button from the
     * item, leaving tags, avatar and title alone. A count of zero or less shows a label string
     * instead of a number: thumb_count 0 shows cr_cm_list_like, while 12 shows "12". The same rule
     * applies to comments and collect_count.
     */
    public void bindBaseTextData(CommunityDetailsBaseHolder holder, Blog item) {
        //设置点赞数量
        if (item.thumb_count <= 0) {
            holder.tvLikeNum.setText(R.string.cr_cm_list_like);
        } else {
            holder.tvLikeNum.setText(String.valueOf(item.thumb_count));
        }
        //设置评论数量
        if (item.cot_count <= 0) {
            holder.tvCommentNum.setText(R.string.cr_cm_list_comment);
        } else {
            holder.tvCommentNum.setText(String.valueOf(item.cot_count));
        }
        if (item.collect_count <= 0) {
            holder.tvFileDownloadNum.setText(R.string.cr_cm_list_download);
        } else {
            holder.tvFileDownloadNum.setText(String.valueOf(item.collect_count));
        }
        // Only thumb_flag 1 shows the selected icon; any other value shows the plain one.
        if (item.thumb_flag == 1) {
            //已点赞
            GlideUtils.setImageUrl(R.drawable.icon_like_select, holder.gifLike);
        } else {
            //未点赞
            GlideUtils.setImageUrl(R.drawable.icon_like_videocard, holder.gifLike);
        }
        // A positive build_id shows both the build label, tinted purple_translucent_30, and the
        // dislike button; zero or less hides both. is_offical_build 2 passes the title through
        // LanguageUtils.castLanguage with the "title_" prefix; other values show it unchanged.
        if (item.build_id > 0) {
            ViewColorUtils.setColor(holder.buildName, ContextCompat.getColor(holder.buildName.getContext(), R.color.purple_translucent_30));
            if (item.is_offical_build == 2) {
                holder.buildName.setText(LanguageUtils.castLanguage(item.build_title, "title_"));
            } else {
                holder.buildName.setText(StringUtils.isEmpty(item.build_title));
            }
            holder.buildName.setVisibility(View.VISIBLE);
            holder.tvNoLikeNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvNoLikeNum.setVisibility(View.GONE);
            holder.buildName.setVisibility(View.GONE);
        }

        if (item.dislike_flag == 1) {
            //已反对
            ViewLayoutUtils.setDrawableTop(holder.tvNoLikeNum, R.drawable.icon_no_like_select);
        } else {
            //未反对
            ViewLayoutUtils.setDrawableTop(holder.tvNoLikeNum, R.drawable.icon_no_like);
        }
        // The download button is visible only when com_xml_path is non-empty, whatever
        // collect_count holds. Its top icon then depends on build_id as well.
        if (TextUtils.isEmpty(item.com_xml_path)) {
            holder.tvFileDownloadNum.setVisibility(View.GONE);
        } else {
            if (item.build_id > 0) {
                ViewLayoutUtils.setDrawableTop(holder.tvFileDownloadNum, R.drawable.icon_mod_count_white);
            } else {
                ViewLayoutUtils.setDrawableTop(holder.tvFileDownloadNum, R.drawable.icon_download_videocard);
            }
            holder.tvFileDownloadNum.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates a row after a like toggle, reading the Blog as the caller has already changed it.
     * Sets dislike visibility and icon by build_id and dislike_flag, rewrites the like count with
     * the same zero-or-less rule, and plays a one-shot animation. thumb_flag 1 plays like_gif and
     * ends on icon_like_select; anything else plays unlike_gif and ends on icon_like_videocard.
     */
    public void clickLike(CommunityDetailsBaseHolder holder, Blog blog) {
        if (blog.build_id > 0) {
            holder.tvNoLikeNum.setVisibility(View.VISIBLE);
            if (blog.dislike_flag == 1) {
//已反对
                ViewLayoutUtils.setDrawableTop(holder.tvNoLikeNum, R.drawable.icon_no_like_select);
            } else {
//未反对
                ViewLayoutUtils.setDrawableTop(holder.tvNoLikeNum, R.drawable.icon_no_like);
            }
        } else {
            holder.tvNoLikeNum.setVisibility(View.GONE);
        }

        //设置点赞数量
        if (blog.thumb_count <= 0) {
            holder.tvLikeNum.setText(R.string.cr_cm_list_like);
        } else {
            holder.tvLikeNum.setText(String.valueOf(blog.thumb_count));
        }
        // Read once here so both callbacks can restore the same dp_10 padding.
        int dimensionDp = ViewLayoutUtils.getDimensionDp(holder.gifLike.getContext(), R.dimen.dp_10);
        // Padding is removed while the animation plays, so it is drawn over the whole view. It is
        // restored on all four sides when the animation completes, just before the static icon is
        // set.
        holder.gifLike.setPadding(0, 0, 0, 0);
        if (blog.thumb_flag == 1) {
            GlideUtils.loadOneTimeGif(R.drawable.like_gif, holder.gifLike, new GlideUtils.GifListener() {
                @Override
                public void gifPlayComplete() {
                    holder.gifLike.setPadding(dimensionDp, dimensionDp, dimensionDp, dimensionDp);
                    GlideUtils.setImageUrl(R.drawable.icon_like_select, holder.gifLike);
                }
            });

        } else {
            GlideUtils.loadOneTimeGif(R.drawable.unlike_gif, holder.gifLike, new GlideUtils.GifListener() {
                @Override
                public void gifPlayComplete() {
                    holder.gifLike.setPadding(dimensionDp, dimensionDp, dimensionDp, dimensionDp);
                    GlideUtils.setImageUrl(R.drawable.icon_like_videocard, holder.gifLike);
                }
            });
        }
    }

    /**
     * 初始化图片视图
     */
    private void bindImageItem(CommunityDetailsImageHolder holder, Blog item) {
        // A new pager adapter on every bind, so a recycled holder never keeps the previous post's
        // pages.
        BlogImagePagerAdapter adapter = new BlogImagePagerAdapter();
        List<String> imageList = item.com_picList;
        String picPath = null;
        // A null picture list gives an empty array. Each path is prefixed with the base file URL,
        // so two relative paths give two absolute URLs and two indicator dots.
        String[] array = imageList == null ? new String[]{} : imageList.toArray(new String[imageList.size()]);
        if (imageList != null) {
            for (int j = 0; j < array.length; j++) {
                picPath = array[j];
                array[j] = AppDataManager.getInstance().getBaseFileUrl() + picPath;
            }
        }
        adapter.setImageArray(array);
        adapter.setOnOperateListener(mOnOperateListener);
        holder.vpImageViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Dot count comes from the array length, so zero or one picture hides the indicator.
        initMagicIndicator(holder.flIndicator, array.length, holder.vpImageViewPager);
    }

    /**
     * 初始化图片选择器指示视图
     */
    public void initMagicIndicator(MagicIndicator magicIndicator, int size, ViewPager mViewPager) {
        if (size <= 1) {
            magicIndicator.setVisibility(View.GONE);
        } else {
            magicIndicator.setVisibility(View.VISIBLE);
            CircleNavigator circleNavigator = new CircleNavigator(magicIndicator.getContext());
            circleNavigator.setCircleCount(size);
            circleNavigator.setCircleColor(magicIndicator.getContext().getResources().getColor(R.color.white));
            circleNavigator.setIndicatorColor(magicIndicator.getContext().getResources().getColor(R.color.purple));
            circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
                @Override
                public void onClick(int index) {
                    mViewPager.setCurrentItem(index);
                }
            });
            magicIndicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }
    }

    /**
     * 初始化视频视图
     */
    private void bindVideoItem(CommunityDetailsVideoHolder holder, Blog item) {
        //增加封面
        String url;
        // Both branches build the same playback URL from com_video_path; only the cover source
        // differs. A null or empty video_pic makes the video path itself the cover source.
        if (item.video_pic == null || item.video_pic.isEmpty()) {
            url = AppDataManager.getInstance().getBaseFileUrl() + item.com_video_path;
            holder.vVideoPlayer.loadCoverImage(AppDataManager.getInstance().getBaseFileUrl() + item.com_video_path, R.drawable.icon_portrait_default);
        } else {
            url = AppDataManager.getInstance().getBaseFileUrl() + item.com_video_path;
            holder.vVideoPlayer.loadCoverImage(AppDataManager.getInstance().getBaseFileUrl() + item.video_pic, R.drawable.icon_portrait_default);
        }

        // GSYVideoType and GSYVideoManager.instance() are shared by the whole process, so each
        // video bind resets display type, raw playback and the option list for every player, not
        // just this row. The single option entry turns on "enable-accurate-seek" with value 1.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_DEFAULT);
        GSYVideoManager.instance().enableRawPlay(Utils.getApp());
        VideoOptionModel videoOptionModelSeek =
                new VideoOptionModel(4, "enable-accurate-seek", 1);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(videoOptionModelSeek);
        GSYVideoManager.instance().setOptionModelList(list);
        holder.vVideoPlayer.changeTextureViewShowType();
        holder.vVideoPlayer.setIsIntercept(false);
        // Time labels are read once. Either may be null, so the listener checks each before use.
        TextView mCurrentTimeTextView = holder.vVideoPlayer.mCurrentTimeTextView;
        TextView mTotalTimeTextView = holder.vVideoPlayer.mTotalTimeTextView;
        Drawable thumb = ContextCompat.getDrawable(holder.vVideoPlayer.getContext(), R.drawable.brain_camera);
        // While the seek bar is dragged, this shows the thumb and the time labels and hides tags,
        // avatar, title and name. On release it reverses all of that and sets a translucent thumb.
        // Each step changes a view only if it is in the opposite state.
        holder.vVideoPlayer.setSeekBarTouchListener(new SeekBarTouchListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                holder.vVideoPlayer.setBottomShowProgressBarThumb(thumb);
                if (mCurrentTimeTextView != null && mCurrentTimeTextView.getVisibility() == View.GONE) {
                    mCurrentTimeTextView.setVisibility(View.VISIBLE);
                }
                if (mTotalTimeTextView != null && mTotalTimeTextView.getVisibility() == View.GONE) {
                    mTotalTimeTextView.setVisibility(View.VISIBLE);
                }
                if (holder.flowLayout.getVisibility() == View.VISIBLE) {
                    holder.flowLayout.setVisibility(View.GONE);
                }
                if (holder.imgPortrait.getVisibility() == View.VISIBLE) {
                    holder.imgPortrait.setVisibility(View.GONE);
                }
                if (holder.tvDescribe.getVisibility() == View.VISIBLE) {
                    holder.tvDescribe.setVisibility(View.GONE);
                }
                if (holder.tvName.getVisibility() == View.VISIBLE) {
                    holder.tvName.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The release thumb is a colour resource loaded as a drawable.
                holder.vVideoPlayer.setBottomShowProgressBarThumb(ContextCompat.getDrawable(holder.vVideoPlayer.getContext(), R.color.translucent));
                if (mCurrentTimeTextView != null && mCurrentTimeTextView.getVisibility() == View.VISIBLE) {
                    mCurrentTimeTextView.setVisibility(View.GONE);
                }
                if (mTotalTimeTextView != null && mTotalTimeTextView.getVisibility() == View.VISIBLE) {
                    mTotalTimeTextView.setVisibility(View.GONE);
                }
                if (holder.flowLayout.getVisibility() == View.GONE) {
                    holder.flowLayout.setVisibility(View.VISIBLE);
                }
                if (holder.imgPortrait.getVisibility() == View.GONE) {
                    holder.imgPortrait.setVisibility(View.VISIBLE);
                }
                if (holder.tvDescribe.getVisibility() == View.GONE) {
                    holder.tvDescribe.setVisibility(View.VISIBLE);
                }
                if (holder.tvName.getVisibility() == View.GONE) {
                    holder.tvName.setVisibility(View.VISIBLE);
                }
            }
        });
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Configures playback of the URL with looping, caching while playing and fixed
        // orientation, then applies it to this row's player through build.
        gsyVideoOption.setIsTouchWiget(false)
                .setUrl(url)
                .setBottomShowProgressBarDrawable(holder.vVideoPlayer.getContext().getDrawable(R.drawable.layer_video_progress), null)//控制滑动进度条
                .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(true)
                .setLooping(true)
                .setPlayTag(CommunityHomeDetailsAdapter.class.getSimpleName())
                .setMapHeadData(null)
                //设置缩放全屏的动画from recyclerView
                .setShowFullAnimation(false)
                .setNeedLockFull(false)
                .setPlayPosition(holder.getAdapterPosition())
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        Debuger.printfLog("onClickBlank");
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Sound is turned on before playback only when the player is not
                        // fullscreen; entering and leaving fullscreen unmute separately below.
                        if (!holder.vVideoPlayer.isIfCurrentIsFullscreen()) {
                            //取消静音-播放前
                            GSYVideoManager.instance().setNeedMute(false);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        //取消静音-退出全屏
                        GSYVideoManager.instance().setNeedMute(false);

                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        // Expects the first extra argument to be a String title; any other type
                        // fails the cast.
                        holder.vVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                })
                .build(holder.vVideoPlayer);
    }

    @Override
    public int getItemViewType(int position) {
        int typeValue = VIEW_TYPE_IMAGE;
        if (mBlogList != null && !mBlogList.isEmpty()) {
            Blog item = mBlogList.get(position);
            if (!TextUtils.isEmpty(item.com_video_path)) {
                typeValue = VIEW_TYPE_VIDEO;
            }
        }
        return typeValue;
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mBlogList == null ? 0 : mBlogList.size();
    }


    /**
     * Attaches a long-press handler to the view, if it is not null. The handler reports the
     * holder's position at press time and the given thumbnail view. It returns false, so the press
     * is not consumed.
     */
    public void onLongClick(View longView, CommunityDetailsVideoHolder holder, ImageView mThumbImageView) {
        if (longView != null) {
            longView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onLongClickListener(holder.getAdapterPosition(), mThumbImageView);
                    }
                    return false;
                }
            });
        }
    }

    /**
     * 子类标签列表
     */
    private void initFlowLayout(int listPosition, final List<CommunityHomeResponse.MarkBean> mark_list, FlowLayout flowLayout) {
        if (flowLayout != null) {
            flowLayout.removeAllViews();
        }
        if (mark_list != null && !mark_list.isEmpty()) {
            for (int i = 0; i < mark_list.size(); i++) {
                CommunityHomeResponse.MarkBean item = mark_list.get(i);
                if (item != null) {
                    final View bgView = LayoutInflater.from(flowLayout.getContext()).inflate(R.layout.community_flow_tag2, flowLayout, false);
                    final TextView tag_text = bgView.findViewById(R.id.tag_text);
                    bgView.setTag(i);
                    tag_text.setTag(listPosition);
                    tag_text.setText(StringUtils.isEmpty(item.getMark_name()));
                    setTagData(item.getMark_id(), tag_text, bgView);
                    ViewClickUtils.setClick(bgView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int value = (int) bgView.getTag();
                            // The index is checked against the list size before get, and a null
                            // bean is not reported.
                            if (value >= 0 && mark_list.size() > value) {
                                CommunityHomeResponse.MarkBean item = mark_list.get(value);
                                if (mOnOperateListener != null && item != null) {
                                    mOnOperateListener.onTagClick(listPosition, item);
                                }
                            }
                        }
                    });
                    flowLayout.addView(bgView);
                }
            }
        }
    }


    /**
     * Mark ids 1 to 4 each pick a background and a left icon. Any other id gets the plain
     * comm_solid_circle background and no icon; for example, markId 7 gives drawableLeft 0.
     */
    private void setTagData(int markId, TextView tag_text, View bgView) {
        int backgroundRes;
        int drawableLeft;
        if (markId == 1) {
            backgroundRes = R.drawable.icon_pick_community_details;
            drawableLeft = R.drawable.icon_officialpick_tag;
        } else if (markId == 2) {
            backgroundRes = R.drawable.icon_winner_community_details;
            drawableLeft = R.drawable.icon_winner_tag;
        } else if (markId == 3) {
            backgroundRes = R.drawable.icon_teach_community_details;
            drawableLeft = R.drawable.icon_teach_tag;
        } else if (markId == 4) {
            backgroundRes = R.drawable.icon_challenge_community_details;
            drawableLeft = R.drawable.icon_challenge_tag;
        } else {
            backgroundRes = R.drawable.comm_solid_circle;
            drawableLeft = 0;
        }
        setTagDrawable(backgroundRes, drawableLeft, tag_text, bgView);
    }

    /**
     * A resource id of 0 or less skips that part. The left icon gets 4 pixels of padding. The
     * plain circle background is also tinted purple_translucent_30, while the four marked
     * backgrounds keep their own colours.
     */
    private void setTagDrawable(int bg, int tagTextDrawable, TextView tag_text, View bgView) {
        if (tagTextDrawable > 0) {
            tag_text.setCompoundDrawablesWithIntrinsicBounds(bgView.getContext().getResources().getDrawable(tagTextDrawable), null, null, null);
            tag_text.setCompoundDrawablePadding(4);
        }
        if (bg > 0) {
            bgView.setBackground(bgView.getContext().getResources().getDrawable(bg));
            if (bg == R.drawable.comm_solid_circle) {
                ViewColorUtils.setColor(bgView, bgView.getContext().getResources().getColor(R.color.purple_translucent_30));
            }
        }
    }


    /**
     * Holds the shared row views and wires their taps once at creation, reading getAdapterPosition
     * and the listener only when tapped. The portrait handler checks the position against the list
     * and passes the post's user_id. The other handlers pass getAdapterPosition unchecked, so the
     * listener must cope with a negative value.
     */
    class CommunityDetailsBaseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @BindView(R.id.tv_file_download_num)
        TextView tvFileDownloadNum;
        @BindView(R.id.tv_no_like_num)
        TextView tvNoLikeNum;
        @BindView(R.id.tv_comment_num)
        TextView tvCommentNum;
        @BindView(R.id.downLoadImageHit)
        TextView downLoadImageHit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_portrait)
        ImageView imgPortrait;
        @BindView(R.id.gif_like)
        ImageView gifLike;
        @BindView(R.id.flowLayout)
        FlowLayout flowLayout;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.build_name)
        TextView buildName;
        @BindView(R.id.like_linear)
        LinearLayout likeLinear;

        public CommunityDetailsBaseHolder(View itemView) {
            super(itemView);
            // Binds using the runtime class, so subclass fields are filled here too. It must run
            // before the setClick calls, which use the bound views.
            ButterKnife.bind(this, itemView);

            ViewClickUtils.setClick(imgPortrait, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() >= 0) {
                        if (mBlogList != null && mBlogList.size() > getAdapterPosition()) {
                            Blog item = mBlogList.get(getAdapterPosition());
                            if (mOnOperateListener != null && item != null) {
                                mOnOperateListener.onPortraitClick(item.user_id);
                            }
                        }
                    }
                }
            });
            ViewClickUtils.setClick(likeLinear, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onLikeClick(getAdapterPosition());
                    }
                }
            });
            ViewClickUtils.setClick(tvCommentNum, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onCommentClick(getAdapterPosition());
                    }
                }
            });
            ViewClickUtils.setClick(tvFileDownloadNum, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onDownloadClick(getAdapterPosition());
                    }
                }
            });

            ViewClickUtils.setClick(tvNoLikeNum, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.onNoLikeClick(getAdapterPosition());
                    }
                }
            });

            ViewClickUtils.setClick(buildName, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOperateListener != null) {
                        mOnOperateListener.startJointDetail(getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * Row actions raised by the adapter. The like, dislike, comment, download, build-label and
     * long-press calls carry the holder's adapter position at tap time. onPortraitClick receives
     * the post's user_id. onTagClick receives the position captured at bind time and the tapped
     * bean.
     */
    public interface OnOperateListener {

        void onPortraitClick(int position);

        void onLikeClick(int position);

        void onNoLikeClick(int position);

        void onCommentClick(int position);

        void onDownloadClick(int position);

        void onLongClickListener(int position, ImageView thumb);

        void startJointDetail(int position);

        void onTagClick(int listPosition, CommunityHomeResponse.MarkBean item);
    }


    /**
     * vVideoPlayer is already bound by the base constructor's ButterKnife.bind. Long presses on
     * the player and on its cover image both report this holder's position with the cover image as
     * the thumbnail.
     */
    class CommunityDetailsVideoHolder extends CommunityDetailsBaseHolder {
        @BindView(R.id.v_video_player)
        SampleCoverVideo vVideoPlayer;

        public CommunityDetailsVideoHolder(View itemView) {
            super(itemView);
            onLongClick(vVideoPlayer, this, vVideoPlayer.mCoverImage);
            onLongClick(vVideoPlayer.mCoverImage, this, vVideoPlayer.mCoverImage);
        }
    }


    /**
     * Its pager and indicator are bound by the base constructor; their content is set on each bind
     * by bindImageItem.
     */
    class CommunityDetailsImageHolder extends CommunityDetailsBaseHolder {
        @BindView(R.id.vp_image_view_pager)
        HackyViewPager vpImageViewPager;
        @BindView(R.id.fl_indicator)
        MagicIndicator flIndicator;

        public CommunityDetailsImageHolder(View itemView) {
            super(itemView);
        }
    }

}
