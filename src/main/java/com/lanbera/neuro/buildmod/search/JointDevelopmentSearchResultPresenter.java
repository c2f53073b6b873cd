/*
 * Runs the build search request for the result screen and hands the outcome back to the attached
 * view. searchCommonBuildApi passes its arguments to the API helper on the shared AppDataManager
 * and runs the reply through ResponseTransformer and SchedulerTransformer. It then calls
 * getSearchResultSuccess or getSearchResultFailed, echoing isLoadMore so the fragment knows
 * whether to replace or append. The fragment reaches the same AppDataManager instance through
 * getAppDataManager for its network check and the stored mark.
 */
package com.lanbera.neuro.buildmod.search;

import com.lanbera.neuro.buildmod.bean.SearchResultBean;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class JointDevelopmentSearchResultPresenter extends RxMvpPresenter<JointDevelopmentSearchResultView> {
    private AppDataManager mDataManager;

    public JointDevelopmentSearchResultPresenter(){
        this.mDataManager = AppDataManager.getInstance();

    }
    public AppDataManager getAppDataManager() {
        return mDataManager;
    }

    /**
     * page arrives counted from 1 as the fragment sends it, and length is the page size the
     * fragment uses to detect the last page.
     */
    public void searchCommonBuildApi(String content, int order_type,int page,int length, boolean isLoadMore) {
        add(mDataManager.mApiHelper.searchCommonBuildApi(content,order_type,page,length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<SearchResultBean>() {
                    @Override
                    public void accept(SearchResultBean jointDevelopment) throws Exception {
                        // getView is null once the view has detached, and in that case the reply
                        // is dropped with no callback.
                        if (getView() != null) getView().getSearchResultSuccess(jointDevelopment,isLoadMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) getView().getSearchResultFailed(isLoadMore);
                    }
                }), LIFECYCLE_DESTROY);
    }
}
