/*
 * Drives a menu for one user model configuration. It loads the configuration entity and its parsed
 * info, and builds the action and graphical-program lists the view shows. It switches to another
 * mod by re-downloading broken picture, xml and GUI zip files before rereading the local info. It
 * uploads multi-step servo spline data to the brain, either one action or a whole batch, and
 * checks socket replies against 10-second timeouts posted on mHandler, whose messages 0, 1 and 2
 * show loading, report failure and report success. mConfiguration, mConfigurationInfo,
 * mActionList, mGraphicList and the spline flags are shared by these flows, with database and file
 * work on IO threads and view calls on the main thread; initHandler and monitorServoSplineData
 * have to run before spline uploads for replies and timeouts to reach the view.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelLockStateInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.CollectBlogResponse;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ZipUtils;
import com.lanbera.neuro.widget.dialog.ActionPlayCountDownDialog;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

/**
 * Most subscriptions go through add with LIFECYCLE_DESTROY; the save in deletActionInfo, the
 * update in deleteGraphical, the 30 ms timer and the reply hop in monitorServoSplineData are
 * subscribed directly and are not passed to add.
 */
public class UserConfigurationMenuPresenter extends RxMvpPresenter<UserConfigurationMenuView> {

    public AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Fetched once at construction and cast, so construction throws ClassCastException if
     * getOperateHelper(0) returns another type. It supplies the configuration, the parsed info,
     * the action copies and the unUpload2BrainServoIndex set used below.
     */
    public UserConfigurationOperateHelper mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    /**
     * Programs shown in the menu, those whose db_sync_state is neither 2 nor 3. deleteGraphical
     * indexes into it by the view's position, so it must keep the order the view displays; each
     * getGraphicalList result clears and refills it.
     */
    private List<GraphicalProgram> mGraphicList = new ArrayList<>();
    /**
     * Copies of ACTIONS followed by copies of ACTIONSPRO, built by getCorrectActionList(info). It
     * is null before init and stays null when copyActionList returns null and there are no pro
     * actions, which is why getActionList creates an empty list on demand.
     */
    private List<ActionInfo> mActionList;
    /**
     * Created by initHandler and set back to null in onHostDestroyView. Message 0 shows loading, 1
     * reports a spline upload timeout or failure, and 2 reports that every batch reply succeeded;
     * delayed 1 messages serve as the 10-second timeouts.
     */
    private Handler mHandler;
    /**
     * True from the moment a single action's spline upload starts until a failed reply, a
     * countdown cancel or stopActionPreviewOnPause. The countdown's finish callback only starts
     * the preview, or waits for it, while this is true.
     */
    private boolean isSendingSingleSplineData;
    /**
     * Selects how spline replies are handled: 1 after sendServoSplineData(ActionInfo), 2 after
     * sendAllServoSplineData. It starts at 0, and monitorServoSplineData ignores replies in that
     * state.
     */
    private int singleSplineDataSendMode;
    /**
     * In mode 1 it holds the last reply's result and stays false until that reply arrives. In mode
     * 2 it starts true and is ANDed with every reply, so one failed reply fails the whole batch.
     */
    private boolean isServoActionDataSendSuccess;
    private ReentrantLock reentrantLock = new ReentrantLock ();
    /**
     * Batch replies still expected in mode 2. sendAllServoSplineData writes it and each reply
     * decrements it, both under reentrantLock.
     */
    private int servoActionCount = 0;
    /**
     * Parsed content of mConfiguration (ACTIONS, ACTIONSPRO, wheel count). init, swichModData and
     * getCorrectActionList() all replace it, so it holds whatever was read last.
     */
    private UserConfigurationInfo mConfigurationInfo;
    private UserConfiguration mConfiguration;
    /**
     * The countdown currently shown, or null once it was cancelled, finished, or closed by a
     * failed reply or a pause. The reply handler checks isShowing to decide whether the countdown
     * or the reply itself starts the preview.
     */
    private ActionPlayCountDownDialog countDownDialog;
    /**
     * Set by each structure match result, true only for 1. After a mod switch, getGraphicalList
     * reads it to decide whether spline data must be uploaded before the switch is reported.
     */
    boolean isMatchSuccess;
    /**
     * Set by sendAllServoSplineData. While it is true, handler messages 1 and 2 each report
     * swichModSuccess once and then clear it, so a switch is reported even after a timeout.
     */
    boolean isSwichMod;
    /**
     * Written by the IO worker in callActionOrGuiSaveLocal and read by its main-thread consumer.
     * It is reset to null at the start of each call, so it stays null when no program was copied.
     */
    GraphicalProgram newProgram;

    public UserConfigurationMenuPresenter() {
        Timber.i("UserConfigurationMenuPresenter");
    }

    /**
     * Rereads the configuration entity from the helper unless the one already held has com_from 3,
     * in which case that entity is kept; the info is reread every time. If either is null,
     * onInitFailed is reported and nothing else happens. Otherwise the action list is built and
     * getGraphicalList reports onInitSuccess once the programs are loaded.
     */
    public void init() {
        // The condition reduces to mConfiguration == null || mConfiguration.com_from != 3.
        if (mConfiguration == null || (mConfiguration != null && mConfiguration.com_from != 3)){
            mConfiguration = mOperateHelper.getUserConfiguration();
        }
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        if (mConfiguration == null || mConfigurationInfo == null) {
            if (getView() != null) {
                getView().onInitFailed();
            }
            return;
        }
        getCorrectActionList(mConfigurationInfo);
        getGraphicalList(mConfiguration, true);
    }

