/*
 * Loads the user's blog cards page by page through the API helper and pushes the results to the
 * list adapter and the view. A refresh always asks for page 1, while a load-more asks for
 * currentPage. A non-empty response moves currentPage past the page received, and an empty first
 * page resets it to 1 and shows the empty layout. Requests go through add with LIFECYCLE_DESTROY,
 * and card clicks and deletes come back through the adapter's listener.
 */
package com.lanbera.neuro.personal.issue;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.community.BlogCardAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class MyIssueListPresenter extends RxMvpPresenter<MyIssueListView> {
    private BlogCardAdapter mBlogAdapter;
    private AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Page the next load-more will request; for example, after page 1 returns cards it becomes 2,
     * and after page 2 it becomes 3.
     */
    private int currentPage = 1;
    private int pageSize = 12;
    /**
     * Read once when the presenter is built, so this instance keeps requesting cards for that id.
     */
    private int mUserId = mDataManager.getUserId();

    public void initBlogViewList(RecyclerView recyclerView) {
        // The fragment calls this in initView before its first refresh, so the adapter exists by
        // the time results arrive.
        mBlogAdapter = new BlogCardAdapter(1);
        mBlogAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        recyclerView.setAdapter(mBlogAdapter);
    }

    public void refreshBlogList() {
        searchMyBlogList(1, pageSize, mUserId);
    }

    public void loadMoreBlogList() {
        searchMyBlogList(currentPage, pageSize, mUserId);
    }

    @SuppressLint("CheckResult")
    public void searchMyBlogList(int page, int size, int userID) {
        add(
                mDataManager.mApiHelper.getBlogListByUserID(page, size, userID)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<BlogListResponse>() {
                            @Override
                            public void accept(BlogListResponse response) throws Exception {
                                // The page is captured from this call, so the handler knows
                                // whether this was a first-page load.
                                onGetBlogListSuccess(page, response);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The view may already be detached when an error arrives, so it is
                                // checked before use.
                                if (getView() != null) {
                                    getView().onGetBlogListFail(throwable);
                                }
                            }
                        }),
                        LIFECYCLE_DESTROY);
    }

    private void onGetBlogListSuccess(int page, BlogListResponse response) {
        Timber.i(new Gson().toJson(response));
        if(response != null) {
            if(response.user_info !=null){
                getView().setUserInfo(response.user_info);
            }
            // On page 1 the list flag is true and the empty layout is hidden; on later pages the
            // flag is false.
            if (response.list != null && response.list.size() > 0) {
                if (mBlogAdapter != null) {
                    if (page == 1) {
                        getView().showEmpty(false);
                        mBlogAdapter.setBlogList(response.list, true);
                    } else {
                        mBlogAdapter.setBlogList(response.list, false);
                    }
                }
                getView().onGetBlogListSuccess();
                // Example: a successful load of page 3 sets this to 4, so the next load-more asks
                // for page 4; a later refresh that returns cards sets it to 2.
                currentPage = page + 1;
            } else {
                // An empty later page leaves currentPage unchanged, so the next load-more asks for
                // that same page again; only the indicators are cleared.
                if (page == 1) {
                    mBlogAdapter.setBlogList(null, true);
                    currentPage = 1;
                    getView().showEmpty(true);
                }
                getView().onGetBlogListSuccess();
            }
        }
    }

    /**
     * Shows loading, deletes by the blog's com_id and, on success, removes the card at the clicked
     * adapter position; if no cards remain, the empty layout is shown.
     */
    public void deleteBlog(final int position, final Blog blog){
        if(getView() != null){
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.deleteBlog(blog.com_id).compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        mBlogAdapter.notifyBlogRemoved(position);
                        if(getView() != null){
                            getView().hideLoading();
                            if(mBlogAdapter.getItemCount() <= 0){
                                getView().showEmpty(true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if(getView() != null){
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    private class OnBlogCardOperateListener implements BlogCardAdapter.OnBlogCardOperateListener {

        @Override
        public void onItemClick(int position, Blog item) {
            getView().gotoBlogDetailsFragment(item.com_id, item);
        }

        @Override
        public void onDeleteClick(int position, Blog item) {
            Timber.d("onDeleteClick : %d", position);
            deleteBlog(position, item);
        }

        @Override
        public void onUnlikeClick(int position, Blog item) {

        }
    }

}
