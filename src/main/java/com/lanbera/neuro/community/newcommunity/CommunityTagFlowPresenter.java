/*
 * Fetches community posts filtered by tag or search, and applies the user's collect and like
 * actions to single posts, reporting back through CommunityTagFlowView. Each request is an Rx
 * chain from AppDataManager, and its subscription is handed to add together with
 * LIFECYCLE_DESTROY. Every callback checks getView() for null before touching the view, because
 * results arrive after the call returns. Collecting branches on blog.build_id: positive ids go
 * through downLoaBuildMod, others through collectBlogSync, and both success paths update
 * blog.collect_count and refresh the adapter row. Liking changes thumb_flag and thumb_count on the
 * Blog in place, then redraws the visible holder through notifyBlogDataChange.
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

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * 社区标签流Presenter
 * 直接获取服务器数据
 */
public class CommunityTagFlowPresenter extends RxMvpPresenter<CommunityTagFlowView> {
    /**
     * Singleton from AppDataManager.getInstance(). Requests go either through its mApiHelper
     * directly or through its own collect and download methods.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * page, length and the filter values are passed to the API as given. isLoadMore is not sent;
     * it is only echoed back to the view in both the success and failure callbacks, so the view
     * knows which kind of request finished.
     */
    public void getCommunityTagAndSearchApi(int page, int length, int offical_mark, int matchid, int is_search, int sort_type, String com_mark, boolean isLoadMore) {
        add(mDataManager.mApiHelper.getCommunityTagAndSearchApi(page,length,offical_mark,matchid,is_search,sort_type,com_mark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommunityHomeResponse>() {
                    @Override
                    public void accept(CommunityHomeResponse communityHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setCommunityResponse(communityHomeResponse,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is printed, and the view is only told that the request failed,
                        // with the same isLoadMore flag; the throwable itself is not passed on.
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getCommunityResponseFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 用户收藏别人的配置文件
     */
    public void collectConfiguration(int position, Blog blog, DecorAdapter decorAdapter){
        // A null blog is ignored entirely: no loading indicator and no request.
        if (blog != null) {
            if (getView() != null) {
                getView().showLoading("");
            }
            // Only a build_id above zero takes the build path; zero or negative ids take the
            // collect path.
            if (blog.build_id > 0) {
                //build图纸，直接下载配置
                downLoaBuildMod(position,blog,decorAdapter);
            } else {
                //代码图纸 需收藏后获取配置文件
                add(mDataManager.collectBlogSync(blog.com_id)
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<CollectResult>() {
                            @Override
                            public void accept(CollectResult collectResult) throws Exception {
                                Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", collectResult.isCollectSuccess);
                                if (getView() != null) {
                                    getView().hideLoading();
                                    // If the collect did not succeed, the loading indicator is
                                    // already hidden, a negative toast with cr_gc_load_failed_tip
                                    // is shown, and the Blog is left unchanged.
                                    if (collectResult.isCollectSuccess) {
                                        getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                        // The count from the server replaces the local value
                                        // rather than being incremented, so the row shows the
                                        // server's total.
                                        blog.collect_count = collectResult.collect_count;
                                        // Data positions exclude the adapter's header rows, so the
                                        // header count is added. With one header, blog position 3
                                        // refreshes adapter item 4.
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
                                    // The original throwable is dropped; the view gets a new
                                    // Throwable carrying the localized cr_gc_load_failed_tip text.
                                    getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                                }
                            }
                        }), LIFECYCLE_DESTROY);
            }
        }
    }

    /**
     * 收藏图纸构型
     * @param blog 图纸的信息
     */
    public void downLoaBuildMod(int position, Blog blog,DecorAdapter decorAdapter){
        // This method is public and does no null check, so blog must be non-null because
        // blog.com_id is read at once. collectConfiguration calls it only after its own null
        // check.
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.downLoadBuildMod(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", collectResult.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            // Same handling as the collect path. Success records the new
                            // collect_count and refreshes the row, offset by the header count.
                            // Failure shows the load-failed toast.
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

    /**
     * 点击点赞
     */
    public void likeBlog(int position, Blog blog, CommunityTagFlowAdapter communityHomeAdapter, RecyclerView mBlogListView){
        if (blog != null) {
            if (getView() != null) {
                getView().showLoading("");
            }
            // Unlike the list fetch, this chain has no ResponseTransformer, so the raw
            // BaseResponse arrives here and its result code is checked by hand below.
            add(mDataManager.mApiHelper.likeBlog(blog.com_id).compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            Timber.i(new Gson().toJson(baseResponse));
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            // The server's code decides the toggle. With 200, the post is marked
                            // liked and one is added (5 becomes 6). With 300, it is marked unliked
                            // and one is subtracted (6 becomes 5). The count is changed locally,
                            // not reread from the server.
                            switch (baseResponse.result) {
                                case 200:
                                    blog.thumb_flag = 1;
                                    blog.thumb_count++;
                                    notifyBlogDataChange(blog,position,communityHomeAdapter,mBlogListView);
                                    break;
                                case 300:
                                    blog.thumb_flag = 0;
                                    blog.thumb_count--;
                                    notifyBlogDataChange(blog,position,communityHomeAdapter,mBlogListView);
                                    break;
                                // Any other code leaves the Blog untouched and shows the server's
                                // msg as a negative toast.
                                default:{
                                    if (getView() != null) {
                                        getView().showNegativeToast(baseResponse.msg, "");
                                    }
                                    break;
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().hideLoading();
                                // The throwable is passed through ApiException.handleException,
                                // and its result is shown as the toast.
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     *  数据更改
     */
    public void notifyBlogDataChange(Blog blogInfo, int position,
                                     CommunityTagFlowAdapter communityHomeAdapter, RecyclerView mBlogListView){
        // The cast assumes the holder at this position is a CommunityHomeHolder; any other holder
        // type would throw ClassCastException. findViewHolderForAdapterPosition returns null when
        // that row has no bound holder, for example when it is scrolled off screen.
        CommunityTagFlowAdapter.CommunityHomeHolder holder = (CommunityTagFlowAdapter.CommunityHomeHolder) mBlogListView.findViewHolderForAdapterPosition(position);
        // When no holder is found or the adapter is null, nothing is redrawn here, though the Blog
        // fields have already been updated by the caller.
        if (holder != null && communityHomeAdapter != null) {
            communityHomeAdapter.clickLike(holder, blogInfo);
        }

    }
}
