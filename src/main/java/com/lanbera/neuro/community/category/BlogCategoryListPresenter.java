/*
 * Loads a category's blogs page by page and feeds them to the card list and the view.
 * initBlogViewList must run first to create the adapter and attach it to the RecyclerView.
 * refreshBlogList and loadMoreBlogList both go through searchBlogByCategory, whose result arrives
 * on the main thread in onGetBlogListSuccess or in the view's failure callback. currentPage is the
 * only paging state, and it advances only after a page comes back non-empty.
 */
package com.lanbera.neuro.community.category;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.community.BlogCardAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import timber.log.Timber;

/**
 * 分类博客列表 Presenter
 */
public class BlogCategoryListPresenter extends RxMvpPresenter<BlogCategoryListView> {
    private AppDataManager mDataManager = AppDataManager.getInstance();
    private BlogCardAdapter mBlogAdapter;
    /**
     * Next page for load-more; starts at 1 and becomes page + 1 after each non-empty result. For
     * example, a refresh that returns items makes it 2, and then a load-more of page 2 makes it 3.
     */
    private int currentPage = 1;
    private int pageSize = 12;

    public void initBlogViewList(RecyclerView recyclerView) {
        mBlogAdapter = new BlogCardAdapter();
        mBlogAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        recyclerView.setAdapter(mBlogAdapter);
    }

    public void refreshBlogList(String categoryName) {
        // Always requests page 1 whatever currentPage holds. currentPage is reset only if that
        // page comes back with items.
        searchBlogByCategory(1, pageSize, categoryName);
    }

    public void loadMoreBlogList(String categoryName) {
        // If the previous page came back empty, currentPage did not move, so this requests the
        // same page again.
        searchBlogByCategory(currentPage, pageSize, categoryName);
    }

    @SuppressLint("CheckResult")
    public void searchBlogByCategory(int page, int size, String category) {
        // A null or empty category sends no request and triggers no view callback at all.
        if (TextUtils.isEmpty(category)) return;

        // The subscription is added under LIFECYCLE_DESTROY. IO2MainThread moves the result onto
        // the main thread before the view is touched.
        add(mDataManager.mApiHelper.getBlogListByCategory(page, size, category)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(response -> onGetBlogListSuccess(page, response), e -> {
                            if (getView() != null)
                                getView().onGetBlogListFail(e);
                        })
                , LIFECYCLE_DESTROY);
    }

    /**
     * page is the number that was requested, captured by the lambda, not the value of currentPage
     * when the reply arrives.
     */
    public void onGetBlogListSuccess(int page, BlogListResponse response) {
        Timber.i(new Gson().toJson(response));
        // A null response does nothing: there is no view callback and currentPage stays the same.
        if (response != null) {
            if (response.list != null && response.list.size() > 0) {
                // Without the adapter from initBlogViewList the items are dropped, yet the view
                // still hears success and the page still advances.
                if (mBlogAdapter != null) {
                    // Page 1 hides the empty layout and passes true to setBlogList; later pages
                    // pass false.
                    if (page == 1) {
                        getView().showEmpty(false);
                        mBlogAdapter.setBlogList(response.list, true);
                    } else
                        mBlogAdapter.setBlogList(response.list, false);
                }

                getView().onGetBlogListSuccess();
                currentPage = page + 1;

            } else {
                // The empty layout is shown only for an empty first page. An empty later page
                // leaves the list as it was.
                if (page == 1) getView().showEmpty(true);
                getView().onGetBlogListSuccess();
            }

        }
    }

    public class OnBlogCardOperateListener implements BlogCardAdapter.OnBlogCardOperateListener {

        @Override
        public void onUnlikeClick(int position, Blog blog) {

        }

        @Override
        public void onDeleteClick(int position, Blog blog) {

        }

        @Override
        public void onItemClick(int position, Blog blog) {
            Timber.i("onItemClick %d", position);
            // Opens the details screen with the card's com_id together with the Blog object
            // itself.
            getView().gotoBlogDetailsFragment(blog.com_id, blog);
        }
    }


}
