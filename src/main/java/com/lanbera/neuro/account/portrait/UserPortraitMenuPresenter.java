/*
 * Fetches the user record off the main thread and turns it into the two values the read-only
 * portrait card shows: a portrait URL built from the base file URL and head_path, and a display
 * name. Errors are passed to DefaultErrorConsumer.
 */
package com.lanbera.neuro.account.portrait;

import android.text.TextUtils;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class UserPortraitMenuPresenter extends RxMvpPresenter<UserPortraitMenuView>{
    AppDataManager mDataManager = AppDataManager.getInstance();
    public UserPortraitMenuPresenter(){
    }

    public void getUserInfo(){
        mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        String portrait_url = AppDataManager.getInstance().getBaseFileUrl() + userInfo.head_path;
                        // The name is the first non-empty value of nick_name, email and mobile.
                        // With nick_name empty and email set, the email is shown; if all three are
                        // empty, the name stays empty.
                        String userName = "";
                        if (!TextUtils.isEmpty(userInfo.nick_name))
                            userName = userInfo.nick_name;
                        else if (!TextUtils.isEmpty(userInfo.email))
                            userName = userInfo.email;
                        else if (!TextUtils.isEmpty(userInfo.mobile))
                            userName = userInfo.mobile;
                        UserPortraitMenuView view = getView();
                        // If the view is detached, the result is simply dropped.
                        if (view == null)
                            return;
                        view.setUserName(userName);
                        view.setUserPortrait(portrait_url);
                    }
                }, new DefaultErrorConsumer());
    }
}
