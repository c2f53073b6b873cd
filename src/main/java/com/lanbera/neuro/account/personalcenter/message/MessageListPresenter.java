/*
 * Runs the message list screen's three server calls: paging the message list, changing a message's
 * status and fetching one blog by id. Each outcome goes to the attached MessageListView. Every
 * request comes from the shared AppDataManager's API helper, is unwrapped by
 * ResponseTransformer.handleResult, and is passed through SchedulerTransformer.IO2MainThread. Each
 * subscription is registered with add under LIFECYCLE_DESTROY. Each callback first checks
 * getView() for null, because the view may have detached before the response arrives.
 */
package com.lanbera.neuro.account.personalcenter.message;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class MessageListPresenter extends RxMvpPresenter<MessageListView> {
    /**
     * Singleton from AppDataManager.getInstance(); the presenter reaches the server only through
     * its mApiHelper.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * isLoadMore is never sent to the server; it is captured and handed back to the view on both
     * success and failure, so the view learns which kind of load finished.
     */
    public void getMessageList(int page, int length, boolean isLoadMore) {
        // The first two request values are fixed at -1L and 1, followed by the caller's page and
        // length unchanged.
        add(mDataManager.mApiHelper.getMessageList(-1L, 1, page, length)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<NewMessageListResponse>() {
                            @Override
                            public void accept(NewMessageListResponse messageListResponse) throws Exception {
                                if (getView() != null) {
                                    getView().setNewMessageListResponse(messageListResponse, isLoadMore);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null) {
                                    // On failure the view is first told the load ended, then shown
                                    // the shared error toast.
                                    getView().getNewMessageListResponseFailed(isLoadMore);
                                    getView().showCommonExceptionToast(throwable);
                                }
                            }
                        })
                , LIFECYCLE_DESTROY);
    }

    /**
     * position is not sent to the server; only category, type and mess_id are. On success,
     * position and type are handed back to the view.
     */
    public void messageChangeMessageStatus(final int position, final int category, final int type, int mess_id) {
        add(mDataManager.mApiHelper.getMessageChangeMessageStatus(category, type, mess_id)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object object) throws Exception {
                                if (getView() != null) {
                                    // The same delete-success string is shown whatever the type
                                    // value, before the view is told of the change.
                                    getView().showPositiveToast(R.string.cr_cm_delete_success, "");
                                    getView().setMessageChangeStatu(type, position);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null) {
                                    getView().showCommonExceptionToast(throwable);
                                }
                            }
                        })
                , LIFECYCLE_DESTROY);
    }

    /**
     * Shows the loading indicator before subscribing; both callbacks hide it again whenever a view
     * is still attached.
     */
    public void getBlogDetails(int blogId) {
        if (null != getView()) {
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
                                    // Only the first list entry is used. The blog counts as found
                                    // when the response and its list are non-null, the list is
                                    // non-empty, and entry 0 is non-null with com_id other than 0.
                                    // For example, a one-item list whose com_id is 0 ends in the
                                    // not-exist toast, and so does an empty list.
                                    if (response != null && response.list != null && response.list.size() > 0) {
                                        if (response.list.get(0) != null && response.list.get(0).com_id != 0) {
                                            getView().onGetBlogSuccess(response.list.get(0));
                                        } else {
                                            getView().showNegativeToast(R.string.cr_cm_noexist, "");
                                        }
                                    } else {
                                        getView().showNegativeToast(R.string.cr_cm_noexist, "");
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
                        })
                , LIFECYCLE_DESTROY);
    }

}
