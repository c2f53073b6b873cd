/*
 * Shows one community blog post, with author, text, counters and either a swipeable image gallery
 * or an auto-playing looping video, above a pull-to-refresh list of its comments. The post comes
 * from a parcelled Blog in the arguments or, failing that, from the presenter's getBlogDetails by
 * id, which calls back onGetBlogSuccess. The presenter also owns the comment list and reports back
 * through onGetCommentListSuccess/Fail, showEmpty and showCommentMenuView. Actions that need an
 * account check User_SP.isLogin() and otherwise open the account screen. Writing comments and
 * replies is done by a child CommentEditFragment placed in fl_comment_layout. Most handlers read
 * mBlog, so they depend on it having been set first.
 */
package com.lanbera.neuro.community.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.BlogImagePagerAdapter;
import com.lanbera.neuro.community.CommunityFlowListAdapter;
import com.lanbera.neuro.community.ReportDialogFragment;
import com.lanbera.neuro.community.ShareDialogFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.comment.CommentEditFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.ScreenUtils;
import com.lanbera.neuro.widget.CommentMenuLayout;
import com.lanbera.neuro.widget.HackyViewPager;
import com.lanbera.neuro.widget.OutSideRelativeLayout;
import com.lanbera.neuro.widget.indicator.CircleNavigator;
import com.lanbera.neuro.widget.indicator.MagicIndicator;
import com.lanbera.neuro.widget.indicator.ViewPagerHelper;
import com.lanbera.neuro.widget.player.SmallCoverVideoPlayer;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/**
 * The presenter type is named by annotation and injected into mPresenter. The fragment is also the
 * refresh/load-more listener for the comment list and the BlogDetailsView the presenter reports
 * to.
 */
