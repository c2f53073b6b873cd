/*
 * Fetches the log-out page texts for PersonalMenuView and shows loading while the request runs.
 * Loading is hidden on both success and error. On success the bean's list goes to
 * getLogOutTextSuccess, but only when the bean is non-null. On error the view gets a common
 * exception toast.
 */
package com.lanbera.neuro.setting.personal_menu;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.setting.bean.LogOutBean;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class PersonalMenuPresenter extends RxMvpPresenter<PersonalMenuView> {


    AppDataManager mDataManager = AppDataManager.getInstance();

    public void getLogOutText() {
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.getLogOutText()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<LogOutBean>() {
                    @Override
                    public void accept(LogOutBean logOutBean) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            // A null bean still hides loading but skips the success callback, so
                            // the view then receives neither callback.
                            if(logOutBean != null){
                                getView().getLogOutTextSuccess(logOutBean.list);
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }
}
