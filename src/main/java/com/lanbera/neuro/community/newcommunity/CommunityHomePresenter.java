/*
 * Runs the community home screen's network work and reports results to a CommunityHomeView. Two
 * loaders fetch blog pages, either the home feed or a tag/search query, and send both results to
 * the same setCommunityHomeResponse and failure callbacks. Collecting a blog picks one of two
 * download calls by build_id, then updates the blog's collect count and refreshes its adapter row.
 * Liking a blog toggles the like state from the server's result code and redraws the visible row
 * through the adapter. Each subscription is registered with add(..., LIFECYCLE_DESTROY), and each
 * view call first checks that getView is not null.
 */
package com.lanbera.neuro.community.newcommunity;

import androidx.recyclerview.widget.RecyclerView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public class CommunityHomePresenter extends RxMvpPresenter<CommunityHomeView> {
    /**
     * The single data entry point: feed and like calls use its mApiHelper, and collect calls use
     * its own collectBlogSync and downLoadBuildMod.
     */
    AppDataManager appDataManager = AppDataManager.getInstance();

    /**
     * page and isloadMore are echoed back to the view so it can tell which request a result
     * belongs to. A failure reports only isloadMore. length and list go only to the API call.
     */
    public void getCommunityHomeApi(final int page, int length, final boolean isloadMore, List<Blog> list) {
        Disposable subscribe = appDataManager.mApiHelper.getCommunityHomeApi(page, length, list)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<CommunityHomeResponse>() {
                    @Override
                    public void accept(CommunityHomeResponse communityHomeResponse) throws Exception {
                        // The view may be gone by the time the response arrives, so nothing is
                        // delivered without one.
                        if (getView() != null) {
                            getView().setCommunityHomeResponse(communityHomeResponse, page, isloadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is only printed and passed on as a failure flag; its message
                        // is not shown to the user.
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getCommunityHomeResponseFailed(isloadMore);
                        }
                    }
                });
        add(subscribe, LIFECYCLE_DESTROY);
    }

    /**
     * All filter arguments go to the API in the order received. The success and failure handling
     * is the same as getCommunityHomeApi, so the view cannot tell which of the two loaders
     * answered.
     */
    public void getCommunityTagAndSearchApi(final int page, int length, int offical_mark, int match_id, int is_search, int sort_type, String com_mark, final boolean isloadMore) {
        Disposable subscribe = appDataManager.mApiHelper.getCommunityTagAndSearchApi(page, length, offical_mark, match_id, is_search, sort_type, com_mark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<CommunityHomeResponse>() {
                    @Override
                    public void accept(CommunityHomeResponse communityHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setCommunityHomeResponse(communityHomeResponse, page, isloadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getCommunityHomeResponseFailed(isloadMore);
                        }
                    }
                });
        add(subscribe, LIFECYCLE_DESTROY);
    }

    /**
     * 社区收藏构型
     */
    public void collectConfiguration(final int position, final Blog commonBlog, final DecorAdapter decorAdapter) {
        // A null blog does nothing at all, not even the loading indicator.
        if (commonBlog != null) {
            if (getView() != null) {
                getView().showLoading("");
            }
            // A positive build_id sends the blog to downLoaBuildMod. Zero or a negative value
            // collects it through collectBlogSync by com_id.
            if (commonBlog.build_id > 0){
                //build 构型
                this.downLoaBuildMod(position,commonBlog,decorAdapter);
            }else {
                Disposable subscribe = appDataManager.collectBlogSync(commonBlog.com_id)
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<CollectResult>() {
                            @Override
                            public void accept(CollectResult collectResult) throws Exception {
                                Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", collectResult.isCollectSuccess);
                                if (getView() != null) {
                                    getView().hideLoading();
                                    if (collectResult.isCollectSuccess) {
                                        // On success the view gets the new model id, and
                                        // collect_count takes the server's value instead of being
                                        // incremented locally.
                                        getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                        commonBlog.collect_count = collectResult.collect_count;
                                        //更新UI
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
                                    // The user sees the fixed load-failed string, not the
                                    // throwable's own message.
                                    getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                                }
                            }
                        });
                add(subscribe, LIFECYCLE_DESTROY);
            }
        }
    }

    /**
     * Follows the same success and failure handling as the non-build branch of
     * collectConfiguration, but fetches through downLoadBuildMod. It also shows loading itself, so
     * calling it directly still shows the indicator.
     */
    public void downLoaBuildMod(final int position,final Blog commonBlog, final DecorAdapter decorAdapter){
        if (getView() != null) {
            getView().showLoading("");
        }
        Disposable subscribe = appDataManager.downLoadBuildMod(commonBlog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", collectResult.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                commonBlog.collect_count = collectResult.collect_count;
                                //更新UI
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
                });
        add(subscribe, LIFECYCLE_DESTROY);
    }

    /**
     * 点赞
     */
    public void likeBlog(final int position, final Blog bean, final CommunityHomeAdapter adapter, RecyclerView recyclerView) {
        if (bean != null) {
            if (getView() != null) {
                getView().showLoading("");
            }
            // ResponseTransformer.handleResult is not applied here, so the raw result code reaches
            // the switch below.
            Disposable subscribe = appDataManager.mApiHelper.likeBlog(bean.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            Timber.i(new Gson().toJson(baseResponse));
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            // 200 marks the blog liked and adds one to thumb_count. 300 marks it
                            // unliked and subtracts one. Any other code leaves the bean untouched
                            // and shows the server's msg.
                            switch (baseResponse.result) {
                                case 200:
                                    bean.thumb_flag = 1;
                                    bean.thumb_count = bean.thumb_count + 1;
                                    notifyBlogDataChange(bean, position, adapter, recyclerView);
                                    break;
                                case 300:
                                    bean.thumb_flag = 0;
                                    bean.thumb_count = bean.thumb_count - 1;
                                    notifyBlogDataChange(bean, position, adapter, recyclerView);
                                    break;
                                default:
                                    if (getView() != null) {
                                        getView().showNegativeToast(baseResponse.msg, "");
                                    }
                                    break;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().hideLoading();
                                // Unlike the collect paths, the throwable is passed through
                                // ApiException.handleException before display instead of being
                                // replaced by a fixed string.
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    });
            add(subscribe, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Redraws only a row that is currently laid out. findViewHolderForAdapterPosition returns null
     * for off-screen rows, and then clickLike is skipped. position is used as given, with no
     * header offset added.
     */
    public void notifyBlogDataChange(Blog community, int position, final CommunityHomeAdapter adapter, RecyclerView mBlogListView) {
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = mBlogListView.findViewHolderForAdapterPosition(position);
        CommunityHomeAdapter.CommunityHomeHolder viewHolder = null;
        if (findViewHolderForAdapterPosition != null) {
            // The cast assumes the holder at this position is a CommunityHomeHolder; any other
            // holder type throws ClassCastException.
            viewHolder = (CommunityHomeAdapter.CommunityHomeHolder) findViewHolderForAdapterPosition;
        }
        if (viewHolder != null && adapter != null) {
            adapter.clickLike(viewHolder, community);
        }
    }
}
