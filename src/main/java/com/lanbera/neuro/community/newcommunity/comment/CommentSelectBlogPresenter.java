/*
 * Loads one page of the personal-center home list through appDataManager.mApiHelper and reports
 * the result or failure to the attached view. The request goes through
 * ResponseTransformer.handleResult and is delivered on the main thread. page and isLoadMore are
 * echoed back unchanged so the view knows which indicator to close, and the subscription is tied
 * to the destroy lifecycle.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class CommentSelectBlogPresenter extends RxMvpPresenter<CommentSelectBlogView> {
    /**
     * Public because the fragment reads it directly for the network check, the file base URL and
     * storing the chosen blog.
     */
    public AppDataManager appDataManager;

    public CommentSelectBlogPresenter() {
        appDataManager = AppDataManager.getInstance();
    }

    public void getPersonalCenterHomeApi(final int page, int length, int category, int user_id, final boolean isLoadMore) {
        Disposable disposable = appDataManager.mApiHelper
                .getPersonalCenterHomeApi(page, length, category, user_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<PersonalCenterHomeResponse>() {
                    @Override
                    public void accept(PersonalCenterHomeResponse personalCenterHomeResponse) throws Exception {
                        // The view may have detached before the response arrives, so delivery is
                        // skipped when there is none.
                        if (getView() != null)
                            getView().setCommentSelectBlogResponse(personalCenterHomeResponse, page, isLoadMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null)
                            getView().getCommentSelectBlogResponseFailed(isLoadMore);
                    }
                });
        // Registered under LIFECYCLE_DESTROY so the pending request is disposed with the
        // presenter's lifecycle.
        add(disposable, LIFECYCLE_DESTROY);
    }

}
