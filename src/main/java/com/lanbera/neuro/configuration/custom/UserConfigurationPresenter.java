/*
 * Backs a list screen of user-built configurations. It loads rows from the local database, shows
 * them through a wrapped RecyclerView adapter and, when the user is logged in and online, syncs
 * them with the server. From the list it opens, resets, copies, renames and deletes
 * configurations, and replaces a cover image. The data manager is shared by every method.
 * configurationList is the single list the adapter reads, while localList holds the unfiltered
 * copy handed to sync. Opening or resetting can wait on a brain state change: a dialog asks for
 * it, a socket listener applies the reply, and gotoWhere plus adapterPosition carry the pending
 * target between them. bindView must run before any load finishes, because refresh and navigation
 * use the adapter and RecyclerView it stores.
 */
package com.lanbera.neuro.configuration.custom;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.aliya.adapter.DecorAdapter;
import com.google.gson.Gson;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.UserConfigurationResponse;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.BrainManager;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.WifiUtils;
import com.luck.picture.lib.entity.LocalMedia;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Presenter for UserConfigurationView; every callback checks getView() for null before touching
 * the view, because results can arrive after the view is gone.
 */
public class UserConfigurationPresenter extends RxMvpPresenter<UserConfigurationView> {

    /**
     * Singleton data manager taken in the constructor; database, API, brain state and the
     * temporary configuration used by the cover flow all go through it.
     */
    public AppDataManager mDataManager;
    /**
     * Operate helper fetched with index 0 and cast; it stores the recent model id and the
     * configuration and info being opened.
     */
    public UserConfigurationOperateHelper mOperateHelper;
    /**
     * Inner adapter built over configurationList; single-row inserts and changes are notified on
     * it directly, whole-list refreshes go through decorAdapter.
     */
    private UserConfigurationAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The same instance is given to the adapter in bindView, so it is only ever changed in place
     * (clear, addAll, add, remove) and never reassigned. Rows with db_sync_state 3 or com_from 3
     * are never put in it.
     */
    private List<UserConfiguration> configurationList = new ArrayList<>();
    /**
     * Unfiltered copy of the last local load, including rows hidden from the list; this is what
     * sync sends. It is set to null when a load ends without starting a sync.
     */
    private List<UserConfiguration> localList = new ArrayList<>();
    /**
     * Wraps mAdapter, is the adapter actually set on the RecyclerView, and carries the empty view
     * shown when the list has no rows.
     */
    private DecorAdapter decorAdapter;

    /**
     * -1 means no model chosen yet. It is set by getRecentUserModelId and by the open and reset
     * paths, and is the id passed to the reset screen.
     */
    private int currentModelId = -1;
    /**
     * Set inside the open and reset chains from the operate helper, then read by their later
     * callbacks to build the XML path given to Unity.
     */
    UserConfiguration localConfiguration;

    /**
     * 选中的构型
     */
    private UserConfiguration selectedConfiguration;
    /**
     * Kept between calls of getRecentConfigurationPosition, so a miss returns the previous hit, or
     * 0 if there never was one.
     */
    private int targetPosition = 0;
    /**
     * Row chosen for reset, saved so the brain state reply can repeat goToResetConfiguration with
     * it.
     */
    int adapterPosition;
    /**
     * User id of the last load; 0 is the value for which sync is skipped and deletion stays local
     * only.
     */
    private int userId = 0;
    /**
     * Pending target after a brain state change: 1 opens the create screen, 2 repeats the reset of
     * adapterPosition, 0 means none.
     */
    private int gotoWhere;
    /**
     * Main-looper handler that holds the 5 second timeout toast; its callbacks are removed when a
     * state 1 reply arrives and when the view is destroyed.
     */
    private Handler mHandler;
    /**
     * Running total of syncNum over the results of one sync, reset at the start of each sync.
     */
    private int currentSyncCount;

    //初始化
    public UserConfigurationPresenter() {
        // The operate helper is read once here, so every method works with the same helper
        // instance.
        mDataManager = AppDataManager.getInstance();
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    }

    /**
     * Reads the stored recent model id and caches it in currentModelId, which
     * getRecentConfigurationPosition and setRecentUserModelId then use.
     */
    public int getRecentUserModelId(){
        currentModelId = mOperateHelper.getRecentUserModelId();
        Timber.i("RecentUserModelId = %d", currentModelId);
        return currentModelId;
    }

    /**
     * Writes back whatever currentModelId holds now, which may come from the last open or reset
     * rather than from getRecentUserModelId.
     */
    public void setRecentUserModelId(){
        Timber.i("RecentUserModelId = %d", currentModelId);
        mOperateHelper.setRecentUserModelId(currentModelId);
    }

    /**
     * Linear search for currentModelId that stops at the first match. For model ids [5, 9, 12] and
     * currentModelId 9 it returns 1. If currentModelId then becomes 40 it still returns 1, because
     * targetPosition is not reset on a miss. It also keeps the old value when the id is -1 or the
     * list is empty.
     */
    public int getRecentConfigurationPosition(){
        if (currentModelId != -1) {
            if (configurationList.size() > 0) {
                for (int i = 0; i < configurationList.size(); i++) {
                    if (configurationList.get(i).model_id == currentModelId) {
                        targetPosition = i;
                        break;
                    }
                }
            }
        }
        return targetPosition;
    }
    /**
     * Asks the brain to change state first, then wires configurationList into the adapter chain.
     * The view doubles as the item listener, so row clicks go to the view, which calls back into
     * this presenter by position.
     */
    public void bindView(RecyclerView recyclerView) {

        changeBrainState();

        mRecyclerView = recyclerView;
        mAdapter = new UserConfigurationAdapter(configurationList);
        mAdapter.setItemOperateListener(getView());
        decorAdapter = new DecorAdapter(mAdapter);
        mRecyclerView.setAdapter(decorAdapter);
    }

