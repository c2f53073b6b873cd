/*
 * Loads the user's profile and submits profile edits for the edit view. getUserInfo fetches the
 * profile from AppDataManager, caches it in mUserInfo and hands it to the view. modifyUserInfo
 * shows loading, sends the request string through ApiHelper and saves any returned user_info, then
 * hides loading and reports success or failure. Results are delivered on the main thread and are
 * dropped when no view is attached.
 */
package com.lanbera.neuro.account.info;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.UserInfoModifyResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;

import timber.log.Timber;

/**
 * - 编辑修改用户信息 presenter
 */

public class UserInfoEditPresenter extends RxMvpPresenter<UserInfoEditView> {
    AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Holds the last profile emitted by getUserInfo and stays null until then; modifyUserInfo does
     * not update it.
     */
    public UserInfo mUserInfo = null;

    public void getUserInfo() {
        mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe((UserInfo userInfo) -> {
                    mUserInfo = userInfo;

                    Timber.d("userInfo : %s", new Gson().toJson(mUserInfo));

                    if (getView() != null) {
                        getView().setUserInfoView(userInfo);
                    }
                }, new DefaultErrorConsumer());
    }

    public void modifyUserInfo(String request) {
        if (getView() != null) {
            getView().showLoading("");
        }

        ApiHelper.getInstance().modifyUserInfo(request)
                .compose(ResponseTransformer.handleResult())
                .flatMap((UserInfoModifyResponse userInfoModifyResponse) -> {
                    // Stays false when the response or its user_info is null, so a reply without
                    // profile data is reported as a failure instead of a success.
                    boolean result = false;

                    if (userInfoModifyResponse != null
                            && userInfoModifyResponse.user_info != null) {

                        AppDataManager.getInstance().new_location = "";
                        result = mDataManager.saveUserInfo(userInfoModifyResponse.user_info);
                    }

                    // The boolean from saveUserInfo goes on to the subscriber, where false becomes
                    // an IllegalStateException passed to onModifyFail.
                    return Observable.just(result);
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe((Boolean saved) -> {
                    if (getView() != null) {
                        getView().hideLoading();
                        if (saved) {
                            getView().onModifySuccess();
                        } else {
                            getView().onModifyFail(new IllegalStateException("user_info not saved"));
                        }
                    }
                }, (Throwable throwable) -> {
                    // Errors from the request or the flatMap step end up here, and loading is
                    // hidden before the failure is reported, as on the success path.
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().onModifyFail(throwable);
                    }
                }, () -> {
                });
    }
}
