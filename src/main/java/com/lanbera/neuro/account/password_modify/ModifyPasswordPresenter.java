/*
 * Connects the password-reset fragment to user data and the account API. Network calls go through
 * ResponseTransformer.handleResult and then IO2MainThread, so results reach the view on the main
 * thread. Subscriptions are registered with LIFECYCLE_DESTROY, and every callback checks getView()
 * for null before calling into a possibly detached view. Only the verification-code request shows
 * and hides a loading indicator.
 */
package com.lanbera.neuro.account.password_modify;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class ModifyPasswordPresenter extends RxMvpPresenter<ModifyPasswordView> {
    private AppDataManager mDataManager;

    public ModifyPasswordPresenter() {
        // Uses the shared AppDataManager instance instead of creating its own.
        mDataManager = AppDataManager.getInstance();
    }

    public void getUserInfo() {
        // Errors are ignored, so a failed fetch leaves the account field as typed. A null result
        // is not passed to the view.
        add(mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.<UserInfo>IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        Timber.i("userInfo : %s", new Gson().toJson(userInfo));
                        if (userInfo != null && getView() != null)
                            getView().setUserInfo(userInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //忽略获取用户信息的错误
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void monitorFindBackModeChange() {
        // No scheduler transformer is applied, so the view is called on whatever thread emits the
        // event.
        add(AppDataManager.getUserLoginChangeEvent()
            .subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer mode) throws Exception {
                    if (getView() != null)
                        getView().onFindBackModeChange(mode);
                }
            }), LIFECYCLE_DESTROY);
    }

    /**
     * showLoading comes first, and both the success and error paths call hideLoading, so the
     * indicator never stays on after a result.
     */
    public void getVerifyCode(String email, String mobile, String area_code) {
        if (getView() != null)
            getView().showLoading("");
        ApiHelper.getInstance().sendPasswordVerifyCode(email, mobile, area_code)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerTransformer.<Object>IO2MainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   if (getView() != null) {
                                       getView().hideLoading();
                                       getView().onVerifyCodeSendSuccess();
                                   }
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getView() != null) {
                                       getView().hideLoading();
                                       getView().onVerifyCodeSendError(throwable);
                                   }
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }, new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                    // Registering the disposable in onSubscribe lets it be
                                    // disposed at destroy while the request is still in flight.
                                    add(disposable, LIFECYCLE_DESTROY);
                               }
                           }
                );
    }

    /**
     * Unlike getVerifyCode, no loading indicator is shown; the view only hears the final success
     * or error.
     */
    public void findBackPassword(String password, String email, String mobile, String area_code, String verify_code) {
        ApiHelper.getInstance().findBackPassword(password, email, mobile, area_code, verify_code)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerTransformer.<Object>IO2MainThread())
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   if (getView() != null)
                                       getView().onFindBackPasswordSuccess();

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   if (getView() != null)
                                       getView().onFindBackPasswordError(throwable);
                               }
                           }, new Action() {
                               @Override
                               public void run() throws Exception {

                               }
                           }, new Consumer<Disposable>() {
                               @Override
                               public void accept(Disposable disposable) throws Exception {
                                    add(disposable, LIFECYCLE_DESTROY);
                               }
                           }
                );
    }

    /**
     * Returns the stored mode as is; the fragment maps ACCOUNT_MODE_NONE to BOTH.
     */
    public int getLoginMode() {
        return mDataManager.getLoginMode();
    }

}