    /**
     * Switches the menu to another configuration and replaces mConfiguration at once, before any
     * result. A position above 0 shows loading and first repairs local files: the picture and xml
     * when their error flags are set or their files are missing, plus each GUI folder that is
     * missing or marked db_sync_state 5. Position 0 skips the repairs and only rereads the local
     * info. A true result stores the new info in the helper, rebuilds mActionList and reloads the
     * graphical list; false or an error reports swichModFailed.
     */
    public void swichModData(final UserConfiguration userConfiguration, final int position) {
        mConfiguration = userConfiguration;
        if (position > 0 && getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.getLocalGraphicalProgramsOfModel(mConfiguration.model_id)
                .flatMap(new Function<List<GraphicalProgram>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<GraphicalProgram> graphicalPrograms) throws Exception {
                        if (position > 0) {
                            Map<String, Integer> errType = SyncUserConfigurationModel.getErrType(userConfiguration);
                            // An error count above 0, an empty local name or a missing file for
                            // either part triggers the download of both picture and xml, not only
                            // the broken one. When errType is null, only the file checks apply.
                            if ((errType != null && (errType.get("pic") > 0 || errType.get("json") > 0))
                                    || TextUtils.isEmpty(userConfiguration.model_pic_local_path)
                                    || !new File(Constant.USER_MODEL_LOCAL_IMG_PATH + userConfiguration.model_pic_local_path).exists()
                                    || TextUtils.isEmpty(userConfiguration.model_xml_local_path)
                                    || !new File(Constant.USER_MODEL_LOCAL_XML_PATH + userConfiguration.model_xml_local_path).exists()) {
                                // The downloads run on this thread (downloadFile has no scheduler
                                // of its own), so the configuration info read below sees the new
                                // files.
                                downUserConfiguration(userConfiguration);
                                // Stores the configuration with db_sync_state 1 as set by
                                // downUserConfiguration, and the local file names its downloads set.
                                mDataManager.mDbHelper.updateUserConfigurations(userConfiguration);
                            }
                            if (graphicalPrograms != null && graphicalPrograms.size() > 0) {
                                for (int i = 0; i < graphicalPrograms.size(); i++) {
                                    GraphicalProgram graphic = graphicalPrograms.get(i);
                                    if (graphic != null) {
                                        // The existence check looks under the configuration's
                                        // model_id folder plus the program's local folder name. A
                                        // program marked 5 by an earlier failed download is
                                        // fetched again even if its folder exists.
                                        String path = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + userConfiguration.model_id + File.separator + graphic.model_gui_source_local_path;
                                        if (!new File(path).exists() || graphic.db_sync_state == 5) {
                                            String downZipUrl = graphic.source_path;
                                            // A program without a remote source path cannot be
                                            // fetched, so it is skipped and its state is left
                                            // unchanged.
                                            if (TextUtils.isEmpty(downZipUrl)) {
                                                Timber.tag("切换mod").i("downZipUrl 为空   graphic.gui_name==" + graphic.gui_name);
                                                continue;
                                            }
                                            String guiOnlinePath = AppDataManager.getInstance().getBaseFileUrl() + downZipUrl;
                                            // Splits the remote path at its last '/'. For
                                            // "gui/123/abc.zip", timePath is "gui/123/" and
                                            // guiSaveName is "abc.zip". Without a '/', lastIndexOf
                                            // gives -1, timePath is empty and the whole path
                                            // becomes the name.
                                            String timePath = downZipUrl.substring(0, downZipUrl.lastIndexOf("/") + 1);
                                            String guiSaveName = downZipUrl.replace(timePath, "");

                                            // Saved under the program's own model_id folder, where
                                            // downGraphic unpacks it into a folder named after the
                                            // zip.
                                            String guiSavePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + graphic.model_id + File.separator;
                                            Timber.tag("切换mod").i("getConfigurationGuiSource: onlinePath = %s ,timePath = %s ,saveName = %s ,savePath = %s", guiOnlinePath, timePath, guiSaveName, guiSavePath);
                                            downGraphic(graphic, guiOnlinePath, guiSavePath, guiSaveName);
                                        }
                                    }
                                }
                            }
                        }
                        // Runs for every position, so even position 0 rereads the info from local
                        // files. A null result emits false, which ends as swichModFailed.
                        mConfigurationInfo = AppDataManager.getUserConfigurationInfoFromLocal(userConfiguration);
                        if (userConfiguration == null || mConfigurationInfo == null) {
                            return Observable.just(false);
                        } else {
                            return Observable.just(true);
                        }

                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        // Loading is hidden for every result, including position 0, where it was
                        // never shown.
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        Timber.tag("切换mod").i("切换mod结束");
                        if (isSuccess) {
                            mOperateHelper.setUserConfigurationInfo(mConfigurationInfo);
                            getCorrectActionList(mConfigurationInfo);
                            // Passing false marks this load as a switch, so getGraphicalList may
                            // upload spline data and leave swichModSuccess to the handler.
                            getGraphicalList(userConfiguration, false);
                        } else {
                            if (getView() != null) {
                                getView().swichModFailed();
                            }
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag("切换mod").i("切换mod异常");
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().swichModFailed();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }


    /**
     * Downloads one GUI zip. On success it unpacks the zip into a sibling folder named after it
     * without ".zip" ("abc.zip" becomes "abc") and deletes the zip. It then records the folder
     * listing as a JSON array in model_gui_source_old_list (an empty string for an empty folder),
     * points model_gui_source_local_path at the folder and sets both sync states to 1 before
     * updating the database. On failure the program is marked db_sync_state 5, which swichModData
     * treats as needing another download.
     */
    private void downGraphic(final GraphicalProgram graphic, String guiOnlinePath, final String guiSavePath, final String guiSaveName) {
        add(mDataManager.mApiHelper.downloadFile(guiOnlinePath, guiSavePath, guiSaveName, null)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filename) throws Exception {
                        String foldName = guiSaveName.replace(".zip", "");
                        String guiSourceLocalPath = guiSavePath + foldName;

                        //解压
                        ZipUtils.unzipFile(guiSavePath + guiSaveName, guiSavePath + foldName);

                        //删除Source
                        File source = new File(guiSavePath + guiSaveName);
                        if (source.exists()) {
                            source.delete();
                        }

                        //存储list成功
                        File guiSourceFile = new File(guiSourceLocalPath);
                        List<String> nameList = new ArrayList<>(Arrays.asList(guiSourceFile.list()));
                        String picListJson = nameList.size() > 0 ? new Gson().toJson(nameList) : "";
                        graphic.model_gui_source_old_list = picListJson;
                        graphic.model_gui_source_local_path = foldName;
                        //成功后更新修改轮盘
                        graphic.db_sync_state = 1;
                        graphic.src_sync_state = 1;
                        mDataManager.mDbHelper.updateGraphicalPrograms(graphic);
                        Timber.tag("切换mod").i("graphic = %s", new Gson().toJson(graphic));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The row is written only when the state actually changes, so repeated
                        // failures do not rewrite it.
                        if (graphic.db_sync_state != 5) {
                            graphic.db_sync_state = 5;
                            mDataManager.mDbHelper.updateGraphicalPrograms(graphic);
                        }
                        throwable.printStackTrace();
                    }
                })
                , LIFECYCLE_DESTROY);
    }

