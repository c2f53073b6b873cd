/*
 * Drives the home screen's data. It reads the user's portrait path, loads the home feed, fetches
 * one blog's details, collects or downloads a posted configuration, toggles likes, and makes sure
 * a built-in official configuration exists locally. Network and storage work goes through the
 * AppDataManager singleton, either its API helper or its own data methods, and results are pushed
 * back to the HomeView. Blog objects passed in by the caller are changed in place (collect_count,
 * thumb_flag, thumb_count), and the caller's adapter or list is then told to redraw that row.
 * System message dialog state is read and written straight through the data manager.
 */
package com.lanbera.neuro.main;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.AppHomeResponse;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ZipUtils;
import com.lanbera.neuro.widget.recyclerwheelpicker.parser.DataParser;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for the home screen. Each request is handed to add(..., LIFECYCLE_DESTROY) instead of being left
 * unheld. Results come back on the main thread, and each one checks getView() because the view may
 * be gone by then.
 */
public class HomePresenter extends RxMvpPresenter<HomeView> {

    /**
     * Taken from AppDataManager.getInstance() in the constructor. getUserInfo's URL build and
     * checkLocaleSiZuExists call getInstance() again rather than reading this field.
     */
    private AppDataManager mDataManager;
    /**
     * Full portrait URL built by getUserInfo from the base file URL plus head_path; for example,
     * base "B/" and head_path "u/1.png" give "B/u/1.png". It stays null until a non-empty
     * head_path arrives, and it is stored even when no view is attached.
     */
    public String portrait_url;

    public HomePresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    public AppDataManager getAppDataManager(){
        return mDataManager;
    }

