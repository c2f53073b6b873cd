/*
 * Lists the blogs of one category in a four-column grid, with pull-to-refresh, load-more, and
 * back, publish and scroll-to-top buttons. The category string comes from the "category" argument
 * and is saved back into outState. It picks the title ("hot" or "time", otherwise empty) and is
 * passed to every presenter request. initView wires the grid and listeners and hands the
 * RecyclerView to the presenter, and initData asks for the first page. The presenter answers
 * through the BlogCategoryListView callbacks, which stop the swipe indicators, show errors, toggle
 * the empty layout or open a blog's details.
 */
package com.lanbera.neuro.community.category;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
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
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.community.search.BlogSearchListFragmentDirections;
import com.lanbera.neuro.data.AppDataManager;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(BlogCategoryListPresenter.class)
public class BlogCategoryListFragment extends BaseFragment<BlogCategoryListPresenter> implements OnRefreshListener,
        OnLoadMoreListener, BlogCategoryListView {


    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_publish)
    ImageView imgPublish;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load_blog)
    SwipeToLoadLayout swipeToLoadBlog;
    @BindView(R.id.img_top)
    ImageView imgTop;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;
    @BindPresenter
    BlogCategoryListPresenter mPresenter;
    /**
     * Empty until initArguments finds a "category" key; an empty value leaves the title blank and
     * is still sent to the presenter.
     */
    private String paramCategory = "";

    @Override
    public void initArguments(Bundle args) {
        if (args != null && args.containsKey("category")){
            // Reads the key directly rather than through BlogCategoryListFragmentArgs, so the key
            // string must stay "category" in both places.
            paramCategory = args.getString("category");
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        outState.putString("category", paramCategory);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String title = "";
        // Relies on initArguments having set paramCategory before initView; any other value falls
        // to default and keeps the empty title.
        switch (paramCategory) {
            case "hot":
                title = mContext.getResources().getString(R.string.cr_cm_hot);
                break;
            case "time":
                title = mContext.getResources().getString(R.string.cr_cm_new_publish);
                break;
            default:
                break;
        }
        tvTitle.setText(title);
        onViewClick();
        swipeToLoadBlog.setOnRefreshListener(this);
        swipeToLoadBlog.setOnLoadMoreListener(this);
        // The layout's span count and the decoration's span count are both 4 and must agree, or
        // spacing is computed for the wrong column.
        swipeTarget.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        swipeTarget.addItemDecoration(new GridSpacingItemDecoration(4, (int) mContext.getResources()
                .getDimension(R.dimen.dp_10), false));
        mPresenter.initBlogViewList(swipeTarget);
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Start loading more once the list stops at the bottom
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // Setting the flag, instead of calling the presenter, goes through
                    // SwipeToLoadLayout, which shows its footer and calls onLoadMore below.
                    // canScrollVertically with direction 1 is false only when the list cannot move
                    // further down.
                    swipeToLoadBlog.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.refreshBlogList(paramCategory);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_blog_category_list;
    }

    @Override
    public boolean onBackPressed() {
        // Any view inside the fragment can find the NavController, and imgBack serves as that
        // anchor. Returning true marks the back press as handled after the pop.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Sends the back button through onBackPressed, so it and the system back
                        // share one path.
                        BlogCategoryListFragment.this.onBackPressed();
                    }
                });

        RxView.clicks(imgPublish)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // A saved draft decides the flow: with none, the editor opens empty;
                        // otherwise the user is asked whether to resume it.
                        final BlogEditCache cache = AppDataManager.getInstance().getBlogEditCache();
                        if (cache == null) {
                            Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog);
                        } else {
                            // The first listener resumes: the draft goes to the editor as a
                            // Parcelable under "blog_publish_cache". The second listener discards
                            // it by clearing the cache, then opens an empty editor.
                            BaseTitleDialogFragment dialog =
                                    BaseDialogFactory.createBlogCacheDialog(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Uses the same tag as showDialog below, so this hides
                                            // that dialog before navigating.
                                            hideDialog(null, "brain_connect_dialog");
                                            Bundle arg = new Bundle();
                                            arg.putParcelable("blog_publish_cache", cache);
                                            Navigation.findNavController(imgPublish)
                                                    .navigate(R.id.action_global_to_publish_blog, arg);
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            hideDialog(null, "brain_connect_dialog");
                                            AppDataManager.getInstance().clearBlogEditCache();
                                            Navigation.findNavController(imgPublish).navigate(R.id.action_global_to_publish_blog);
                                        }
                                    });
                            showDialog(dialog, "brain_connect_dialog");
                        }
                    }
                });

        RxView.clicks(imgTop)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Only scrolls back to the first item; the list data is unchanged.
                        swipeTarget.smoothScrollToPosition(0);
                    }
                });
    }

    @Override
    public void onGetBlogListSuccess() {
        // Either a refresh or a load-more may have just finished, so both indicators are checked
        // and stopped.
        if (swipeToLoadBlog.isRefreshing()) {
            swipeToLoadBlog.setRefreshing(false);
        }

        if (swipeToLoadBlog.isLoadingMore()) {
            swipeToLoadBlog.setLoadingMore(false);
        }
    }

    @Override
    public void onGetBlogListFail(Throwable error) {
        if (swipeToLoadBlog.isRefreshing()) {
            swipeToLoadBlog.setRefreshing(false);
        }

        if (swipeToLoadBlog.isLoadingMore()) {
            swipeToLoadBlog.setLoadingMore(false);
        }
        // The indicators stop first, then the shared toast reports the error.
        this.showCommonExceptionToast(error);
    }

    @Override
    public void gotoBlogDetailsFragment(int id, Blog blog) {
        // The action type belongs to NavGraphMainDirections; this global action is built through
        // BlogSearchListFragmentDirections and navigated from this fragment.
        NavGraphMainDirections.ActionGlobalToBlogDetails action =
                BlogSearchListFragmentDirections.actionGlobalToBlogDetails(id, blog);
        Navigation.findNavController(imgBack).navigate(action);
    }

    @Override
    public void showEmpty(boolean show) {
        // GONE rather than INVISIBLE, so the hidden empty layout takes no space.
        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLoadMore() {
        // Reached from the swipe gesture and from the scroll listener above via
        // setLoadingMore(true).
        mPresenter.loadMoreBlogList(paramCategory);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the initData request for the same category.
        mPresenter.refreshBlogList(paramCategory);
    }
}