    /**
     * Starts the picture and xml downloads for a configuration, saving each file under the last
     * segment of its remote path. Returns false without downloading when either remote path is
     * empty. The results reach the configuration through downPic and downJson, which set the local
     * file names, sync flags and error types.
     */
    private boolean downUserConfiguration(UserConfiguration userConfiguration) {
        String downZipUrl = userConfiguration.model_pic_path;
        String guiPlayUrl = userConfiguration.model_xml_path;
        if (TextUtils.isEmpty(downZipUrl) || TextUtils.isEmpty(guiPlayUrl)) {
            return false;
        }

        String picOnlinePath = AppDataManager.getInstance().getBaseFileUrl() + downZipUrl;

        // Takes the text after the last '/', so "img/7/p.png" gives "p.png". A path without '/' is
        // used whole, because the -1 case starts at 0.
        String picSaveName = userConfiguration.model_pic_path.substring(userConfiguration.model_pic_path.lastIndexOf("/") == -1 ? 0 : userConfiguration.model_pic_path.lastIndexOf("/") + 1);

        String pisSavePath = Constant.USER_MODEL_LOCAL_IMG_PATH;

        Timber.tag("切换mod").i("updateList: picOnlinePath = %s ,picSaveName = %s ,pisSavePath = %s", picOnlinePath, picSaveName, pisSavePath);
        downPic(userConfiguration, picOnlinePath, pisSavePath, picSaveName);

        String onlinePath = AppDataManager.getInstance().getBaseFileUrl() + guiPlayUrl;
        String saveName = userConfiguration.model_xml_path.substring(userConfiguration.model_xml_path.lastIndexOf("/") == -1 ? 0 : userConfiguration.model_xml_path.lastIndexOf("/") + 1);
        String savePath = Constant.USER_MODEL_LOCAL_XML_PATH;

        Timber.tag("切换mod").i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
        downJson(userConfiguration, onlinePath, savePath, saveName);
        // Set however the downloads ended; whether each file succeeded shows only in its error
        // type and in is_pic_sync or is_xml_sync.
        userConfiguration.db_sync_state = 1;
        Timber.tag("切换mod").i("configuration ： %s", new Gson().toJson(userConfiguration));
        return true;
    }


