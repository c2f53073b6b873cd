/*
 * Drives the personal center screen: each public method starts one network call through
 * AppDataManager, moves the result to the main thread with SchedulerTransformer.IO2MainThread, and
 * reports back to the attached PersonalCenterView. Every subscription is passed to add with
 * LIFECYCLE_DESTROY. Every callback checks getView() for null because the view may be gone by the
 * time the response arrives. The blog-related calls take the caller's Blog and adapter objects and
 * change them in place, so list rows are refreshed here rather than by the view.
 * collectConfiguration hands blogs that have a build id off to downLoaBuildMod.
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

public class PersonalCenterPresenter extends RxMvpPresenter<PersonalCenterView> {

    /**
     * Shared data layer instance; its mApiHelper issues the HTTP calls made below.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Loads one page of the home feed. page and isLoadMore are passed back unchanged to the view
     * on success, and isLoadMore on failure, so the view can tell which request the result belongs
     * to.
     */
    public void getPersonalCenterHomeApi(int page, int length, int category, int user_id, boolean isLoadMore){

        add(mDataManager.mApiHelper.getPersonalCenterHomeApi(page, length, category, user_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<PersonalCenterHomeResponse>() {
                    @Override
                    public void accept(PersonalCenterHomeResponse personalCenterHomeResponse) throws Exception {
                        if (getView() !=null) getView().setPersonalCenterHomeResponse(personalCenterHomeResponse, page, isLoadMore);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is only printed; the view learns just that the request failed,
                        // not why.
                        throwable.printStackTrace();
                        if (getView() !=null) getView().getPersonalCenterHomeResponseFailed(isLoadMore);
                    } 
                })
        ,LIFECYCLE_DESTROY);
    }


    /**
     * Un-likes a blog by calling the same likeBlog endpoint that likeBlog below uses as a toggle.
     * Only result 300, which likeBlog treats as the un-liked state, counts as success and passes
     * position to cancleLikeSuccess; any other result shows the server's msg. The raw BaseResponse
     * is checked here instead of going through ResponseTransformer.handleResult.
     */
    public void cancleLike(int com_id, int position){
        add(mDataManager.mApiHelper.likeBlog(com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // The whole response is logged as JSON before the result code is checked.
                        Timber.i(new Gson().toJson(baseResponse));
                        if (baseResponse.result == 300){
                            if (getView() !=null) getView().cancleLikeSuccess(position);
                        }else {
                            if (getView() !=null) getView().showNegativeToast(baseResponse.msg, "");
                        }
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Errors are mapped through ApiException.handleException before
                                // display, whereas deletePublish shows the throwable as it is.
                                if (getView() !=null) getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        })
        ,LIFECYCLE_DESTROY);
    }



    /**
     * 删除动态
     * @param position
     * @param com_id
     */
    public void deletePublish(int position, int com_id){
        // The loading indicator is shown before the call, and both the success and failure paths
        // hide it again.
        if (getView() !=null) getView().showLoading("");
        // The response body is ignored. Reaching the success consumer after handleResult counts as
        // a successful delete, and the view then removes the row at position.
        add(mDataManager.mApiHelper.deleteBlog(com_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object object) throws Exception {
                        if (getView() !=null){
                            getView().hideLoading();
                            getView().deletePublish(position);
                        }
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                if (getView() !=null){
                                    getView().hideLoading();
                                    getView().showCommonExceptionToast(throwable);
                                }
                            }
                        })
        ,LIFECYCLE_DESTROY);
    }



    /**
     * Collects a blog's configuration. A null blog does nothing and shows no loading. The
     * indicator shown here is hidden by whichever callback ends the request, including the
     * callbacks in downLoaBuildMod.
     */
    public void collectConfiguration(int position, Blog mBlog, DecorAdapter decorAdapter) {
        if (mBlog == null) return;
        if (getView() !=null) getView().showLoading("");
        //下载社区构型mod模型
        if (mBlog.build_id > 0) {
            // Blogs with a positive build_id take the build-mod download instead; the return keeps
            // collectBlogSync from running as well.
            downLoaBuildMod(position, mBlog, decorAdapter);
            return;
        }
        add(mDataManager.collectBlogSync(mBlog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(
                        collectResult -> {
                            Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", collectResult.isCollectSuccess);
                            // The null check comes before hideLoading, so a detached view skips
                            // all UI work, and the blog and adapter are then not updated either.
                            if (getView() ==null) return;
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                // The new collect count is written into the caller's Blog before
                                // the row is redrawn. DecorAdapter positions include its headers,
                                // so the data position is offset: with 1 header, position 3
                                // refreshes adapter item 4.
                                mBlog.collect_count = collectResult.collect_count;
                                decorAdapter.notifyItemChanged(position + decorAdapter.getHeaderCount());
                            } else {
                                getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                            }
                        },
                        throwable -> {
                            Timber.tag("社区收藏构型").e("社区收藏构型异常");
                            if (getView() ==null)return;
                            getView().hideLoading();
                            // The original error is dropped. A generic load-failed message is
                            // wrapped in a Throwable so that showCommonExceptionToast can display
                            // it.
                            getView().showCommonExceptionToast(
                                    new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                        }),LIFECYCLE_DESTROY);
    }

    /**
     * Follows the same flow as the collect path in collectConfiguration but uses downLoadBuildMod.
     * It expects the caller to have shown loading already, as collectConfiguration does. mBlog
     * must not be null, since its com_id is read at once.
     */
    public void downLoaBuildMod(int position, Blog mBlog, DecorAdapter decorAdapter) {
        add(mDataManager.downLoadBuildMod(mBlog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(
                        collectResult -> {
                            Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", collectResult.isCollectSuccess);
                            if (getView() ==null) return;
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                mBlog.collect_count = collectResult.collect_count;
                                decorAdapter.notifyItemChanged(position + decorAdapter.getHeaderCount());
                            } else {
                                getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                            }
                        },
                        throwable -> {
                            Timber.tag("社区收藏构型").e("社区收藏build构型异常");
                            if (getView() ==null)return;
                            getView().hideLoading();
                            getView().showCommonExceptionToast(
                                    new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                        }), LIFECYCLE_DESTROY);
    }


    /**
     * Toggles the like on a blog through one endpoint, and the result code says which state the
     * server ended in. 200 marks the blog liked and adds one to thumb_count; 300 marks it un-liked
     * and subtracts one, so a count of 5 becomes 6 or 4. Any other code leaves the blog unchanged
     * and shows the server's msg.
     */
    public void likeBlog(int position, Blog mBlog, PersonalCenterAdapter adapter, RecyclerView mBlogListView){

        if (mBlog == null) return;
        if (getView() !=null) getView().showLoading("");
        add(mDataManager.mApiHelper.likeBlog(mBlog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        Timber.i(new Gson().toJson(baseResponse));
                        // hideLoading runs before the switch, so every result code clears the
                        // indicator.
                        if (getView() !=null) getView().hideLoading();
                        switch (baseResponse.result) {
                            case 200:
                                mBlog.thumb_flag = 1;
                                mBlog.thumb_count++;
                                // The Blog fields change even when the view is gone; only the
                                // on-screen row refresh depends on the RecyclerView.
                                notifyBlogDataChange(mBlog, position, adapter, mBlogListView);
                                break;
                            case 300:
                                mBlog.thumb_flag = 0;
                                mBlog.thumb_count--;
                                notifyBlogDataChange(mBlog, position, adapter, mBlogListView);
                                break;
                            default:
                                if (getView() !=null) getView().showNegativeToast(baseResponse.msg, "");
                        }
                    }
                },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() !=null) {
                                    getView().hideLoading();
                                    getView().showCommonExceptionToast(ApiException.handleException(throwable));
                                }
                            }
                        })
        ,LIFECYCLE_DESTROY);
    }

    /**
     * 刷新单个item的数据
     *
     * @param blog
     */
    public void notifyBlogDataChange(Blog blog, int position, PersonalCenterAdapter adapter, RecyclerView mBlogListView) {
        // Looks up the holder currently bound at the given adapter position. If that row is not
        // laid out, no holder is found, nothing is redrawn, and only the Blog fields already
        // changed by the caller carry the new state. Otherwise holder and blog are passed to
        // adapter.clickLike.
        PersonalCenterAdapter.PersonalCenterHolder viewHolder = (PersonalCenterAdapter.PersonalCenterHolder) mBlogListView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null && adapter != null)
            adapter.clickLike(viewHolder, blog);
    }



}
