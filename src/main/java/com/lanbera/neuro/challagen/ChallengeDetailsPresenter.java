/*
 * Drives the challenge-details screen: it fetches paged challenge data, likes blog posts and
 * collects their configurations through AppDataManager, then reports each outcome to the attached
 * ChallengeDetailsView. Every request is composed with SchedulerTransformer.IO2MainThread and its
 * subscription is handed to add with LIFECYCLE_DESTROY. Callbacks check getView() for null because
 * the view can be gone when a response arrives. The blog-changing methods also mutate the passed
 * Blog and refresh its row in the DecorAdapter, offsetting the position by the adapter's header
 * count.
 */
package com.lanbera.neuro.challagen;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class ChallengeDetailsPresenter extends RxMvpPresenter<ChallengeDetailsView> {

    /**
     * Obtained from AppDataManager.getInstance(); supplies every observable used below.
     */
    AppDataManager appDataManager = AppDataManager.getInstance();

    /**
     * isLoadMore is not sent with the request; both callbacks capture it and hand it back, so the
     * view receives the same flag on success and failure.
     */
    public void getChallengeDetailsApi(int matchId, int page, int length, boolean isLoadMore) {
        add(appDataManager.mApiHelper.getChallengeDetailsApi(matchId, page, length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<ChallengeDetailsResponse>() {
                    @Override
                    public void accept(ChallengeDetailsResponse challengeHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setChallengeDetailsBean(challengeHomeResponse, isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().getChallengeDetailsFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * A null blog makes the call do nothing: no loading indicator and no request. The like request
     * is keyed by blog.com_id.
     */
    public void likeBlog(int position, Blog blog, DecorAdapter decorAdapter) {
        if (blog != null) {
            if (getView() != null) getView().showLoading("");
            add(appDataManager.mApiHelper.likeBlog(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            Timber.i(new Gson().toJson(baseResponse));
                            if (getView() != null) getView().hideLoading();
                            // Code 200 marks the blog liked and adds one to thumb_count; code 300
                            // marks it not liked and subtracts one; any other code leaves the blog
                            // unchanged and shows baseResponse.msg as an error toast.
                            switch (baseResponse.result) {
                                case 200:
                                    // The blog is changed even when the view is gone, so the
                                    // adapter data follows the server answer.
                                    blog.thumb_flag = 1;
                                    blog.thumb_count = blog.thumb_count + 1;
                                    // Adapter positions include header rows, so the data index is
                                    // shifted: with position 2 and one header, row 3 is refreshed.
                                    decorAdapter.notifyItemChanged(position + decorAdapter.getHeaderCount());
                                    if (getView() != null)
                                        getView().showPositiveToast(R.string.cr_cm_like_yes, "");
                                    break;
                                case 300:
                                    blog.thumb_flag = 0;
                                    blog.thumb_count = blog.thumb_count - 1;
                                    decorAdapter.notifyItemChanged(position + decorAdapter.getHeaderCount());
                                    if (getView() != null)
                                        getView().showPositiveToast(R.string.cr_cm_like_no, "");
                                    break;
                                default:
                                    if (getView() != null)
                                        getView().showNegativeToast(baseResponse.msg, "");
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().hideLoading();
                                // The loading indicator is hidden before the error, converted by
                                // ApiException.handleException, is shown.
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Chooses the path by blog.build_id: any value above zero goes through downLoaBuildMod, while
     * zero or negative collects the blog through collectBlogSync. A null blog does nothing.
     */
    public void collectConfiguration(int position, Blog blog, DecorAdapter decorAdapter) {
        if (blog != null) {
            if (getView() != null) getView().showLoading("");
            if (blog.build_id > 0) {
                downLoaBuildMod(position, blog, decorAdapter);
            } else {
                add(appDataManager.collectBlogSync(blog.com_id).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", collectResult.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            // On success the view gets the model_id of the collected
                            // userConfiguration and collect_count is replaced with the server's
                            // count rather than incremented; failure only shows a load-failed
                            // toast and leaves the blog untouched.
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                blog.collect_count = collectResult.collect_count;
                                decorAdapter.notifyItemChanged(position + decorAdapter.getHeaderCount());
                            } else {
                                getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏构型异常");
                        if (getView() != null) {
                            getView().hideLoading();
                            // The caught throwable is not shown; the user sees the same
                            // load-failed text as for an unsuccessful result.
                            getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                        }
                    }
                }), LIFECYCLE_DESTROY);
            }
        }
    }

    /**
     * Public, so it can also be called directly; blog must then be non-null, since com_id is read
     * without a check. Success and failure handling match the collect path, including updating the
     * blog only while a view is attached.
     */
    public void downLoaBuildMod(int position, Blog blog, DecorAdapter decorAdapter) {
        if (getView() != null) getView().showLoading("");
        add(appDataManager.downLoadBuildMod(blog.com_id).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<CollectResult>() {
            @Override
            public void accept(CollectResult collectResult) throws Exception {
                Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", collectResult.isCollectSuccess);
                if (getView() != null) {
                    getView().hideLoading();
                    if (collectResult.isCollectSuccess) {
                        getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                        blog.collect_count = collectResult.collect_count;
                        decorAdapter.notifyItemChanged(position + decorAdapter.getHeaderCount());
                    } else {
                        getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Timber.tag("社区收藏构型").e("社区收藏build构型异常");
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                }
            }
        }), LIFECYCLE_DESTROY);
    }


}
