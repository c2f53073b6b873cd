/*
 * Sends a new comment or reply to the server through the app's API helper. The response is
 * unwrapped by ResponseTransformer, then the call runs on an IO thread and is delivered on the
 * main thread. Success shows a toast and calls the view's onPublishSuccess, and failure shows the
 * exception toast.
 */
package com.lanbera.neuro.community.comment;

import android.annotation.SuppressLint;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class CommentEditPresenter extends RxMvpPresenter<CommentEditView> {

    AppDataManager mDataManager;

    public CommentEditPresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    @SuppressLint("CheckResult")
    public void publishComment(int blog_id, int comment_id, int user_id, String nick_name, String content) {
        // The subscription is registered with the presenter under LIFECYCLE_DESTROY, which ties it
        // to the destroy stage of the lifecycle.
        add(mDataManager.mApiHelper.publishComment(blog_id, comment_id, user_id, nick_name, content)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        // The view can be detached before the response arrives, so every callback
                        // checks it first.
                        if (getView() != null) {
                            getView().showPositiveToast(R.string.cr_send_success, "");
                            getView().onPublishSuccess();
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