@RequiresPresenter(BlogDetailsPresenter.class)
public class BlogDetailsFragment extends BaseFragment<BlogDetailsPresenter> implements
        OnRefreshListener, OnLoadMoreListener, BlogDetailsView {

    @BindView(R.id.img_portrait)
    RCImageView imgPortrait;
    @BindView(R.id.rl_user_info)
    RelativeLayout rlUserInfo;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.img_comment)
    ImageView imgComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;
    /**
     * Wraps the comment RecyclerView bound as swipe_target; its refresh and load-more gestures
     * land in onRefresh and onLoadMore.
     */
    @BindView(R.id.swipe_to_load_blog_comment)
    SwipeToLoadLayout swipeToLoadBlogComment;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.img_empty_comment)
    ImageView imgEmptyComment;
    @BindView(R.id.img_report)
    ImageView imgReport;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R.id.fl_indicator)
    MagicIndicator flIndicator;

    @BindView(R.id.tv_add_comment)
    TextView tvAddComment;
    /**
     * Holds both media views; bindBlogView shows either the image pager with its indicator or the
     * video player, never both.
     */
    @BindView(R.id.rl_media_container)
    RelativeLayout rlMediaContainer;
    @BindView(R.id.vp_image_view_pager)
    HackyViewPager vpImageViewPager;
    @BindView(R.id.v_video_player)
    SmallCoverVideoPlayer vVideoPlayer;
    /**
     * Root container to which showCommentMenuView adds the floating comment menu overlay.
     */
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    @BindPresenter
    BlogDetailsPresenter mPresenter;

    /**
     * -1 means no id was passed. onRefresh and onLoadMore then request nothing, even if a
     * parcelled blog is shown.
     */
    private int blogId = -1;
    /**
     * Current post; the parcelled copy or the one returned by onGetBlogSuccess. Binding and click
     * handlers read it directly.
     */
    private Blog mBlog = null;
    private boolean isCommentEditShow = false;
    private OrientationUtils orientationUtils;

    /**
     * Both are created anew on each showCommentMenuView call; the container is found later by its
     * "CommentMenuContainer" tag to remove it.
     */
    private OutSideRelativeLayout commentMenuContainer;
    private CommentMenuLayout commentMenu;

    @Override
    public int setContentView() {
        return R.layout.fragment_blog_details;
    }


    /**
     * Missing keys leave the defaults, blogId -1 and mBlog null; with a null bundle both stay
     * unchanged.
     */
    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            blogId = bundle.getInt("blog_id", -1);
            mBlog = bundle.getParcelable("blog");
        }
    }

    /**
     * Writes the same two keys that initArguments reads, so a bundle produced here restores both
     * values.
     */
    @Override
    public void saveArguments(Bundle outBundle) {
        outBundle.putInt("blog_id", blogId);
        outBundle.putParcelable("blog", mBlog);
    }

    /**
     * Click subscriptions are set up before the refresh listeners, and the comment list gets a
     * vertical, non-reversed layout.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        swipeToLoadBlogComment.setOnRefreshListener(this);
        swipeToLoadBlogComment.setOnLoadMoreListener(this);
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // A parcelled blog is bound at once with no request; otherwise the post is fetched by id
        // and bound when onGetBlogSuccess arrives.
        if (mBlog != null) {
            bindBlogView();
        } else {
            mPresenter.getBlogDetails(blogId);
        }

        // The presenter is handed the RecyclerView before autoRefresh starts the first comment
        // refresh.
        mPresenter.initCommentList(swipeTarget);
        autoRefresh();

    }

    /**
     * A full-screen video takes back first and is returned to inline playback. Otherwise the nav
     * back stack is popped. Both paths return true, so back is always consumed here.
     */
    @Override
    public boolean onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(mContext)) {
            return true;
        }
        NavController navController = Navigation.findNavController(imgBack);
        navController.popBackStack();
        return true;
    }

    /**
     * Each clickable view emits through RxBinding with throttleFirst, so taps arriving within the
     * throttle window after the first one are dropped. Icon and label pairs (like, share, comment)
     * call the same handler.
     */
    @SuppressLint({"CheckResult"})
    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgLike)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onLikeClick();
                    }
                });
        RxView.clicks(tvLike)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onLikeClick();
                    }
                });
        RxView.clicks(imgShare)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onShareClick();
                    }
                });
        RxView.clicks(tvShare)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onShareClick();
                    }
                });
        RxView.clicks(imgComment)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onCommentClick();
                    }
                });
        RxView.clicks(tvComment)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onCommentClick();
                    }
                });
        RxView.clicks(imgReport)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBlogReportClick();
                    }
                });

        // Opening the editor needs a login; without one the user is sent to the account screen
        // instead.
        RxView.clicks(tvAddComment)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (User_SP.isLogin()) {
                            flCommentLayout.setVisibility(View.VISIBLE);
                            addCommentFragment();
                        } else {
                            gotoLogin();
                        }
                    }
                });

        // Tapping the avatar opens the author's home page only for a logged-in user viewing
        // someone else's post. Own posts, or a null mBlog, do nothing.
        RxView.clicks(imgPortrait)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (User_SP.isLogin()) {
                            if (mBlog != null && mBlog.user_id != User_SP.getUserId()) {
                                NavGraphMainDirections.ActionGlobalToBloggerHomePage f =
                                        NavGraphMainDirections.actionGlobalToBloggerHomePage(mBlog.user_id);
                                Navigation.findNavController(swipeTarget).navigate(f);
                            }
                        } else {
                            gotoLogin();
                        }
                    }
                });
    }

    /**
     * Posted to the view's queue so the refresh starts after the layout is attached and measured;
     * switching the layout to refreshing leads to onRefresh.
     */
    private void autoRefresh() {
        swipeToLoadBlogComment.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadBlogComment.setRefreshing(true);
            }
        });
    }

    /**
     * Needs a real blog id; with -1 no page is requested and the footer is left as is.
     */
    @Override
    public void onLoadMore() {
        if (blogId != -1) {
            mPresenter.loadMoreCommentList(blogId);
        }
    }

    @Override
    public void onRefresh() {
        if (blogId != -1) {
            mPresenter.refreshCommentList(blogId);
        }
    }

    /**
     * GSYVideoManager is a shared player manager, so pausing and resuming here follows the
     * fragment lifecycle for the current video.
     */
    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * Players are released before super tears the views down, and the orientation listener is
     * cleared only if one was created.
     */
    @Override
    public void onDestroyView() {
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
            orientationUtils = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onGetBlogSuccess(Blog blog) {
        this.mBlog = blog;
        if (mBlog != null) {
            bindBlogView();
        }
    }

    @Override
    public void onGetCommentListSuccess() {
        // The bound view can be null once the views are gone, so a late callback returns early.
        // Whichever of the refresh or load-more indicators is running is then stopped.
        if (swipeToLoadBlogComment == null) return;
        if (swipeToLoadBlogComment.isRefreshing()) {
            swipeToLoadBlogComment.setRefreshing(false);
        }
        if (swipeToLoadBlogComment.isLoadingMore()) {
            swipeToLoadBlogComment.setLoadingMore(false);
        }
    }

    @Override
    public void onGetCommentListFail(Throwable e) {
        if (swipeToLoadBlogComment == null) return;
        if(swipeToLoadBlogComment.isRefreshing()){
            swipeToLoadBlogComment.setRefreshing(false);
        }
        if(swipeToLoadBlogComment.isLoadingMore()){
            swipeToLoadBlogComment.setLoadingMore(false);
        }
        showCommonExceptionToast(e);
    }

    @Override
    public void showEmpty(boolean empty) {
        if (imgEmptyComment != null) {
            imgEmptyComment.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Base info and counters are bound first. Image mode is used only when there is no video path
     * and com_pic is non-empty. Every other case, including both fields empty, goes to video mode.
     * Example: com_video_path "" with com_pic set gives images; both set gives video.
     */
    @Override
    public void bindBlogView() {
        bindBaseBlogView();
        bindCountView();

        if (TextUtils.isEmpty(mBlog.com_video_path)
                && !TextUtils.isEmpty(mBlog.com_pic)){
            bindImageBlogView(mBlog);
        }else{
            bindVideoBlogView(mBlog);
        }
    }


    /**
     * Avatar URL is the server base file URL plus head_path; if loading fails, Glide shows the
     * default portrait.
     */
    public void bindBaseBlogView() {
        GlideApp.with(imgPortrait)
                .load(AppDataManager.getInstance().getBaseFileUrl() + mBlog.head_path)
                .error(GlideApp.with(mContext).load(R.drawable.icon_portrait_default))
                .into(imgPortrait);

        tvUserName.setText(mBlog.nick_name);
        tvContent.setText(mBlog.com_title);

    }

    /**
     * Sets the comment, share and like counters; thumb_flag 1 shows the red like icon and any
     * other value the blue one. The download area appears only when com_xml_path is non-empty. For
     * the viewer's own post it gets the white icon and no clicks; for others it subscribes to both
     * views so they call onDownloadClick.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public void bindCountView() {

        tvComment.setText(String.format("%d", mBlog.cot_count));
        tvShare.setText(String.format("%d", mBlog.share_count));
        tvLike.setText(String.format("%d", mBlog.thumb_count));
        if (mBlog.thumb_flag == 1) {
            imgLike.setImageResource(R.drawable.icon_like_red);
        } else {
            imgLike.setImageResource(R.drawable.icon_like_blue);
        }

        if (TextUtils.isEmpty(mBlog.com_xml_path)) {
            imgDownload.setVisibility(View.GONE);
            tvDownload.setVisibility(View.GONE);
        } else {
            imgDownload.setVisibility(View.VISIBLE);
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText(String.valueOf(mBlog.collect_count));
            if (mBlog.user_id == AppDataManager.getInstance().getUserId()) {
                imgDownload.setImageResource(R.drawable.icon_file_white);
                imgDownload.setClickable(false);
                tvDownload.setClickable(false);
            } else {
                imgDownload.setImageResource(R.drawable.icon_file);
                RxView.clicks(imgDownload)
                        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                        .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onDownloadClick();
                    }
                });
                RxView.clicks(tvDownload)
                        .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                        .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onDownloadClick();
                    }
                });
            }
        }

    }

    /**
     * com_pic is read as a JSON array of relative paths; a null parse gives zero pages, and
     * malformed JSON makes Gson throw. Each path is prefixed with the base file URL, so
     * ["a.jpg","b.jpg"] becomes two full URLs. Tapping a page opens the full-screen viewer with
     * the whole list as JSON and the tapped position.
     */
    public void bindImageBlogView(Blog blog) {
        vVideoPlayer.setVisibility(View.GONE);
        vpImageViewPager.setVisibility(View.VISIBLE);
        flIndicator.setVisibility(View.VISIBLE);

        List<String> pathList = new Gson().fromJson(blog.com_pic, new TypeToken<ArrayList<String>>(){}.getType());
        String[] pathArray;
        if(pathList == null){
            pathArray = new String[0];
        }else {
            pathArray = pathList.toArray(new String[pathList.size()]);
        }
        if (pathList != null) {
            for(int i = 0; i < pathArray.length; i++) {
                String path = pathArray[i];
                pathArray[i] =  AppDataManager.getInstance().getBaseFileUrl() + path;
            }
        }
        BlogImagePagerAdapter adapter = new BlogImagePagerAdapter();
        // The anonymous listener needs an effectively final reference, so the already prefixed
        // array is captured under a new name.
        String[] finalPathArray = pathArray;
        adapter.setListener(new BlogImagePagerAdapter.OnItemListener() {
            @Override
            public void onItemCLick(int position) {
                ArrayList<String> images = new ArrayList<String>(Arrays.asList(finalPathArray));
                NavGraphMainDirections.ActionGlobalToImagesFullScreen f =
                        NavGraphMainDirections.actionGlobalToImagesFullScreen(new Gson().toJson(images), position);
                Navigation.findNavController(vpImageViewPager).navigate(f);
            }
        });
        adapter.setImageArray(pathArray);
        vpImageViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // One indicator dot per image, so the dot count matches the pager's page count.
        initMagicIndicator(flIndicator, pathArray.length, vpImageViewPager);
    }

    /**
     * Builds a dot indicator with count circles, white dots and a purple current dot. Tapping a
     * dot moves the pager to that page, and ViewPagerHelper links the indicator to the pager's
     * scrolling.
     */
    public void initMagicIndicator(MagicIndicator indicator, int count, ViewPager mViewPager) {
        CircleNavigator circleNavigator = new CircleNavigator(indicator.getContext());
        circleNavigator.setCircleCount(count);
        circleNavigator.setCircleColor(indicator.getContext().getResources().getColor(R.color.white));
        circleNavigator.setIndicatorColor(indicator.getContext().getResources().getColor(R.color.purple));
        circleNavigator.setCircleClickListener(new CircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        indicator.setNavigator(circleNavigator);

        ViewPagerHelper.bind(indicator, mViewPager);
    }

    /**
     * The cover is video_pic when present, otherwise the video path itself, both under the base
     * file URL. The player gets no touch gestures, caching while playing and looping. A tap on the
     * blank area goes full screen; audio is muted inline and unmuted in full screen. The back
     * button is hidden and playback starts at once.
     */
    @SuppressLint("CheckResult")
    private void bindVideoBlogView(Blog blog) {

        vVideoPlayer.setVisibility(View.VISIBLE);
        vpImageViewPager.setVisibility(View.GONE);
        flIndicator.setVisibility(View.GONE);


        if(blog.video_pic != null && !blog.video_pic.isEmpty()) {
            vVideoPlayer.loadCoverImage(AppDataManager.getInstance().getBaseFileUrl() + blog.video_pic, R.drawable.icon_portrait_default);
        }else {
            vVideoPlayer.loadCoverImage(AppDataManager.getInstance().getBaseFileUrl() + blog.com_video_path, R.drawable.icon_portrait_default);
        }

        vVideoPlayer.setIfCurrentIsFullscreen(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // This is a static GSY setting, so the show type applies to the shared player setup and
        // not just this view; changeTextureViewShowType applies it here.
        GSYVideoType.setShowType(0);
        vVideoPlayer.changeTextureViewShowType();
        String videoPath = AppDataManager.getInstance().getBaseFileUrl() + blog.com_video_path;
        gsyVideoOption
                .setIsTouchWiget(false)
                .setUrl(videoPath)
                .setCacheWithPlay(true)
                .setLooping(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(CommunityFlowListAdapter.class.getSimpleName())
                .setMapHeadData(null)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(0)
                .setShowPauseCover(false)
                .setHideKey(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onClickBlank(String url, Object... objects) {
                        resolveFullBtn(vVideoPlayer);
                    }

                    @Override
                    public void onClickBlankFullscreen(String url, Object... objects) {
                        super.onClickBlankFullscreen(url, objects);
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {
                        super.onClickStopFullscreen(url, objects);
                    }

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Mutes only when prepared inline, so a video that becomes ready while
                        // already full screen keeps its sound.
                        if(!vVideoPlayer.isIfCurrentIsFullscreen()) {
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        // Leaving full screen mutes again and shows the countdown text that
                        // onEnterFullscreen hid.
                        GSYVideoManager.instance().setNeedMute(true);
                        vVideoPlayer.mCountdownTimeTextView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        GSYVideoManager.instance().setNeedMute(false);
                        vVideoPlayer.mCountdownTimeTextView.setVisibility(View.GONE);
                    }
                }).build(vVideoPlayer);
        vVideoPlayer.getBackButton().setVisibility(View.GONE);

        vVideoPlayer.startPlayLogic();
    }

    /**
     * Enters the player's window full-screen mode; both flags are false, so neither the action bar
     * nor the status bar is hidden.
     */
    private void resolveFullBtn(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
        standardGSYVideoPlayer.startWindowFullscreen(mContext, false, false);
    }

    /**
     * Needs a login; the presenter receives the current mBlog as it stands.
     */
    public void onLikeClick() {
        if (User_SP.isLogin()) {
            mPresenter.likeBlog(mBlog);
        } else {
            gotoLogin();
        }
    }

    /**
     * Logged-in users get the share dialog under the "share_dialog" tag; others go to login.
     */
    public void onShareClick() {
        if (User_SP.isLogin()) {
            DialogFragment shareDialog = BaseDialogFactory.createShareDialog(new ShareDialogFragment.OnShareChannelSelectListener() {
                @Override
                public void onShareChannelSelect(BaseDialogFragment dialog, String channelType) {

                }
            });
            shareDialog.show(getFragmentManager(), "share_dialog");
        } else {
            gotoLogin();
        }
    }

    public void onCommentClick() {

    }

    /**
     * Needs a login; the presenter collects the post's configuration, whose presence bindCountView
     * checks through com_xml_path.
     */
    public void onDownloadClick() {
        if (User_SP.isLogin()) {
            mPresenter.collectConfiguration(mBlog);
        }else{
            gotoLogin();
        }
    }

    /**
     * Logged-in users pick a reason in the report dialog, and the chosen id is sent with the blog.
     * Returns false in both branches.
     */
    public boolean onBlogReportClick() {
        if (User_SP.isLogin()) {
            DialogFragment reportDialog = BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                @Override
                public void onReportSelected(BaseDialogFragment dialog, int reportId) {
                    mPresenter.reportBlog(reportId, mBlog);
                }
            });
            reportDialog.show(getFragmentManager(), "report_dialog");
        }else{
            gotoLogin();
        }
        return false;
    }


    /**
     * A top-level comment: reply id 0 and an empty reply name, addressed to the blog's author.
     */
    public void addCommentFragment() {
        flCommentLayout.setVisibility(View.VISIBLE);
        showCommentEditFragment(mBlog.com_id, 0, mBlog.user_id, "");
    }


    /**
     * Replaces whatever fragment holds the container with a new editor under the
     * "CommentEditFragment" tag, which hideCommentEditFragment searches for. Back closes the
     * editor. A successful publish closes it, refreshes comments for com_id, and raises the local
     * comment count and its label by one without refetching the post.
     */
    public void showCommentEditFragment(int commentId, int replyId, int authorId, String replyUsername) {
        isCommentEditShow = true;
        FragmentManager childFragmentManager = getChildFragmentManager();
        CommentEditFragment commentEditFragment = CommentEditFragment.getInstance(commentId,
                replyId, authorId, replyUsername);
        commentEditFragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
            }

            @Override
            public void onPublishSuccess() {
                hideCommentEditFragment();
                mPresenter.refreshCommentList(mBlog.com_id);
                mBlog.cot_count++;
                tvComment.setText(String.format("%d", mBlog.cot_count));
            }
        });
        // 此处用commitNowAllowingStateLoss()避免抛出IllegalStateException，
        // 即在onSaveInstanceState()之后不应该执行Fragment事务。
        childFragmentManager.beginTransaction()
                .replace(R.id.fl_comment_layout, commentEditFragment, "CommentEditFragment")
                .commitNowAllowingStateLoss();

    }

    /**
     * Removes the editor only if one is found under its tag, so calling this with no editor open
     * just clears the flag.
     */
    public void hideCommentEditFragment() {
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment currentFragment = childFragmentManager.findFragmentByTag("CommentEditFragment");

        if(currentFragment != null) {
            childFragmentManager.beginTransaction()
                    .remove(currentFragment)
                    .commitNowAllowingStateLoss();
        }
        isCommentEditShow = false;

    }

    /**
     * Adds a full-screen overlay tagged "CommentMenuContainer" to the root and puts the menu in
     * it, invisible until it has been measured. Listeners and the delete option are set at once;
     * positioning runs after layout, when width and height are known. A touch outside the menu
     * removes the overlay.
     */
    @Override
    public void showCommentMenuView(float rawX, float rawY, boolean showDelete, int position, Comment comment) {

        commentMenuContainer = new OutSideRelativeLayout(mContext);
        commentMenuContainer.setTag("CommentMenuContainer");
        rlRoot.addView(commentMenuContainer, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        commentMenu = new CommentMenuLayout(mContext);
        commentMenu.setVisibility(View.INVISIBLE);
        commentMenuContainer.addView(commentMenu, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Posting waits for the menu's first layout, since getWidth and getHeight are 0 before it.
        commentMenu.post(new Runnable() {
            @SuppressLint("CheckResult")
            @Override
            public void run() {
                Observable.just("").subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        int screenWidth = ScreenUtils.getRealScreenWidth(mContext);
                        int commentMenuWidth = commentMenu.getWidth();
                        int commentMenuHeight = commentMenu.getHeight();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) commentMenu.getLayoutParams();

                        int bottomArrowLocation;
                        // Clamps the menu horizontally and moves its arrow to the touch point.
                        // With screen 1080 and menu 400: rawX 100 gives left 0 and arrow 100; rawX
                        // 1000 gives left 680 and arrow 320; rawX 540 gives left 340 and arrow
                        // 200.
                        if (rawX < commentMenuWidth / 2) {
                            bottomArrowLocation = (int) rawX;
                            layoutParams.leftMargin = 0;
                        } else if (screenWidth - rawX < commentMenuWidth / 2) {
                            bottomArrowLocation = (int) (commentMenuWidth - (screenWidth - rawX));
                            layoutParams.leftMargin = screenWidth - commentMenuWidth;
                        } else {
                            bottomArrowLocation = commentMenuWidth / 2;
                            layoutParams.leftMargin = (int) (rawX - commentMenuWidth / 2);
                        }
                        // The menu's bottom edge sits at the touch height; a touch closer to the
                        // top than the menu's height makes this margin negative.
                        layoutParams.topMargin = (int) (rawY - commentMenuHeight);

                        commentMenu.setBottomArrowLocation(bottomArrowLocation);
                        commentMenu.postInvalidate();
                        // Shown only after the margins and arrow are set, so it never appears at
                        // its unpositioned spot.
                        commentMenu.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        commentMenu.setDeleteMenuVisible(showDelete);
        commentMenu.setListener(new MyCommentMenuListener(position, comment));
        commentMenuContainer.setOnTouchOutsideViewListener(commentMenu, new OutSideRelativeLayout.OnTouchOutsideViewListener() {
            @Override
            public boolean onTouchOutside(View view, MotionEvent ev) {
                hideCommentMenuView();
                return true;
            }
        });

    }

    /**
     * Removes the overlay only when one was created and its tag is still found under the root, so
     * repeated calls are harmless.
     */
    @Override
    public void hideCommentMenuView() {
        if (commentMenuContainer != null) {
            if (rlRoot.findViewWithTag("CommentMenuContainer") != null) {
                rlRoot.removeView(commentMenuContainer);
            }
        }
    }

    /**
     * Remembers the list position and comment the menu was opened for. Each action closes the menu
     * first and does nothing more when the comment is null.
     */
    private class MyCommentMenuListener implements CommentMenuLayout.CommentMenuListener {
        private Comment mComment;
        private int mPosition;

        public MyCommentMenuListener(int position, Comment comment) {
            this.mComment = comment;
            this.mPosition = position;
        }

        @Override
        public void onReplyMenuClick() {
            hideCommentMenuView();
            if (mComment != null) {
                flCommentLayout.setVisibility(View.VISIBLE);
                // A reply targets the blog, with the comment's id as reply id and its author as
                // both recipient and displayed name.
                showCommentEditFragment(mBlog.com_id, mComment.cot_id, mComment.user_id, mComment.nick_name);
            }

        }

        @Override
        public void onReportMenuClick() {
            hideCommentMenuView();
            if (mComment != null) {
                onReportClick(mComment.cot_id);
            }

        }

        @Override
        public void onDeleteMenuClick() {
            hideCommentMenuView();
            if (mComment != null) {
                // The position is passed so the presenter can match the deleted comment to its row
                // in the list.
                mPresenter.deleteComment(mComment.cot_id, mBlog, mPosition);
            }
        }
    }

    /**
     * Opens the report dialog for a single comment; the chosen reason id is sent with the comment
     * id. Returns false.
     */
    public boolean onReportClick(int comId) {
        DialogFragment reportDialog = BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
            @Override
            public void onReportSelected(BaseDialogFragment dialog, int reportId) {
                mPresenter.reportComment(comId, reportId);
            }
        });
        reportDialog.show(getFragmentManager(), "report_dialog");
        return false;
    }

    /**
     * Opens the account screen set up as a login form: no blur, nav action id 0, the account title
     * bar, the country selector on the left and the login form on the right, each given by class
     * simple name.
     */
    public void gotoLogin() {
        NavGraphMainDirections.ActionGlobalToAccount action = NavGraphMainDirections.actionGlobalToAccount();
        action.setBlur(false);
        action.setNavActionId(0);
        action.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
        action.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
        action.setRightFormFragment(LoginFragment.class.getSimpleName());
        action.setTitle(R.string.cr_user_welcome);
        Navigation.findNavController(imgBack).navigate(action);
    }
}