    /**
     * Sends state 2 only while connected; when not connected nothing is sent and nothing is
     * reported.
     */
    public void changeBrainState() {

        if (mDataManager.isBrainConnect()) {
            mDataManager.commChangeBrainState((short) 2);
        }
    }
    /**
     * Copies the first picked image into the model image folder under a random .png name, points
     * tempConfiguration at it and saves that row. The list then reloads and the temporary state is
     * cleared, on success and on error alike. selectMediaList must not be empty, because only
     * index 0 is read.
     */
    public void swichCover(List<LocalMedia> selectMediaList, int sync) {
       add(Observable.create(new ObservableOnSubscribe<String>() {
           @Override
           public void subscribe(ObservableEmitter<String> emitter) throws Exception {
               // Path choice: a cut-only image uses the cut path, any compressed image uses the
               // compressed path, and anything else uses the original path.
               LocalMedia localMedia = selectMediaList.get(0);
               String path;
               // 裁剪过
               if (localMedia.isCut() && !localMedia.isCompressed()) {
                   path = localMedia.getCutPath();
               } else {
                   // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                   if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                       path = localMedia.getCompressPath();
                   } else {
                       // 原图
                       path = localMedia.getPath();
                   }
               }
               // If the chosen path is empty, the real path is used instead, so a picker entry
               // that filled only that field still works.
               if (TextUtils.isEmpty(path)){
                   path = localMedia.getRealPath();
               }

               File ifile = new File(path);
               String name = FileManager.createRandomName();
               // Read and write failures are caught here, so the emitter below still fires and the
               // list reloads with the old cover.
               try {
                   FileInputStream stream = new FileInputStream(ifile);
                   // Only updates the row when the copy succeeded and setTempConfiguration has
                   // stored a row beforehand; otherwise the file may be written but no row refers
                   // to it.
                   if (FileManager.writeInputStreamToFile(stream, Constant.USER_MODEL_LOCAL_IMG_PATH, name+ ".png") && mDataManager.tempConfiguration!= null){
                       mDataManager.tempConfiguration.model_pic_local_path = name+".png";
                       // is_pic_sync is set after setDBSycnState, so it ends up false whatever
                       // that call leaves in it. This marks the new picture as not yet uploaded.
                       SyncUserConfigurationModel.setDBSycnState(mDataManager.tempConfiguration);
                       mDataManager.tempConfiguration.is_pic_sync = false;
                       mDataManager.updateUserConfigurationsOfLocal(mDataManager.tempConfiguration);
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
               // Emits one value and no completion; the subscriber reacts only to that value.
               emitter.onNext("");
           }
       }).subscribeOn(Schedulers.io())
               .subscribe(new Consumer<String>() {
                   @Override
                   public void accept(String s) throws Exception {
                       // With subscribeOn(io) and no observeOn, this consumer runs on an io
                       // thread; getUserConfiguration moves its own results through
                       // SchedulerTransformer.
                       getUserConfiguration(sync);
                       clearTempConfiguration();
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       getUserConfiguration(sync);
                       clearTempConfiguration();
                   }
               }), LIFECYCLE_DESTROY);
    }

    /**
     * Drops the temporary configuration and empties the shared selected-media list, so the next
     * cover pick starts with nothing chosen.
     */
    private void clearTempConfiguration() {
        mDataManager.tempConfiguration = null;
        mDataManager.getSelectedMedias().clear();
    }
    /**
     * Loads the current user's rows, shows them, and then, on completion of the local load,
     * decides whether to sync; sync is the mode passed on to sync(int).
     */
    public void getUserConfiguration(final int sync) {
        userId = mDataManager.getUserId();
        add(getLocalListObservable(userId)
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<List<UserConfiguration>>() {
                                       @Override
                                       public void accept(List<UserConfiguration> list) throws Exception {
                                           Timber.tag("自定义同步").i("userId = %d LocalList ： %s ", userId, new Gson().toJson(list));
                                           notifyDataSetChanged(list);
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           Timber.e(throwable);
                                       }
                                   },

                                new Action() {
                                    @Override
                                    public void run() throws Exception {

                                        // A missing device info counts as an empty SSID, and so
                                        // does a missing Wi-Fi connection below.
                                        String deviceSSID = "";
                                        if (mDataManager.getDeviceInfo() == null) {
                                            deviceSSID = "";
                                        } else {
                                            deviceSSID = mDataManager.getDeviceInfo().ssid;
                                        }
                                        String currentSSID = "";
                                        if (WifiUtils.getWifiConnectionInfo() == null) {
                                            currentSSID = "";
                                        } else {
                                            // Android reports the SSID wrapped in double quotes,
                                            // so they are stripped before comparing with the
                                            // stored device SSID.
                                            currentSSID = WifiUtils.getWifiConnectionInfo().getSSID().replace("\"", "");
                                        }
                                        Timber.d("deviceSSID = %s currentSSID = %s", deviceSSID, currentSSID);
                                        // Syncs only for a non-zero user who is logged in and
                                        // online, and whose phone Wi-Fi is not the device's own
                                        // network. For example, user 7 online with currentSSID "A"
                                        // and deviceSSID "A" skips sync. With currentSSID empty
                                        // the SSID test passes and sync runs.
                                        if (userId != 0 && mDataManager.isLogin() && mDataManager.isNetworkAvailable() && !(!TextUtils.isEmpty(currentSSID) && currentSSID.equals(deviceSSID))) {
                                            sync(sync);
                                        } else {
                                            // Clearing the copy means a later sync call without a
                                            // fresh load passes null to syncUserConfigurations.
                                            localList = null;
                                        }
                                    }
                                }), LIFECYCLE_DESTROY);
    }

    /**
     * Sets the empty view only for a null or empty list and always refreshes the decorated
     * adapter, since configurationList has already been refilled by then.
     */
    private void notifyDataSetChanged(List<UserConfiguration> list) {
        if (list == null || list.isEmpty()) {
            decorAdapter.setEmptyView(ViewLayoutUtils.getCommonEmptyView(R.string.cr_custom_robot_create_my, mRecyclerView));
        }
        decorAdapter.notifyDataSetChanged();
    }

