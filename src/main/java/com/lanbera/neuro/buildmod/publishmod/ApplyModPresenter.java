/*
 * Submits a build request and a title check to the server through the data manager's API helper,
 * then reports the outcome to the attached ApplyModView. Both consumers re-check getView() because
 * the view may be gone by the time a response or error arrives. A result of 200 counts as success;
 * any other result shows the server's msg. Each subscription is passed to add with
 * LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.buildmod.publishmod;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.luck.picture.lib.entity.LocalMedia;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import timber.log.Timber;

public class ApplyModPresenter extends RxMvpPresenter<ApplyModView> {



    public AppDataManager mDataManager;
    public UserConfigurationOperateHelper mOperateHelper;

    public ApplyModPresenter() {
        mDataManager = AppDataManager.getInstance();
        // getOperateHelper(0) is cast without a check, so a helper of another type at index 0
        // would throw ClassCastException here.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);

    }


    /**
     * build_id selects the success toast: a value above zero gives the update message, and zero or
     * below gives the send message. This method hides loading on each outcome but never shows it.
     */
    public void applyBuildupLoad(String com_title, String content, UserConfiguration configuration, List<LocalMedia> selectMediaList, boolean isShareGuiSource,int build_id) {
        Timber.d("applyBuildupLoad");

        // Arguments are reordered for the API helper: isShareGuiSource moves ahead of the media
        // list and the configuration, and null is passed as the last argument.
        add(mDataManager.mApiHelper.applyBuildupLoad(com_title, content, isShareGuiSource, selectMediaList,configuration,build_id,null)
                .subscribeOn(Schedulers.io())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {

                        Timber.d("applyBuildSuccess");
                        if (getView()!=null) {
                            getView().hideLoading();
                        }
                        if (baseResponse.result==200){
                            if (getView()!=null) {
                                // Example: build_id 5 shows cr_gj_apply_update_ok and build_id 0
                                // shows cr_send_success; applyBuildSuccess follows in either case.
                                if (build_id>0){
                                    getView().showPositiveToast(R.string.cr_gj_apply_update_ok,"");

                                }else {
                                    getView().showPositiveToast(R.string.cr_send_success,"");
                                }
                                getView().applyBuildSuccess();
                            }
                        }else {

                            if (getView()!=null) {
                                // Non-200 results show the server's msg text and do not call
                                // applyBuildSuccess.
                                getView().showNegativeToast(baseResponse.msg,"");
                            }
                        }


                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only hide loading and show a generic exception toast; with no
                        // view attached, the error is dropped.
                        if (getView()!=null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }

                    }
                }), LIFECYCLE_DESTROY);
    }



    /**
     * Shows loading before the request and hides it on any response or error that arrives while a
     * view is attached.
     */
    public void applyBuildAuthisopen(String title) {

            if (getView() != null) {
                getView().showLoading("");
            }
            add(mDataManager.mApiHelper.applyBuildAuthisopen(title)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse object) throws Exception {

                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            // Only a 200 result reaches selectTitleSuccess; any other result shows
                            // msg as a negative toast.
                            if (object.result == 200) {

                                if (getView()!=null) {
                                    getView().selectTitleSuccess();
                                }

                            }else {
                                if (getView()!=null) {
                                    getView().showNegativeToast(object.msg,"");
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
