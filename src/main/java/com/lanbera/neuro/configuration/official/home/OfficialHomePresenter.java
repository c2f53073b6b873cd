/*
 * Runs the official configuration home screen. It loads stored configurations ordered by update
 * time, syncs the server list into local storage while reporting progress, fetches paged detail
 * data and submits scores. It also turns the user's module counts into a hint, and collects,
 * downloads or likes community blogs. Network calls are registered through add(...,
 * LIFECYCLE_DESTROY), results arrive on the main thread through IO2MainThread, and the view is
 * touched only after a getView() null check, except in the getUserInfo success path.
 * currentSyncCount is shared between the start of syncOfficialConfiguration and its result
 * consumer, and every sync outcome ends in refreshConfigurationList.
 */
package com.lanbera.neuro.configuration.official.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.OfficialConfigurationResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.LanguageUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.WifiUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class OfficialHomePresenter extends RxMvpPresenter<OfficialHomeView> {

    /**
     * Shared singleton used both for local queries and, through mApiHelper, for the remote API;
     * the same instance that syncOfficialConfiguration also reads device info from.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * Number of ConfigurationSyncResult emissions seen in the current sync; reset to 0 at each
     * sync start and compared with each result's totalCount to detect the last one.
     */
    private int currentSyncCount = 0;


    /**
     * Loads the locally stored official configurations with ordering argument 1 and hands the list
     * to the view on the main thread.
     */
    public void getOfficialConfigurationsFromLocalByUpdateTime() {
        mDataManager.getOrderedOfficialConfigurations(1)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<OfficialConfiguration2>>() {
                    @Override
                    public void accept(List<OfficialConfiguration2> officialConfigurations) throws Exception {
                        Timber.i("LocalOfficialConfigurationByUpdateTime : %s ", new Gson().toJson(officialConfigurations));
                        if (getView() != null)
                            getView().getOfficialConfigurationsSuccess(officialConfigurations);
                    }
                });
    }

    public void syncOfficialConfiguration() {
        // Empty string when no device info is stored, so the later equality check cannot match a
        // device that was never recorded.
        String deviceSsid = AppDataManager.getInstance().getDeviceInfo() == null ? "" : AppDataManager.getInstance().getDeviceInfo().ssid;

        String wifiSsid;
        if (WifiUtils.getWifiConnectionInfo() == null) {
            wifiSsid = "";
        } else {
            // Android reports the SSID wrapped in double quotes, so they are stripped before
            // comparing, e.g. "\"Lab\"" becomes "Lab".
            wifiSsid = WifiUtils.getWifiConnectionInfo().getSSID().replace("\"", "");
        }
        //本地无网络 但连接上了设备Wifi
        if (!mDataManager.isNetworkAvailable() && !TextUtils.isEmpty(wifiSsid) && wifiSsid.equals(deviceSsid)) {
            return;
        }
        if (getView() != null)
            getView().showLoading("");
        // Reset before subscribing so counts from an earlier sync on this presenter do not distort
        // progress or the completion check.
        currentSyncCount = 0;
        add(mDataManager.mApiHelper.getOfficialConfigurationList2()
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<OfficialConfigurationResponse, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(OfficialConfigurationResponse officialConfigurationResponse) throws Exception {
                        Timber.d(new Gson().toJson(officialConfigurationResponse));
                        // With no list from the server, a single result with totalCount 1 is
                        // emitted, so the first consumer call makes currentSyncCount 1, equal to
                        // totalCount, and the success path runs as if one item synced.
                        if (officialConfigurationResponse == null || officialConfigurationResponse.list == null || officialConfigurationResponse.list.size() <= 0) {
                            ConfigurationSyncResult configurationSyncResult = new ConfigurationSyncResult();
                            configurationSyncResult.totalCount = 1;
                            return Observable.just(configurationSyncResult);
                        }
                        // Otherwise the data manager performs the sync and emits results, each
                        // carrying the totalCount that the consumer measures progress against.
                        return mDataManager.syncOfficialConfigurations(officialConfigurationResponse.list);
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<ConfigurationSyncResult>() {
                               @Override
                               public void accept(ConfigurationSyncResult configurationSyncResult) throws Exception {
                                   // Incremented once per emitted result, on the main thread after
                                   // IO2MainThread, so it is only touched from one thread.
                                   currentSyncCount++;
                                   Timber.tag("官方同步").i("currentSyncCount = " + currentSyncCount + " totalCount = " + configurationSyncResult.totalCount + "\n" + configurationSyncResult.toString());
                                   //同步中就使用全局的Loading
                                   if (getView() != null) {
                                       getView().hideLoading();
                                       // Last expected result: marks sync success, closes the
                                       // dialog and refreshes. For totalCount 4, emissions 1 to 3
                                       // report progress and the fourth lands here.
                                       if (currentSyncCount == configurationSyncResult.totalCount) {
                                           User_SP.setIsOfficialConfigurationSyncSuccess(true);
                                           getView().hideDataSyncDialog();
                                           refreshConfigurationList();
                                       } else {
                                           // Multiplying by 100f before dividing avoids integer
                                           // division; e.g. 1 of 3 gives 33.33, cast to 33, and 2
                                           // of 4 gives 50.
                                           getView().setDataSyncProgress((int) ((currentSyncCount * 100f) / configurationSyncResult.totalCount));
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On failure the success flag is cleared and the dialog closed,
                                // and the list is still refreshed even without a view check, so
                                // the screen reloads what is stored.
                                Timber.tag("官方同步").e("官方构型同步异常 ："+throwable.getMessage());
                                User_SP.setIsOfficialConfigurationSyncSuccess(false);
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().hideDataSyncDialog();
                                    getView().onDataSyncFail(throwable);
                                }
                                //请求接口失败时也要刷新
                                refreshConfigurationList();
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // On completion the flag is set and the list refreshed again, so a
                                // normal sync can refresh twice: once when the count matches and
                                // once here.
                                Timber.tag("官方同步").e("官方构型同步完成");
                                User_SP.setIsOfficialConfigurationSyncSuccess(true);
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().hideDataSyncDialog();
                                }
                                refreshConfigurationList();
                            }
                        }), LIFECYCLE_DESTROY);
    }

    //请求官方构型化详细信息
    public void getDetailOfficeModel(int modelId, int currentIndex, int size,boolean isLoadMore) {
        // Fetches one page of detail for modelId; isLoadMore is passed through unchanged so the
        // view can tell a further page from the first.
        add(mDataManager.mApiHelper.getDetailOfficeModel(modelId,currentIndex,size)
        .compose(ResponseTransformer.handleResult())
        .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<OfficialConfigurationDetail>() {
            @Override
            public void accept(OfficialConfigurationDetail officialConfigurationDetail) throws Exception {
                if(getView() != null){
                    getView().getDetailOfficeModelSuccess(officialConfigurationDetail,isLoadMore);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null){
                    getView().getDetailOfficeModelFailed();
                }
            }
        }), LIFECYCLE_DESTROY);
    }
    //提交官方构型评分
    public void setOfficeScoreApi(int modelId,float score){
        if(getView() != null)
        getView().showLoading("");
        // No handleResult here: the raw BaseResponse is checked below, and only result 200 counts
        // as success.
        add(mDataManager.mApiHelper.setOfficeScoreApi(modelId,score)
        .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        if(getView() != null)
                        getView().hideLoading();
                        if(baseResponse == null || baseResponse.result != 200){
                            if(getView() != null)
                            getView().showNegativeToast(LanguageUtils.getLanguageString(R.string.cr_app_aliyun_error), "");
                            return;
                        }
                        if (getView() != null){
                            // Success echoes the submitted score back to the view, since the
                            // response carries no score.
                            getView().setScoreSuccess(score);
                            getView().showPositiveToast(LanguageUtils.getLanguageString(R.string.cr_user_update_success), "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(LanguageUtils.getLanguageString(R.string.cr_app_aliyun_error), "");
                        }
                    }
                }), LIFECYCLE_DESTROY);

    }

    //获取用户信息
    public void getUserInfo(OfficialConfiguration2 officialConfiguration){
        // Loads the current user's info and turns their module counts, compared with the
        // configuration's requirement, into a hint text and icon.
        add(mDataManager.getUserInfoById().compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        Timber.i("getUserInfo");
                        if (userInfo != null){
                            boolean isLackOfNumber = checkModel(userInfo,officialConfiguration);
                            boolean isSetModel = checkModelSet(userInfo,officialConfiguration);
                            int imageSrc  = R.drawable.icon_wenti_playground;
                            int desTitleInt = 0;
                            // Precedence is set, then lacking, then complete; only the complete
                            // case switches the icon to the finished drawable.
                            if(isSetModel){
                                desTitleInt = R.string.cr_gf_module_set;
                            }else if(isLackOfNumber){
                                desTitleInt = R.string.cr_gf_module_less;
                            }else{
                                desTitleInt = R.string.cr_gf_module_more;
                                imageSrc = R.drawable.icon_wancheng_playground;
                            }
                            // Passes a string resource id and a drawable resource id, not text or
                            // images.
                            getView().setUserInfo(desTitleInt,imageSrc);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.i(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        Timber.i("完成");
                    }
                }), LIFECYCLE_DESTROY);
    }

    // Without module data the user is treated as lacking modules
    private boolean checkModel(@NonNull UserInfo userInfo, OfficialConfiguration2 officialConfiguration) {
        // A null configuration means "not lacking". Otherwise x_number is read as key to
        // required-count strings and model_number as key to owned counts; the first key whose
        // required count is empty, missing from the user, or above the owned count returns true.
        // Example: required {"a":"3"} with owned {"a":2} gives true, owned {"a":3} passes that
        // key, and if every key passes the method returns false. A non-numeric required count
        // makes Integer.parseInt throw out of the calling consumer.
        boolean isLackOfNumber = false;
        if(officialConfiguration == null){
            return false;
        }else if(TextUtils.isEmpty(officialConfiguration.x_number) || TextUtils.isEmpty(userInfo.model_number)){
            return true;
        }else {
            Map<String ,String> moduleMap = JsonTricks.getSimpleObject(officialConfiguration.x_number,Map.class);
            Map<String ,Integer> userModuleMap = (Map) JsonTricks.jsonToMap(userInfo.model_number,new TypeToken<Map<String,Integer>>(){}.getType());
            Iterator<String> iterator = moduleMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = moduleMap.get(key);
                Integer userValue = userModuleMap.get(key);
                if(!TextUtils.isEmpty(value) && userValue != null){
                    int moduleCount = Integer.parseInt(value);
                    if(userValue >= moduleCount)continue;
                    else {
                        return true;
                    }
                }else{
                    return true;
                }
            }
        }
        return isLackOfNumber;
    }

    /**
     * Returns false when any input is missing. Keys with an empty requirement or no owned count
     * are skipped. An owned count of 0 sets the flag, and any nonzero owned count whose
     * requirement is at least 1 returns false at once. So the result is true only if some key has
     * 0 owned and no key has a nonzero count against a requirement of at least 1, whatever the key
     * order. Example: required {"a":"2","b":"1"}, owned {"a":0,"b":0} gives true; owned
     * {"a":0,"b":3} gives false.
     */
    private boolean checkModelSet(@NonNull UserInfo userInfo, OfficialConfiguration2 officialConfiguration){
        boolean isSetModel = false;
        if(officialConfiguration == null || TextUtils.isEmpty(officialConfiguration.x_number) || TextUtils.isEmpty(userInfo.model_number)){
            return false;
        }else {
            Map<String ,String> moduleMap = JsonTricks.getSimpleObject(officialConfiguration.x_number,Map.class);
            Map<String ,Integer> userModuleMap = (Map) JsonTricks.jsonToMap(userInfo.model_number,new TypeToken<Map<String,Integer>>(){}.getType());
            Iterator<String> iterator = moduleMap.keySet().iterator();
            while (iterator.hasNext()){
                String key = iterator.next();
                String value = moduleMap.get(key);
                Integer userValue = userModuleMap.get(key);
                if(!TextUtils.isEmpty(value) && userValue != null){
                    int moduleCount = Integer.parseInt(value);
                    if(userValue == 0)isSetModel = true;
                    else {
                       if(moduleCount >= 1)return false;
                    }
                    continue;
                }

            }

        }
        return isSetModel;
    }

    /**
     * Null-checked wrapper used by every sync outcome so the list reloads even after failure.
     */
    private void refreshConfigurationList() {
        if (getView() != null) {
            getView().refreshConfigurationList();
        }
    }

    /**
     * Blogs with a positive build_id go through the build download path; the rest are collected
     * with collectBlogSync using com_id.
     */
    public void collectConfiguration(int position, Blog blog, DecorAdapter adapter) {
        if (blog == null) return;
        if (getView() != null) getView().showLoading("");
        if(blog.build_id > 0){
            downLoaBuildMod(position,blog,adapter);
        }else {
            add(mDataManager.collectBlogSync(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<CollectResult>() {
                        @Override
                        public void accept(CollectResult collectResult) throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", collectResult.isCollectSuccess);
                            if (getView() != null) {
                                getView().hideLoading();
                                if (collectResult.isCollectSuccess) {
                                    // Success passes the new user configuration's model_id to the
                                    // view and copies the server's collect count into the blog
                                    // before redrawing its row.
                                    getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                    blog.collect_count = collectResult.collect_count;
                                    // position is an index into the data, so the adapter's header
                                    // rows are added to reach the adapter position.
                                    adapter.notifyItemChanged(position + adapter.getHeaderCount());
                                } else {
                                    //下载失败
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

    }

    /**
     * Same result handling as the collect path in collectConfiguration, but the download goes
     * through downLoadBuildMod with the blog's com_id.
     */
    public void downLoaBuildMod(int position, Blog blog, DecorAdapter adapter){
        if(getView()!=null)getView().showLoading("");
        add( mDataManager.downLoadBuildMod(blog.com_id).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b", collectResult.isCollectSuccess);
                        if (getView() != null) {
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                blog.collect_count = collectResult.collect_count;
                                // Header count is added because the caller passes a data index,
                                // not an adapter position.
                                adapter.notifyItemChanged(position + adapter.getHeaderCount());
                            } else {
                                //下载失败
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
     * Toggles a like on the server; the response code says which way it went, and the blog's local
     * fields are updated to match.
     */
    public void likeBlog(int position, Blog blog, officialHomeBottomAdapter adapter, RecyclerView mBlogListView) {
        if (blog == null) return;
        if (getView() != null) getView().showLoading("");
        add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        Timber.i(new Gson().toJson(baseResponse));
                        if (getView() != null) getView().hideLoading();
                        // 200 means the like was added and 300 that it was removed; each updates
                        // thumb_flag and thumb_count by one. Any other code shows the server's
                        // msg.
                        switch (baseResponse.result) {
                            case 200:
                                blog.thumb_flag = 1;
                                blog.thumb_count++;
                                notifyBlogDataChange(blog, position, adapter, mBlogListView);
                                break;
                            case 300:
                                blog.thumb_flag = 0;
                                blog.thumb_count--;
                                notifyBlogDataChange(blog, position, adapter, mBlogListView);
                                break;
                            default:
                                if (getView() != null) getView().showNegativeToast(baseResponse.msg, "");
                                break;

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(ApiException.handleException(throwable));
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Redraws only a row that currently has a bound holder; if the row is off-screen,
     * findViewHolderForAdapterPosition returns null and only the blog fields already changed by
     * the caller remain updated.
     */
    public void notifyBlogDataChange(Blog blog, int position, officialHomeBottomAdapter adapter, RecyclerView mBlogListView) {
        officialHomeBottomAdapter.Holder holder = (officialHomeBottomAdapter.Holder) mBlogListView.findViewHolderForAdapterPosition(position);
        if (holder != null && adapter != null) {
            adapter.clickLike(holder, blog);
        }
    }
}