    /**
     * The side effects in doOnNext run for every load before subscribers see the list. The list
     * passed downstream is the same object that is filtered here, so subscribers receive the
     * filtered rows.
     */
    private Observable<List<UserConfiguration>> getLocalListObservable(int id) {
        return mDataManager
                .getLocalUserConfigurationsByUserId(id)
                .doOnNext(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> list) throws Exception {
                        Timber.tag("自定义同步").i("list size = %d", list.size());
                        // exeBux receives the unfiltered rows, so rows later hidden from the list
                        // are reported too.
                        exeBux(list);
                        // The copy is taken before filtering, so sync still sees rows marked
                        // db_sync_state 3 by an earlier delete and can act on them.
                        localList = ParcelHelper.copyList(list);
                        for (Iterator<UserConfiguration> iterator = list.iterator(); iterator.hasNext();) {
                            UserConfiguration configuration = iterator.next();
                            // Rows with db_sync_state 3, the mark the delete paths leave, and rows
                            // with com_from 3 stay in the database but are kept out of the visible
                            // list.
                            if (configuration.db_sync_state == 3 || configuration.com_from == 3) {
                                iterator.remove();
                            }
                        }
                        // Refilled in place because the adapter holds this exact list instance.
                        configurationList.clear();
                        configurationList.addAll(list);
                    }
                });
    }

    /**
     * Mode 0 shows the sync dialog with progress and is tracked with add(..., LIFECYCLE_DESTROY). Any other mode
     * shows only the loading indicator. Both reload the list when they finish or fail.
     */
    public void sync(final int syncMode) {
        Timber.tag("自定义同步").d("sync syncMode :" + syncMode);

        // Reset before subscribing so progress starts from zero for each sync.
        currentSyncCount = 0;

        if (syncMode == 0) {

            if (getView() != null) {
                getView().showLoading("");
            }

            add(mDataManager.syncUserConfigurations(localList)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<ConfigurationSyncResult>() {
                        @Override
                        public void accept(ConfigurationSyncResult result) throws Exception {
                            // syncNum is added only when totalCount is positive, so results
                            // without a total do not change the running count.
                            if (result.totalCount > 0) {
                                currentSyncCount += result.syncNum;
                            }
                            Timber.tag("自定义同步").i("currentSyncCount = " + currentSyncCount + " totalCount = " + result.totalCount + "\n" + result.toString());

                            if (getView() != null) {
                                getView().hideLoading();
                                // A result with syncType 0 closes the sync dialog; any other type
                                // updates the progress. For example, syncNum 3 and then 2 out of a
                                // total of 10 shows 30 and then 50.
                                if (result.syncType == 0) {
                                    getView().hideDataSyncDialog();
                                } else {
                                    getView().setDataSyncProgress((int) (currentSyncCount * 100.0f / result.totalCount));
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.tag("自定义同步").e("自定义构型同步异常 ：" + throwable.getMessage());

                            if (getView() != null) {
                                getView().hideLoading();
                                getView().hideDataSyncDialog();
                                getView().onDataSyncFail(throwable);

                            }
                            // The list is reloaded even after a failure, so rows changed before
                            // the error still show.
                            refreshConfigurationList();
                        }

                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            Timber.tag("自定义同步").e("自定义构型同步完成");
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().hideDataSyncDialog();
                            }
                            // Reloads from the database so the list reflects what sync wrote, and
                            // refreshes the adapter when that load arrives.
                            refreshConfigurationList();
                        }
                    }), LIFECYCLE_DESTROY);

        } else {
            if (getView() != null) {
                getView().showLoading("");
            }

            // Same source as above, but the loading indicator closes on a syncType 0 result or at
            // the end, and no progress is shown.
            mDataManager.syncUserConfigurations(localList)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<ConfigurationSyncResult>() {
                        @Override
                        public void accept(ConfigurationSyncResult result) throws Exception {
                            if (result.totalCount > 0) {
                                currentSyncCount += result.syncNum;
                            }
                            Timber.tag("自定义同步").i("currentSyncCount = " + currentSyncCount + " totalCount = " + result.totalCount + "\n" + result.toString());

                            if (getView() != null) {
                                if (result.syncType == 0) {
                                    getView().hideLoading();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.tag("自定义同步").e("自定义构型同步异常");
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().onDataSyncFail(throwable);
                            }
                            refreshConfigurationList();
                        }

                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            Timber.tag("自定义同步").e("自定义构型同步完成");
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            refreshConfigurationList();
                            // Notifies the inner adapter at once, while refreshConfigurationList
                            // notifies again when its asynchronous load arrives.
                            mAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Reloads rows for the userId stored by the last getUserConfiguration. The consumer ignores
     * its argument and passes configurationList, which doOnNext has already refilled with the same
     * filtered rows.
     */
    private void refreshConfigurationList() {
        Timber.d("refreshConfigurationList");

        getLocalListObservable(userId)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> list) throws Exception {
                        notifyDataSetChanged(configurationList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Checks run in this order: connection, then the firmware flag with value 1, which shows a
     * toast and stops, then brain state 2, which records target 1 and asks for a switch. Only when
     * none of these applies does it go straight to the create screen.
     */
    public void goToCreateConfiguration() {

        if (mDataManager.isBrainConnect()) {

            if(mDataManager.guideCheckFirmwareUpdata == 1){
                if (getView() != null) {
                    getView().showPositiveToast(R.string.cr_tcp_firmware_update2,"");
                }
                return;
            }

            if (mDataManager.getBrainState() == 2) {
                gotoWhere = 1;
                showBrainStateChangeDialog();
            } else {
                if (getView() != null) {
                    getView().navToCreate();
                }
            }

        } else {
            if (getView() != null) {
                getView().showBrainConnectDialog();
            }
        }
    }

    /**
     * The position is saved before any check, so a brain state reply can repeat this call with the
     * same row. The open path loads the row by id, builds its info, hands the XML path to Unity,
     * and waits for Unity to finish init before going on to reset.
     */
    public void goToResetConfiguration(int position) {
        adapterPosition = position;
        if (mDataManager.isBrainConnect()) {

            if(mDataManager.guideCheckFirmwareUpdata == 1){
                if (getView() != null) {
                    getView().showPositiveToast(R.string.cr_tcp_firmware_update2,"");
                }
                return;
            }

            if (mDataManager.getBrainState() == 2) {
                gotoWhere = 2;

                showBrainStateChangeDialog();
            }
            else {
                // position must index configurationList, as it stands now, since the row is read
                // directly from it.
                selectedConfiguration = configurationList.get(position);
                currentModelId = selectedConfiguration.model_id;
                Timber.i("adapterPosition = %d ,currentModelId = %d", position, currentModelId);
                add(mDataManager.getLocalUserConfigurationById(currentModelId)
                        .flatMap(new Function<UserConfiguration, ObservableSource<UserConfigurationInfo>>() {
                            @Override
                            public ObservableSource<UserConfigurationInfo> apply(UserConfiguration configuration) throws Exception {
                                // The helper stores the database copy, and the copy read back from
                                // it becomes localConfiguration for every later step of this
                                // chain.
                                mOperateHelper.setUserConfiguration(configuration);
                                localConfiguration = mOperateHelper.getUserConfiguration();
                                Timber.i(new Gson().toJson(localConfiguration));

                                return Observable.create(new ObservableOnSubscribe<UserConfigurationInfo>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<UserConfigurationInfo> emitter) throws Exception {
                                        // A null info becomes an error, which the error consumer
                                        // handles by only hiding the loading indicator.
                                        UserConfigurationInfo info = AppDataManager.getUserConfigurationInfoFromLocal(localConfiguration);
                                        if (info != null) {
                                            emitter.onNext(info);
                                            emitter.onComplete();
                                        } else {
                                            emitter.onError(new Throwable("modelid = " + localConfiguration.model_id + ": ConfigurationInfo == null"));
                                        }
                                    }
                                });
                            }
                        }).compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<UserConfigurationInfo>() {
                            @Override
                            public void accept(UserConfigurationInfo userConfigurationInfo) throws Exception {
                                if (getView() != null) {
                                    getView().hideLoading();
                                }

                                mOperateHelper.setUserConfigurationInfo(userConfigurationInfo);

                                // The init flag is cleared before Unity gets its commands, so the
                                // polling below waits for a fresh init and not a flag left from an
                                // earlier model.
                                mDataManager.setUnityInitSuccess(false);
                                //传json 到unity
                                String path = Constant.USER_MODEL_LOCAL_XML_PATH + localConfiguration.model_xml_local_path;
                                File jsonXmlPath = new File(path);

                                // Unity receives the path wrapped in a one-key JSON object under
                                // "filePath". A missing file is only logged and Unity is still
                                // told about it.
                                Map<String, Object> map = new HashMap<>();
                                map.put("filePath", path);

                                String jsonPath = JsonTricks.getSimpleString(map);
                                UnityInterface.tellUnityReceiveFileInfo(jsonPath);
                                if (!jsonXmlPath.exists()) {
                                    Timber.e("自定义本地文件不存在  path==" + jsonPath);
                                }

                                // This path uses match mode 2 and create mode 2, while the menu
                                // path below uses create mode 1.
                                UnityInterface.tellUnityMatchMode(2);
                                UnityInterface.tellUnityCreate3DModel(2);  //创建3D模型

                                mDataManager.setUserConfiguration(true);
                                mDataManager.setBackGroundMachsucess(false);

                                if (getView() != null) {
                                    getView().showLoading("");
                                }

                                // 等待 unity 初始化完成
                                add(Observable.interval(0, 100, TimeUnit.MILLISECONDS)
                                        .filter(new Predicate<Long>() {
                                            @Override
                                            public boolean test(Long aLong) throws Exception {
                                                return mDataManager.getUnityInitSuccess();
                                            }
                                        })
                                        .take(1)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<Long>() {
                                            @Override
                                            public void accept(Long aLong) throws Exception {
                                                if (getView() != null) {
                                                    getView().hideLoading();
                                                }
                                                UnityInterface.tellUnityMatchEnter(Constant.USER_MODEL_LOCAL_XML_PATH + localConfiguration.model_xml_local_path);
                                                // Continues with the private overload, which for
                                                // com_from 1 writes the row back to the database
                                                // before navigating.
                                                goToResetConfiguration(selectedConfiguration);
                                            }
                                        }), LIFECYCLE_DESTROY);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null) {
                                    getView().hideLoading();
                                }
                            }
                        }), LIFECYCLE_DESTROY);
            }

        } else {
            if (getView() != null) {
                getView().showBrainConnectDialog();
            }
        }
    }


    /**
     * Opens the menu for a row only when its local picture and XML are usable. A pic or json error
     * count above 0, an empty file name or a missing file sends it to getUserConfiguration
     * instead, which reloads the list and may sync. For example, a row whose image file was
     * deleted reloads the list rather than opening.
     */
    public void goToUserConfigurationMenuFragment(int position, int sync, boolean isBuildDetail) {
        selectedConfiguration = configurationList.get(position);
        Map<String, Integer> errMap = SyncUserConfigurationModel.getErrType(selectedConfiguration);
        File imagePath = new File(Constant.USER_MODEL_LOCAL_IMG_PATH + selectedConfiguration.model_pic_local_path);
        File jsonXmlPath = new File(Constant.USER_MODEL_LOCAL_XML_PATH+selectedConfiguration.model_xml_local_path);

        Timber.i("imagePath.exists=="+ imagePath.exists() + "    jsonXmlPath.exists==" + jsonXmlPath.exists()
                + "    imagePath=="+imagePath.getAbsolutePath() + "     jsonXmlPath==" + jsonXmlPath.getAbsolutePath());
        if ((errMap != null && (errMap.get("pic") > 0 || errMap.get("json") > 0))
                || TextUtils.isEmpty(selectedConfiguration.model_pic_local_path) || !imagePath.exists() ||
                TextUtils.isEmpty(selectedConfiguration.model_xml_local_path) || !jsonXmlPath.exists()){
            getUserConfiguration(sync);
        } else {
            // Shares the load and Unity steps of the reset path, but navigates to the menu
            // directly with no wait for Unity init.
            currentModelId = selectedConfiguration.model_id;
            Timber.i("adapterPosition = %d ,currentModelId = %d", position, currentModelId);
            add(mDataManager.getLocalUserConfigurationById(currentModelId)
                    .flatMap(new Function<UserConfiguration, ObservableSource<UserConfigurationInfo>>() {
                        @Override
                        public ObservableSource<UserConfigurationInfo> apply(UserConfiguration configuration) throws Exception {
                            mOperateHelper.setUserConfiguration(configuration);
                            localConfiguration = mOperateHelper.getUserConfiguration();
                            Timber.i(new Gson().toJson(localConfiguration));

                            return Observable.create(new ObservableOnSubscribe<UserConfigurationInfo>() {
                                @Override
                                public void subscribe(ObservableEmitter<UserConfigurationInfo> emitter) throws Exception {
                                    UserConfigurationInfo info = AppDataManager.getUserConfigurationInfoFromLocal(localConfiguration);
                                    if (info != null) {
                                        emitter.onNext(info);
                                        emitter.onComplete();
                                    } else {
                                        emitter.onError(new Throwable("modelid = " + localConfiguration.model_id + ": ConfigurationInfo == null"));
                                    }
                                }
                            });
                        }
                    }).compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<UserConfigurationInfo>() {
                        @Override
                        public void accept(UserConfigurationInfo userConfigurationInfo) throws Exception {
                            if (getView() != null) {
                                getView().hideLoading();
                            }

                            mOperateHelper.setUserConfigurationInfo(userConfigurationInfo);

                            mDataManager.setUnityInitSuccess(false);

                            //传json 到unity
                            String path = Constant.USER_MODEL_LOCAL_XML_PATH + localConfiguration.model_xml_local_path;
                            Map<String,Object> map = new HashMap<>();
                            map.put("filePath",path);
                            String jsonPath = JsonTricks.getSimpleString(map);
                            UnityInterface.tellUnityReceiveFileInfo(jsonPath);
                            File file = new File(path);
                            if (!file.exists()) {
                                Timber.e("自定义本地文件不存在  path==" + path);
                            }

                            UnityInterface.tellUnityMatchMode(2);
                            // Create mode 1 here, against 2 in the reset path.
                            UnityInterface.tellUnityCreate3DModel(1); //创建3D模型

                            mDataManager.setUserConfiguration(true);
                            mDataManager.setBackGroundMachsucess(false);

                            // isFromBuildDetail is forwarded to the menu screen. Navigation is
                            // found from mRecyclerView, so bindView must have run.
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isFromBuildDetail",isBuildDetail);
                            Navigation.findNavController(mRecyclerView).navigate(R.id.action_global_to_user_configuration_menu, bundle);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Null is ignored. Only com_from 1 rows are written back to the database first, and navigation
     * follows whether that write succeeds or fails.
     */
    private void goToResetConfiguration(final UserConfiguration configuration) {
        if (configuration == null) {
            return;
        }
        if (configuration.com_from == 1) {
            updateLocalDBSyncState(configuration).compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isUpdate) throws Exception {
                            goToResetConfiguration();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.i(throwable);
                            goToResetConfiguration();
                        }
                    });
        } else {
            goToResetConfiguration();
        }
    }

    /**
     * Requests brain state 1, then opens the reset screen for currentModelId with match mode 0;
     * currentModelId must be set by one of the open paths first.
     */
    public void goToResetConfiguration() {
        mDataManager.commChangeBrainState((short) 1);

        NavGraphMainDirections.ActionGlobalToResetUserConfiguration  action = NavGraphMainDirections.actionGlobalToResetUserConfiguration(currentModelId);
        action.setMatchMode(0);
        Navigation.findNavController(mRecyclerView).navigate(action);
    }

    /**
     * Emits true only when the update touched exactly one row. The row read back afterwards is
     * used only for the log line.
     */
    public Observable<Boolean> updateLocalDBSyncState(final UserConfiguration configuration) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                int n = mDataManager.mDbHelper.updateUserConfigurations(configuration);
                UserConfiguration newConfiguration = mDataManager.mDbHelper.getUserConfigurationById(configuration.model_id);
                Timber.d("old = %s, \nnew = %s", new Gson().toJson(configuration), new Gson().toJson(newConfiguration));
                emitter.onNext(n == 1);
            }
        });

    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * Deletion has three paths. A user id of 0 deletes locally only. When online, the server is
     * asked first and local rows follow. When offline, rows are only marked db_sync_state 3, which
     * hides them until a sync. For com_from 2, every row sharing the same build_id is handled, not
     * only the clicked one.
     */
    public void deleteUserConfiguration(final int position) {
        final UserConfiguration configuration = configurationList.get(position);
        Timber.i("deleteUserConfiguration  position %d configuration : %s", position, new Gson().toJson(configuration));
        if (mDataManager.getUserId() == 0) {
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    if (configuration.com_from == 2) {
                        List<UserConfiguration> configurations = mDataManager.mDbHelper.getUserConfigurationsByBuildId(configuration.build_id);
                        if (configurations != null) {
                            for (int i = 0; i < configurations.size(); i++) {
                                UserConfiguration config = configurations.get(i);
                                // Files are removed only when the database row was deleted, while
                                // graphical programs are removed either way.
                                int count = mDataManager.deleteUserConfigurationsOfLocal(config);
                                if (count > 0) {
                                    deleteConfiguration(config);
                                }
                                deleteGraphicalProgram(config);
                            }
                        }
                    } else {
                        int count = mDataManager.deleteUserConfigurationsOfLocal(configuration);
                        if (count > 0) {
                            deleteConfiguration(configuration);
                        }
                        deleteGraphicalProgram(configuration);
                    }

                    emitter.onNext(true);
                }
            })
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isDelete) throws Exception {
                            // The row is removed by its index when the work ends, on success and
                            // on error alike.
                            configurationList.remove(position);
                            notifyDataSetChanged(configurationList);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            configurationList.remove(position);
                            notifyDataSetChanged(configurationList);
                        }
                    });
        } else if (mDataManager.isNetworkAvailable()) {
            if (getView() != null) {
                getView().showLoading("");
            }

            mDataManager.deleteUserConfigurationsOfRemote(configuration)
                    .flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseResponse response) throws Exception {
                            // Only result codes 200 and 201 change anything locally; other codes
                            // still emit true, so the row leaves the visible list while the
                            // database keeps it.
                            if (response.result == 200 || response.result == 201 ) {
                                boolean isDelete = false;
                                if (configuration.com_from == 2) {
                                    List<UserConfiguration> configurations = mDataManager.mDbHelper.getUserConfigurationsByBuildId(configuration.build_id);

                                    if (configurations != null) {
                                        for (int i = 0; i < configurations.size(); i++) {
                                            UserConfiguration config = configurations.get(i);
                                            // Files and programs go first. If deleting the
                                            // database row then fails, the row is marked
                                            // db_sync_state 3 so it stays hidden and later syncs
                                            // can see it.
                                            deleteConfiguration(config);
                                            deleteGraphicalProgram(config);
                                            isDelete = mDataManager.deleteUserConfigurationsOfLocal(config) > 0;
                                            if (!isDelete) {
                                                config.db_sync_state = 3;
                                                mDataManager.updateUserConfigurationsOfLocal(config);
                                            }
                                        }
                                    }
                                } else {
                                    deleteConfiguration(configuration);
                                    deleteGraphicalProgram(configuration);
                                    isDelete = mDataManager.deleteUserConfigurationsOfLocal(configuration) > 0;
                                    if (!isDelete) {
                                        configuration.db_sync_state = 3;
                                        mDataManager.updateUserConfigurationsOfLocal(configuration);
                                    }
                                }
                            }
                            return Observable.just(true);
                        }
                    })
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (configuration.com_from == 2) {
                                List<UserConfiguration> configurations = mDataManager.mDbHelper.getUserConfigurationsByBuildId(configuration.build_id);
                                if (configurations != null) {
                                    for (int i = 0; i < configurations.size(); i++) {
                                        UserConfiguration config = configurations.get(i);
                                        config.db_sync_state = 3;
                                        mDataManager.updateUserConfigurationsOfLocal(config);
                                    }
                                }
                            } else {
                                configuration.db_sync_state = 3;
                                mDataManager.updateUserConfigurationsOfLocal(configuration);
                            }
                        }
                    })
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isDelete) throws Exception {
                            configurationList.remove(position);
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            notifyDataSetChanged(configurationList);
                        }
                    }, new DefaultErrorConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The default error handling runs first; the row is still removed from
                            // the visible list because it is already marked in the database.
                            super.accept(throwable);
                            configurationList.remove(position);
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            notifyDataSetChanged(configurationList);
                        }
                    });
        } else {
            // Offline delete only marks rows with db_sync_state 3; files and programs stay until a
            // sync deals with them.
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    if (configuration.com_from == 2) {
                        List<UserConfiguration> configurations = mDataManager.mDbHelper.getUserConfigurationsByBuildId(configuration.build_id);
                        if (configurations != null) {
                            for (int i = 0; i < configurations.size(); i++) {
                                UserConfiguration config = configurations.get(i);
                                config.db_sync_state = 3;
                                mDataManager.updateUserConfigurationsOfLocal(config);
                            }
                        }
                    } else {
                        configuration.db_sync_state = 3;
                        mDataManager.updateUserConfigurationsOfLocal(configuration);
                    }
                    emitter.onNext(true);
                }
            })
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            configurationList.remove(position);
                            notifyDataSetChanged(configurationList);
                        }
                    }, new Consumer<Throwable>() {
                        // On error the offline path leaves the row in configurationList, unlike
                        // the other two paths.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();

                        }
                    });
        }
    }

    /**
     * Builds each path as folder constant plus stored name, and skips null or blank names so only
     * a named file is ever deleted, never the bare folder path.
     */
    private void deleteConfiguration(UserConfiguration configuration) {
        String picPath = configuration.model_pic_local_path;
        if (picPath != null && !TextUtils.isEmpty(picPath.trim())){
            File picFile = new File(Constant.USER_MODEL_LOCAL_IMG_PATH + picPath);
            if (picFile.exists()) {
                picFile.delete();
            }
        }

        String xmlPath = configuration.model_xml_local_path;
        if (xmlPath != null && !TextUtils.isEmpty(xmlPath.trim())){
            File xmlFile = new File(Constant.USER_MODEL_LOCAL_XML_PATH + xmlPath);
            if (xmlFile.exists()) {
                xmlFile.delete();
            }
        }
    }

    /**
     * Deletes all program rows of the model in one call, then each program's source folder and its
     * zip. For model_id 12 and source name "abc", these are <gui folder>12/abc and <gui
     * folder>12/abc.zip.
     */
    private void deleteGraphicalProgram(UserConfiguration configuration) {
        List<GraphicalProgram>  programList = mDataManager.mDbHelper.getGraphicalProgramsOfModel(configuration.model_id);
        Timber.d("programList : " + new Gson().toJson(programList));
        if (programList != null) {
            GraphicalProgram[] programArray = programList.toArray(new GraphicalProgram[]{});
            Timber.d("programArray : " + new Gson().toJson(programArray));
            mDataManager.deleteUserGraphicalProgramsOfLocal(programArray);

            for (int i = 0; i < programList.size(); i++) {
                GraphicalProgram program = programList.get(i);
                String path =  Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id + File.separator + program.model_gui_source_local_path;
                String zipPath  = path + ".zip";
                Timber.i("sourcePath = %s \nzipPatch = %s", path, zipPath);
                if (!TextUtils.isEmpty(path.trim())) {
                    FileManager.delFolder(path);
                    FileManager.delFile(zipPath);
                }
            }
        }
    }

    /**
     * Stores the row on the data manager, where swichCover reads it after the image picker
     * returns. Positions at or past the end are ignored.
     */
    public void setTempConfiguration(int position) {

        if (configurationList != null && configurationList.size() > position) {

            mDataManager.tempConfiguration = configurationList.get(position);
        }
    }

    public void copyUserConfiguration(final int position) {

        // The limit of 80 rows applies only while isOpenConfigurationLimited returns false; the
        // count is of visible rows only.
        if (!mDataManager.isOpenConfigurationLimited() && configurationList.size() >= 80) {
            if (getView() != null) {
                getView().showNegativeToast(R.string.cr_custom_robot_more_count,"");
            }
            return;
        }

        final UserConfiguration configuration = configurationList.get(position);
        // The copy name is worked out from the visible rows before the copy starts.
        String name = getCopyName(configuration);

        getView().showLoading("");
        mDataManager.copyUserConfiguration(configuration, name)
                .flatMap(new Function<UserConfiguration, ObservableSource<UserConfiguration>>() {
                    @Override
                    public ObservableSource<UserConfiguration> apply(@io.reactivex.annotations.NonNull final UserConfiguration userConfiguration) throws Exception {
                        // Guests and offline users keep the local copy as it is; otherwise the
                        // copy is uploaded and replaced by the server's version.
                        if (mDataManager.getUserId() == 0 || !mDataManager.isNetworkAvailable()) {
                            return Observable.just(userConfiguration);
                        }
                        return mDataManager.uploadUserConfigurationToRemote(userConfiguration)
                                .compose(ResponseTransformer.handleResult())
                                .flatMap(new Function<UserConfigurationResponse, ObservableSource<UserConfiguration>>() {
                                    @Override
                                    public ObservableSource<UserConfiguration> apply(UserConfigurationResponse response) throws Exception {
                                        boolean isUpload = false;
                                        // Takes the first server item as the saved copy, so the
                                        // response list must hold at least one entry.
                                        UserConfiguration serverConfiguration = response.list.get(0);
                                        Timber.d("newConfiguration  = %s \n configuration  = %s", new Gson().toJson(serverConfiguration), new Gson().toJson(configuration));
                                        // Local file names carry over only when the server has a
                                        // matching remote path and the source row has a local one.
                                        if (serverConfiguration.model_pic_path != null && configuration.model_pic_local_path != null) {
                                            serverConfiguration.model_pic_local_path = configuration.model_pic_local_path;
                                            serverConfiguration.is_pic_sync = true;
                                        }
                                        if (serverConfiguration.model_xml_path != null && configuration.model_xml_local_path != null) {
                                            serverConfiguration.model_xml_local_path = configuration.model_xml_local_path;
                                            serverConfiguration.is_xml_sync = true;
                                        }
                                        serverConfiguration.db_sync_state = 1;
                                        // Both sync flags end true whatever the two checks above
                                        // decided.
                                        serverConfiguration.is_pic_sync = true;
                                        serverConfiguration.is_xml_sync = true;

                                        // The local copy is deleted so the server row, with its
                                        // server ids, can be saved in its place. If the delete
                                        // fails, the server row is not saved but is still returned
                                        // and shown.
                                        isUpload = (mDataManager.deleteUserConfigurationsOfLocal(userConfiguration) > 0);
                                        Timber.d("isUpload = %b", isUpload);

                                        if (isUpload) {
                                            mDataManager.saveUserConfigurationsToLocal(serverConfiguration);
                                        }

                                        return Observable.just(serverConfiguration);
                                    }
                                });
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<UserConfiguration>() {
                    @Override
                    public void accept(UserConfiguration configuration) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        if (configuration == null) {
                            if (getView() != null) {
                                getView().showNegativeToast(R.string.model_copy_fail,"");
                            }
                        } else {
                            // The copy is shown right below its source, with a single-row insert
                            // instead of a full refresh.
                            configurationList.add(position + 1, configuration);
                            mAdapter.notifyItemInserted((position + 1));
                        }
                    }
                }, new DefaultErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.model_copy_fail,"");
                        }
                    }
                });
    }

    /**
     * Shows a rename dialog prefilled with the current name. On confirm the name is validated,
     * then checked against every visible row with exact equality. Because the row itself is
     * included, confirming the unchanged name counts as a repeat and shows the repeat toast.
     */
    public void renameUserConfiguration(final int position) {
        final UserConfiguration configuration = configurationList.get(position);
        BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {
            @Override
            public void onConfirmClick(String name) {
                // 名称校验
                if (!CheckInput.inputCheckConfigurationName(getView(),name)) {
                    return;
                }
                boolean isRepeat = false;
                // 判断是否 重名
                for (int i = 0; i < configurationList.size(); i++) {
                    if (configurationList.get(i).model_name.equals(name)) {
                        isRepeat = true;
                    }
                }

                if (isRepeat) {
                    if (getView() != null) {
                        getView().showPositiveToast(R.string.cr_name_repeat,"");
                    }
                    return;
                } else {
                    if (getView() != null) {
                        getView().hideDialog(null, "name_configuration_dialog");
                    }
                    // The dialog is closed before saving, so a failed save is reported only by a
                    // toast.
                    updateUserConfigurationName(configuration, name, position);
                }
            }

            @Override
            public void onCancelClick() {
                if (getView() != null)
                    getView().hideDialog(null,"name_configuration_dialog");
            }

            @Override
            public void onDismiss() {
            }
        };

        if (getView() != null) {
            BaseNoTitleDialogFragment dialog = BaseDialogFactory.createRenameConfigurationDialog(getView().getAttachedActivity(), callBack, configuration.model_name);
            getView().showDialog(dialog, "name_configuration_dialog");
        }
    }
    /**
     * The new name is set in memory first so the database save uses it, and it is put back to
     * oldName if the save returns no rows. update_time is stored in whole seconds, for example
     * 1700000000123 ms becomes 1700000000.
     */
    private void updateUserConfigurationName(final UserConfiguration configuration, String newName, final int position) {
        final String oldName = configuration.model_name;
        configuration.model_name = newName;
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                SyncUserConfigurationModel.setDBSycnState(configuration);
                configuration.update_time = System.currentTimeMillis()/1000;
                boolean isUpdate = mDataManager.saveUserConfigurationsToLocal(configuration).size()>0;
                if (isUpdate) {
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }
        })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isUpdate) throws Exception {
                        if (isUpdate) {
                            mAdapter.notifyItemChanged(position);
                        } else {
                            configuration.model_name = oldName;
                            if (getView() != null) {
                                getView().showNegativeToast(R.string.model_rename_fail,"");
                            }
                        }
                    }
                });
    }

    /**
     * Builds prefix plus the next free number. A name matching the copy pattern keeps everything
     * up to and including its last "_"; any other name gets "_" appended. For "Arm" with rows
     * "Arm_1" and "Arm_3", the prefix is "Arm_", the number goes 1 to 2 to 4, and the result is
     * "Arm_4".
     */
    private String getCopyName(UserConfiguration configuration) {
        String name = configuration.model_name;

        String prefix;
        int number = 1;

        boolean isMatches = name.matches(Constant.CONFIGURATION_NAME_COPY_PATTERN);
        if (isMatches) {
            prefix = name.substring(0, name.lastIndexOf("_")+1);
        } else {
            prefix = name + "_";
        }

        for (int k = 0; k < configurationList.size(); k++) {
            // contains also matches names with the prefix in the middle. For example, "MyArm_x"
            // matches "Arm_", its tail from index 4 is "m_x", and the resulting
            // NumberFormatException is caught and skipped.
            if (configurationList.get(k).model_name.contains(prefix)) {
                try {
                    int suffix = Integer.parseInt(configurationList.get(k).model_name.substring(prefix.lastIndexOf("_") + 1));
                    // Any suffix at or above the current number moves the number one past it, so
                    // the result exceeds every numeric suffix whatever the row order.
                    if (suffix >= number) {
                        ++suffix;
                        number = suffix;
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

            }
        }

        return prefix + number;
    }

    @Override
    protected void onHostDestroy() {
        // The loading indicator is hidden before the base class handles destruction, so it is not
        // left showing.
        if (getView() != null) {
            getView().hideLoading();
        }
        super.onHostDestroy();
    }

    /**
     * On confirm, the dialog closes, loading shows, a 5 second timeout toast is posted, and state
     * 1 is requested. On cancel the dialog only closes, so gotoWhere keeps its value until the
     * next state 1 reply.
     */
    public void showBrainStateChangeDialog() {
        BaseTitleDialogFragment dialog = BaseDialogFactory.createBrainStatePromptDialog(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    getView().hideDialog(null, "tag_brain_state_dialog", true);
                    getView().showLoading("");
                }
                // A new handler is made on each confirm; only the latest one is cleared by the
                // reply or by onHostDestroyView.
                mHandler = new Handler(Looper.getMainLooper());
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.brain_state_change_failed,"");
                        }

                    }
                }, 5000);
                // Listens before asking, so a quick reply is not missed.
                monitorBrainOperateState();
                mDataManager.commChangeBrainState((short) 1);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    getView().hideDialog(null, "tag_brain_state_dialog", true);
                }
            }
        });

        if (getView() != null) {
            getView().showDialog(dialog, "tag_brain_state_dialog", true);
        }
    }

    /**
     * Listens to every socket packet but handles only command 104 with at least two body bytes.
     * The first two bytes are read as the brain state and stored on both the data manager and
     * BrainManager for any value. Only state 1 cancels the timeout and goes on to the pending
     * target.
     */
    public void monitorBrainOperateState() {
        Timber.i("monitorConfigurationStruct");

        add(SocketManager.getSocketReceiveDataEvent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReceiveDataBean>() {
                    @Override
                    public void accept(ReceiveDataBean tcpReceiveDataBean) throws Exception {


                        if (tcpReceiveDataBean.command != 104) {
                            return;
                        }

                        byte[] data = tcpReceiveDataBean.body;
                        if (data == null || data.length < 2) {
                            return;
                        }

                        short brainState = ByteUtils.bytesToShort(data, 0);
                        // The state is stored before the navigation below, so
                        // goToResetConfiguration(int), when re-entered, checks against the new
                        // state.
                        mDataManager.setBrainState(brainState);
                        BrainManager.getInstance().setBrainOperateState(brainState);

                        if (brainState != 1) {
                            return;
                        }

                        // Removes the pending timeout toast, since the switch succeeded in time.
                        if (mHandler != null)
                            mHandler.removeCallbacksAndMessages(null);
                        if (getView() != null) {
                            getView().hideLoading();
                            // Taken once: a later state report (the opened screen's own) goes nowhere.
                            int where = gotoWhere;
                            gotoWhere = 0;
                            if (where == 1) {
                                getView().navToCreate();
                            } else
                            if (where == 2) {
                                goToResetConfiguration(adapterPosition);
                            }
                        }
                    }
                }), LIFECYCLE_PAUSE);

    }

    /**
     * Reads the count for the current user id, not the cached userId field, and hands it to the
     * view.
     */
    public void getUserConfigurationCount() {
        int userId = mDataManager.getUserId();
        mDataManager.getUserConfigurationCountByUserId(userId)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer count) throws Exception {
                        if (getView() != null) {
                            getView().onGetUserConfigurationCount(count);
                        }
                    }
                });
    }

    /**
     * Finds the first visible row with this model id and opens its menu; nothing happens if no row
     * has it.
     */
    public void jumpMenu(int modelId, int sync, boolean isBuildDetail) {
        if (configurationList != null) {
            for (int i = 0; i < configurationList.size(); i++) {
                UserConfiguration configuration = configurationList.get(i);
                if (configuration != null && configuration.model_id == modelId) {
                    goToUserConfigurationMenuFragment(i, sync, isBuildDetail);
                    break;
                }
            }
        }
    }

    /**
     * Runs only when online. It collects the com_id and model_id of rows with is_collect 1 into
     * one "ids" request and skips the call if there are none. After any non-null response, every
     * is_collect 1 row is set to 2 in the database, whatever the result code. The success flag is
     * only logged.
     */
    public void exeBux(final List<UserConfiguration> configurations) {
        if (mDataManager.isNetworkAvailable()) {

            if (configurations == null)  return;
            List<HashMap<String, Object>> idMaps = new ArrayList<>();
            for (int i = 0; i < configurations.size(); i++) {
                UserConfiguration configuration = configurations.get(i);
                if (configuration == null)
                    continue;
                if (configuration.is_collect == 1) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("com_id", configuration.com_id);
                    map.put("model_id", configuration.model_id);
                    idMaps.add(map);
                }
            }
            if (idMaps.isEmpty()) return;

            final HashMap<String, Object> map = new HashMap<>();
            map.put("ids", idMaps);
            mDataManager.mApiHelper.exeBux(map)
                    .flatMap(new Function<BaseResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull BaseResponse baseResponse) throws Exception {
                            boolean isSuccess = false;
                            if (baseResponse != null) {
                               // Walks the same list objects that were passed in, so their
                               // in-memory is_collect also changes to 2.
                               for (int i = 0; i < configurations.size(); i++) {
                                    UserConfiguration configuration = configurations.get(i);
                                    if (configuration == null)
                                        continue;
                                    if (configuration.is_collect == 1) {//代表已被执行，但未同步，此时将它改为已同步状态
                                        configuration.is_collect = 2;
                                        mDataManager.mDbHelper.updateUserConfigurations(configuration);
                                    }

                                }
                                isSuccess = baseResponse.result == 200;
                                return Observable.just(isSuccess);
                            }
                            return Observable.just(isSuccess);
                        }
                    })
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean isSuccess) throws Exception {
                            Timber.i("isSuccess==%b", isSuccess);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                        }
                    });
        }
    }

    @Override
    protected void onHostDestroyView() {

        // Drops a pending timeout toast so it cannot fire after the view is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        super.onHostDestroyView();
    }
}
