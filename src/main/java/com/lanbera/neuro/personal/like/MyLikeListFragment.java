/*
 * Shows blogs from the like-list API in a four-column grid, with pull-to-refresh and load-more
 * handled by a SwipeToLoadLayout. The layout's refresh and load-more callbacks go to the
 * presenter, which fetches pages and owns the adapter. The presenter then calls back through the
 * MyLikeListView methods here to stop the indicators, toggle the empty layout, open blog details
 * or pass user info on. The first page is requested by the refresh that initData starts, which
 * reaches the presenter through the refresh listener set in initView.
 */
package com.lanbera.neuro.personal.like;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.search.BlogSearchListFragmentDirections;
import com.lanbera.neuro.data.entity.UserInfo;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

@RequiresPresenter(MyLikeListPresenter.class)
public class MyLikeListFragment extends BaseFragment<MyLikeListPresenter> implements OnRefreshListener, OnLoadMoreListener, MyLikeListView {

    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;

    @BindPresenter
    MyLikeListPresenter mPresenter;

    /**
     * Receives the user info from loads; it stays null until setListener is called.
     */
    private MyListener myListener;

    @Override
    public int setContentView() {
        return R.layout.fragment_like_list;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);

        // Four columns, vertical and not reversed; the spacing decoration below uses the same
        // column count of 4 so its dp_10 gaps line up with the columns.
        swipeTarget.setLayoutManager(new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false));
        swipeTarget.addItemDecoration(new GridSpacingItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.dp_10), false));
        // The presenter creates the adapter and attaches it here, so the list data lives on the
        // presenter side.
        mPresenter.initBlogViewList(swipeTarget);

        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Direction 1 checks downward: when scrolling stops at the bottom, the layout is
                // put into its loading-more state, so reaching the end asks for the next page
                // without a pull gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoad.setLoadingMore(true);
                }
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        autoRefresh();
    }

    private void autoRefresh() {
        // Posted rather than called directly, so the refresh state is set after this setup pass,
        // once the layout is attached.
        swipeToLoad.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoad.setRefreshing(true);
            }
        });
    }


    @Override
    public void onLoadMore() {
        // This callback carries no page number; the presenter supplies it from its own
        // currentPage.
        mPresenter.loadMoreBlogList();
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshBlogList();
    }

    @Override
    public void onGetBlogListSuccess() {
        // Both flags are checked because the same callback ends whichever of refresh or load-more
        // started the request.
        if (swipeToLoad.isRefreshing()) {
            swipeToLoad.setRefreshing(false);
        }
        if (swipeToLoad.isLoadingMore()) {
            swipeToLoad.setLoadingMore(false);
        }

    }

    @Override
    public void onGetBlogListFail(Throwable t) {
        // The success path is reused only to stop the spinners; the list and the empty state stay
        // as they were.
        onGetBlogListSuccess();
        showCommonExceptionToast(t);
    }


    @Override
    public void showEmpty(boolean isEmpty) {
        layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBlogDetailsFragment(int com_id, Blog blog) {
        // The global action to blog details is built through the search screen's Directions class,
        // with the blog id and the blog object as arguments.
        NavGraphMainDirections.ActionGlobalToBlogDetails nextAction = BlogSearchListFragmentDirections.actionGlobalToBlogDetails(com_id, blog);
        Navigation.findNavController(swipeTarget).navigate(nextAction);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // User info is dropped when either it or the listener is null.
        if (userInfo != null && myListener != null) {
            myListener.updateUserInfo(userInfo);
        }
    }

    public void setListener(MyListener listener) {
        this.myListener = listener;
    }

    public interface MyListener {
        void updateUserInfo(UserInfo userInfo);
    }

}
