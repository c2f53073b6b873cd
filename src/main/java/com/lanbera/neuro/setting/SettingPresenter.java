/*
 * Loads the current user's profile and hands it to the attached SettingView. getUserInfo applies
 * SchedulerTransformer's IO2MainThread to the data manager's stream, logs the user as JSON and
 * passes it to the view. Errors go to DefaultErrorConsumer.
 */
package com.lanbera.neuro.setting;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class SettingPresenter extends RxMvpPresenter<SettingView> {
    public AppDataManager mDataManager = AppDataManager.getInstance();
    private String portrait_url;
    public void getUserInfo() {
        mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.<UserInfo>IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        Timber.i(new Gson().toJson(userInfo));
                        // The view may have detached while the request ran, so the result is
                        // dropped when there is no view.
                        if (getView() != null){
                            getView().setUserInfo(userInfo);
                        }
                    }
                }, new DefaultErrorConsumer());
    }
}
