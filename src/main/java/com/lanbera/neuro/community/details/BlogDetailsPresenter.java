/*
 * Drives the blog details screen: it loads one blog and its paged comments through the API helper,
 * turns user actions on the blog or a comment (like, report, collect, delete) into network calls,
 * and reports each outcome to a BlogDetailsView. Every request goes through
 * SchedulerTransformer.IO2MainThread, so callbacks run on the main thread, and each subscription
 * is handed to add with LIFECYCLE_DESTROY. Comment rows live in a CommentAdapter that only
 * initCommentList creates, so that call must come before any comment loading, collecting or
 * deleting. The like, collect and delete paths change the passed Blog's counters in place and then
 * ask the view to rebind its counts.
 */
package com.lanbera.neuro.community.details;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.community.comment.CommentAdapter;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class BlogDetailsPresenter extends RxMvpPresenter<BlogDetailsView> {

    /**
     * Null until initCommentList runs; the comment-list, collect and delete callbacks all
     * dereference it.
     */
    private CommentAdapter mAdapter;

    private AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Next page that loadMoreCommentList requests. It starts at 1 and only advances when a page
     * comes back non-empty, so after an empty or failed page the next load-more asks for the same
     * page again.
     */
    private int currentCommentPage = 1;
    /**
     * Comments per page, shared by refresh and load-more.
     */
    private int pageSize = 10;


    @SuppressLint("CheckResult")
    public void getBlogDetails(int blogId) {
        // ResponseTransformer.handleResult unwraps the response before the consumer sees it, and
        // only the first blog of the returned list is passed to the view.
        add(mDataManager.mApiHelper.getBlogDetailsById(blogId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        // The result arrives asynchronously, so the view may already be detached;
                        // every callback in this class checks getView before using it.
                        if (getView() != null) {
                            getView().onGetBlogSuccess(response.list.get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }


    /**
     * A tap on a comment opens the comment menu at the tap coordinates. The isMyComment flag is
     * true only when the logged-in user id equals the comment's user_id.
     */
    public void initCommentList(RecyclerView rv) {
        mAdapter = new CommentAdapter(1);
        mAdapter.setListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(float x, float y, int position, Comment comment) {
                Timber.i("x = %f , y =%f ,comment = %s", x, y, new Gson().toJson(comment));
                if (getView() != null) {
                    getView().showCommentMenuView(x, y, mDataManager.getUserId() == comment.user_id, position, comment);
                }
            }
        });

        rv.setAdapter(mAdapter);
    }

    /**
     * Always restarts at page 1, and the success handler then replaces the adapter contents
     * instead of appending to them.
     */
    public void refreshCommentList(int blogId) {
        getCommentList(blogId, 1, pageSize);
    }

    /**
     * Requests the page after the last non-empty one; for example, after page 1 returned items,
     * this asks for page 2.
     */
    public void loadMoreCommentList(int blogId) {
        getCommentList(blogId, currentCommentPage, pageSize);
    }

    @SuppressLint("CheckResult")
    public void getCommentList(int blogId, final int page, int pageSize) {
        add(mDataManager.mApiHelper.getBlogCommentList(blogId, page, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommentListResponse>() {
                    @Override
                    public void accept(CommentListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        onGetCommentListSuccess(page, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onGetCommentListFail(page, throwable);
                    }
                }), LIFECYCLE_DESTROY
        );
    }

    /**
     * A non-empty page replaces the list when page is 1, also clearing the empty state, and
     * appends otherwise; either way it then advances currentCommentPage. An empty page shows the
     * empty state only for page 1, and for later pages it just reports completion. A null response
     * leaves the view without any completion callback.
     */
    private void onGetCommentListSuccess(int page, CommentListResponse response) {
        if (response != null) {
            if (response.list != null && response.list.size() > 0) {
                if (page == 1) {
                    if (getView() != null) {
                        getView().showEmpty(false);
                    }
                    mAdapter.setCommentList(response.list, true);
                } else {
                    mAdapter.setCommentList(response.list, false);
                }
                if (getView() != null) {
                    getView().onGetCommentListSuccess();
                }
                // For example, page 3 succeeding sets this to 4, so the next load-more requests
                // page 4.
                currentCommentPage = page + 1;
            } else {
                // Nothing in this branch touches the adapter, so a detached view leaves nothing to
                // do.
                if (getView() == null) {
                    return;
                }

                if (page == 1) {
                    getView().showEmpty(true);
                    getView().onGetCommentListSuccess();
                } else {
                    getView().onGetCommentListSuccess();
                }
            }
        }
    }

    /**
     * Only a failed first page switches to the empty state; a failed later page keeps the comments
     * already shown and just passes the error on.
     */
    private void onGetCommentListFail(int page, Throwable throwable) {
        if (getView() != null) {
            if (page == 1) {
                getView().showEmpty(true);
            }
            getView().onGetCommentListFail(throwable);
        }
    }

    @SuppressLint("CheckResult")
    public void likeBlog(final Blog blog) {
        if (blog != null) {
            add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse response) throws Exception {
                            Timber.i(new Gson().toJson(response));
                            // Code 200 sets thumb_flag to 1 and adds one to thumb_count; code 300
                            // sets it to 0 and subtracts one. Any other code shows the server's
                            // msg and leaves the blog unchanged.
                            switch (response.result) {
                                case 200: {
                                    blog.thumb_flag = 1;
                                    blog.thumb_count += 1;
                                    if (getView() != null) {
                                        getView().bindCountView();
                                        getView().showPositiveToast(R.string.cr_cm_like_yes, "");
                                    }
                                }
                                break;
                                case 300: {
                                    blog.thumb_flag = 0;
                                    blog.thumb_count -= 1;
                                    if (getView() != null) {
                                        getView().bindCountView();
                                        getView().showPositiveToast(R.string.cr_cm_like_no, "");
                                    }
                                }
                                break;
                                default: {
                                    if (getView() != null) {
                                        getView().showNegativeToast(response.msg, "");
                                    }
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    }), LIFECYCLE_DESTROY
            );
        }
    }

    @SuppressLint("CheckResult")
    public void reportBlog(int type, Blog blog) {
        if (blog != null) {
            add(mDataManager.mApiHelper.reportBlog(blog.com_id, type)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (getView() != null) {
                                getView().showPositiveToast(R.string.cr_cm_report_success, "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                            if (getView() != null) {
                                getView().showCommonExceptionToast(throwable);
                            }
                        }
                    }), LIFECYCLE_DESTROY
            );
        }
    }

    @SuppressLint("CheckResult")
    public void collectConfiguration(final Blog blog) {
        if (blog != null) {
            if (getView() != null) {
                getView().showLoading("");
            }
            add(mDataManager.collectBlogSync(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<CollectResult>() {
                        @Override
                        public void accept(CollectResult collectResult) throws Exception {
                            boolean success = collectResult.isCollectSuccess;
                            if (getView() != null) {
                                getView().hideLoading();
                                if (success) {
                                    getView().showPositiveToast(R.string.collect_success, "");
                                } else {
                                    getView().showNegativeToast(R.string.collect_fail, "");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型异常");
                            if (getView() != null) {
                                getView().hideLoading();
                                // The original throwable is dropped, so the user sees only the
                                // generic collect_fail text.
                                getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.collect_fail)));
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型完成");
                            mAdapter.notifyDataSetChanged();
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showPositiveToast(R.string.collect_success, "");
                                blog.collect_count++;
                                getView().bindCountView();
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    @SuppressLint("CheckResult")
    public void reportComment(final int comId, int type) {
        if (comId > 0) {
            add(mDataManager.mApiHelper.reportComment(comId, type)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (getView() != null) {
                                getView().showPositiveToast(R.string.cr_cm_report_success, "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().showCommonExceptionToast(throwable);
                            }
                        }
                    }), LIFECYCLE_DESTROY
            );
        }
    }

    /**
     * Ids of zero or below are ignored, and the blog's com_id is sent along with the comment id.
     * On success cot_count drops by one, the counts are rebound and the adapter row at position is
     * removed. That position must therefore still match the adapter's list when the response
     * arrives.
     */
    public void deleteComment(final int commentId, final Blog blog, final int position) {
        if (commentId > 0) {
            add(mDataManager.mApiHelper.deleteComment(commentId, blog.com_id)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            --blog.cot_count;
                            if (getView() != null) {
                                getView().showPositiveToast(R.string.cr_cm_delete_success, "");
                                getView().bindCountView();
                            }
                            mAdapter.removeItemByPosition(position);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().showCommonExceptionToast(throwable);
                            }
                        }
                    }), LIFECYCLE_DESTROY
            );
        }
    }
}
