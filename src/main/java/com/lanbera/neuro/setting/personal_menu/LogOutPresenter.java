/*
 * Runs the two server calls behind the log-out screen: requesting a verification code and logging
 * out with one. Each call passes through SchedulerTransformer.IO2MainThread and
 * ResponseTransformer.handleResult, reports to LogOutView, and is registered with add under
 * LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.setting.personal_menu;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class LogOutPresenter extends RxMvpPresenter<LogOutView> {


    AppDataManager mDataManager = AppDataManager.getInstance();

    public AppDataManager getmDataManager() {
        return mDataManager;
    }

    public void sendCodeorEmail() {
        // Loading is shown before the request and hidden in both the success and the error
        // consumer, so neither outcome leaves it on.
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.sendCodeorEmail()
                .compose(SchedulerTransformer.IO2MainThread())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getView() != null)
                            getView().hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Each callback checks getView for null before use, since the response may
                        // arrive when no view is attached.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void logOut(String code) {
        // No loading indicator is shown here; the fragment shows its own overlay instead, and the
        // error path calls logOutFailed so the fragment can hide it.
        add(mDataManager.mApiHelper.logOut(code)
                .compose(SchedulerTransformer.IO2MainThread())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object logOutBean) throws Exception {
                        if (getView() != null) {
                            getView().logOutSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().logOutFailed();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }
}
