/*
 * Carries out the reset screen's background work. It loads the stored user, relays login-mode
 * change events, asks the API to send a verification code and submits the new password. Each API
 * request passes through ResponseTransformer.handleResult and IO2MainThread before reaching the
 * subscriber. Results reach the attached ForgetPasswordView only if getView() is non-null when the
 * callback runs. Every subscription is passed to add with LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.account.password_retrieve;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class ForgetPasswordPresenter extends RxMvpPresenter<ForgetPasswordView> {
    
    /**
     * Public so the fragment can read the region flag through isChina directly.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Loads the current user on IO and delivers it on the main thread. A null user or an error
     * leaves the view untouched, since the error consumer is empty.
     */
    public void getUserInfo() {
        add(mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
            @Override
            public void accept(UserInfo us) throws Exception {
                if (us != null && getView() != null) {
                    getView().setUserInfo(us);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        }), LIFECYCLE_DESTROY);
    }


    /**
     * Forwards each value from the app-wide login-change event to onFindBackModeChange. No
     * scheduler is applied, so it runs on whatever thread the event source emits on.
     */
    public void monitorFindBackModeChange() {
        add(AppDataManager.getUserLoginChangeEvent().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer register_mode) throws Exception {
                if (getView() != null) {
                    getView().onFindBackModeChange(register_mode);
                }
            }
        }), LIFECYCLE_DESTROY);
    }

    /**
     * Shows loading, then requests a code. On either outcome, loading is hidden before the view is
     * notified. Callers pass empty strings for the unused channel.
     */
    public void getVerifyCode(String mail,String phone,String area_code) {
        if (getView() != null) {
            getView().showLoading("");
        }
        ApiHelper.getInstance().sendPasswordVerifyCode(mail, phone, area_code)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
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
                    public void accept(Throwable t) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().onVerifyCodeSendError(t);
                        }
                    }
                }, () -> {
                    Timber.i("onComplete");
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        add(disposable, LIFECYCLE_DESTROY);
                    }
                });
    }

    /**
     * Submits the reset with the same transformer chain as getVerifyCode but without a loading
     * indicator. Outcomes go to onFindBackPasswordSuccess or onFindBackPasswordError.
     */
    public void findBackPassword(String password, String email, String phone, String areaCode, String verifyCode) {
       
        ApiHelper.getInstance().findBackPassword(password, email, phone, areaCode, verifyCode)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object bl) throws Exception {
                        if (getView() != null) {
                            getView().onFindBackPasswordSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        if (getView() != null) {
                            getView().onFindBackPasswordError(t);
                        }
                    }
                }, () -> {
                    Timber.i("onComplete");
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        add(disposable, LIFECYCLE_DESTROY);
                    }
                });
    }

    
    /**
     * Delegates to the data manager; the fragment calls it in initView to choose the starting
     * hint.
     */
    public int getLoginMode() {
        return mDataManager.getLoginMode();
    }

}