    /**
     * On success it records the local picture name, sets is_pic_sync and clears the picture error
     * type. On failure it sets the error type to 1, so the next swichModData with a positive
     * position downloads again.
     */
    private void downPic(final UserConfiguration configuration, String picOnlinePath, final String pisSavePath, final String picSaveName) {
        add(mDataManager.mApiHelper.downloadFile(picOnlinePath, pisSavePath, picSaveName, null)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filename) throws Exception {
                        configuration.model_pic_local_path = picSaveName;
                        configuration.is_pic_sync = true;
                        SyncUserConfigurationModel.setPicErrType(configuration, 0);
                        Timber.tag("切换mod").i("downPic");

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SyncUserConfigurationModel.setPicErrType(configuration, 1);
                        throwable.printStackTrace();
                    }
                })
                , LIFECYCLE_DESTROY);
    }

    /**
     * Works like downPic for the xml file: success stores model_xml_local_path, sets is_xml_sync
     * and clears the json error type, and failure sets that type to 1.
     */
    private void downJson(final UserConfiguration configuration, String onlinePath, final String savePath, final String saveName) {
        add(mDataManager.mApiHelper.downloadFile(onlinePath, savePath, saveName, null)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String filename) throws Exception {
                        Timber.tag("切换mod").i("downJson");
                        configuration.model_xml_local_path = saveName;
                        configuration.is_xml_sync = true;
                        SyncUserConfigurationModel.setJsonErrType(configuration, 0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SyncUserConfigurationModel.setJsonErrType(configuration, 1);
                        throwable.printStackTrace();
                    }
                })
                , LIFECYCLE_DESTROY);
    }

    /**
     * Rebuilds mActionList from the helper's copies, ordinary ACTIONS first and ACTIONSPRO
     * appended. For example, 3 actions and 2 pro actions give 5 entries, with the pro ones at
     * indices 3 and 4. A null info passes null to both copy methods.
     */
    private void getCorrectActionList(UserConfigurationInfo configurationInfo) {
        mActionList = mOperateHelper.copyActionList(configurationInfo == null ? null : configurationInfo.ACTIONS);
        List<ProActionInfo> proActionList = mOperateHelper.copyProActionList(configurationInfo == null ? null : configurationInfo.ACTIONSPRO);
        if (proActionList != null) {
            // Pro actions alone still need a list to be appended to.
            if (mActionList == null) {
                mActionList = new ArrayList<>();
            }
            mActionList.addAll(proActionList);
        }
    }


    /**
     * Loads the model's programs and gives the full list to the helper. It then moves every
     * program not marked deleted (db_sync_state 2 or 3, as deleteGraphical sets) into mGraphicList
     * in their original order, removing them from graphicalPrograms, so that list ends up holding
     * only the deleted ones. The parameter shadows the field of the same name, and the view
     * receives the parameter.
     */
    private void getGraphicalList(final UserConfiguration mConfiguration, final boolean isInit) {
        add(mDataManager.getLocalGraphicalProgramsOfModel(mConfiguration.model_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<GraphicalProgram>>() {
                    @Override
                    public void accept(List<GraphicalProgram> graphicalPrograms) throws Exception {
                        mOperateHelper.setGraphicList(graphicalPrograms);
                        mGraphicList.clear();
                        if (graphicalPrograms != null && graphicalPrograms.size() > 0) {
                            for (Iterator<GraphicalProgram> it = graphicalPrograms.iterator(); it.hasNext(); ) {
                                GraphicalProgram graphicalProgram = it.next();
                                if (graphicalProgram.db_sync_state == 2 || graphicalProgram.db_sync_state == 3) {
                                    continue;
                                }
                                it.remove();
                                mGraphicList.add(graphicalProgram);
                            }
                        }
                        if (getView() != null) {
                            if (isInit) {
                                getView().onInitSuccess(mConfiguration);
                            } else {
                                // sendAllServoSplineData runs only when the structure match
                                // succeeded. A result of 1 means an upload began and isSwichMod
                                // was set, so handler message 1 or 2 reports swichModSuccess
                                // later. A result of 0 (not connected or debug) or 2 (no
                                // multi-step actions) reports it here.
                                if (!isMatchSuccess || sendAllServoSplineData(true) != 1) {
                                    getView().swichModSuccess(mConfiguration);
                                }
                            }
                        }

                    }
                })
                , LIFECYCLE_DESTROY);
    }

    /**
     * Calling this again with an existing handler only drops its pending messages, such as an
     * outstanding timeout. The first call uses the no-argument Handler constructor, which binds to
     * the calling thread's Looper, so it must run on a thread that has one, such as the main
     * thread.
     */
    public void initHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Timber.i("handleMessage   msg.what==" + msg.what);
                    switch (msg.what) {
                        case 0:
                            if (getView() != null) {
                                getView().showLoading("");
                            }
                            break;
                        // Timeout or failed batch: loading is hidden and a timeout toast is shown.
                        // A pending mod switch is still reported as successful, so the view can
                        // continue.
                        case 1:
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showNegativeToast(com.lanbera.neuro.R.string.cr_custom_sr_action_timeout, "");
                                Timber.i("插值发送失败");
                                if (isSwichMod) {
                                    isSwichMod = false;
                                    getView().swichModSuccess(mConfiguration);
                                }
                            }
                            break;
                        // Every batch reply succeeded. Only a mod switch leads to a view report
                        // here; other batches just hide the loading.
                        case 2:
                            if (getView() != null) {
                                getView().hideLoading();
                                if (isSwichMod) {
                                    Timber.i("插值发送成功");
                                    getView().swichModSuccess(mConfiguration);
                                    isSwichMod = false;
                                }
                            }
                            break;
                    }
                }
            };
        }
    }

    @Override
    protected void onHostDestroyView() {
        // After this, mHandler stays null until initHandler runs again. sendAllServoSplineData and
        // the batch reply path check for null and then post nothing.
        super.onHostDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Never returns null, and it returns the live list, so a caller's changes alter the
     * presenter's own list.
     */
    public List<ActionInfo> getActionList() {
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        return mActionList;
    }

    //获取模型的动作列表副本，具体区分是否能正常使用
    public List<ActionInfo> getCorrectActionList() {
        // Rereads mConfigurationInfo from the helper, overwriting the field. It returns a new list
        // with the helper-filtered ACTIONS followed by the filtered ACTIONSPRO, which
        // sendAllServoSplineData uses to pick the actions to upload.
        List<ActionInfo> actionList = new ArrayList<>();
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        actionList.addAll(mOperateHelper.getCorrectActionList(mConfigurationInfo.ACTIONS));
        actionList.addAll(mOperateHelper.getCorrectProActionList(mConfigurationInfo.ACTIONSPRO));
        return actionList;
    }

    public List<GraphicalProgram> getProgramList() {
        return mGraphicList;
    }

    public boolean gotoSelectActionType() {
        return MatchUtils.checkBrainState(mDataManager, getView());
    }

    public void sendRestorationPostureData() {
        // Uses the helper's new configuration info, not mConfigurationInfo.
        MatchUtils.sendRestorationPostureData(mOperateHelper, mOperateHelper.getNewConfigurationInfo(), mDataManager);
    }


    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * 大脑连接成功后发送插值数据
     *
     * @param isSwichMod 是否是切换mod;
     * @return 0 脑机不在连接中 1 ,2 不需要上传插值
     */
    public int sendAllServoSplineData(boolean isSwichMod) {
        // Debug mode counts as not connected: both cases return 0 before any state is touched.
        if (mDataManager.isBrainDebug) {
            return 0;
        } else if (!mDataManager.isBrainConnect()) {
            return 0;
        }

        List<ActionInfo> actionList = getCorrectActionList();
        List<ActionInfo> servoActionList = new ArrayList<>();
        // Emptied before every batch. beforePreviewAction and the countdown consult it to decide
        // whether a single action still needs its own upload.
        mOperateHelper.unUpload2BrainServoIndex.clear();
        for (int i = 0; i < actionList.size(); i++) {
            ActionInfo actionInfo = actionList.get(i);
            // Only actType 0 with more than one STEP needs a spline. For example, with four
            // actions (two of type 0 with 3 steps, one of type 0 with 1 step, one of type 1), two
            // are selected and two replies are awaited.
            if (actionInfo.actType == 0 && actionInfo.STEP != null && actionInfo.STEP.size() > 1) {
                servoActionList.add(actionInfo);
            }
        }

        int servoActionCount = servoActionList.size();
        Timber.i("servoActionCount = %d", servoActionCount);
        // No multi-step actions: returns 2 without changing isSwichMod, the mode or the counter,
        // so no reply or timeout is expected.
        if (servoActionCount == 0) {
            return 2;
        }
        this.isSwichMod = isSwichMod;
        reentrantLock.lock();
        // The count is replaced rather than added to, so replies still due from an earlier batch
        // are not waited for. It is only changed under reentrantLock.
        this.servoActionCount = servoActionCount;
        reentrantLock.unlock();
        // Mode 2, with success starting true, makes the reply handler AND the results of the whole
        // batch.
        singleSplineDataSendMode = 2;
        isServoActionDataSendSuccess = true;

        // Without a handler, no loading is shown and no timeout is armed. Replies are still
        // counted, but they reach the view only through the handler.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
            // Shows loading now and arms a 10-second timeout. Each reply cancels it and, if more
            // replies are due, arms a new one.
            mHandler.sendEmptyMessageDelayed(1, 10000);

        }

        mDataManager.commUploadAllServoSplineData(servoActionList);
        return 1;
    }


    /**
     * 上传单个动作的servo步多项式数据到脑机
     */
    public boolean sendServoSplineData(ActionInfo actionInfo) {

        // Only when the upload call returns true does this switch to mode 1, clear the success
        // flag until the reply arrives and arm a 10-second timeout. False leaves all state
        // unchanged, and beforePreviewAction then shows no countdown. It relies on initHandler
        // having created mHandler.
        if (mDataManager.commUploadServoSplineResource(actionInfo)) {
            isSendingSingleSplineData = true;
            singleSplineDataSendMode = 1;
            isServoActionDataSendSuccess = false;
            mHandler.sendEmptyMessageDelayed(1, 10000);
            return true;
        }
        return false;

    }

    /**
     * Listens for Unity action events and handles only action 12. A non-blank jsonInfo string is
     * parsed with Gson as a list of ModelLockStateInfo, and each entry's mIndex and lockState are
     * sent to the brain in list order, one commLockCorrectModel call per entry. Missing or blank
     * input, or an empty list, sends nothing.
     */
    public void monitorUnityAction() {
        add(UnityInterface.getUnityActionEvent()
                .subscribe(new Consumer<Bundle>() {
                    @Override
                    public void accept(Bundle bundle) throws Exception {
                        int action = bundle.getInt("action");
                        Timber.i("action = %d", action);
                        if (action == 12) {
                            //重新匹配这个地方得直接发给脑机
                            if (bundle.containsKey("jsonInfo")) {
                                String jsonInfo = bundle.getString("jsonInfo", "");
                                if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                    List<ModelLockStateInfo> lockList = new Gson().fromJson(jsonInfo
                                            , new TypeToken<List<ModelLockStateInfo>>() {
                                            }.getType());
                                    if (lockList != null && lockList.size() > 0) {
                                        for (int i = 0; i < lockList.size(); i++) {
                                            ModelLockStateInfo stateInfo = lockList.get(i);
                                            mDataManager.commLockCorrectModel(stateInfo.mIndex, stateInfo.lockState);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, new DefaultErrorConsumer())
                , LIFECYCLE_DESTROY);
    }

    /**
     * Listens to every socket reply and re-emits its command on the main thread; subscribeOn with
     * the main scheduler makes just() emit there, so the flags and the handler are touched on one
     * thread. Only COMM_MODULE_SPLINE_RESOURCE_REP replies count, and only in mode 1 or 2.
     */
    public void monitorServoSplineData() {
        add(SocketManager.getSocketReceiveDataEvent()
                .subscribe(new Consumer<ReceiveDataBean>() {
                    @Override
                    public void accept(final ReceiveDataBean receiveDataBean) throws Exception {
                        Observable.just(receiveDataBean.command)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Short>() {
                                    @Override
                                    public void accept(Short command) throws Exception {
                                        if (command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP) {
                                            boolean isSendSplineDataSuccess = true;
                                            byte[] body = receiveDataBean.body;
                                            // A first body byte of 0 marks failure; any other
                                            // value, or an empty body, counts as success.
                                            if (body.length > 0) {
                                                if (body[0] == 0) {
                                                    isSendSplineDataSuccess = false;
                                                }
                                            }
                                            Timber.i("singleSplineDataSendMode = %d ，isSendSplineDataSuccess = %b"
                                                    + " , isSendingSingleSplineData = %b"
                                                    , singleSplineDataSendMode, isSendSplineDataSuccess, isSendingSingleSplineData);
                                            if (singleSplineDataSendMode == 1) {
                                                // Mode 1: drops the pending timeout, along with any
                                                // other queued messages, and stores this reply's
                                                // result.
                                                mHandler.removeCallbacksAndMessages(null);
                                                isServoActionDataSendSuccess = isSendSplineDataSuccess;
                                                if (isServoActionDataSendSuccess) {
                                                    // While the countdown is still showing, its finish
                                                    // callback starts the preview by reading
                                                    // isServoActionDataSendSuccess. Once it has finished
                                                    // and set countDownDialog to null, this reply starts
                                                    // the preview itself.
                                                    if (countDownDialog == null || !countDownDialog.isShowing()) {
                                                        if (getView() != null) {
                                                            getView().startPreviewAction();
                                                        }
                                                    }
                                                } else {
                                                    // A failure ends the single upload. The countdown is
                                                    // closed if it is showing, otherwise the loading
                                                    // shown by a finished countdown is hidden; then the
                                                    // preview is stopped and a timeout toast is shown.
                                                    isSendingSingleSplineData = false;

                                                    if (countDownDialog != null && countDownDialog.isShowing()) {
                                                        if (getView() != null) {
                                                            getView().hideDialog(countDownDialog, ActionPlayCountDownDialog.TAG);
                                                            getView().stopPreviewAction();
                                                        }
                                                        countDownDialog = null;
                                                    } else if (getView() != null) {
                                                        getView().hideLoading();
                                                        getView().stopPreviewAction();
                                                    }

                                                    if (getView() != null) {
                                                        getView().showNegativeToast(com.lanbera.neuro.R.string.cr_custom_sr_action_timeout, "");
                                                    }
                                                }
                                            } else if (singleSplineDataSendMode == 2) {
                                                // Mode 2: one failed reply keeps the batch result
                                                // false. With 3 expected replies arriving ok, fail,
                                                // ok, the count goes 2, 1, 0, the flag turns false
                                                // at the second reply, and message 1 is posted at
                                                // the end. While replies remain, the timeout is
                                                // rearmed for another 10 seconds.
                                                isServoActionDataSendSuccess &= isSendSplineDataSuccess;
                                                Log.e("singleSplineDataSendMode","isServoActionDataSendSuccess=="+isServoActionDataSendSuccess);
                                                reentrantLock.lock();
                                                servoActionCount--;
                                                reentrantLock.unlock();
                                                if (mHandler != null) {
                                                    mHandler.removeCallbacksAndMessages(null);
                                                    if (servoActionCount == 0) {
                                                        if (isServoActionDataSendSuccess) {
                                                            mHandler.sendEmptyMessage(2);
                                                        } else {
                                                            mHandler.sendEmptyMessage(1);
                                                        }
                                                    } else {
                                                        mHandler.sendEmptyMessageDelayed(1, 10000);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                });
                    }
                })
                , LIFECYCLE_DESTROY);
    }


    /**
     * Listens for structure match results. A value other than 1 schedules sendFullStop after 30 ms
     * on RxJava's computation scheduler, the default for timer, and emits 0; a value of 1 emits 1.
     * On the main thread isMatchSuccess is set from that value. For 0 the view is told the
     * structure changed and the restoration dialog is hidden. For 1 the restoration dialog is
     * shown when the background match has not succeeded; otherwise sendServoSplineData() uploads
     * spline data.
     */
    public void monitorConfigurationStruct() {
        Timber.i("monitorConfigurationStruct");
        add(SocketManager.getStructureMatchResultEvent()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer command) throws Exception {
                        Timber.i("monitorConfigurationStruct command = %d", command);
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                if (command == 1) {
                                    emitter.onNext(1);
                                } else {
                                    //30毫秒后发送全停
                                    Observable.timer(30, TimeUnit.MILLISECONDS)
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    sendFullStop();
                                                }
                                            });
                                    emitter.onNext(0);
                                }
                            }
                        })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer count) throws Exception {
                                        isMatchSuccess = count == 1;
                                        if (getView() != null) {
                                            switch (count) {
                                                case 0:
                                                    getView().onConfigurationStructChanged();
                                                    getView().hideRestorationDialog();
                                                    break;
                                                case 1:
                                                    if (!mDataManager.getBackGroundMachsucess() && getView() != null) {
                                                        getView().showRestorationDialog();
                                                    } else {
                                                        sendServoSplineData();
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                });

                    }
                }, new DefaultErrorConsumer())
                , LIFECYCLE_DESTROY);
    }

    /**
     * Needs mConfigurationInfo loaded by init or swichModData; returns true for a wheel count
     * above 0.
     */
    public boolean isHaveWheelModel(){
        return mConfigurationInfo.getWheelNum() > 0;
    }

    /**
     * Uploads all multi-step splines as a rematch, not a mod switch, so the handler will not
     * report swichModSuccess. Any result but 0 (an upload started, or nothing needed uploading)
     * tells Unity the camera match process finished with 3. The view always gets onRematchSuccess
     * with mActionList, the list built at init or at the last switch, whatever the upload outcome.
     */
    public void sendServoSplineData() {
        Timber.i("sendServoSplineData");
        int result = sendAllServoSplineData(false);
        if (result != 0) {
            Timber.i("sendAllServoSplineData  sendServoSplineData");
            UnityInterface.modelCameraMatchProcessFinished(3);
        }
        if (getView() != null) {
            getView().onRematchSuccess(mActionList);
        }
    }

    public void sendFullStop() {
        Log.i("UserConfigurationMenu", "sendFullStop: ");
        // Sends nothing while the brain is disconnected; changeBrainState below follows the same
        // rule.
        if (mDataManager.isBrainConnect()) {
            mDataManager.commFullStop(false, 0);
        }
    }


    public void changeBrainState() {
        if (mDataManager.isBrainConnect()) {
            mDataManager.commChangeBrainState((short) 2);
        }
    }

    public void sendSteeringData(int direction, int power, double angle, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> stepMap) {
        // Passes the steering input straight to the data manager, with no connection check here.
        mDataManager.commSendSteeringOperateData(direction, power, angle, stepMap);
    }

    /**
     * Decides how an action preview starts. actType 1, a single-step actType 0, or a multi-step
     * action not in unUpload2BrainServoIndex shows the countdown at once. A multi-step action
     * still in that set first uploads its spline, and the countdown is shown only if the upload
     * started. Other actTypes do nothing; for actType 0, STEP must be non-null.
     */
    public void beforePreviewAction(ActionInfo actionInfo) {
        //如果是步多项式的动作，先判断是否需要发送数据到脑机
        switch (actionInfo.actType) {
            case 0:
                if (actionInfo.STEP.size() == 1 || !mOperateHelper.unUpload2BrainServoIndex.contains(actionInfo.actIndex)) {
                    if (getView() != null) {
                        showCountDownDialog(actionInfo);
                    }
                } else if (sendServoSplineData(actionInfo)) {
                    if (getView() != null) {
                        showCountDownDialog(actionInfo);
                    }
                }
                break;
            case 1:
                if (getView() != null) {
                    showCountDownDialog(actionInfo);
                }
                break;
        }
    }

    /**
     * Removes the action from mActionList, then from the helper's configuration, and saves.
     * deleteStreeAction does only the helper part and leaves mActionList untouched.
     */
    public void deleteAction(ActionInfo action) {
        mActionList.remove(action);
        deletActionInfo(action);
    }

    public void deleteStreeAction(ActionInfo action){
        deletActionInfo(action);
    }

    /**
     * A null action is ignored. The helper removes the action and corrects its buttons on the
     * caller's thread; only the save runs on an IO thread, and its result is just logged.
     */
    private void deletActionInfo(ActionInfo action) {
        if (action != null) {
            mOperateHelper.removeActionAndCorrectButtons(action);
            saveActionToLocal()
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean saved) throws Exception {
                            Timber.i("saveActionToLocal %b", saved);
                        }
                    }, new DefaultErrorConsumer());
        }
    }

    /**
     * Cold: nothing is saved until it is subscribed. On subscribe the helper writes the
     * configuration info, and only if that succeeds is the entity marked through setDBSycnState,
     * flagged is_xml_sync false and written to the local database. It emits the single result and
     * does not call onComplete.
     */
    public Observable<Boolean> saveActionToLocal() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Boolean isSuccess = mOperateHelper.saveConfigurationInfo();
                if (isSuccess) {
                    UserConfiguration userConfiguration = mOperateHelper.getUserConfiguration();
                    SyncUserConfigurationModel.setDBSycnState(userConfiguration);
                    userConfiguration.is_xml_sync = false;
                    mDataManager.updateUserConfigurationsOfLocal(userConfiguration);
                }
                emitter.onNext(isSuccess);
            }
        });
    }

    /**
     * Creates a new countdown for each preview and keeps it in countDownDialog, so spline replies
     * and stopActionPreviewOnPause can close it. Cancel hides the countdown and, for actType 0,
     * ends any single upload. Finish starts the preview, except for a multi-step action still in
     * unUpload2BrainServoIndex. In that case the preview starts only if the upload reply already
     * succeeded, loading is shown while the reply is pending, and nothing happens when no upload
     * is in progress.
     */
    public void showCountDownDialog(final ActionInfo actionInfo) {
        countDownDialog = new ActionPlayCountDownDialog();
        countDownDialog.setCanceledOnTouchOutside(false);
        countDownDialog.setCountDownListener(new ActionPlayCountDownDialog.CountDownListener() {

            @Override
            public void onCountDownCancel(BaseDialogFragment dialog) {
                if (getView() != null) {
                    getView().hideDialog(dialog, "ActionPlayCountDownDialog");
                }
                if (actionInfo.actType == 0) {
                    isSendingSingleSplineData = false;
                }
                countDownDialog = null;
            }

            @Override
            public void onCountDownFinish(BaseDialogFragment dialog) {
                Timber.i("onCountDownFinish:");
                if (getView() != null) {
                    getView().hideDialog(dialog, "ActionPlayCountDownDialog");
                }
                if (actionInfo == null && actionInfo.STEP == null) {
                    return;
                }
                switch (actionInfo.actType) {
                    case 0:
                        if (actionInfo.STEP.size() == 1) {
                            if (getView() != null) {
                                getView().startPreviewAction();
                            }
                        } else {
                            boolean isContains = mOperateHelper.unUpload2BrainServoIndex.contains(actionInfo.actIndex);
                            Log.e("TAGGG", "isContains==" + isContains + "    isSendingSingleSplineData==" + isSendingSingleSplineData + "     isServoActionDataSendSuccess==" + isServoActionDataSendSuccess);
                            if (isContains) {
                                if (isSendingSingleSplineData) {
                                    if (isServoActionDataSendSuccess) {
                                        if (getView() != null) {
                                            getView().startPreviewAction();
                                        }
                                    } else {
                                        // The countdown is gone at this point, so a later
                                        // successful reply starts the preview and a failed one
                                        // hides this loading, as handled in
                                        // monitorServoSplineData.
                                        if (getView() != null) {
                                            getView().showLoading("");
                                        }
                                    }
                                }
                            } else {
                                if (getView() != null) {
                                    getView().startPreviewAction();
                                }
                            }
                        }
                        break;
                    case 1:
                        if (getView() != null) {
                            getView().startPreviewAction();
                        }
                        break;
                }
                countDownDialog = null;
            }
        });
        // countDownDialog is set even when no view is attached, though nothing is shown then.
        if (getView() != null) {
            getView().showDialog(countDownDialog, ActionPlayCountDownDialog.TAG);
        }
    }

    public void stopActionPreviewOnPause() {
        // Stops the robot and abandons any single spline upload, then closes a showing countdown
        // or just stops the preview.
        Timber.d("stopActionPreviewOnPause");
        sendFullStop();
        isSendingSingleSplineData = false;
        if (countDownDialog != null && countDownDialog.isShowing()) {
            if (getView() != null) {
                getView().hideDialog(countDownDialog, ActionPlayCountDownDialog.TAG);
                getView().stopPreviewAction();
            }
            countDownDialog = null;
        } else if (getView() != null){
            getView().stopPreviewAction();
        }

    }

    public void startPreviewSteeringWheel() {
        // Sends watch code 3 here and 2 in stopPreviewSteeringWheel; both are skipped while the
        // brain is disconnected.
        if (isBrainConnect()) {
            mDataManager.commWatchStructureChange((byte) 3);
        }
    }

    public void stopPreviewSteeringWheel() {
        if (isBrainConnect()) {
            mDataManager.commWatchStructureChange((byte) 2);
        }
    }

    /**
     * Removes the program at the view's position from mGraphicList at once; a position at or past
     * the end is ignored. On an IO thread the program is then marked deleted and its row updated:
     * 2 when it was never synced (state 0), 3 otherwise. getGraphicalList hides both states; for
     * example, a freshly copied program with state 0 becomes 2.
     */
    public void deleteGraphical(final int position) {

        Timber.i("position = %d size = %d", position, mGraphicList.size());
        if (mGraphicList.size() > position) {
            final GraphicalProgram program = mGraphicList.remove(position);
            Observable.create(new ObservableOnSubscribe<Boolean>() {
                @Override
                public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    if (program.db_sync_state == 0) {
                        program.db_sync_state = 2;
                    } else {
                        program.db_sync_state = 3;
                    }
                    mDataManager.updateGraphicalProgramsOfLocal(program);
                }
            }).compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {

                        }
                    }, new DefaultErrorConsumer());
        }

    }

    /**
     * Loads all configurations of a build on an IO thread and drops those with com_from 2. A
     * non-empty result goes to the view on the main thread. An empty result produces no view call
     * at all, and errors are only printed.
     */
    public void getBuildModList(final int buildId) {
        add(Observable.create(new ObservableOnSubscribe<List<UserConfiguration>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserConfiguration>> emitter) throws Exception {
                List<UserConfiguration> userConfigurations = mDataManager.mDbHelper.getUserConfigurationsByBuildId(buildId);
                List<UserConfiguration> list = new ArrayList<>();
                for (int i = 0; i < userConfigurations.size(); i++) {
                    UserConfiguration configuration = userConfigurations.get(i);
                    if (configuration.com_from == 2) {
                        continue;
                    }
                    list.add(configuration);
                }
                emitter.onNext(list);
            }
        })
                .subscribeOn(Schedulers.io())
                .compose(SchedulerTransformer.<List<UserConfiguration>>IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> userConfigurations) throws Exception {
                        if (userConfigurations == null || userConfigurations.isEmpty()) {

                        } else {
                            if (getView() != null) {
                                getView().getBuildModListSuccess(userConfigurations);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                })
                , LIFECYCLE_DESTROY);
    }

    /**
     * Uninstalls through the installMod request, with "1" as its first argument. Only after the
     * response passes ResponseTransformer.handleResult is the mod removed locally by unintalMod.
     * Success hides loading and passes the original position back to the view; a network or local
     * error hides loading and shows an exception toast.
     */
    public void uninstallMod(final UserConfiguration configuration, final int position) {

        if (getView() != null) {
            getView().showLoading("");
        }

        add(mDataManager.mApiHelper.installMod("1", configuration.com_id)
                .compose(ResponseTransformer.<CollectBlogResponse>handleResult())
                .flatMap(new Function<CollectBlogResponse, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(CollectBlogResponse collectBlogResponse) throws Exception {
                        Timber.i("installMod flatMap");
                        mDataManager.unintalMod(configuration.com_id);
                        Timber.i("卸载mod操作结束");
                        return Observable.just(true);
                    }
                })
                .compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        Timber.i("下载mod  isSuccess");
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().uninstallModSuccess(position);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.i(throwable);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                })
                , LIFECYCLE_DESTROY);
    }

    public void updataUserConfiguration(final UserConfiguration userConfiguration) {
        // Acts only on a com_from 3 configuration not yet marked collected: on an IO thread,
        // is_collect becomes 1 and the row is updated. Anything else, including null, does
        // nothing.
        if (userConfiguration != null && userConfiguration.com_from == 3 && userConfiguration.is_collect == 0) {
            add(Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            userConfiguration.is_collect = 1;
                            mDataManager.mDbHelper.updateUserConfigurations(userConfiguration);
                        }
                    })
                    , LIFECYCLE_DESTROY);
        }
    }

    public void resetUserConfigurationHome() {
        mDataManager.resetUserConfigurationHome();
    }


    /**
     * Copies an action and/or a graphical program into the current configuration. Limits are
     * checked first on the calling thread: an action is refused if it would make more than 20
     * ordinary or more than 10 pro actions, and a program if localGraphicalCount + 1 exceeds 5.
     * The copy then runs on an IO thread. The view gets callActionToLocalSuccess with the action
     * and the new program (null if none), or callActionToLocalFailed.
     */
    public void callActionOrGuiSaveLocal(final ActionInfo actionInfo, final GraphicalProgram oldProgram, final int localGraphicalCount) {

        newProgram = null;

        final List<ActionInfo> actionList = new ArrayList<>();
        if (actionInfo != null) {
            int actionCount = 0;
            int proActionCount = 0;
            // actType 3 counts against ACTIONSPRO, everything else against ACTIONS. With 20
            // existing ACTIONS, actionCount becomes 21 and the copy is refused; with 19 it becomes
            // 20 and passes. For pro actions, 10 existing gives 11 and is refused.
            if (actionInfo.actType == 3) {
                proActionCount = (mConfigurationInfo.ACTIONSPRO == null ? 0 : mConfigurationInfo.ACTIONSPRO.size()) + 1;
            } else {
                actionCount = (mConfigurationInfo.ACTIONS == null ? 0 : mConfigurationInfo.ACTIONS.size()) + 1;
            }
            if (actionCount > 20
                    || proActionCount > 10) {
                if (getView() != null) {
                    getView().showNegativeToast(com.lanbera.neuro.R.string.cr_gc_create_nomore, "");
                    getView().callActionToLocalFailed();
                }
                return;
            }
            // A snapshot of all current action names, ordinary then pro, taken before the worker
            // adds the copy; getCopyActioName checks the new name against it.
            if (mConfigurationInfo.ACTIONS != null) {
                actionList.addAll(mConfigurationInfo.ACTIONS);
            }
            if (mConfigurationInfo.ACTIONSPRO != null) {
                actionList.addAll(mConfigurationInfo.ACTIONSPRO);
            }
        }

        // The program limit applies only when a program is copied: localGraphicalCount 4 gives 5
        // and passes, while 5 gives 6 and is refused.
        if (oldProgram != null && localGraphicalCount + 1 > 5) {
            if (getView() != null) {
                getView().showNegativeToast(com.lanbera.neuro.R.string.cr_gc_create_nomore, "");
                getView().callActionToLocalFailed();
            }
            return;
        }

        Timber.i("callActionOrGuiSaveLocal actionInfo==%d    oldProgram==%d"
                , actionInfo == null ? 0 : 1, oldProgram != null ? 1 : 0);
        add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Nothing to copy: emits false, which the consumer turns into
                // callActionToLocalFailed.
                if (actionInfo == null && oldProgram == null) {
                    emitter.onNext(false);
                    return;
                }
                if (actionInfo != null) {
                    if (actionInfo != null) {
                        String actionName = mDataManager.getCopyActioName(actionInfo.actName, actionList);
                        actionInfo.actName = actionName;
                        // The passed action object itself is renamed, reindexed and appended, not
                        // a copy of it. An actType 3 action must be a ProActionInfo, or the cast
                        // throws and the error consumer reports failure.
                        if (actionInfo.actType == 3) {
                            if (mConfigurationInfo.ACTIONSPRO == null) {
                                mConfigurationInfo.ACTIONSPRO = new ArrayList<>();
                            }
                            int proActionId = mConfigurationInfo.getNewProActionId();
                            actionInfo.actIndex = proActionId;
                            mConfigurationInfo.ACTIONSPRO.add((ProActionInfo) actionInfo);
                        } else {
                            if (mConfigurationInfo.ACTIONS == null) {
                                mConfigurationInfo.ACTIONS = new ArrayList<>();
                            }
                            int actionId = mConfigurationInfo.getNewActionId();
                            actionInfo.actIndex = actionId;
                            mConfigurationInfo.ACTIONS.add(actionInfo);
                        }

                    }
                    // is_xml_sync is cleared only when the info was written; the entity is still
                    // updated further down in either case.
                    if (mOperateHelper.saveConfigurationInfo()) {
                        mConfiguration.is_xml_sync = false;
                    }
                }
                if (oldProgram != null) {
                    // Read only so that getCopyGuiName can pick a name not already used by this
                    // model's programs.
                    List<GraphicalProgram> programList = mDataManager.mDbHelper.getGraphicalProgramsOfModel(mConfiguration.model_id);
                    programList = programList == null ? new ArrayList<GraphicalProgram>() : programList;


                    Timber.d("oldProgram : " + new Gson().toJson(oldProgram));
                    int newProgramId = mDataManager.getNewGraphicalProgramId();
                    String mLocalFolderName = FileManager.createRandomName();

                    // The source folder lies under the old program's model and the copy under the
                    // current model, so programs can be copied between models. The zip is copied
                    // next to the folder under the same base name.
                    String oldPath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + oldProgram.model_id + File.separator + oldProgram.model_gui_source_local_path;
                    String newPath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + mConfiguration.model_id + File.separator + mLocalFolderName;

                    Timber.d("newGuiId : " + newProgramId + " mLocalFolderName : " + mLocalFolderName + " \noldPath : " + oldPath + " \nnewPath : " + newPath);

                    Timber.d("复制文件夹");
                    FileManager.copyAllFiles2NewPath(oldPath, newPath);
                    Timber.d("复制zip");
                    FileManager.copyFile(oldPath + ".zip", newPath + ".zip");

                    newProgram = new GraphicalProgram();
                    newProgram.model_id = mConfiguration.model_id;
                    newProgram.user_id = mConfiguration.user_id;
                    newProgram.gui_name = mDataManager.getCopyGuiName(oldProgram.gui_name, programList);
                    newProgram.gui_id = newProgramId;
                    // Seconds since the epoch. The update time is 0, and both sync states start at
                    // 0, which deleteGraphical later turns into db_sync_state 2.
                    newProgram.gui_create_time = System.currentTimeMillis() / 1000L;
                    newProgram.gui_update_time = 0;
                    newProgram.db_sync_state = 0;
                    newProgram.src_sync_state = 0;
                    newProgram.com_from = mConfiguration.com_from;
                    newProgram.build_id = mConfiguration.build_id;
                    newProgram.model_gui_source_local_path = mLocalFolderName;
                    Timber.d("newProgram : " + new Gson().toJson(newProgram));
                    mDataManager.insertGraphicalProgramsOfLocal(newProgram);
                }
                // Runs whenever something was copied, so the configuration is marked for sync and
                // written even when only a program was added.
                SyncUserConfigurationModel.setDBSycnState(mConfiguration);
                mDataManager.updateUserConfigurationsOfLocal(mConfiguration);
                emitter.onNext(true);
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {

                        if (isSuccess && getView() != null) {
                            getView().callActionToLocalSuccess(actionInfo, newProgram);
                        }else if (getView() != null){
                            getView().callActionToLocalFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        if (getView() != null) {
                            getView().callActionToLocalFailed();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                })
                , LIFECYCLE_DESTROY);
    }
}
