/*
 * Fetches the current user's profile for the home page by requesting one page of the message list
 * and passing the user_info carried in that reply to the attached MyHomePageView. The request runs
 * on an IO thread and its result comes back on the main thread. Errors are shown through the
 * view's common exception toast.
 */
package com.lanbera.neuro.personal.mine;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class MyHomePagePresenter extends RxMvpPresenter<MyHomePageView> {

    /**
     * Shared data manager that supplies the stored system message timestamp and the API helper.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();


    @SuppressLint("CheckResult")
    public void getUserInfo() {
        // The stored timestamp goes along with the request, but only the user_info part of the
        // reply is used here.
        long systemMessageTimestamp = mDataManager.getSystemMessageTimestamp();
        mDataManager.mApiHelper.getMessageList(1, 1, systemMessageTimestamp)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<MessageListResponse>() {
                    @Override
                    public void accept(MessageListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        getView().setUserInfo(response.user_info);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null)
                            getView().showCommonExceptionToast(throwable);
                    }
                });

    }

}