    public void getUserInfo() {
        add(mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        // An empty or null head_path leaves both portrait_url and the view
                        // unchanged.
                        if(!TextUtils.isEmpty(userInfo.head_path)) {
                            portrait_url = AppDataManager.getInstance().getBaseFileUrl() + userInfo.head_path;
                            if(getView() != null) {
                                getView().setUserPortrait(portrait_url);
                            }
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Plain pass-through to the data manager with no caching here. The getters and setters for the
     * brain connection and the system message dialog work the same way.
     */
    public DeviceInfo getDeviceInfo() {
        return mDataManager.getDeviceInfo();
    }

    public boolean isBrainConnect(){
        return mDataManager.isBrainConnect();
    }

    /**
     * 获取首页接口
     */
    public void getHomeApi(SwipeRefreshLayout swipeRefreshLayout) {
        // The four 0L arguments are passed unchanged. Whatever handleResult emits reaches the
        // success consumer as an AppHomeResponse, and anything it throws reaches the error
        // consumer.
        add(mDataManager.mApiHelper.getAppHome(0L,0L,0L,0L)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<AppHomeResponse>() {
                    @Override
                    public void accept(AppHomeResponse appHomeResponse) throws Exception {
                        // The refresh indicator is stopped before the view check, so it stops even
                        // when the view is gone. Callers may pass null, and then this step is
                        // skipped.
                        if (swipeRefreshLayout!= null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if(getView() != null) {
                            // The second argument is true on this success path.
                            getView().homeApiResult(appHomeResponse,true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (swipeRefreshLayout!= null){
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if(getView() != null) {
                            getView().gethomeApiResultFailed();
                        }
                        throwable.printStackTrace();
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void getBlogDetails(int com_id) {
        // The loading indicator starts before the request is queued, and both branches below hide
        // it again while a view exists.
        if (getView() != null){
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.getBlogDetailsById(com_id).compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override public void accept(BlogListResponse blogListResponse) {
                        if (getView() != null){
                            getView().hideLoading();
                            // A null response, a null list and an empty list all count as not
                            // found. They pass the cr_cm_noexist string to showLoading, the same
                            // as a network error does.
                            if (blogListResponse != null && blogListResponse.list != null && !blogListResponse.list.isEmpty()) {
                                getView().getBlogDetails(blogListResponse);
                            } else {
                                getView().showLoading(R.string.cr_cm_noexist);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        if (getView() != null){
                            getView().hideLoading();
                            getView().showLoading(R.string.cr_cm_noexist);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * A null blog returns before any loading indicator is shown. A blog with build_id above zero
     * goes to downLoaBuildMod; zero or a negative value uses collectBlogSync.
     */
    public void collectConfiguration(final int position, final Blog blog, final DecorAdapter mDecorAdapter) {
        if (null == blog) {
            return;
        }
        if (getView() != null) {
            getView().showLoading("");
        }
        if (blog.build_id > 0) {
            downLoaBuildMod(position,blog,mDecorAdapter);
        } else {
            add(mDataManager.collectBlogSync(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<CollectResult>() {
                        @Override
                        public void accept(CollectResult collectResult) throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型 ： %b",collectResult.isCollectSuccess);
                            if (getView() != null) {
                                getView().hideLoading();
                                // collect_count and the row refresh change only on success and
                                // only while a view is attached. If the view is gone, the blog
                                // keeps its old count.
                                if (collectResult.isCollectSuccess) {
                                    // 下载成功
                                    getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                    blog.collect_count = collectResult.collect_count;
                                    // The adapter counts header rows in its positions, so the row
                                    // to refresh is position plus header count; with one header,
                                    // position 2 refreshes adapter row 3.
                                    mDecorAdapter.notifyItemChanged(position + mDecorAdapter.getHeaderCount());
                                } else {
                                    getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception{
                            Timber.tag("社区收藏构型").e("社区收藏构型异常");
                            if (getView() != null) {
                                getView().hideLoading();
                                // The thrown error is replaced by the generic
                                // cr_gc_load_failed_tip text, and Timber logs only a fixed
                                // message, so the cause is not recorded here.
                                getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Same result handling as the collectBlogSync branch of collectConfiguration, but the data
     * comes from downLoadBuildMod. When called directly, blog must be non-null because blog.com_id
     * is read without a check.
     */
    public void downLoaBuildMod(final int position, final Blog blog, final DecorAdapter mDecorAdapter){
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.downLoadBuildMod(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b",collectResult.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                // 下载成功
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                blog.collect_count = collectResult.collect_count;
                                mDecorAdapter.notifyItemChanged(position + mDecorAdapter.getHeaderCount());
                            } else {
                                getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception{
                        Timber.tag("社区收藏构型").e("社区收藏build构型异常");
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public boolean isSystemMessageDialogChecked() {
        return mDataManager.isSystemMessageDialogChecked;
    }

    public List<SystemMessageDialogResponse.SystemMessageDialogInfo> getSystemMessageDialogInfo(){
        return mDataManager.getSystemMessageDialogInfo();
    }

    public void setSystemMessageDialogInfo(List<SystemMessageDialogResponse.SystemMessageDialogInfo> data){
        mDataManager.setSystemMessageDialogInfo(data);
    }

    public void checkLocaleSiZuExists(Context mContext) {
        // Observable.just emits one item and observeOn moves it to the computation scheduler, so
        // the database query, asset read, file copy and unzip all run off the caller's thread.
        add(Observable.just("")
                .observeOn(Schedulers.computation())
                .subscribe(s -> {
                    boolean isExitSiZu = false;
                    List<OfficialConfiguration2> mOfficialConfigurationsList = AppDataManager.getInstance().mDbHelper.getOfficialConfigurations();
                    if (mOfficialConfigurationsList != null) {
                        for (int i = 0; i < mOfficialConfigurationsList.size(); i++) {
                            OfficialConfiguration2 mOfficialConfiguration2 = mOfficialConfigurationsList.get(i);
                            // A stored configuration with pro_num equal to 3 counts as present,
                            // and the loop stops at the first one. A null list is treated the same
                            // as no match.
                            if (mOfficialConfiguration2 != null && mOfficialConfiguration2.pro_num == 3) {
                                isExitSiZu = true;
                                break;
                            }
                        }
                    }
                    Timber.i("isExitSiZu   ThreadName==" + Thread.currentThread().getName() + "   isExitSiZu==" + isExitSiZu);
                    if (!isExitSiZu) {
                        String officialDeftJsonStr = DataParser.getFromAssetsReadText(mContext, "officialDeft.json");
                        // Nothing is written when the asset text is empty or does not parse into
                        // an object.
                        if(!TextUtils.isEmpty(officialDeftJsonStr)) {
                            OfficialConfiguration2 mOfficialConfiguration2SiZu = JsonTricks.getSimpleObject(officialDeftJsonStr, OfficialConfiguration2.class);
                            if (mOfficialConfiguration2SiZu != null) {
                                // The zip is copied into the app file directory, unpacked into
                                // that same directory, then deleted, so only the unpacked files
                                // remain.
                                String desPathStr = FileManager.getAppFileDir(Utils.getApp(), "") + "official.zip";
                                FileManager.copyAssetsFiles2SD(mContext, "official.zip", desPathStr);
                                ZipUtils.unzipFile(desPathStr, FileManager.getAppFileDir(Utils.getApp(), ""));
                                File zipfile = new File(desPathStr);
                                if (zipfile.exists()) {
                                    zipfile.delete();
                                }
                                // The record is saved last, so if an earlier step throws, the
                                // error consumer logs it and nothing is saved. A later call then
                                // finds no match and tries again.
                                AppDataManager.getInstance().saveOfficialConfigurationsToLocal(mOfficialConfiguration2SiZu);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; this method never reports to the view.
                        Timber.e(throwable);
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void likeBlog(final int position, final Blog blog, final HomeAdapter mAdapter, RecyclerView mBlogListView) {
        if (blog == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading("");
        }
        // No handleResult step is applied here, so the raw result code is inspected in the success
        // consumer.
        add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        Timber.i(new Gson().toJson(baseResponse));
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // 200 marks the blog liked and adds one, and 300 marks it unliked and
                        // subtracts one; for example, thumb_count 5 becomes 6 or 4. Any other code
                        // leaves the blog unchanged and shows msg. The blog is changed even when
                        // no view is attached.
                        switch (baseResponse.result) {
                            case 200:
                                // 点赞成功
                                blog.thumb_flag = 1;
                                ++blog.thumb_count;
                                notifyBlogDataChange(blog, position, mAdapter, mBlogListView);
                                break;
                            case 300:
                                // 取消点赞
                                blog.thumb_flag = 0;
                                --blog.thumb_count;
                                notifyBlogDataChange(blog, position, mAdapter, mBlogListView);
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
                    public void accept(Throwable throwable) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(ApiException.handleException(throwable));
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void notifyBlogDataChange(Blog blog, int position, HomeAdapter mAdapter, RecyclerView mBlogListView) {
        // findViewHolderForAdapterPosition gives null for a row that has no view holder at that
        // moment. In that case nothing is redrawn here, although the blog object already holds the
        // new like state.
        HomeAdapter.Holder holder = (HomeAdapter.Holder) mBlogListView.findViewHolderForAdapterPosition(position);
        if (holder != null && mAdapter!=null) {
            mAdapter.clickLike(holder, blog);
        }
    }
}
