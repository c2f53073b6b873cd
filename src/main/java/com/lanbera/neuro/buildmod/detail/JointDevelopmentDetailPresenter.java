/*
 * Drives a detail screen for a jointly built item. It fetches paged detail data, installs or
 * removes a mod, and grades the current user's module counts against the build's needs. It also
 * downloads a build's configuration and graphical programs, and reads a stored build configuration
 * from the local database. Each public method starts one RxJava chain over AppDataManager and
 * reports through JointDevelopmentDetailView callbacks. installMod and getEntranceControl wrap
 * their work in showLoading and hideLoading. getEntranceControl shares the buildUserConfiguration
 * field between its flatMap step and its success callback, so that step must run first.
 */
package com.lanbera.neuro.buildmod.detail;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.CollectBlogResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.JsonTricks;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Every request is registered through add(..., LIFECYCLE_DESTROY), and view callbacks check getView() for null
 * because a response can arrive after the view has detached.
 */
public class JointDevelopmentDetailPresenter extends RxMvpPresenter<JointDevelopmentDetailView> {

    /**
     * Taken from AppDataManager.getInstance() in the constructor. All requests, local database
     * reads and downloads here go through it and its mApiHelper and mDbHelper.
     */
    private AppDataManager mDataManager;

    public JointDevelopmentDetailPresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    /**
     * Hands out the instance fetched in the constructor.
     */
    public AppDataManager getAppDataManager(){
        return mDataManager;
    }


