/*
 * Fetches the user's profile through AppDataManager and hands it to the attached UserInfoView2 on
 * the main thread; with no view attached the result is dropped, and errors go to
 * DefaultErrorConsumer.
 */
package com.lanbera.neuro.account.info;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.briritia.damon.rxjava.RxMvpPresenter;

public class UserInfoPresenter2 extends RxMvpPresenter<UserInfoView2> {
    private AppDataManager mDataManager = AppDataManager.getInstance();

    public void getUserInfo() {
        mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe((UserInfo userInfo) -> {
                    if (getView() != null) {
                        getView().setUserInfo(userInfo);
                    }
                }, new DefaultErrorConsumer());
    }
}
