/*
 * Drives the message-detail screen by sending three server requests through the AppDataManager's
 * API helper and handing each outcome to the attached MessageDetailView. Every request is composed
 * with ResponseTransformer.handleResult and then the IO2MainThread scheduler transformer before it
 * is subscribed. Success callbacks pass data to view methods, and error callbacks pass the
 * throwable to showCommonExceptionToast. The methods share only the data manager, so they may be
 * called independently, and results arrive in the order the server answers.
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

/**
 * Every subscription is registered through add(..., LIFECYCLE_DESTROY), so RxMvpPresenter owns it. Each callback
 * re-checks getView() because the view may have detached before the result reaches the main
 * thread.
 */
public class MessageDetailPresenter extends RxMvpPresenter<MessageDetailView> {

    /**
     * Public and set once from the singleton in the constructor; every request method reads
     * mApiHelper from it at call time.
     */
    public AppDataManager mDataManager;

    public MessageDetailPresenter(){
        mDataManager = AppDataManager.getInstance();
    }

    /**
     * Loads the current user's message list (uid -1, category 2).
     */
    public void getMessageList(final int page, final int length, final boolean isLoadMore) {
        // isLoadMore is never sent to the server; it is carried into both callbacks so the view
        // can tell a load-more page from a first load on success and on failure.
        add(mDataManager.mApiHelper.getMessageList(-1L, 2, page, length).compose(ResponseTransformer.<NewMessageListResponse>handleResult())
                .compose(SchedulerTransformer.<NewMessageListResponse>IO2MainThread())
                .subscribe(new Consumer<NewMessageListResponse>() {
                    @Override
                    public void accept(NewMessageListResponse messageListResponse) throws Exception {
                        if (getView() != null){
                            getView().setNewMessageListResponse(messageListResponse , isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null){
                            // The view hears the failed mode before the generic exception toast is
                            // shown.
                            getView().getNewMessageListResponseFailed(isLoadMore);
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }),LIFECYCLE_DESTROY);
    }

    /**
     * position is not part of the request; it is only passed back to the view on success, while
     * category, type and mess_id go to the server.
     */
    public void messageChangeMessageStatus(final int position, int category, final int type, final int mess_id){
            add(mDataManager.mApiHelper.getMessageChangeMessageStatus(category, type, mess_id).compose(ResponseTransformer.<Object>handleResult())
                    .compose(SchedulerTransformer.<Object>IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object object) throws Exception {
                    if (getView() != null){
                        // The delete-success text is shown whatever the type, and then type is
                        // passed as the status argument of setMessageChangeStatu.
                        getView().showPositiveToast(R.string.cr_cm_delete_success,"");
                        getView().setMessageChangeStatu(type, position);
                    }
                }
            }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null){
                                getView().showCommonExceptionToast(throwable);
                            }
                        }
                    }),LIFECYCLE_DESTROY);
    }

    /**
     * 加载blog详情
     */
    public void getBlogDetails(final int blogId){
        // Loading is shown before the request starts and hidden in both callbacks, but only while
        // a view is attached.
        if (getView() != null){
            getView().showLoading("");
        }

            add(mDataManager.mApiHelper.getBlogDetailsById(blogId).compose(ResponseTransformer.<BlogListResponse>handleResult())
                    .compose(SchedulerTransformer.<BlogListResponse>IO2MainThread())
                    .subscribe(new Consumer<BlogListResponse>() {
                @Override
                public void accept(BlogListResponse response) throws Exception {
                    if (getView() != null){
                        getView().hideLoading();
                        // Only the first blog in the list is used; a null response, a null or
                        // empty list, a null first entry or a com_id of 0 all count as missing.
                        // For example, a list holding one blog with com_id 0 shows the no-exist
                        // toast, and onGetBlogSuccess is not called.
                        if (response == null ||response.list==null||response.list.size()<=0||response.list.get(0)==null ||response.list.get(0).com_id == 0){
                            getView().showNegativeToast(R.string.cr_cm_noexist,"");
                            return;
                        }
                        getView().onGetBlogSuccess(response.list.get(0));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (getView() != null){
                        getView().hideLoading();
                        getView().showCommonExceptionToast(throwable);
                    }
                }
            }),LIFECYCLE_DESTROY);
    }
}
