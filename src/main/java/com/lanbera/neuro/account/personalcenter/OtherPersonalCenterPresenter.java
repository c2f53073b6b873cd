/*
 * Loads one page of a user's personal-center posts, collects a post's configuration and likes a
 * post. Each is an Rx request sent through SchedulerTransformer.IO2MainThread and handed to add
 * with LIFECYCLE_DESTROY. Every callback checks getView() first, because the view may be gone by
 * the time the response arrives. Collect and like results are written back into the same Blog
 * object the list shows. A collect then refreshes the row by adapter position; a like goes through
 * the row's view holder.
 */
package com.lanbera.neuro.account.personalcenter;

import androidx.recyclerview.widget.RecyclerView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class OtherPersonalCenterPresenter extends RxMvpPresenter<OtherPersonalCenterView> {

    /**
     * The shared data manager singleton; it supplies both the raw API helper and the higher-level
     * collect and download calls.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * page is sent with the request and, like isLoadMore, is passed back unchanged to the view.
     * The view can then tell which request a result or failure belongs to.
     */
    public void getPersonalCenterHomeApi(int page, int length, int category, int user_id, boolean isLoadMore) {
        // Errors from handleResult or from the request itself both end in the error consumer
        // below.
        add(mDataManager.mApiHelper.getPersonalCenterHomeApi(page, length, category, user_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<PersonalCenterHomeResponse>() {
                    @Override
                    public void accept(PersonalCenterHomeResponse personalCenterHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setPersonalCenterHomeResponse(personalCenterHomeResponse, page, isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            // On failure only isLoadMore is reported, not the page.
                            getView().getPersonalCenterHomeResponseFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 收藏构型
     */
    public void collectConfiguration(final int pos, final Blog blog, final DecorAdapter adapter) {
        // A null blog returns before the loading indicator is shown, so nothing is left to hide.
        if (blog == null) {
            return;
        }

        if (getView() != null) {
            getView().showLoading("");
        }

        // Posts with a positive build_id go through downLoaBuildMod instead. The loading shown
        // above is hidden by that method's callbacks, and the early return keeps collectBlogSync
        // from also running.
        if (blog.build_id > 0) {
            downLoaBuildMod(pos, blog, adapter);
            return;
        }

        add(mDataManager.collectBlogSync(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult result) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", result.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            if (result.isCollectSuccess) {
                                // model_id comes from the userConfiguration in the result.
                                getView().downLoadConfigurationSuccess(result.userConfiguration.model_id);
                                // Copying the server's collect_count into the shared Blog lets the
                                // re-bound row show the new count.
                                blog.collect_count = result.collect_count;
                                // pos indexes the data, while the adapter counts header rows too.
                                // For example, pos 3 with one header refreshes adapter position 4.
                                adapter.notifyItemChanged(pos + adapter.getHeaderCount());
                            } else {
                                // The failure result and the error path below use the same
                                // load-failed string, here as a toast and there wrapped in a
                                // Throwable.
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
                            getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Never shows loading itself. It relies on collectConfiguration having shown it, and both of
     * its callbacks hide it again.
     */
    public void downLoaBuildMod(final int pos, final Blog blog, final DecorAdapter adapter) {
        add(mDataManager.downLoadBuildMod(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult result) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", result.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            if (result.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(result.userConfiguration.model_id);
                                blog.collect_count = result.collect_count;
                                adapter.notifyItemChanged(pos + adapter.getHeaderCount());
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

    public void likeBlog(final int pos, final Blog blog, final OtherPersonalCenterAdapter adapter, final RecyclerView mBlogListView) {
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
                        // Logs the whole response as JSON before it is handled.
                        Timber.i(new Gson().toJson(baseResponse));
                        if (getView() != null) {
                            // Loading is hidden before the switch, so it is cleared for every
                            // result code, including the toast case.
                            getView().hideLoading();
                        }
                        // Result 200 sets thumb_flag to 1 and raises thumb_count by one. Result
                        // 300 sets it to 0 and lowers the count by one. Any other code shows the
                        // server's msg. The Blog is updated even if the view has detached.
                        switch (baseResponse.result) {
                            case 200:
                                blog.thumb_flag = 1;
                                blog.thumb_count ++;
                                notifyBlogDataChange(blog, pos, adapter, mBlogListView);
                                break;
                            case 300:
                                blog.thumb_flag = 0;
                                blog.thumb_count--;
                                notifyBlogDataChange(blog, pos, adapter, mBlogListView);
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
                            // ApiException.handleException turns the raw throwable into what the
                            // common exception toast takes.
                            getView().showCommonExceptionToast(ApiException.handleException(throwable));
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void notifyBlogDataChange(Blog blog, int pos, OtherPersonalCenterAdapter adapter, RecyclerView mBlogListView) {
        // findViewHolderForAdapterPosition returns null when no row is laid out at pos, for
        // example when it is off-screen.
        OtherPersonalCenterAdapter.PersonalCenterHolder viewHolder = (OtherPersonalCenterAdapter.PersonalCenterHolder) mBlogListView.findViewHolderForAdapterPosition(pos);
        // With no holder or no adapter, only the Blog fields change; the row picks them up the
        // next time it is bound.
        if (viewHolder != null && adapter != null) {
            adapter.clickLike(viewHolder, blog);
        }
    }
}
