/*
 * Shows a user's profile header and a four-column grid of that user's blogs, with pull-to-refresh
 * and load-more. The user id comes from the argument bundle and is written back on state save.
 * Each refresh or load-more request passes the id to the presenter, which is given the
 * RecyclerView in initView and calls back through the BloggerHomePageView methods. Those callbacks
 * stop whichever spinner is running, toggle the empty layout, fill the header and open a blog's
 * details. A failure reuses the success path to stop the spinners before showing a toast.
 */
package com.lanbera.neuro.personal.blogger;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.search.BlogSearchListFragmentDirections;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(BloggerHomePagePresenter.class)
public class BloggerHomePageFragment
        extends BaseFragment<BloggerHomePagePresenter>
        implements OnRefreshListener, OnLoadMoreListener, BloggerHomePageView {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load_blog)
    SwipeToLoadLayout swipeToLoadBlog;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.img_portrait)
    RCImageView imgPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.img_like)
    ImageView imgLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.img_download)
    ImageView imgDownload;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;
    @BindView(R.id.cl_data)
    ConstraintLayout clData;

    /**
     * Defaults to 0 when the argument is absent; sent with every presenter request.
     */
    private int userId;

    @BindPresenter
    BloggerHomePagePresenter mPresenter;

    @Override
    public int setContentView() {
        return R.layout.fragment_blogger_publish_list;
    }

    @Override
    public void initArguments(Bundle arguments) {
        if (arguments != null) {
            // The key user_id matches the one saveArguments writes, so a restored bundle yields
            // the same id.
            userId = arguments.getInt("user_id", 0);
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        outState.putInt("user_id", userId);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        swipeToLoadBlog.setOnRefreshListener(this);
        swipeToLoadBlog.setOnLoadMoreListener(this);
        // Four vertical columns; the decoration uses the same span count of 4 with 10dp spacing
        // and no spacing on the outer edges.
        swipeTarget.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new GridSpacingItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.dp_10), false));

        // The presenter gets the RecyclerView itself, already given its layout manager and
        // decoration.
        mPresenter.initBlogViewList(swipeTarget);

        // Start loading more once the list is idle and cannot scroll further down
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Direction 1 means downward; setLoadingMore(true) puts the layout into the
                    // load-more state that onGetBlogListSuccess later clears.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadBlog.setLoadingMore(true);
                    }
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first page is requested with the same call that pull-to-refresh uses.
        mPresenter.refreshBlogList(userId);
    }

    @Override
    public boolean onBackPressed() {
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // Throttled like the other click streams so a double tap pops only once; the subscription
        // is not kept.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreBlogList(userId);
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshBlogList(userId);
    }

    @Override
    public void onGetBlogListSuccess() {
        // Both flags are checked because either a refresh or a load-more may be the request that
        // just finished; each is reset only if it is active.
        if (swipeToLoadBlog.isRefreshing()) {
            swipeToLoadBlog.setRefreshing(false);
        }
        if (swipeToLoadBlog.isLoadingMore()) {
            swipeToLoadBlog.setLoadingMore(false);
        }
    }

    @Override
    public void onGetBlogListFail(Throwable e) {
        // Stops the spinners the same way success does, then shows the error.
        onGetBlogListSuccess();
        showCommonExceptionToast(e);
    }

    @Override
    public void showEmpty(boolean empty) {
        // Only the empty layout is toggled; clData is left as it is.
        layoutEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBlogDetailsFragment(int blogId, Blog blog) {
        // Built through BlogSearchListFragmentDirections but typed as the global action, which
        // carries blogId and blog to the details destination.
        NavGraphMainDirections.ActionGlobalToBlogDetails direction = BlogSearchListFragmentDirections.actionGlobalToBlogDetails(blogId, blog);
        NavController controller = Navigation.findNavController(swipeTarget);
        controller.navigate(direction);
    }

    @Override
    public void setUserInfo(UserInfo item) {
        // A null item leaves the header unchanged. The portrait URL is the base file URL followed
        // by head_path, and a failed load falls back to the default portrait drawable. The counts
        // become text by concatenating with an empty string.
        if (item != null) {
            GlideApp.with(imgPortrait)
                    .load(AppDataManager.getInstance().getBaseFileUrl() + item.head_path)
                    .error(GlideApp.with(imgPortrait).load(R.drawable.icon_portrait_default))
                    .into(imgPortrait);
            tvName.setText(item.nick_name);
            tvShare.setText(item.share_count+"");
            tvLike.setText(item.thumb_count+"");
            tvDownload.setText(item.collect_count+"");
        }
    }
}
