/*
 * Fetches pages of the challenge home list and handles configuration download and likes for the
 * items in it, reporting each outcome to the attached ChallengeView. Every request is registered
 * through add with LIFECYCLE_DESTROY. Every callback checks getView() for null, since the view may
 * be gone when a reply arrives. Download and like both change the passed Blog in place and then
 * refresh its list row, so the model and the screen agree only if the given position matches that
 * item.
 */
package com.lanbera.neuro.challagen;

import androidx.recyclerview.widget.RecyclerView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.ChallengeHomeResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class ChallengePresenter extends RxMvpPresenter<ChallengeView> {

    /**
     * Shared data access: mApiHelper issues direct API calls, while the manager's own methods wrap
     * the collect and download flows.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();


    /**
     * 挑战 数据
     *
     * @param pageIndex
     * @param pageSize
     * @param isLoadMore
     */
    public void getChallengeHomeApi(final int pageIndex, int pageSize, final boolean isLoadMore) {

        // isLoadMore is carried unchanged into both the success and failure callbacks so the view
        // can tell an appended page from a first load; pageIndex and pageSize only go to the API.
        add(mDataManager.mApiHelper.getChallengeHomeApi(pageIndex, pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<ChallengeHomeResponse>() {
                    @Override
                    public void accept(ChallengeHomeResponse appHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setChallengeHomeApi(appHomeResponse, isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getChallengeHomeApiFailed(isLoadMore);
                        }
                    }
                })

                , LIFECYCLE_DESTROY
        );

    }

    /**
     * 下载构型
     *
     * @param savePosition
     * @param blog
     * @param adapter
     */
    public void collectConfiguration(final int savePosition, final Blog blog, final DecorAdapter adapter) {
        // A null blog returns before the loading indicator appears, so no hideLoading is owed.
        if (blog == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading("");
        }
        // Items with a positive build_id take the build download path; a zero or negative build_id
        // is collected through collectBlogSync using com_id instead.
        if (blog.build_id > 0) {
            downLoaBuildMod(savePosition, blog, adapter);
        } else {
            add(mDataManager.collectBlogSync(blog.com_id)  /** 收藏 非new build 的构型*/
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<CollectResult>() {
                        @Override
                        public void accept(CollectResult collectResult) throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", collectResult.isCollectSuccess);
                            if (getView() != null) {
                                getView().hideLoading();
                                if (collectResult.isCollectSuccess) {
                                    // On success the view receives the new configuration's
                                    // model_id, the blog's collect count is replaced by the value
                                    // returned, and the row is redrawn.
                                    getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                    blog.collect_count = collectResult.collect_count;
                                    // Adapter positions include header rows, so savePosition is a
                                    // data index: with one header, item 3 is redrawn at adapter
                                    // position 4.
                                    adapter.notifyItemChanged(savePosition + adapter.getHeaderCount());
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
                                // The original throwable is dropped; the user sees the generic
                                // load-failed text whatever the cause.
                                getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                            }
                        }
                    })
                    , LIFECYCLE_DESTROY);
        }

    }

    /**
     * 下载构型
     *
     * @param savePosition
     * @param blog         构型数据
     * @param adapter
     */
    public void downLoaBuildMod(final int savePosition, final Blog blog, final DecorAdapter adapter) {
        if (getView() != null) {
            getView().showLoading("");
        }
        // Identifies the item by com_id, not build_id; the callbacks mirror
        // collectConfiguration's, including the header offset on redraw.
        add(mDataManager.downLoadBuildMod(blog.com_id)  /** 下载 有build-id 的构型*/
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", collectResult.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                blog.collect_count = collectResult.collect_count;
                                adapter.notifyItemChanged(savePosition + adapter.getHeaderCount());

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
                })
                , LIFECYCLE_DESTROY);
    }

    /**
     * 点赞
     *
     * @param position
     * @param blog
     * @param adapter
     */
    public void likeBlog(final int position, final Blog blog, final ChallengeAdapter adapter, final RecyclerView mBlogListView) {
        // A null blog is ignored before the loading indicator is shown.
        if (blog == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        Timber.i(new Gson().toJson(baseResponse));
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // Result 200 means the like was added and 300 that it was removed, and the
                        // cached flag and count follow: a count of 5 becomes 6 on 200 and 4 on
                        // 300. Any other code shows the server message.
                        switch (baseResponse.result) {
                            case 200:/** 成功*/
                                blog.thumb_flag = 1;
                                blog.thumb_count++;
                                // The blog fields change even when getView() is null, because only
                                // the view calls are guarded.
                                notifyBlogDataChange(blog, position, adapter, mBlogListView);
                                break;
                            case 300:/** 取消 */
                                blog.thumb_flag = 0;
                                blog.thumb_count--;
                                notifyBlogDataChange(blog, position, adapter, mBlogListView);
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
                            // Unlike the download paths, errors here go through
                            // ApiException.handleException, so the toast is built from the
                            // throwable rather than from a fixed string.
                            getView().showCommonExceptionToast(ApiException.handleException(throwable));
                        }
                    }
                }), LIFECYCLE_DESTROY);

    }


    /**
     * 通知绑定的数据刷新
     *
     * @param tempBlog           修改了的blog 对象
     * @param scroolToposition   条目在列表中的位置
     * @param adapter
     * @param rv
     */
    public void notifyBlogDataChange(final Blog tempBlog, final int scroolToposition,
                                      final ChallengeAdapter adapter, RecyclerView rv) {

        // findViewHolderForAdapterPosition returns null when the row is not currently laid out,
        // for example when it is scrolled off screen. In that case no view is touched, although
        // the Blog object has already been changed. The cast assumes every row at this position is
        // a ChallengItemeHolder.
        ChallengeAdapter.ChallengItemeHolder holder =  (ChallengeAdapter.ChallengItemeHolder)rv.findViewHolderForAdapterPosition(scroolToposition);

        if (holder != null&&adapter !=null) {
            // Only the visible holder is updated, through clickLike; the adapter itself is not
            // notified here.
            adapter.clickLike(holder,tempBlog);
        }

    }

}
