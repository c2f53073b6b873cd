/*
 * Drives the splash screen until the app can move on to the guide or home screen. Two gates must
 * open first: the privacy disclosure must be confirmed, either read from User_SP or accepted in
 * the dialog, and Unity must report initialization through the goto event with index 1000. Once
 * both hold and the network is up, the Blockly version and the official configuration list are
 * fetched in parallel. Each fetch callback, success or error, sets its prepared flag and calls
 * syncData, which proceeds only when all four flags are true. syncData then chooses to download
 * the Blockly archive, re-sync configurations, do both or do neither; every path ends in gotoNext,
 * which is deferred while the fragment is paused and replayed on resume.
 */
package com.lanbera.neuro.main;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.base.PrivacyDisclosureDialog;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.BlocklyVersionInfo;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.http.response.BlocklyVersionResponse;
import com.lanbera.neuro.data.http.response.OfficialConfigurationResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.guide.activate.GuideFirstFragment;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class SplashFragment extends BaseFragment {

    /**
     * 是否正在获取官方配置和图形化的数据
     * 标志位，用于判断是否处于拉取数据的流程中,获取成功的判断是当两个配置都准备好，外加app初始化完成，才会跳转到下一步或者触发下载或者同步
     */
    private boolean isGettingData = false;
    /**
     * Unity 初始化是否完成
     */
    private boolean isUnityInitialized = false;

    /**
     * 官方配置数据是否已经准备好
     */
    private boolean isConfigurationDataPrepared = false;
    /**
     * 图形化数据是否是已经准备好
     */
    private boolean isBlocklyDataPrepared = false;

    /**
     * 是否需要同步图形化的数据
     */
    private boolean isBlocklyNeedSync = false;
    /**
     * 是否需要同步官方配置
     */
    private boolean isOfficialConfigurationNeedSync = false;
    /**
     * 隐私政策是否已经确认
     */
    private boolean isPrivacyDisclosureConfirmed = false;

    /**
     * Set in onPause and cleared in onResume; while true, gotoNext does not navigate and instead
     * records the attempt in isGotoNextFailed.
     */
    private boolean isPaused = false;

    /**
     * Set only by gotoNext when it is called while paused; onResume checks it to replay the
     * navigation.
     */
    private boolean isGotoNextFailed = false;

    /**
     * Passed to the guide and home navigation helpers as the view they start from.
     */
    @BindView(R.id.fl_splash)
    FrameLayout flSplash;
    /**
     * Hidden by syncData when a download or configuration sync starts, at the same moment the
     * progress container is shown.
     */
    @BindView(R.id.v_splash_background)
    View vSplashBackground;
    /**
     * Shown only when syncData finds something to sync; its progress bar and label are driven
     * through update().
     */
    @BindView(R.id.cl_data_sync_container)
    ConstraintLayout clDataSyncContainer;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;


    //图型化同步的版本，通过接口获得
    public BlocklyVersionInfo blocklyVersionInfo;
    //当前本地版本
    BlocklyVersionInfo oldVersion;
    //官方构型数据，通过接口获取
    public List<OfficialConfiguration2> officialConfigurationList;
    public BaseTitleDialogFragment permissionRationaleDialog;

    /**
     * Unity 跳转事件的订阅
     */
    private Disposable goBackDisposable;
    /**
     * Singleton used for the network check, the API and download calls, the file base URL and the
     * configuration sync stream.
     */
    private AppDataManager mDataManager = AppDataManager.getInstance();

    @Override
    public int setContentView() {
        return R.layout.fragment_splash;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.d("initView");
        // Read here so the Unity handler and initData can act on stored consent without asking
        // again.
        isPrivacyDisclosureConfirmed = User_SP.isPrivacyDisclosureConfirmed();//取出隐私政策信息
        //点击进度文字直接跳转
        RxView.clicks(tvProgress)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Lets the user leave while a sync is still running; gotoNext still
                        // honours the paused state.
                        gotoNext();
                    }
                });
        //监听Unity的跳转事件，在主线程中处理
        add(goBackDisposable = AppDataManager.getUnityGotoEvent().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer gotoIndex) throws Exception {
                        UnityInterface.tellUnityOpenBlur(1);//开启UnityView的背景模糊
                        if (gotoIndex == 1000) {  //初始化成功
                            Timber.e("Unity 初始化成功 进入到主场景");
                            // Unity may finish before or after consent; while consent is pending,
                            // the dialog's confirm handler starts the flow instead, and the flag
                            // set here lets syncData and the offline path proceed at that point.
                            isUnityInitialized = true;
                            if (isPrivacyDisclosureConfirmed) {
                                syncDataAndGotoNext();
                            }
                        }
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Timber.d("initData   isPrivacyDisclosureConfirmed==" + isPrivacyDisclosureConfirmed);
        // Without stored consent no data is fetched; the dialog's confirm button is the only way
        // onward and its cancel button closes the activity.
        if (isPrivacyDisclosureConfirmed) {
            syncDataAndGotoNext();
        } else {
            showPrivacyDisclosureDialog();
        }
    }

    /**
     * Called from initData, from the Unity event and from the consent dialog, so it can run more
     * than once. The first online call starts both fetches and sets isGettingData so later calls
     * do not repeat them; later calls go straight to syncData, which waits until every flag is
     * set. Offline, nothing is fetched and navigation happens only when Unity is ready and consent
     * is given; if Unity is not ready yet, its later event calls this again and rechecks the
     * network.
     */
    private void syncDataAndGotoNext() {
        Timber.d("syncDataAndGotoNext1");
        if (mDataManager.isNetworkAvailable()) {
            if (!isGettingData) {
                isGettingData = true;
                getBlocklyVersion();
                getOfficialConfiguration();
            } else {
                syncData();
            }
        } else {
            if (isUnityInitialized && isPrivacyDisclosureConfirmed) {
                gotoNext();
            }
        }
    }

    private void gotoNext() {
        Timber.d("gotoNext isPaused = %b", isPaused);
        // No navigation is attempted while paused; the request is remembered and replayed from
        // onResume.
        if (isPaused) {
            isGotoNextFailed = true;
            return;
        }
        // A first launch goes to the guide flow and later launches go to the home fragment; in
        // both cases the Unity blur switched on by the goto event is switched off afterwards.
        if (User_SP.isFirstOpenApp()) {
            GuideFirstFragment.startGuideFirstFragent(flSplash);
        } else {
            HomeFragment.startHomeFinishAllFragment(flSplash);
        }
        UnityInterface.tellUnityCloseBlur();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("isPaused = %b   isGotoNextFailed = %b ", isPaused, isGotoNextFailed);
        // Only a resume that follows a pause matters; a navigation deferred during the pause is
        // retried here.
        if (isPaused) {
            isPaused = false;
            if (isGotoNextFailed) {
                gotoNext();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause");
        isPaused = true;
    }

    @Override
    public boolean onBackPressed() {
        return true; //屏蔽返回键
    }

    /**
     * 数据同步逻辑
     */
    public void syncData() {
        // All four gates are checked on every call, so whichever of the two fetches, the Unity
        // event or the consent dialog finishes last makes the call that gets past them; earlier
        // calls simply return.
        if (!isPrivacyDisclosureConfirmed) {//1.隐私政策是否已经确认
            return;
        }

        if (!isBlocklyDataPrepared) {//2.图形化版本信息是否已获取
            return;
        }

        if (!isConfigurationDataPrepared) {//3.是否官方配置获取成功
            return;
        }

        if (!isUnityInitialized) {//4.Unity是否初始化成功
            return;
        }
        Timber.d("syncData");
        String appVersionName = AppUtils.getAppVersionName(mContext);

        //判断是否需要下载图形化官方资源
        isBlocklyNeedSync = false;
        // Blockly download is considered only when the server returned a version with both a
        // version string and a URL; a failed fetch leaves blocklyVersionInfo null and skips this
        // block.
        if (blocklyVersionInfo != null && !TextUtils.isEmpty(blocklyVersionInfo.app_version) && !TextUtils.isEmpty(blocklyVersionInfo.app_url)) {
            //判断当前存储的版本
            String oldVersionInfo = User_SP.getBlocklyVisionInfo();
            Timber.d("oldVersionInfo : %s", oldVersionInfo);
            if (TextUtils.isEmpty(oldVersionInfo)) {//如果未进行过下载则不存在当前本地使用的版本，则进行下载
                isBlocklyNeedSync = true;
            } else {
                // oldVersion is kept in the field because sync later compares its app_brain with
                // the new one; a stored value that cannot be parsed is treated like no earlier
                // download.
                oldVersion = JsonTricks.getSimpleObject(oldVersionInfo, BlocklyVersionInfo.class);
                if (oldVersion == null) {
                    isBlocklyNeedSync = true;
                } else {
                    try {
                        Timber.d("supportMinAppVersion : %s   currentAppName : %s", blocklyVersionInfo.app_android, appVersionName);
                        // First the minimum app version the package needs is compared with the
                        // installed version: app_android "2.1.0" against installed "2.0.5" gives
                        // -1, so the download is skipped. Otherwise a download happens only when
                        // the server app_version is newer than the stored one, e.g. stored "1.0.3"
                        // and server "1.1.0" give 1.
                        if (isHaveNewVision(blocklyVersionInfo.app_android, appVersionName) < 0) {
                            isBlocklyNeedSync = false;
                            Timber.d("app 版本不支持");
                        } else {
                            isBlocklyNeedSync = isHaveNewVision(oldVersion.app_version, blocklyVersionInfo.app_version) > 0;
                            Timber.d("blockly  版本不支持");
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Any failure during the comparison falls back to downloading.
                        isBlocklyNeedSync = true;
                    }
                }
            }
        }

        //判断是否需要获取构型的资源
        isOfficialConfigurationNeedSync = officialConfigurationList != null && officialConfigurationList.size() > 0;

        // Configuration sync is needed whenever the server list is non-empty, regardless of what
        // the database already holds.
        if (!isOfficialConfigurationNeedSync) {//没有需要同步的构型，直接记为同步成功
            User_SP.setIsOfficialConfigurationSyncSuccess(true);//记录下同步成功标志
        }

        Timber.d(" isBlocklyNeedSync = %b isOfficialConfigurationNeedSync = %b", isBlocklyNeedSync, isOfficialConfigurationNeedSync);
        // With nothing to sync the progress view never appears; otherwise the plain background is
        // swapped for the progress container before sync() starts reporting.
        if (!isBlocklyNeedSync && !isOfficialConfigurationNeedSync) {
            gotoNext();
        } else {
            vSplashBackground.setVisibility(View.GONE);
            clDataSyncContainer.setVisibility(View.VISIBLE);
            sync();
        }
    }

    /**
     * 更新进度条和文字进度
     *
     * @param progress 进度百分比
     */
    public void update(int progress) {
        // Posted to the UI thread so it can be called from any callback, including the download
        // progress listener. The bar and label are touched only while the bar is visible and its
        // reference is non-null, so late callbacks after the views are gone do nothing; on API 24
        // and above the change is animated.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pbProgress != null && pbProgress.getVisibility() == View.VISIBLE) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        pbProgress.setProgress(progress, true);
                    } else {
                        pbProgress.setProgress(progress);
                    }
                    if (tvProgress != null) {
                        tvProgress.setText(mContext.getString(R.string.cr_app_syncing) + "  " + progress + "%");
                    }
                }
            }
        });
    }

    /**
     * 比较版本新旧
     *
     * @param oldVersion 作为基准的版本
     * @param newVersion 与之比较的版本
     * @return newVersion 较新返回1，较旧返回-1，相同或无法解析返回0；oldVersion 为空返回1，newVersion 为空返回-1
     */
    public int isHaveNewVision(String oldVersion, String newVersion) {
        // An empty base version counts as older than anything, so a missing stored version yields
        // a positive result and triggers a download.
        if (TextUtils.isEmpty(oldVersion)) {
            return 1;
        }
        if (TextUtils.isEmpty(newVersion)) {
            return -1;
        }
        int result = 0;
        String DELIMITER = "\\.";
        String[] oldSplit = oldVersion.split(DELIMITER);
        String[] newSplit = newVersion.split(DELIMITER);

        Timber.d("oldSplit : %s newSplit : %s", new Gson().toJson(oldSplit), new Gson().toJson(newSplit));

        //仅比较 x.y.z 三段格式的版本号
        if (oldSplit != null && oldSplit.length == 3 && newSplit.length == 3) {
            try {
                // Segments are compared numerically from left to right; the final else covers both
                // a larger first segment and an equal first with a larger second. For example base
                // "1.2.3" against "1.3.0" gives 1, against "1.2.1" gives -1, and against "1.2"
                // gives 0 because only three-segment versions are compared.
                if (Integer.parseInt(newSplit[0]) < Integer.parseInt(oldSplit[0])) {
                    result = -1;
                } else if ((Integer.parseInt(newSplit[0]) == Integer.parseInt(oldSplit[0])) && (Integer.parseInt(newSplit[1]) < Integer.parseInt(oldSplit[1]))) {
                    result = -1;
                } else if ((Integer.parseInt(newSplit[0]) == Integer.parseInt(oldSplit[0])) && (Integer.parseInt(newSplit[1]) == Integer.parseInt(oldSplit[1]))) {
                    if (Integer.parseInt(newSplit[2]) < Integer.parseInt(oldSplit[2])) {
                        result = -1;
                    } else if (Integer.parseInt(newSplit[2]) > Integer.parseInt(oldSplit[2])) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                } else {
                    result = 1;
                }

            } catch (Exception e) {
                // A non-numeric segment throws before result is assigned, so such versions are
                // reported as 0, the same as equal.
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取图型化的最新脚本版本
     */
    public void getBlocklyVersion() {
        Timber.d("getBlocklyVersion");
        add(mDataManager.mApiHelper.getBlocklyNewVersion()
                .compose(SchedulerTransformer.IO2MainThread())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlocklyVersionResponse>() {
                    @Override
                    public void accept(BlocklyVersionResponse blocklyVersionResponse) throws Exception {
                        Timber.d(new Gson().toJson(blocklyVersionResponse));
                        // Only the first list entry is used as the latest version; an empty list
                        // leaves blocklyVersionInfo as it was.
                        if (blocklyVersionResponse != null && blocklyVersionResponse.list != null && blocklyVersionResponse.list.size() > 0) {
                            blocklyVersionInfo = blocklyVersionResponse.list.get(0);
                        }
                        isBlocklyDataPrepared = true;
                        syncData();//进入同步数据
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.d(throwable.getMessage());
                        // The error path also marks the data prepared, so a failed request never
                        // blocks the splash; it only leaves blocklyVersionInfo null and skips the
                        // download.
                        isBlocklyDataPrepared = true;
                        syncData();
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 获取官方配置的构型列表
     */
    public void getOfficialConfiguration() {
        Timber.d("getOfficialConfiguration");
        add(mDataManager.mApiHelper.getOfficialConfigurationList2()
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<OfficialConfigurationResponse>() {
                    @Override
                    public void accept(OfficialConfigurationResponse officialConfigurationResponse) throws Exception {
                        Timber.i(new Gson().toJson(officialConfigurationResponse));
                        // An empty or missing list leaves officialConfigurationList unchanged,
                        // which on the first fetch means null and no configuration sync later.
                        if (officialConfigurationResponse != null && officialConfigurationResponse.list != null && officialConfigurationResponse.list.size() > 0) {
                            officialConfigurationList = officialConfigurationResponse.list;
                        }

                        //分数或循环次数与服务器返回的不一致时，用服务器数据更新数据库中对应的构型
                        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                // Runs on an IO thread: each stored configuration is matched by
                                // model_id against every server entry and rewritten with the
                                // server copy when office_score, compared null-tolerantly, or
                                // cot_count differs.
                                List<OfficialConfiguration2> allOfficialConfiguration = AppDataManager.getInstance().mDbHelper.getOfficialConfigurations();
                                if (allOfficialConfiguration != null && !allOfficialConfiguration.isEmpty() &&
                                        officialConfigurationList != null && !officialConfigurationList.isEmpty()) {
                                    for (int i = 0; i < allOfficialConfiguration.size(); i++) {
                                        OfficialConfiguration2 allOfficial = allOfficialConfiguration.get(i);
                                        if (allOfficial != null) {//遍历数据库中获取到的数据
                                            for (int j = 0; j < officialConfigurationList.size(); j++) { //遍历服务器获取的数据
                                                OfficialConfiguration2 officialInfo = officialConfigurationList.get(j);
                                                if (officialInfo != null && allOfficial.model_id == officialInfo.model_id) {
                                                    if (!TextUtils.equals(allOfficial.office_score, officialInfo.office_score)
                                                            || allOfficial.cot_count != officialInfo.cot_count) {
                                                        AppDataManager.getInstance().mDbHelper.updateOfficialConfigurations(officialInfo);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // The single empty string only signals that reconciliation
                                // finished; it is observed on the main thread, where the prepared
                                // flag is set.
                                emitter.onNext("");
                            }
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        isConfigurationDataPrepared = true;
                                        syncData();
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A database failure still marks configurations prepared
                                        // so the splash continues with the server list as fetched.
                                        isConfigurationDataPrepared = true;
                                        syncData();
                                    }
                                });
                        // Both this inner subscription and the outer request are disposed with the
                        // fragment's destroy lifecycle.
                        add(disposable, LIFECYCLE_DESTROY);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When the list request itself fails, the database is left untouched and
                        // syncData runs with a null or earlier list.
                        isConfigurationDataPrepared = true;
                        syncData();
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Count of ConfigurationSyncResult items received in the current sync; reset at the start of
     * sync() and divided by each result's totalCount to compute progress.
     */
    public int syncedConfigurationCount = 0;
    /**
     * Share of the 0 to 100 progress range given to the Blockly download; set by sync() per
     * branch.
     */
    public float configurationStartProgress = 0f;

    /**
     * 开始同步图形化资源和官方构型
     */
    public void sync() {
        syncedConfigurationCount = 0;
        Disposable disposable = null;
        // When both are needed, the download's share shrinks as the configuration list grows: 300
        // / (n + 3). For n = 7 that is 30, so the download fills 0 to 30 and configurations fill
        // the remaining 70.
        if (isBlocklyNeedSync && isOfficialConfigurationNeedSync) {
            configurationStartProgress = 300f / (officialConfigurationList.size() + 3);
            Timber.d("officialConfigurationList size : %d  configurationStartProgress : %f", officialConfigurationList.size(), configurationStartProgress);
            //请求同步图形化数据
            String blocklyUrl = mDataManager.getBaseFileUrl() + blocklyVersionInfo.app_url;
            String downloadPath = Constant.GRAPHICAL_LOCAL_HOME;  //下载本地目录
            disposable = mDataManager.mApiHelper.downloadFile(blocklyUrl, downloadPath, "bac.zip", new DownloadProgressListener() {
                @Override
                public void onProgress(long bytesDownloaded, long totalBytes) {
                    // Scales the byte ratio into the download's share; for example 512 of 1024
                    // bytes with a share of 30 shows 15.
                    int currentProgress = (int) (configurationStartProgress * bytesDownloaded / totalBytes);
                    update(currentProgress);
                    if (bytesDownloaded >= totalBytes) {
                        Timber.d("图形化同步成功,开始官方构型同步");
                    }
                }
            }).flatMap(new Function<String, ObservableSource<ConfigurationSyncResult>>() {
                @Override
                public ObservableSource<ConfigurationSyncResult> apply(String s) throws Exception {
                    Timber.d("删除旧的解压的图形化资源，解压刚下载的图形化资源");
                    // Runs once the download emits: unpack into the local Blockly directory,
                    // delete the archive, then store the new version JSON so the next launch
                    // compares against it.
                    ZipUtils.unzipFile(Constant.GRAPHICAL_LOCAL_HOME + "bac.zip", Constant.GRAPHICAL_LOCAL_HOME);//解压
                    File file = new File(Constant.GRAPHICAL_LOCAL_HOME + "bac.zip");
                    file.delete();//删除
                    User_SP.setBlocklyVisionInfo(new Gson().toJson(blocklyVersionInfo)); //保存bac.zip文件的版本信息
                    //分析并设置
                    if (oldVersion == null) {//设初始脚本版本
                        if (blocklyVersionInfo != null && !TextUtils.isEmpty(blocklyVersionInfo.app_brain))
                            User_SP.setAppBrainVersion(blocklyVersionInfo.app_brain);
                    } else {
                        if (blocklyVersionInfo != null && !TextUtils.isEmpty(blocklyVersionInfo.app_brain) && AppUtils.checkBrainIsSupportVersion(oldVersion.app_brain, blocklyVersionInfo.app_brain))
                            User_SP.setAppBrainVersion(blocklyVersionInfo.app_brain);
                    }
                    // The chain then switches to the configuration sync, whose items drive the
                    // rest of the bar; its completion or error ends the whole chain.
                    return mDataManager.syncOfficialConfigurations(officialConfigurationList);
                }
            }).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<ConfigurationSyncResult>() {
                @Override
                public void accept(ConfigurationSyncResult configurationSyncResult) throws Exception {
                    syncedConfigurationCount++;
                    // Adds each result's part of the remaining range; with a share of 30 and
                    // totalCount 7, the third result gives 30 + 70 × 3 / 7 = 60.
                    float progress = configurationStartProgress + (100 - configurationStartProgress) * syncedConfigurationCount / configurationSyncResult.totalCount;
                    Timber.d("progress = %f  , configurationSyncResult : %s", progress, new Gson().toJson(configurationSyncResult));
                    update((int) progress);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.d(throwable);
                    // A failed download, unpack or configuration sync records the configuration
                    // sync as unsuccessful, yet navigation still proceeds.
                    User_SP.setIsOfficialConfigurationSyncSuccess(false);
                    gotoNext();
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                    Timber.d("complete");
                    User_SP.setIsOfficialConfigurationSyncSuccess(true);
                    gotoNext();
                }
            }, new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {

                }
            });
        } else if (isBlocklyNeedSync) {  //仅仅更新图形化资源
            // 更新图形化数据 , 直接从0 到 100 ,不做任何假进度处理
            configurationStartProgress = 100;
            // With a share of 100 the download alone spans the whole bar.
            String blocklyUrl = mDataManager.getBaseFileUrl() + blocklyVersionInfo.app_url;
            String downloadPath = Constant.GRAPHICAL_LOCAL_HOME;
            disposable = mDataManager.mApiHelper.downloadFile(blocklyUrl, downloadPath, "bac.zip", new DownloadProgressListener() {
                @Override
                public void onProgress(long bytesDownloaded, long totalBytes) {
                    int currentProgress = (int) (configurationStartProgress * bytesDownloaded / totalBytes);
                    update(currentProgress);
                    if (bytesDownloaded >= totalBytes) {
                        Timber.d("图形化同步成功");
                    }
                }
            }).doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    // Runs the unpack and version bookkeeping when the download stream completes,
                    // before completion reaches the subscriber below that navigates.
                    Timber.d("删除旧的解压的图形化资源，解压刚下载的图形化资源");
                    ZipUtils.unzipFile(Constant.GRAPHICAL_LOCAL_HOME + "bac.zip", Constant.GRAPHICAL_LOCAL_HOME);//解压
                    File file = new File(Constant.GRAPHICAL_LOCAL_HOME + "bac.zip");
                    file.delete();
                    User_SP.setBlocklyVisionInfo(new Gson().toJson(blocklyVersionInfo));//保存图形化版本信息
                    //分析并设置
                    if (oldVersion == null) {//设初始脚本版本
                        if (blocklyVersionInfo != null && !TextUtils.isEmpty(blocklyVersionInfo.app_brain))
                            User_SP.setAppBrainVersion(blocklyVersionInfo.app_brain);
                    } else {
                        if (blocklyVersionInfo != null && !TextUtils.isEmpty(blocklyVersionInfo.app_brain) && AppUtils.checkBrainIsSupportVersion(oldVersion.app_brain, blocklyVersionInfo.app_brain))
                            User_SP.setAppBrainVersion(blocklyVersionInfo.app_brain);
                    }
                }
            }).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    Timber.d(s);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.d(throwable);
                    // Errors here leave the configuration flag alone, since syncData already
                    // marked configurations successful when none needed syncing.
                    gotoNext();
                }
            }, new Action() {
                @Override
                public void run() throws Exception {
                    Timber.d("complete");
                    gotoNext();
                }
            });
        } else if (isOfficialConfigurationNeedSync) {  //仅仅更新官方构型
            disposable = mDataManager.syncOfficialConfigurations(officialConfigurationList)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<ConfigurationSyncResult>() {
                        @Override
                        public void accept(ConfigurationSyncResult configurationSyncResult) throws Exception {
                            syncedConfigurationCount++;
                            // Without a download, each result is a plain fraction of 100; for
                            // example 3 of 4 gives 75.
                            float progress = syncedConfigurationCount * 100.0F / configurationSyncResult.totalCount;
                            Timber.d("progress = %f  , configurationSyncResult : %s", progress, new Gson().toJson(configurationSyncResult));
                            update((int) progress);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.d(throwable);
                            User_SP.setIsOfficialConfigurationSyncSuccess(false);
                            gotoNext();
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            Timber.d("complete");
                            User_SP.setIsOfficialConfigurationSyncSuccess(true);
                            gotoNext();
                        }
                    });
        }

        // disposable stays null only when no branch matched, which syncData never causes because
        // it calls sync only when at least one flag is set.
        if (disposable != null)
            add(disposable, LIFECYCLE_DESTROY);
    }

    public void showPrivacyDisclosureDialog() {
        PrivacyDisclosureDialog privacyDisclosureDialog = new PrivacyDisclosureDialog();
        //用户必须点击按钮才行
        privacyDisclosureDialog.setCanceledOnTouchOutside(false);
        // Confirming keeps consent in the field and persists it through User_SP before starting
        // the normal flow; if Unity is not yet initialized, syncData waits for its event.
        privacyDisclosureDialog.setAlertDialogClickListener(new PrivacyDisclosureDialog.AlertDialogListener() {
            @Override
            public void onConfirmClick(PrivacyDisclosureDialog privacyDisclosureDialog) {
                isPrivacyDisclosureConfirmed = true;
                User_SP.setPrivacyDisclosureConfirmed();
                syncDataAndGotoNext();
            }

            @Override
            public void onCancelClick(PrivacyDisclosureDialog dialogFragment) {
                // Cancelling finishes the host activity when the fragment is still attached to
                // one.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        showDialog(privacyDisclosureDialog, PrivacyDisclosureDialog.class.getSimpleName());
    }

}
