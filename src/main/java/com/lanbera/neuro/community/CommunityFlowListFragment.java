/*
 * Shows a vertically paging feed of blog posts: a RecyclerView inside a SwipeToLoadLayout, with a
 * PagerSnapHelper so the list settles on one item at a time. Pull-to-refresh and reaching the
 * bottom call the presenter's refresh and load-more methods, and the presenter reports back
 * through onGetBlogListSuccess or onGetBlogListFail, which stop the spinners. When scrolling
 * settles, the id of the first visible blog is saved as read after a short delay through a
 * Handler. Item actions need a login and otherwise open the account screen. Comments open as child
 * fragments in one container, and the isCommentListShow and isCommentEditShow flags with
 * currentBlog decide what the back key does.
 */
package com.lanbera.neuro.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.login.LoginFragment;
import com.lanbera.neuro.account.thirdparty.CountrySelectFragment;
import com.lanbera.neuro.account.title.AccountTitleFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.comment.CommentEditFragment;
import com.lanbera.neuro.community.comment.CommentFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.widget.ExtendRecyclerView;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 博客List Fragment
 */
@RequiresPresenter(CommunityFlowListPresenter.class)
public class CommunityFlowListFragment extends BaseFragment<CommunityFlowListPresenter>
        implements OnRefreshListener, OnLoadMoreListener, CommunityFlowListView {


    @BindView(R.id.img_home)
    ImageView imgHome;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.img_personal)
    RCImageView imgPersonal;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The feed list. initView gives it a LinearLayoutManager and a snap helper, and hands it to
     * the presenter to set up its items.
     */
    @BindView(R.id.swipe_target)
    ExtendRecyclerView swipeTarget;
    /**
     * Wraps the feed and owns the refresh and load-more states. autoRefresh and the scroll
     * listener set these states to true to start a load through onRefresh and onLoadMore.
     */
    @BindView(R.id.swipe_to_load_blog)
    SwipeToLoadLayout swipeToLoadBlog;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Holds either the comment list or the comment editor child fragment. It is made visible when
     * comments open and set to GONE when they close or when it is tapped.
     */
    @BindView(R.id.fl_comment_layout)
    FrameLayout flCommentLayout;

    /**
     * Presenter injected through the annotation. It owns mBlogList, resolves list positions to
     * blogs and performs the network actions.
     */
    @BindPresenter
    CommunityFlowListPresenter mPresenter;

    /**
     * The blog whose comments are open and its list position, both set in onCommentClick. The
     * comment callbacks and back handling read them to reopen the list and to write the new
     * comment count back. The position stays -1 until the first comment click.
     */
    private Blog currentBlog;
    private int currentBlogPosition = -1;

    /**
     * Subscription to the Unity goto event, made when leaving toward home in onBackPressed and
     * disposed in onDestroyView.
     */
    private Disposable goBackDisposable;

    /**
     * Which comment child is showing. onBackPressed checks the editor flag first, so the editor
     * returns to the list before the list closes.
     */
    private boolean isCommentListShow;

    private boolean isCommentEditShow;

    /**
     * Set false in onResume and true in onPause.
     */
    private boolean isPause;

    /**
     * Debounces saving the read record. It is created with the no-argument constructor, so it runs
     * on the looper of the thread that builds the fragment. Messages with what == 1 carry the blog
     * id in arg1.
     */
    @SuppressLint("HandlerLeak")
    private Handler blogReadRecordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Timber.i("save blog id  %d to read record ", msg.arg1);
                // Only a message that survives the 40 ms delay without being removed reaches this
                // save.
                AppDataManager.getInstance().addBlogReadRecord(msg.arg1);
            }
        }
    };


    @Override
    public int setContentView() {
        return R.layout.fragment_community_flow;
    }

    /**
     * Registers the throttled click handlers and the swipe listeners, sets the layout manager,
     * lets the presenter set up the list, attaches the snap helper, and then watches for scrolling
     * to settle.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClicked();

        swipeToLoadBlog.setOnRefreshListener(this);
        swipeToLoadBlog.setOnLoadMoreListener(this);

        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext));

        mPresenter.initListView(swipeTarget);
        // After a drag or fling, the PagerSnapHelper moves the list so a single item is aligned,
        // which gives the feed its page-by-page behaviour.
        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(swipeTarget);

        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a settled list is checked, so mid-fling states neither start a load nor
                // record a read.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A false result for direction 1 means the bottom has been reached. Setting
                    // loadingMore to true starts onLoadMore, which asks the presenter for the next
                    // page.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadBlog.setLoadingMore(true);
                    }

                    //记录当前第一个View
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // findFirstVisibleItemPosition returns -1 on an empty list.
                        // sendMessageToRecordReadBlog skips that case because no blog is found for
                        // it.
                        int firstVisiblePosition = (((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
                        sendMessageToRecordReadBlog(firstVisiblePosition);
                    }
                }
                Timber.i("newState = %d", newState);
            }
        });
    }

    /**
     * Records a read with a 40 ms debounce. Any pending message is removed before a new one is
     * posted, so only the last position within the window is saved. For example, settling on
     * position 3 and then on 4 within 40 ms drops the message for 3 and saves only the id of the
     * blog at 4. Positions with no blog do nothing.
     */
    @Override
    public void sendMessageToRecordReadBlog(int position) {
        if (mPresenter.getBlogByPosition(position) != null) {
            int blogId = mPresenter.getBlogByPosition(position).com_id;
            blogReadRecordHandler.removeCallbacksAndMessages(null);
            Message message = blogReadRecordHandler.obtainMessage();
            message.what = 1;
            message.arg1 = blogId;
            blogReadRecordHandler.sendMessageDelayed(message, 40);
        }
    }


    /**
     * 在这里请求数据
     * initData
     *
     * @param savedInstanceState 保存的数据
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData(Bundle savedInstanceState) {
        // Loads the user's avatar when logged in. It refreshes only if the presenter has no blogs
        // yet, so coming back to a view whose presenter still holds a list keeps that list.
        Timber.i("initData");
        //加载用户头像
        if (User_SP.isLogin()) {
            //获取用户基本信息
            AppDataManager.getInstance()
                    .getUserInfoById()
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {
                            // The avatar URL is the base file URL with head_path appended. If the
                            // load fails, the default portrait drawable is shown.
                            GlideApp.with(imgPersonal)
                                    .load(AppDataManager.getInstance().getBaseFileUrl() + userInfo.head_path)
                                    .error(GlideApp.with(mContext).load(R.drawable.icon_portrait_default))
                                    .into(imgPersonal);
                        }
                    }, new DefaultErrorConsumer());
        }
        if (mPresenter.mBlogList == null || mPresenter.mBlogList.size() <= 0) {
            autoRefresh();
        }
    }

    /**
     * Posts to the layout's queue so setRefreshing runs after the current pass. Setting refreshing
     * to true triggers onRefresh, the same path as a manual pull.
     */
    private void autoRefresh() {
        swipeToLoadBlog.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadBlog.setRefreshing(true);
            }
        });
    }


    /**
     * Handles back in priority order: leave full-screen video, then close the editor back to the
     * list, then close the list, then leave the feed for home. It returns true on every path, so
     * the caller always treats back as consumed.
     */
    @Override
    public boolean onBackPressed() {
        //视频全屏继续-返回处理优先
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return true;
        }
        if (isCommentEditShow) {
            hideCommentEditFragment();
            // The list reopens with the comment count stored on currentBlog.
            showCommentListFragment(currentBlog.com_id, currentBlog.cot_count);
        } else if (isCommentListShow) {
            hideCommentListFragment();
            flCommentLayout.setVisibility(View.GONE);
        } else {
            // Adds a transparent full-size view with a click listener that does nothing on top of
            // the root view. This swallows taps while the Unity scene loads and navigation runs.
            View view = new View(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(mRootView.getLayoutParams());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
            ((ViewGroup) mRootView).addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //do nothing
                }
            });

            // Unity is told to load its main scene before the fragment navigates to home.
            UnityInterface.tellUnityLoadScene("MainScene_1");
            Navigation.findNavController(imgBack).navigate(R.id.action_global_pop_up_to_home);

            goBackDisposable = AppDataManager.getUnityGotoEvent()
                    .subscribe(new io.reactivex.functions.Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            Timber.e("getUnityGotoEvent");
                            // An event value of -1 pops the back stack through the same nav
                            // controller. Other values are ignored here.
                            if (integer == -1) {
                                Navigation.findNavController(imgBack).popBackStack();
                            }
                        }
                    }, new DefaultErrorConsumer());
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video playback follows the fragment lifecycle: it resumes here and pauses in onPause.
        GSYVideoManager.onResume();
        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
        isPause = true;
        // Stops any running spinner so it does not stay active while the fragment is paused. A
        // result that arrives later still goes through the success or failure callback.
        if (swipeToLoadBlog.isRefreshing()) {
            swipeToLoadBlog.setRefreshing(false);
        }
        if (swipeToLoadBlog.isLoadingMore()) {
            swipeToLoadBlog.setLoadingMore(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Cleanup before the view goes away: stop listening for the Unity event and drop any
        // pending read-record message. Videos are released after super.onDestroyView.
        if (goBackDisposable != null && !goBackDisposable.isDisposed()) {
            goBackDisposable.dispose();
        }
        blogReadRecordHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onRefresh() {
        // Called by the layout when a pull completes or when setRefreshing(true) is called.
        mPresenter.refreshBlogList();
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreBlogList();
    }

    /**
     * 获取博客列表接口请求成功
     */
    @Override
    public void onGetBlogListSuccess() {
        if (swipeToLoadBlog != null) {
            if (swipeToLoadBlog.isRefreshing()) {
                sendMessageToRecordReadBlog(0);
                swipeToLoadBlog.setRefreshing(false);
            }
            if (swipeToLoadBlog.isLoadingMore()) {
                swipeToLoadBlog.setLoadingMore(false);
            }
        }
    }

    /**
     * 获取博客列表接口请求失败
     * @param throwable
     */
    @Override
    public void onGetBlogListFail(Throwable throwable) {
        // Stops the same spinners as the success path, but records nothing, and then shows a toast
        // for the error.
        if (swipeToLoadBlog != null) {
            if (swipeToLoadBlog.isRefreshing()) {
                swipeToLoadBlog.setRefreshing(false);
            }
            if (swipeToLoadBlog.isLoadingMore()) {
                swipeToLoadBlog.setLoadingMore(false);
            }
        }
        showCommonExceptionToast(throwable);
    }

    /**
     * 注册所有需要响应点击事件的控件
     */
    @SuppressLint("CheckResult")
    public void onViewClicked() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The title-bar back button uses the same priority logic as the system
                        // back key.
                        onBackPressed();
                    }
                });
        RxView.clicks(imgHome)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //跳转到home
                        Navigation.findNavController(imgHome).navigate(R.id.action_community_flow_to_home);
                    }
                });
        RxView.clicks(imgPersonal)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        //登录情况跳转
                        if (User_SP.isLogin()) {
                            Navigation.findNavController(imgPersonal).navigate(R.id.action_global_to_my_home_page);
                        } else {
                            //未登录情况跳转
                            NavGraphMainDirections.ActionGlobalToAccount action;
                            action = NavGraphMainDirections.actionGlobalToAccount();
                            action.setBlur(true);
                            action.setNavActionId(0);
                            action.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
                            action.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
                            action.setRightFormFragment(LoginFragment.class.getSimpleName());
                            action.setTitle(R.string.cr_user_welcome);
                            Navigation.findNavController(imgPersonal).navigate(action);
                        }
                    }
                });
        RxView.clicks(imgPublish)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Publishing checks for a saved draft first. With no draft, the editor
                        // opens directly. With a draft, a dialog offers to continue, which passes
                        // the draft under "blog_publish_cache", or to discard it, which clears the
                        // cache and opens an empty editor. The same dialog tag is used to show and
                        // to hide the dialog.
                        if (User_SP.isLogin()) {
                            //判断是否有草稿
                            BlogEditCache cache = AppDataManager.getInstance().getBlogEditCache();
                            if (cache == null) {
                                Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog);
                            } else {
                                BaseTitleDialogFragment brainConnectDialog = BaseDialogFactory.createBlogCacheDialog(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        hideDialog(null, "brain_connect_dialog");

                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable("blog_publish_cache",cache);
                                        Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog,bundle);
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        hideDialog(null, "brain_connect_dialog");
                                        AppDataManager.getInstance().clearBlogEditCache();
                                        Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog);
                                    }
                                });
                                showDialog(brainConnectDialog, "brain_connect_dialog");
                            }
                        } else {
                            //未登录情况跳转
                            gotoLogin();
                        }
                    }
                });
        RxView.clicks(flCommentLayout)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A tap on the container itself hides it.
                        flCommentLayout.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Opens the blogger home page, passing the list position as the action argument, or opens
     * login. Like the other item handlers, it returns false on every path.
     */
    @Override
    public boolean onPortraitClick(int position) {
        //点击头像-跳转博客主页
        if (User_SP.isLogin()) {
            NavGraphMainDirections.ActionGlobalToBloggerHomePage bloggerHomePageAction =
                    NavGraphMainDirections.actionGlobalToBloggerHomePage(position);
            Navigation.findNavController(swipeTarget).navigate(bloggerHomePageAction);
        } else {
            //未登录情况跳转
            gotoLogin();
        }
        return false;
    }

    @Override
    public boolean onLikeClick(int position) {
        //点赞
        if (User_SP.isLogin()) {
            mPresenter.likeBlog(position);
        } else {
            //未登录情况跳转
            gotoLogin();
        }
        return false;
    }

    /**
     * The chosen share channel is only logged.
     */
    @Override
    public boolean onShareClick(int position) {
        //分享
        if (User_SP.isLogin()) {
            //分享
            BaseDialogFactory.createShareDialog(new ShareDialogFragment.OnShareChannelSelectListener() {
                @Override
                public void onShareChannelSelect(BaseDialogFragment dialog, String channel) {
                    Timber.i("reportType = %s", channel);
                }
            }).show(getFragmentManager(), "share_dialog");
        } else {
            //未登录情况跳转
            gotoLogin();
        }
        return false;
    }

    @Override
    public boolean onDownloadClick(int position) {
        if (User_SP.isLogin()) {
            //收藏
            mPresenter.collectConfiguration(position);
        } else {
            //未登录情况跳转
            gotoLogin();
        }
        return false;
    }

    @Override
    public boolean onReportClick(int position) {
        //举报
        if (User_SP.isLogin()) {
            BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                @Override
                public void onReportSelected(BaseDialogFragment dialog, int reportType) {
                    Timber.i("reportType = %d", reportType);
                    // The report type chosen in the dialog is sent together with the blog's
                    // position.
                    mPresenter.reportBlog(position, reportType);
                }
            }).show(getFragmentManager(), "report_dialog");
        } else {
            //未登录情况跳转
            gotoLogin();
        }
        return false;
    }

    @Override
    public boolean onCommentClick(int position) {
        //评论
        if (User_SP.isLogin()) {
            // The position and blog are stored before the list opens, because the list and editor
            // callbacks read them later.
            currentBlogPosition = position;
            flCommentLayout.setVisibility(View.VISIBLE);
            currentBlog = mPresenter.getBlogByPosition(position);
            //弹出评论页面
            showCommentListFragment(currentBlog.com_id, currentBlog.cot_count);
        } else {
            //未登录情况跳转
            gotoLogin();
        }
        return false;
    }

    /**
     * 显示评论列表
     *
     * @param comId
     * @param commentCount
     */
    @Override
    public void showCommentListFragment(int comId, int commentCount) {
        isCommentListShow = true;
        FragmentManager fm = getChildFragmentManager();
        final CommentFragment commentFragment = CommentFragment.getInstance(comId, commentCount);
        commentFragment.setListener(new CommentFragment.MyListener() {
            @Override
            public void onHideAnimEnd(int cotCount) {
                // When the list finishes its hide animation, it is removed and the container is
                // hidden. The returned count is then stored on currentBlog so the presenter can
                // refresh that row.
                hideCommentListFragment();
                flCommentLayout.setVisibility(View.GONE);
                //更新评论数量
                currentBlog.cot_count = cotCount;
                mPresenter.notifyBlogDataChange(currentBlogPosition,currentBlog);
            }

            @Override
            public void onAddComment(int id) {
                hideCommentListFragment();
                // A new top-level comment opens the editor with reply id 0, user 0 and an empty
                // nickname. A reply passes the target comment's ids and nickname instead.
                showCommentEditFragment(id, 0, 0, "");
            }

            @Override
            public void onDeleteComment(int position, Comment comment) {
                // The comment fragment itself is passed to the presenter together with the row
                // position.
                mPresenter.deleteComment(comment.cot_id, comment.com_id, position, commentFragment);
            }

            @Override
            public void onReplyComment(Comment comment) {
                showCommentEditFragment(comment.com_id, comment.cot_id, comment.user_id, comment.nick_name);
            }

            @Override
            public void onReportComment(Comment comment) {
                BaseDialogFactory.createReportDialog(new ReportDialogFragment.OnReportSelectedListener() {
                    @Override
                    public void onReportSelected(BaseDialogFragment dialog, int reportType) {
                        mPresenter.reportComment(comment.cot_id, reportType);
                    }
                }).show(getFragmentManager(), "report_dialog");
            }
        });
        fm.beginTransaction()
                .replace(R.id.fl_comment_layout, commentFragment, "CommentFragment")
                .commitNowAllowingStateLoss();
    }

    /**
     * hide comment list
     */
    public void hideCommentListFragment() {
        // Removes the list fragment if it is found by tag. Any exception is printed and swallowed;
        // if one is thrown before the flag is cleared, isCommentListShow stays true.
        try {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Fragment commentFragment = childFragmentManager.findFragmentByTag("CommentFragment");
            if (commentFragment != null) {
                childFragmentManager
                        .beginTransaction()
                        .remove(commentFragment)
                        .commitNowAllowingStateLoss();
            }
            isCommentListShow = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * show comment edit
     *
     * @param comId
     * @param cotId
     * @param userId
     * @param nickName
     */
    public void showCommentEditFragment(int comId, int cotId, int userId, String nickName) {
        // Because replace is used, the editor takes the place of any list fragment in the
        // container. Both back and publish success reopen the list for currentBlog with its stored
        // comment count.
        isCommentEditShow = true;
        FragmentManager fm = getChildFragmentManager();
        CommentEditFragment commentEditFragment
                = CommentEditFragment.getInstance(comId, cotId, userId, nickName);
        commentEditFragment.setListener(new CommentEditFragment.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                hideCommentEditFragment();
                showCommentListFragment(currentBlog.com_id,currentBlog.cot_count);
            }

            @Override
            public void onPublishSuccess() {
                hideCommentEditFragment();
                showCommentListFragment(currentBlog.com_id,currentBlog.cot_count);
            }
        });
        fm.beginTransaction()
                .replace(R.id.fl_comment_layout, commentEditFragment, "CommentEditFragment")
                .commitNowAllowingStateLoss();
    }

    /**
     * hide comment edit
     */
    public void hideCommentEditFragment() {
        // Removes the editor by tag. The flag is cleared whether or not the editor was found.
        FragmentManager childFragmentManager = getChildFragmentManager();
        Fragment commentEditFragment = childFragmentManager.findFragmentByTag("CommentEditFragment");
        if (commentEditFragment != null) {
            childFragmentManager
                    .beginTransaction()
                    .remove(commentEditFragment)
                    .commitNowAllowingStateLoss();
        }
        isCommentEditShow = false;
    }

    /**
     * Opens the account screen with country select on the left, the login form on the right and
     * blur off, using the back button's nav controller.
     */
    public void gotoLogin() {
        NavGraphMainDirections.ActionGlobalToAccount action;
        action = NavGraphMainDirections.actionGlobalToAccount();
        action.setBlur(false);
        action.setNavActionId(0);
        action.setTitleBarFragment(AccountTitleFragment.class.getSimpleName());
        action.setLeftMenuFragment(CountrySelectFragment.class.getSimpleName());
        action.setRightFormFragment(LoginFragment.class.getSimpleName());
        action.setTitle(R.string.cr_user_welcome);
        Navigation.findNavController(imgBack).navigate(action);
    }
}
