/*
 * Loads liked blogs page by page and handles the card actions for that list. refreshBlogList and
 * loadMoreBlogList both go through searchLikeBlogList, whose result updates the shared adapter and
 * currentPage and then calls back into the MyLikeListView. The unlike and delete actions call the
 * API, remove the card from the same adapter and show the empty layout once the adapter holds no
 * items. Each callback checks getView(), because a response can arrive after the view is gone.
 */
package com.lanbera.neuro.personal.like;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.BlogCardAdapter;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class MyLikeListPresenter extends RxMvpPresenter<MyLikeListView> {

    private AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Set in initBlogViewList; unlike, delete and empty first-page handling use it without a null
     * check, so initBlogViewList must run before them.
     */
    private BlogCardAdapter mBlogAdapter;

    /**
     * Next page for load-more. It is reset to 1 on an empty first page and set to the loaded page
     * plus one after any non-empty page.
     */
    private int currentPage = 1;// 当前页数
    /**
     * Sent with every request, both on refresh and on load-more.
     */
    private int pageSize = 12;

    public void initBlogViewList(RecyclerView swipeTarget) {
        mBlogAdapter = new BlogCardAdapter(2);
        mBlogAdapter.setOnBlogCardOperateListener(new OnBlogCardOperateListener());
        swipeTarget.setAdapter(mBlogAdapter);
    }

    /**
     * 刷新
     */
    public void refreshBlogList() {
        // Always asks for page 1; currentPage is not touched until the response arrives.
        searchLikeBlogList(1, pageSize);
    }

    /**
     * 加载更多
     */
    public void loadMoreBlogList() {
        searchLikeBlogList(currentPage, pageSize);
    }

    /**
     * 查询点赞列表
     */
    @SuppressLint("CheckResult")
    public void searchLikeBlogList(int pageIndex, int pageSize) {
        // The response passes ResponseTransformer.handleResult before being moved to the main
        // thread; an error from the call or from either transformer reaches the second consumer.
        add(mDataManager.mApiHelper.getBlogListByLike(pageIndex, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse data) throws Exception {
                        onGetBlogListSuccess(pageIndex, data);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getView() != null) {
                            getView().onGetBlogListFail(e);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Example: a refresh gets 12 blogs, so page 1 replaces the list and currentPage becomes 2. A
     * load-more then gets page 2 and appends it, making currentPage 3. If page 3 comes back empty,
     * nothing is appended and currentPage stays 3, so the next load-more asks for page 3 again.
     */
    private void onGetBlogListSuccess(int pageIndex, BlogListResponse data) {
        Timber.i(new Gson().toJson(data));
        // With no data or no view, nothing here runs, including stopping the indicators.
        if (data != null && getView() != null) {
            if (data.user_info != null) {
                getView().setUserInfo(data.user_info);
            }
            if (data.list != null && data.list.size() > 0) {
                if (mBlogAdapter != null) {
                    // The flag passed to setBlogList separates a first page, which also hides the
                    // empty layout, from later pages.
                    if (pageIndex == 1) {
                        getView().showEmpty(false);
                        mBlogAdapter.setBlogList(data.list, true);
                    } else {
                        mBlogAdapter.setBlogList(data.list, false);
                    }
                }
                getView().onGetBlogListSuccess();
                currentPage = pageIndex + 1;
            } else {
                // Only an empty first page clears the list and shows the empty layout; an empty
                // later page just stops the indicators.
                if (pageIndex == 1) {
                    mBlogAdapter.setBlogList(null, true);
                    currentPage = 1;
                    getView().showEmpty(true);
                }
                getView().onGetBlogListSuccess();
            }
        }
    }

    /**
     * 取消点赞
     */
    @SuppressLint("CheckResult")
    public void unLikeBlog(int position, Blog blog) {
        if (blog != null) {
            // Calls the like endpoint with com_id. This response skips ResponseTransformer, so
            // success is read directly from result, and only 300 counts as success.
            add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            Timber.i(new Gson().toJson(baseResponse));
                            // Any other result shows the server's msg and leaves the card and the
                            // blog's counts unchanged.
                            if (baseResponse.result != 300) {
                                if (getView() != null) {
                                    getView().showNegativeToast(baseResponse.msg, "");
                                }
                            } else {
                                // The local blog is updated and its card is removed wherever
                                // it is now, as another removal may have moved it.
                                blog.thumb_flag = 0;
                                blog.thumb_count = blog.thumb_count - 1;
                                mBlogAdapter.notifyBlogRemoved(blog);
                                if (getView() != null) {
                                    getView().showPositiveToast(R.string.cr_cm_like_no, "");
                                    // Once removal empties the adapter, the empty layout is shown;
                                    // it is hidden again only by a non-empty first page.
                                    if (mBlogAdapter.getItemCount() <= 0) {
                                        getView().showEmpty(true);
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                // The throwable is converted by ApiException.handleException
                                // before display, while the load and delete paths pass it
                                // unchanged.
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * 删除点赞列表中的点赞记录
     */
    @SuppressLint("CheckResult")
    public void invisibleLikeBlog(int position, Blog blog) {
        if (blog != null) {
            // The record is identified by thumb_id rather than com_id; handleResult has already
            // checked the result, so reaching the success consumer means the removal went through.
            add(mDataManager.mApiHelper.invisibleLikeBlog(blog.thumb_id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object response) throws Exception {
                            mBlogAdapter.notifyBlogRemoved(blog);
                            if (getView() != null) {
                                getView().showPositiveToast(R.string.delete_from_list_success, "");
                                if (mBlogAdapter.getItemCount() <= 0) {
                                    getView().showEmpty(true);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().showCommonExceptionToast(throwable);
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Routes the adapter's card events: a tap opens details, and the unlike and delete actions go
     * to unLikeBlog and invisibleLikeBlog.
     */
    private class OnBlogCardOperateListener implements BlogCardAdapter.OnBlogCardOperateListener {

        @Override
        public void onItemClick(int position, Blog blog) {
            if (getView() != null) {
                // An empty title is treated as a blog that no longer exists, so a toast is shown
                // and no navigation happens.
                if (TextUtils.isEmpty(blog.com_title)) {
                    getView().showNegativeToast(R.string.cr_cm_noexist, "");
                } else {
                    // Marked as liked before being handed to the details screen, since every card
                    // here comes from the like list.
                    blog.thumb_flag = 1;
                    getView().gotoBlogDetailsFragment(blog.com_id, blog);
                }
            }
        }

        @Override
        public void onUnlikeClick(int position, Blog blog) {
            unLikeBlog(position, blog);
        }

        @Override
        public void onDeleteClick(int position, Blog blog) {
            invisibleLikeBlog(position, blog);
        }
    }


}
