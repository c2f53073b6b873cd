/*
 * Loads, deletes and reports comments and fetches a blog's details, reporting each result to
 * CommentView. Every method follows the same path: an AppDataManager API call,
 * ResponseTransformer.handleResult to unwrap the body, SchedulerTransformer to deliver on the main
 * thread, and a pair of consumers that check getView for null before calling back. Each
 * subscription is passed to add with LIFECYCLE_DESTROY. Values such as isLoadMore and position are
 * captured by the consumers and echoed back, so the view can match each answer to its request.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class CommentPresenter extends RxMvpPresenter<CommentView> {

    /**
     * Private, but exposed through getmDataManager for callers that need the shared data manager.
     */
    private AppDataManager mDataManager;

    public CommentPresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    public AppDataManager getmDataManager() {
        return mDataManager;
    }

    /**
     * 获取评论
     */
    public void getNewCommentList(int catagory, int build_id, int load_count, final boolean isLoadMore) {
        add(mDataManager.mApiHelper.getNewCommentList(catagory, build_id, load_count)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommentBean>() {
            @Override
            public void accept(CommentBean bean) throws Exception {
                if (getView() != null) {
                    getView().getCommentSuccess(bean, isLoadMore);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().getCommentFailed(isLoadMore);
                }
            }
        }), LIFECYCLE_DESTROY);
    }

    /**
     * 获取评论
     */
    public void getChildCommentList(int catagory, int build_id, int cot_id) {
        add(mDataManager.mApiHelper.getChildCommentList(catagory, build_id, cot_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommentBean>() {
            @Override
            public void accept(CommentBean bean) throws Exception {
                if (getView() != null) {
                    getView().getChildCommentSuccess(bean);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().getChildCommentFailed();
                }
            }
        }), LIFECYCLE_DESTROY);
    }

    /**
     * 删除评论
     *
     * @param catagory 栏目id
     * @param build_id 内容id
     * @param cot_id   评论id
     */
    public void deleteComment(int catagory, int build_id, int cot_id, final int position) {
        // handleResult routes an error code in the response to the failure path. position is
        // passed back so that the view can remove that row.
        add(mDataManager.mApiHelper.deleteComment(catagory, build_id, cot_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object bean) throws Exception {
                if (getView() != null) {
                    getView().deleteCommentSuccess(position);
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

    /**
     * An id of 0 or below is ignored, with no request and no feedback to the view; the third API
     * argument is always 1.
     */
    public void reportComment(int commentId, int reportType) {
        if (commentId > 0) {
            add(mDataManager.mApiHelper.reportComment(commentId, reportType, 1).compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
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
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Shows loading first, and both the success and failure consumers hide it again when the view
     * is still attached.
     */
    public void getBlogDetails(int blogId) {

        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.getBlogDetailsById(blogId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
            @Override
            public void accept(BlogListResponse response) throws Exception {
                if (getView() != null) {

                    getView().hideLoading();

                    // Success requires a non-empty list whose first entry is non-null with a
                    // non-zero com_id; an empty list or a com_id of 0 shows the not-exist toast
                    // instead. Only list.get(0) is used, and any further entries are ignored.
                    if (null != response && null != response.list && response.list.size() > 0
                            && null != response.list.get(0)
                            && response.list.get(0).com_id != 0) {
                        getView().onGetBlogSuccess(response.list.get(0));
                    }else {
                        getView().showNegativeToast(R.string.cr_cm_noexist,"");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showCommonExceptionToast(throwable);
                }
            }
        }), LIFECYCLE_DESTROY);
    }
}
