/*
 * Loads pages of users for a build and changes a user's manager role. API calls run on an IO
 * thread, and results are delivered to GetAwardView on the main thread. Each subscription is
 * registered through add(..., LIFECYCLE_DESTROY). Every callback checks getView() for null first,
 * so a result that arrives after the view detaches is dropped.
 */
package com.lanbera.neuro.buildmod;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.GetAwardBean;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class GetAwardPresenter extends RxMvpPresenter<GetAwardView> {

    /**
     * Shared AppDataManager singleton; its mApiHelper field supplies both network calls below.
     */
    private AppDataManager mDataManager = AppDataManager.getInstance();

    public AppDataManager getAppDataManager() {
        return mDataManager;
    }
    /**
     * build_id, page and length are passed to the API unchanged. Both callbacks capture isLoadMore
     * and hand it back as-is, so the view receives the same flag it made the request with.
     */
    public void moduserlist(int build_id,int page,int length, boolean isLoadMore) {
        add(mDataManager.mApiHelper.moduserlist(build_id,page,length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<GetAwardBean>() {
                    @Override
                    public void accept(GetAwardBean getAwardBean) throws Exception {
                        if (getView() != null) {
                            getView().getAwardSuccess(getAwardBean,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure passes only the isLoadMore flag, not the throwable, so no error
                        // detail reaches the view through this callback.
                        if (getView() != null) {
                            getView().getAwardFailed(isLoadMore);
                        }
                    }
                }),LIFECYCLE_DESTROY);
    }
    /**
     * position is not sent to the server. It is held by the callback and passed to
     * changeManagerSuccess so the view learns which position the change applies to.
     */
    public void changerManageAuth(int build_id,int role_id, final int position) {
        // This response skips ResponseTransformer, so the result code is checked here: only 200
        // moves the admin, any other result shows the server's msg.
        add(mDataManager.mApiHelper.changerManageAuth(build_id,role_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if (getView() != null) {
                            // hideLoading runs before either outcome is shown, as it does in the
                            // error path, so the loading state ends whatever the result.
                            getView().hideLoading();
                            if (baseResponse.result == ResponseTransformer.SUCCESS) {
                                getView().showPositiveToast(R.string.cr_gj_admin_move_ok,"");
                                getView().changeManagerSuccess(position);
                            } else {
                                getView().showNegativeToast(baseResponse.msg, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            // Network or parsing errors land here instead of in the result check
                            // above, and are shown through the view's common exception toast.
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }),LIFECYCLE_DESTROY);
    }

}
