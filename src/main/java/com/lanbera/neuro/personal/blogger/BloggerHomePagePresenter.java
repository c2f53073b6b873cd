/*
 * Loads a user's blogs page by page and feeds them to a card adapter shown in a RecyclerView,
 * while reporting user info, empty state and load results to the view. initBlogViewList must run
 * before any load completes, because the success path writes to the adapter it creates.
 * refreshBlogList fetches page 1 and loadMoreBlogList fetches currentPage. currentPage changes
 * only on a non-empty reply or an empty first page.
 */
package com.lanbera.neuro.personal.blogger;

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

public class BloggerHomePagePresenter extends RxMvpPresenter<BloggerHomePageView> {

    private AppDataManager mDataManager;

    /**
     * Null until initBlogViewList sets it there, and used by every successful load.
     */
    private BlogCardAdapter mBlogAdapter;

    /**
     * This is the next page that loadMoreBlogList will request, starting at 1; each non-empty
     * reply sets it to the page just received plus one.
     */
    private int currentPage = 1;
    private int pageSize = 12;

    public BloggerHomePagePresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    public void initBlogViewList(RecyclerView swipeTarget) {
        mBlogAdapter = new BlogCardAdapter();
        mBlogAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        swipeTarget.setAdapter(mBlogAdapter);
    }

    /**
     * Always asks for page 1. currentPage is reset when that page comes back.
     */
    public void refreshBlogList(int userId) {
        setBlogListByUserId(1, pageSize, userId);
    }

    public void loadMoreBlogList(int userId) {
        setBlogListByUserId(currentPage, pageSize, userId);
    }

    public void setBlogListByUserId(final int page, int size, int userId) {
        // page is final so the success callback knows which page this reply belongs to, even when
        // several requests are in flight.
        add(mDataManager.mApiHelper.getBlogListByUserID(page, size, userId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse blogListResponse) throws Exception {
                        onGetBlogListSuccess(page, blogListResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The reply can arrive after the view is detached, so failures are dropped
                        // when no view is attached.
                        if (getView() != null) {
                            getView().onGetBlogListFail(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    private void onGetBlogListSuccess(int page, BlogListResponse blogListResponse) {
        Timber.i(new Gson().toJson(blogListResponse));
        // With no reply body or no view, nothing is updated and the view gets no completion
        // callback.
        if (blogListResponse != null && getView() != null) {
            if (blogListResponse.user_info != null) {
                getView().setUserInfo(blogListResponse.user_info);
            }
            if (blogListResponse.list != null && blogListResponse.list.size() > 0) {
                if (page == 1) {
                    getView().showEmpty(false);
                    mBlogAdapter.setBlogList(blogListResponse.list, true);
                } else {
                    mBlogAdapter.setBlogList(blogListResponse.list, false);
                }
                getView().onGetBlogListSuccess();
                // For example, page 2 with 12 blogs sets currentPage to 3, and a refresh that
                // returns items sets it to 2.
                currentPage = page + 1;

            } else {
                // An empty later page leaves currentPage as is, so the next load-more asks for the
                // same page again; only an empty page 1 clears the list and shows the empty state.
                if (page == 1) {
                    mBlogAdapter.setBlogList(null, true);
                    currentPage = 1;
                    getView().showEmpty(true);
                }
                getView().onGetBlogListSuccess();
            }
        }
    }

    public class OnBlogCardOperateListener implements BlogCardAdapter.OnBlogCardOperateListener {

        @Override
        public void onItemClick(int position, Blog blog) {
            // An item click passes the blog's com_id along with the Blog itself to the view for
            // navigation.
            Timber.i("onItemClick %d , blog id = %d", position, blog.com_id);
            getView().gotoBlogDetailsFragment(blog.com_id, blog);
        }

        @Override
        public void onDeleteClick(int position, Blog blog) {

        }

        @Override
        public void onUnlikeClick(int position, Blog blog) {

        }
    }
}