    /**
     * Loads one page of detail for build_id. order_type, page and length go to the server
     * unchanged. isLoadMore is not sent; it is echoed back to both the success and the failure
     * callback so the view knows which load finished.
     */
    public void detailBuild(int build_id, int order_type, int page, int length,final boolean isLoadMore) {
        add(mDataManager.mApiHelper.detailBuild(build_id, order_type,page,length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<JointDeveLopmentDetais>() {
                    @Override
                    public void accept(JointDeveLopmentDetais jointDeveLopmentDetais) throws Exception {
                        if (getView() != null) {
                            getView().detailBuildSuccess(jointDeveLopmentDetais,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showCommonExceptionToast(throwable);
                            // Both calls run, so the error is shown and the failed load is
                            // reported with the same isLoadMore flag.
                            getView().detailBuildFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }


    /**
     * type selects the branch: "2" fetches and stores the mod's configurations and graphical
     * programs, and any other value uninstalls blog.com_id locally. position is passed back
     * untouched in installModSuccess. blog must be non-null because com_id is read before the
     * request starts.
     */
    public void installMod(final String type, final Blog blog, final int position) {
        if(getView() != null){
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.installMod(type,blog.com_id)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<CollectBlogResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final CollectBlogResponse collectBlogResponse) throws Exception {
                        Timber.i("installMod flatMap");
                        // installModSuccess is scheduled here on the Android main thread through a
                        // one-item observable. This happens as soon as the server reply arrives
                        // and before the local install or uninstall work. It does not wait for, or
                        // depend on, the Boolean emitted below.
                        Disposable mDisposable = Observable.just("").subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String  str) throws Exception {
                                        if (null != getView()) {
                                            getView().installModSuccess(type,position,collectBlogResponse.collect_count);
                                        }
                                    }
                                });
                        // Registered like the outer request, so this inner callback is tied to the
                        // same destroy lifecycle.
                        add(mDisposable, LIFECYCLE_DESTROY);

                        List<CollectBlogResponse.CollectUserConfiguration> build_list = collectBlogResponse.build_list;
                        List<CollectBlogResponse.CollectUserConfiguration> list = collectBlogResponse.list;
                        List<CollectBlogResponse.CollectGraphicalProgram>  gui_list = collectBlogResponse.gui_list;
                        List<CollectBlogResponse.CollectGraphicalProgram>  build_gui_list = collectBlogResponse.build_gui_list;

                        // TextUtils.equals treats a null type as unequal to "2", so a null type
                        // also takes the uninstall branch and emits true.
                        if(!TextUtils.equals(type,"2")){
                            mDataManager.unintalMod(blog.com_id);
                            Timber.i("下载mod   卸载Mod结束");
                            return Observable.just(true);
                        }else {
                            // Both list and build_list must carry a non-null first item. Otherwise
                            // false is emitted, which only hides loading and shows no toast.
                            if(null == list || list.isEmpty() || list.get(0) == null
                                    || build_list == null || build_list.isEmpty() || build_list.get(0) == null){
                                return  Observable.just(false);
                            }
                            // isCollectSuccess starts true, and the same collectResult is passed
                            // to each of the four calls below. The emitted value is whatever it
                            // holds after all of them.
                            CollectResult collectResult = new CollectResult();
                            collectResult.isCollectSuccess = true;

                            CollectBlogResponse.CollectUserConfiguration configuration = list.get(0);
                            mDataManager.checkUserConfiguration(configuration,collectResult);

                            CollectBlogResponse.CollectUserConfiguration rgbConfiguration = build_list.get(0);
                            // userConfiguration is assigned only here. So the first check, on
                            // list.get(0), runs while it is still unset, and the second check and
                            // both downloads see the build_list entry.
                            collectResult.userConfiguration = rgbConfiguration;
                            mDataManager.checkUserConfiguration(rgbConfiguration,collectResult);

                            // Each GUI list is paired with its own configuration: gui_list with
                            // the list entry and build_gui_list with the build_list entry.
                            mDataManager.downLoadGui(gui_list,configuration,collectResult);
                            mDataManager.downLoadGui(build_gui_list,rgbConfiguration,collectResult);
                            Timber.i("下载mod   mod操作结束");
                            return Observable.just(collectResult.isCollectSuccess);
                        }
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Timber.i("下载mod  isSuccess==" + aBoolean);
                        if (null != getView()) {
                            getView().hideLoading();
                        }

                        // On true, the view gets the loading-ok toast unless type is "1". On
                        // false, nothing happens beyond hiding loading.
                        if (aBoolean) {
                            if (null != getView()) {
                                getView().hideLoading();
                                if (!TextUtils.equals("1", type)) {
                                    getView().showPositiveToast(com.lanbera.neuro.R.string.cr_loading_ok, "");
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.i(throwable);
                        if (null != getView()) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);

    }

    /**
     * Compares the build's required module counts in listBean.x_number with the user's counts in
     * model_number, both JSON objects keyed by module, and shows one of three messages. Example:
     * with x_number {"a":"1"} and model_number {"a":0}, the first loop finds 1 > 0, so lessAbility
     * is true. The second loop sees a zero user count, so moduleSet is true, and cr_gf_module_set
     * is chosen.
     */
    public void getUserInfo(final JointDeveLopmentDetais.ListBean listBean) {
        add(mDataManager.getUserInfoById()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserInfo>() {
                    @Override
                    public void accept(UserInfo userInfo) throws Exception {
                        Timber.i("getUserInfo");
                        if(userInfo != null){
                            // Without both module counts the user is treated as lacking modules
                            boolean lessAbility = true;
                            boolean moduleSet = false;
                            if(!TextUtils.isEmpty(listBean.x_number) && !TextUtils.isEmpty(userInfo.model_number)){
                                // A non-numeric count makes Integer.parseInt throw further down,
                                // which lands in the error consumer; that consumer only logs.
                                Map<String,String> build = (Map<String, String>) JsonTricks.getSimpleObject(listBean.x_number,Map.class);
                                Map<String,Integer> user = (Map<String, Integer>) JsonTricks.jsonToMap(userInfo.model_number,new TypeToken<Map<String, Integer>>(){}.getType());
                                lessAbility = false;
                                // A required key marks the user as short if its value is empty, if
                                // the user lacks the key, or if it exceeds the user's count. Keys
                                // the user has but the build lacks are ignored.
                                for(String buildKey : build.keySet()){
                                    String buildValue = build.get(buildKey);
                                    Integer userValue = user.get(buildKey);
                                    if(TextUtils.isEmpty(buildValue) || userValue == null
                                            || Integer.parseInt(buildValue) > userValue){
                                        lessAbility = true;
                                        break;
                                    }
                                }
                                // Module setting is only flagged when the loop runs to the end
                                for(String buildKey : build.keySet()){
                                    String buildValue = build.get(buildKey);
                                    Integer userValue = user.get(buildKey);
                                    if(TextUtils.isEmpty(buildValue) || userValue == null){
                                        continue;
                                    }
                                    int buildValueInt = Integer.parseInt(buildValue);
                                    // Key order does not change the outcome. moduleSet ends true
                                    // only if some checked key has a user count of 0 and no
                                    // checked key has a non-zero user count with a requirement of
                                    // at least 1.
                                    if(userValue == 0){
                                        moduleSet = true;
                                        continue;
                                    }
                                    if(buildValueInt >= 1){
                                        moduleSet = false;
                                        break;
                                    }
                                }
                            }
                            // moduleSet takes priority over lessAbility. The completed drawable
                            // replaces the default only when neither flag is set, and the default
                            // string cr_gf_module_more then stays.
                            int string = com.lanbera.neuro.R.string.cr_gf_module_more;
                            int drawable = com.lanbera.neuro.R.drawable.icon_wenti_playground;
                            if(moduleSet){
                                string = com.lanbera.neuro.R.string.cr_gf_module_set;
                            }else if(lessAbility){
                                string = com.lanbera.neuro.R.string.cr_gf_module_less;
                            }else {
                                drawable = com.lanbera.neuro.R.drawable.icon_wancheng_playground;
                            }
                            getView().setUserInfo(string,drawable);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.i(throwable);
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Written by getEntranceControl's flatMap step and read in its success callback to pass
     * model_id. It keeps its last value between calls.
     */
    CollectBlogResponse.CollectUserConfiguration buildUserConfiguration;
    /**
     * Downloads the configuration and graphical programs for buildId. A missing first build_list
     * entry, or a false isCollectSuccess, reports buildDownLoadFailed, and a thrown error shows
     * the exception toast.
     */
    public void getEntranceControl(int buildId){
        if(getView() != null){
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.entranceControl(buildId)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<CollectBlogResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(CollectBlogResponse collectBlogResponse) throws Exception {
                        Timber.i("getEntranceControl flatMap");
                        List<CollectBlogResponse.CollectUserConfiguration> build_list = collectBlogResponse.build_list;
                        List<CollectBlogResponse.CollectGraphicalProgram>  build_gui_list = collectBlogResponse.build_gui_list;

                        if(null == build_list || build_list.isEmpty() || build_list.get(0) == null){
                            return  Observable.just(false);
                        }
                        buildUserConfiguration = build_list.get(0);

                        CollectResult collectResult = new CollectResult();
                        collectResult.isCollectSuccess = true;

                        // Unlike in installMod, userConfiguration is set before the check, so
                        // checkUserConfiguration and downLoadGui both see this entry.
                        collectResult.userConfiguration = buildUserConfiguration;
                        mDataManager.checkUserConfiguration(buildUserConfiguration,collectResult);

                        mDataManager.downLoadGui(build_gui_list,buildUserConfiguration,collectResult);
                        Timber.i("下载共建模板   操作结束");

                        return Observable.just(collectResult.isCollectSuccess);
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        Timber.i("getEntranceControl  isSuccess");
                        if (isSuccess) {
                            if (null != getView()) {
                                getView().hideLoading();
                                // Reads the field saved in the flatMap step; true is emitted only
                                // after that assignment, so the value belongs to this download.
                                getView().buildDownLoadSuccess(buildUserConfiguration.model_id);
                            }
                        } else {
                            if (null != getView()) {
                                getView().hideLoading();
                                getView().buildDownLoadFailed();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.i(throwable);
                        if (null != getView()) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Looks up a locally stored configuration for buildId, passing 2 as the second argument to the
     * database helper. It reports success with the result, or failure.
     */
    public void getBuildMod(final int buildId){
        add(Observable.create(new ObservableOnSubscribe<UserConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<UserConfiguration> emitter) throws Exception {
                // A null lookup result still ends in getBuildModFailed. RxJava 2 emitters turn a
                // null onNext into a NullPointerException, which is delivered to the error
                // consumer below.
                emitter.onNext(mDataManager.mDbHelper.getUserConfigurationsByBuildId(buildId, 2));
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserConfiguration>() {
                    @Override
                    public void accept(UserConfiguration configuration) throws Exception {
                        if(null == configuration){
                            if(null != getView()){
                                getView().getBuildModFailed();
                            }
                        }else {
                            if(null != getView()){
                                getView().getBuildModSuccess(configuration);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if(null != getView()){
                            getView().getBuildModFailed();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }
}
