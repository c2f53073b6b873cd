/*
 * Shows a four-column grid of blog cards loaded page by page for the user id the presenter reads
 * from AppDataManager, with pull-to-refresh and load-more handled by SwipeToLoadLayout. initView
 * wires the swipe layout's listeners and lets the presenter attach its adapter, then initData
 * starts a refresh. Refresh and load-more both call into the presenter. The presenter answers
 * through the MyIssueListView callbacks, which stop the indicators, toggle the empty layout,
 * navigate to details or pass user info on to the MyListener, if one was set.
 */
package com.lanbera.neuro.personal.issue;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.search.BlogSearchListFragmentDirections;
import com.lanbera.neuro.data.entity.UserInfo;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

@RequiresPresenter(MyIssueListPresenter.class)
public class MyIssueListFragment extends BaseFragment<MyIssueListPresenter>
        implements OnRefreshListener, OnLoadMoreListener,
        MyIssueListView {

    @BindPresenter
    MyIssueListPresenter mPresenter;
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
    /**
     * Null until setListener is called; until then setUserInfo drops each update.
     */
    private MyListener myListener;

    @Override
    public int setContentView() {
        return R.layout.fragment_publish_list;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);
        // The item decoration below also uses four columns, so its spacing matches this grid.
        swipeTarget.setLayoutManager(new GridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        swipeTarget.addItemDecoration(new GridSpacingItemDecoration(4, (int) mContext.getResources().getDimension(R.dimen.dp_10), false));

        // The presenter creates and owns the adapter, so the list has no adapter before this call.
        mPresenter.initBlogViewList(swipeTarget);

        // Start loading more once scrolling stops at the bottom of the list
        swipeTarget.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 means downward; once scrolling has stopped and the list cannot move
                // further down, the load-more state is started without a pull-up gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        !ViewCompat.canScrollVertically(recyclerView, 1)) {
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
        // Posting defers setRefreshing until the layout is on screen; the refresh it starts leads
        // to onRefresh and so to the first page request.
        swipeToLoad.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoad.setRefreshing(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mPresenter.loadMoreBlogList();
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshBlogList();
    }

    @Override
    public void onGetBlogListSuccess() {
        // unbind nulls swipeToLoad, and a response can still arrive after that, so there is
        // nothing left to update.
        if(swipeToLoad == null) return;
        if (swipeToLoad.isRefreshing()) {
            swipeToLoad.setRefreshing(false);
        }
        if (swipeToLoad.isLoadingMore()) {
            swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void onGetBlogListFail(Throwable throwable) {
        // Reuses the success path only to clear whichever indicator is running, then reports the
        // error.
        onGetBlogListSuccess();
        showCommonExceptionToast(throwable);
    }

    @Override
    public void showEmpty(boolean isEmpty) {
        // Only the container is toggled; imgEmpty and tvEmpty are left as the layout defines them.
        layoutEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void gotoBlogDetailsFragment(int position, Blog item) {
        NavGraphMainDirections.ActionGlobalToBlogDetails action =
                BlogSearchListFragmentDirections.actionGlobalToBlogDetails(position, item);
        // The nav controller is found from the list view, so this needs the fragment's view still
        // attached.
        Navigation.findNavController(swipeTarget).navigate(action);
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (userInfo != null && myListener != null) {
            myListener.updateUserInfo(userInfo);
        }
    }

    public void setListener(MyListener listener) {
        myListener = listener;
    }

    public interface MyListener {
        void updateUserInfo(UserInfo userInfo);
    }
}
