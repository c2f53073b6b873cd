/*
 * Loads user info and passes it to the view, and sends edited module counts to the server.
 * getUserInfo reads through the data manager, and setMoudleCount calls modifyUserInfo. After a
 * successful call it saves the returned user_info locally and pops back on success. Both
 * subscriptions are added with LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.configuration.official.home;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.UserInfoModifyResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import timber.log.Timber;

public class MyModulePresenter extends RxMvpPresenter<MyModuleView> {

    AppDataManager mDataManager;

    public MyModulePresenter() {
        // Uses the shared AppDataManager instance for both remote calls and local saving.
        mDataManager = AppDataManager.getInstance();
    }
    public void getUserInfo() {
        // The result is delivered on the main thread so setUserInfo can touch views.
        add(mDataManager
                .getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // Logs the whole user info as JSON before handing it on.
                        Timber.i("userInfo : %s",new Gson().toJson(userInfo));
                        if (userInfo!=null) {

                            getView().setUserInfo(userInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged, so the screen keeps its zero counts.
                        Timber.i(throwable);

                    }
                }),LIFECYCLE_DESTROY);
    }

    public void setMoudleCount(String request) {
        if (getView()!=null) {
            // Paired with hideLoading in both the success and the error consumer below.
            getView().showLoading("");
        }
        add(mDataManager
                .mApiHelper
                .modifyUserInfo(request)
                .compose(ResponseTransformer.handleResult())
                //更新数据库
                .flatMap(new Function<UserInfoModifyResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(UserInfoModifyResponse userInfoModifyResponse) throws Exception {
                        // A missing response or user_info yields false, which the success consumer
                        // treats as a failed save.
                        boolean result = false;
                        if (userInfoModifyResponse != null && userInfoModifyResponse.user_info != null) {
                            result = mDataManager.saveUserInfo(userInfoModifyResponse.user_info);
                        }
                        return Observable.just(result);
                    }
                })

                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSaved) throws Exception {
                        if (getView()!=null) {
                            getView().hideLoading();
                        }

                         if (isSaved) {
                                 // Pops through the main activity's nav controller, not the
                                 // fragment's own.
                                 AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().popBackStack();
                            } else {
                                // Failure keeps the user on the screen, with their edits still in
                                // place.
                                getView().showPositiveToast("保存失败","");
                            }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView()!=null) {
                            getView().hideLoading();
                            // Hides loading and reports the error; the screen stays open for
                            // another try.
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }),LIFECYCLE_DESTROY);
    }
}
