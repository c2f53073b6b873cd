/*
 * Drives a mod-switching and copy screen. swichModData makes sure the chosen configuration's
 * picture, JSON and GUI source archives exist locally, downloading any that are missing or flagged
 * bad. It then rebuilds a combined action list and hands it, with the configuration's graphical
 * programs, to the view. getBuildModList loads the configurations of a build for the view to
 * choose from, and callModSaveLocal copies chosen actions and graphical programs into the
 * configuration held by the operate helper. Database and file work runs on an IO scheduler and
 * view callbacks on the main thread, and the mActionList field carries the rebuilt actions from
 * the switch step to its success callback.
 */
package com.lanbera.neuro.configuration.custom.menu;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.ZipUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Every view call here is guarded by a getView() null check, because results arrive asynchronously
 * and getView() can return null by then.
 */
public class CallModPresenter extends RxMvpPresenter<CallModView> {

    private AppDataManager mDataManager;
    /**
     * Action list rebuilt by getCorrectActionList during a switch: copies of the plain actions
     * followed by copies of the complex ones. getGraphicalList later passes it to swichModSuccess,
     * so it must be filled before that callback runs; it is null when both copies come back null.
     */
    private List<ActionInfo> mActionList;

    /**
     * Helper fetched once in the constructor; it copies action lists, receives the graphical
     * program list on a switch, and supplies the configuration and stored info that
     * callModSaveLocal writes into.
     */
    private UserConfigurationOperateHelper mOperateHelper;

    public CallModPresenter() {
        mDataManager = AppDataManager.getInstance();
        // The helper returned for key 0 is cast to the user configuration helper; a different type
        // there would throw ClassCastException at construction.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    }

    /**
     * 切换编程
     *
     * @param userConfiguration 需要加载的编程
     */
    public void swichModData(final UserConfiguration userConfiguration, final int position) {
        // Loading is shown before the chain starts and hidden in both the success and the error
        // consumer, so either exit path clears it.
        if (getView() != null) {
            getView().showLoading("");
        }

        // The downloads started below run on this thread (downloadFile has no scheduler of its
        // own), so the local info read at the end already sees the newly downloaded files.
        Disposable disposable = mDataManager.getLocalGraphicalProgramsOfModel(userConfiguration.model_id)
                .flatMap(new Function<List<GraphicalProgram>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(List<GraphicalProgram> graphicList) throws Exception {

                        //首先判断model的json和pic是否为空，如果为空，或者被标记错误，则重新下载
                        Map errType = SyncUserConfigurationModel.getErrType(userConfiguration);
                        // Any one of five conditions triggers the re-download: an error count
                        // above 0 for pic or json, an empty local picture name, a missing picture
                        // file, an empty local JSON name, or a missing JSON file.
                        if ((errType != null && (((Integer) errType.get("pic")) > 0 || ((Integer) errType.get("json")) > 0)) || //err>0 表示需要从网络获取数据
                                TextUtils.isEmpty(userConfiguration.model_pic_local_path) || //本地没有数据
                                !new File(Constant.USER_MODEL_LOCAL_IMG_PATH + userConfiguration.model_pic_local_path).exists() ||
                                TextUtils.isEmpty(userConfiguration.model_xml_local_path) ||
                                !new File(Constant.USER_MODEL_LOCAL_XML_PATH + userConfiguration.model_xml_local_path).exists()) {
                            downUserConfiguration(userConfiguration);  //重新下载图片和json文件
                            // The downloads run on this thread, so this write stores the local
                            // file names and flags their callbacks set, and db_sync_state = 1.
                            mDataManager.mDbHelper.updateUserConfigurations(userConfiguration);
                        }

                        // A null or empty program list skips the GUI checks entirely; null entries
                        // in the list are skipped one by one.
                        if (graphicList != null && graphicList.size() > 0) {
                            for (int i = 0; i < graphicList.size(); i++) {
                                GraphicalProgram graphic = graphicList.get(i);
                                if (graphic != null) {
                                    // Local folder path is the base GUI folder, then the switched
                                    // configuration's model id, a separator and the stored folder
                                    // name; a missing folder or db_sync_state 5 (what a failed
                                    // downGraphic writes) sends the program to be downloaded
                                    // again.
                                    String gui_local_path = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + userConfiguration.model_id + File.separator + graphic.model_gui_source_local_path;

                                    // 本地没有gui源文件 ，或者 数据库同步状态为5，则重新获取gui源文件
                                    if (!(new File(gui_local_path).exists()) || graphic.db_sync_state == 5) {
                                        // A program with no source_path is only logged; its folder
                                        // stays missing and the switch still carries on.
                                        String source_path = graphic.source_path;

                                        if (TextUtils.isEmpty(source_path)) {    // 如果 source_path 为空 则表示没有下载地址
                                            Timber.tag("切换mod").i("downZipUrl 为空   graphic.gui_name==" + graphic.gui_name);

                                        } else {
                                            String onlinePath = AppDataManager.getInstance().getBaseFileUrl() + source_path;
                                            // Splits the relative path at its last slash: for
                                            // "files/abc.zip", timePath is "files/" and saveName
                                            // is "abc.zip". With no slash timePath is empty and
                                            // saveName is the whole path; the URL is the base file
                                            // URL plus the whole relative path.
                                            String timePath = source_path.substring(0, source_path.lastIndexOf("/") + 1);
                                            String saveName = source_path.replace(timePath, "");

                                            //源文件存储在本地的路径 为id 加文件名
                                            String savePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + graphic.model_id + File.separator;    //文件夹使用模块ID区分
                                            Timber.tag("切换mod").i("getConfigurationGuiSource: onlinePath = %s ,timePath = %s ,saveName = %s ,savePath = %s", onlinePath, timePath, saveName, savePath);
                                            // The archive is saved under a folder named by the
                                            // program's own model id and unzipped there by
                                            // downGraphic.
                                            downGraphic(graphic, onlinePath, savePath, saveName);
                                        }
                                    }
                                }
                            }
                        }

                        UserConfigurationInfo configurationInfo = AppDataManager.getUserConfigurationInfoFromLocal(userConfiguration);
                        // A null info ends the chain with false, which the subscriber turns into
                        // swichModFailed; the action list is rebuilt only on the true path.
                        if (userConfiguration == null || configurationInfo == null) {
                            return Observable.just(false);
                        }
                        //重新生成动作列表
                        getCorrectActionList(configurationInfo);
                        return Observable.just(true);
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean o) throws Exception {
                        if (getView() != null)
                            getView().hideLoading();

                        Timber.tag("切换mod").i("切换mod结束");
                        // On true the graphical programs are read again from the database, so the
                        // state values downGraphic wrote during this switch are the ones split
                        // into the loading list.
                        if (o) {
                            /* 切换成功 */
                            getGraphicalList(userConfiguration, position);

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
                });

        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Downloads one GUI source zip, unpacks it into a folder named after the archive, deletes the
     * archive and records the folder and its file listing on the program row. On failure it marks
     * the row with db_sync_state 5, which makes the next swichModData try again.
     */
    private void downGraphic(final GraphicalProgram graphic, String guiOnlinePath, final String guiSavePath, final String guiSaveName) {
        Disposable downGuiDis = mDataManager.mApiHelper.downloadFile(guiOnlinePath, guiSavePath, guiSaveName, null)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Folder name is the archive name with ".zip" removed: "abc.zip" unzips
                        // into guiSavePath + "abc".
                        String mLocalFolderName = guiSaveName.replace(".zip", "");

                        //压缩包解压至本地文件中
                        String guiLocalPath = guiSavePath + mLocalFolderName;
                        ZipUtils.unzipFile(guiSavePath + guiSaveName, guiSavePath + mLocalFolderName);

                        //删除压缩包
                        File zipFile = new File(guiSavePath + guiSaveName);
                        if (zipFile.exists()) {
                            zipFile.delete();
                        }
                        //存储zip列表
                        File guiSource = new File(guiLocalPath);
                        // The unzipped file names are stored as a JSON array in
                        // model_gui_source_old_list, or as an empty string when the folder holds
                        // no files.
                        List<String> oldFile = new ArrayList<>(Arrays.asList(guiSource.list()));  //保存原始文件列表
                        String oldFileJson = "";  //原始json文件列表，用于编程中对比，如果有不在列表中的文件需要替换为一开始随机生成的那个固定名称文件
                        if (oldFile == null || oldFile.size() <= 0) {
                            oldFileJson = "";
                        } else {
                            Gson gson = new Gson();
                            oldFileJson = gson.toJson(oldFile);
                        }
                        graphic.model_gui_source_old_list = oldFileJson;

                        //设置数据
                        graphic.model_gui_source_local_path = mLocalFolderName;
                        // Both sync states are set to 1 and the row is written straight to the
                        // database, where swichModData's later query reads them.
                        graphic.db_sync_state = 1;
                        graphic.src_sync_state = 1;
                        mDataManager.mDbHelper.updateGraphicalPrograms(graphic);

                        Timber.tag("切换mod").i("graphic = %s", new Gson().toJson(graphic));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        //设置数据
                        if (graphic.db_sync_state != 5) {
                            // The failure mark is written only when the row is not already at 5,
                            // so repeated failures do not repeat the database write.
                            graphic.db_sync_state = 5;
                            mDataManager.mDbHelper.updateGraphicalPrograms(graphic);
                        }

                        throwable.printStackTrace();
                    }
                });

        add(downGuiDis, LIFECYCLE_DESTROY);
    }

    /**
     * 下载编程的图片和json文件，线上路径为空时返回false
     */
    private boolean downUserConfiguration(UserConfiguration userConfiguration) {
        String onlinePath;
        String savePath;
        String saveName;
        String picPath = userConfiguration.model_pic_path;
        String jsonPath = userConfiguration.model_xml_path;

        // Both online paths must be non-empty; otherwise nothing is downloaded and false is
        // returned, so the picture and JSON are fetched as a pair or not at all.
        if (TextUtils.isEmpty(picPath) || TextUtils.isEmpty(jsonPath)) {
            return false;
        }

        /* 图片文件下载 */
        onlinePath = AppDataManager.getInstance().getBaseFileUrl() + userConfiguration.model_pic_path;
        // File name is the text after the last slash: "img/a.png" gives "a.png"; with no slash the
        // whole path is used.
        saveName = userConfiguration.model_pic_path.substring(
                userConfiguration.model_pic_path.lastIndexOf("/") == -1 ?
                        0 : userConfiguration.model_pic_path.lastIndexOf("/") + 1);
        savePath = Constant.USER_MODEL_LOCAL_IMG_PATH;
        Timber.tag("切换mod").i("updateList: picOnlinePath = %s ,picSaveName = %s ,pisSavePath = %s", onlinePath, saveName, savePath);
        downPic(userConfiguration, onlinePath, savePath, saveName);

        /* 配置文件下载 */
        onlinePath = AppDataManager.getInstance().getBaseFileUrl() + userConfiguration.model_xml_path;
        saveName = userConfiguration.model_xml_path.substring(
                userConfiguration.model_xml_path.lastIndexOf("/") == -1 ?
                        0 : userConfiguration.model_xml_path.lastIndexOf("/") + 1);
        savePath = Constant.USER_MODEL_LOCAL_XML_PATH;
        Timber.tag("切换mod").i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s", onlinePath, saveName, savePath);
        downJson(userConfiguration, onlinePath, savePath, saveName);

        // db_sync_state becomes 1 whether or not the two downloads succeeded, and the caller then
        // writes the configuration with this state.
        userConfiguration.db_sync_state = 1;
        Timber.tag("切换mod").i("configuration ： %s", new Gson().toJson(userConfiguration));
        return true;
    }

    /**
     * 下载编程图片
     */
    private void downPic(final UserConfiguration configuration, String onlinePath, final String picSavePath, final String picSaveName) {
        // Success records the saved file name as the local picture path, sets is_pic_sync and sets
        // the picture error flag back to 0.
        Disposable disposable = mDataManager.mApiHelper.downloadFile(onlinePath, picSavePath, picSaveName, null)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        configuration.model_pic_local_path = picSaveName;
                        configuration.is_pic_sync = true;
                        SyncUserConfigurationModel.setPicErrType(configuration, 0); //下载ok，清除标记
                        Timber.tag("切换mod").i("downPic");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error flag changes on failure; model_pic_local_path and
                        // is_pic_sync keep their earlier values.
                        SyncUserConfigurationModel.setPicErrType(configuration, 1); //下载err，标记为pic数据有误
                        throwable.printStackTrace();
                    }
                });

        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * 下载编程json配置文件
     */
    private void downJson(final UserConfiguration configuration, String xmlOnlinePath, final String xmlSavePath, final String xmlSaveName) {
        // Same pattern as downPic for the JSON file: success stores the saved name as
        // model_xml_local_path and sets is_xml_sync, and failure only sets the JSON error flag to
        // 1.
        Disposable disposable = mDataManager.mApiHelper.downloadFile(xmlOnlinePath, xmlSavePath, xmlSaveName, null)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        Timber.tag("切换mod").i("downJson");
                        configuration.model_xml_local_path = xmlSaveName;
                        configuration.is_xml_sync = true;
                        SyncUserConfigurationModel.setJsonErrType(configuration, 0); //下载ok，清除标记

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        SyncUserConfigurationModel.setJsonErrType(configuration, 1); //下载err，标记为json数据有误
                        throwable.printStackTrace();
                    }
                });

        add(disposable, LIFECYCLE_DESTROY);
    }


    /**
     * 获取一个全新的动作配置列表
     */
    private void getCorrectActionList(UserConfigurationInfo configurationInfo) {
        // A null info yields null for both lists, which are passed on to the copy helpers as they
        // are.
        List<ActionInfo> actionList = configurationInfo == null ? null : configurationInfo.ACTIONS;
        List<ProActionInfo> proActionList = configurationInfo == null ? null : configurationInfo.ACTIONSPRO;

        // Plain actions come first and complex ones are appended: 3 plain and 2 complex give a
        // 5-item list with the complex actions at indices 3 and 4. A new list is made only when
        // the plain copy is null but complex copies exist.
        mActionList = mOperateHelper.copyActionList(actionList);
        List<ProActionInfo> copyProActionList = mOperateHelper.copyProActionList(proActionList);
        if (copyProActionList != null) {
            if (mActionList == null) {
                mActionList = new ArrayList<>();
            }

            mActionList.addAll(copyProActionList);
        }
    }

    /**
     * 获取当前编程下图形编程列表
     */
    private void getGraphicalList(final UserConfiguration mConfiguration, final int position) {
        // Reads the configuration's graphical programs again and splits them. The helper gets the
        // full list first, then programs whose db_sync_state is neither 2 nor 3 move into
        // loaddingList, which the view receives along with mActionList.
        Disposable disposable = mDataManager.getLocalGraphicalProgramsOfModel(mConfiguration.model_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<GraphicalProgram>>() {
                    @Override
                    public void accept(List<GraphicalProgram> graphicalPrograms) throws Exception {

                        mOperateHelper.setGraphicList(graphicalPrograms);   //初始化所有图形化编程列表

                        List<GraphicalProgram> loaddingList = new ArrayList<>();
                        if(graphicalPrograms!=null&&graphicalPrograms.size()>0){
                            Iterator<GraphicalProgram> iterator = graphicalPrograms.iterator();
                            while (iterator.hasNext()) {
                                GraphicalProgram next = iterator.next();

                                //状态不为2和3的gui移到待加载列表
                                if (next.db_sync_state != 2 && next.db_sync_state != 3) {
                                    // Iterator.remove lets the list shrink during the walk without
                                    // a ConcurrentModificationException; it edits the same list
                                    // object just handed to setGraphicList.
                                    iterator.remove();
                                    loaddingList.add(next);
                                }
                            }
                        }

                        if (getView() != null) {
                            getView().swichModSuccess(mConfiguration, mActionList, loaddingList, position);
                        }
                    }
                });

        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Loads the build's configurations on the IO scheduler and drops those whose com_from is 2. It
     * marks the first remaining one as selected and hands the list to the view; an empty result
     * makes no view call, and errors are only printed.
     */
    public void getBuildModList(int buildId) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<UserConfiguration>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserConfiguration>> e) throws Exception {
                List<UserConfiguration> userConfigurations = mDataManager.mDbHelper.getUserConfigurationsByBuildId(buildId);
                List<UserConfiguration> userConfigurationList = new ArrayList<>();
                for (int i = 0; i < userConfigurations.size(); i++) {
                    UserConfiguration configuration = userConfigurations.get(i);
                    if(configuration.com_from != 2) {
                        userConfigurationList.add(configuration);
                    }
                }
                e.onNext(userConfigurationList);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> userConfigurations) throws Exception {
                        if (userConfigurations == null || userConfigurations.isEmpty()) {
                            return;
                        }

                        // Only the first entry gets isSelect set; the others keep whatever value
                        // they were loaded with.
                        UserConfiguration currConfiguration = userConfigurations.get(0);
                        if(currConfiguration != null) {
                            currConfiguration.isSelect = true;
                        }

                        if (getView() != null) {
                            getView().getBuildModListSuccess(userConfigurations);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * 保存呼叫的mod到本地
     *
     * @param mActionList         动作列表
     * @param mGraphicList        编程列表
     * @param localGraphicalCount 自定义编程数量,避免created状态编程太多
     */
    public void callModSaveLocal(final List<ActionInfo> mActionList, final List<GraphicalProgram> mGraphicList, final int localGraphicalCount) {
        // Limits are checked on the calling thread before any work starts: at most 20 plain and 10
        // complex (actType 3) actions, stored plus incoming, and at most 5 graphical programs
        // counting localGraphicalCount. Going over any limit shows a toast and returns without
        // saving anything.
        final UserConfigurationInfo oldConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        final UserConfiguration configuration = mOperateHelper.getUserConfiguration();
        final List<ActionInfo> localActionInfos = new ArrayList<>();

        if (mActionList != null && !mActionList.isEmpty()) {
            //添加动作
            List<ProActionInfo> proActionInfos = new ArrayList<>();
            List<ActionInfo> actionInfos = new ArrayList<>();

            for (int actionIndex = 0; actionIndex < mActionList.size(); actionIndex++) {
                ActionInfo actionInfo = mActionList.get(actionIndex);
                if (actionInfo != null) {
                    // Entries with actType 3 are cast to ProActionInfo; both lists built here are
                    // only used for counting.
                    if (actionInfo.actType == 3) {
                        //单个Model,复杂动作个数不得超过10，总动作个数不得超过20
                        proActionInfos.add((ProActionInfo) actionInfo);
                    } else {
                        actionInfos.add(actionInfo);
                    }
                }
            }
            // proactionCount counts the plain actions, stored plus incoming: 15 stored and 6
            // incoming give 21, over 20, so the save is refused.
            int proactionCount = actionInfos.size() + (oldConfigurationInfo.ACTIONS == null ? 0 : oldConfigurationInfo.ACTIONS.size());
            int complexActinCount = proActionInfos.size() + (oldConfigurationInfo.ACTIONSPRO == null ? 0 : oldConfigurationInfo.ACTIONSPRO.size());
            // The complex limit works the same way: 7 stored plus 4 incoming is 11, over 10, and
            // is refused.
            if (proactionCount > 20 || complexActinCount > 10) {
                if (getView() != null) {
                    getView().showNegativeToast(R.string.cr_gc_create_nomore, "");
                }
                return;
            }

            // This snapshot of stored actions is used for name de-duplication. Each incoming action
            // is added to it once renamed, so later incoming names are compared against it too.
            if (oldConfigurationInfo.ACTIONS != null) {
                localActionInfos.addAll(oldConfigurationInfo.ACTIONS);
            }
            if (oldConfigurationInfo.ACTIONSPRO != null) {
                localActionInfos.addAll(oldConfigurationInfo.ACTIONSPRO);
            }
        }

        if (mGraphicList != null && !mGraphicList.isEmpty()) {
            // 3 incoming programs plus a localGraphicalCount of 3 make 6, over 5, so the save is
            // refused; with no incoming programs this check is skipped.
            if (mGraphicList.size() + localGraphicalCount > 5) {
                if (getView() != null) {
                    getView().showNegativeToast(R.string.cr_gc_create_nomore, "");
                }
                return;
            }

        }

        Timber.i("callModSaveLocal mActionList.size()==%d    mGraphicList.size()==%d", mActionList == null ? 0 : mActionList.size(), mGraphicList == null ? 0 : mGraphicList.size());
        // Runs on the IO scheduler. Actions are appended to the helper's stored info and saved,
        // GUI folders are copied into new programs, then the configuration row is updated; success
        // emits true to the main thread.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                if (mActionList != null && !mActionList.isEmpty()) {
                    for (int actionIndex = 0; actionIndex < mActionList.size(); actionIndex++) {
                        ActionInfo actionInfo = mActionList.get(actionIndex);
                        if (actionInfo != null) {
                            actionInfo.actName = mDataManager.getCopyActioName(actionInfo.actName, localActionInfos);
                            localActionInfos.add(actionInfo);
                            if (actionInfo.actType == 3) {
                                if (oldConfigurationInfo.ACTIONSPRO == null) {
                                    oldConfigurationInfo.ACTIONSPRO = new ArrayList<>();
                                }
                                // Each action gets a new index from the stored info and is
                                // appended to the matching list, which is created when absent; the
                                // incoming ActionInfo object itself is stored, not a copy.
                                actionInfo.actIndex = oldConfigurationInfo.getNewProActionId();
                                oldConfigurationInfo.ACTIONSPRO.add((ProActionInfo) actionInfo);
                            } else {
                                if (oldConfigurationInfo.ACTIONS == null) {
                                    oldConfigurationInfo.ACTIONS = new ArrayList<>();
                                }
                                actionInfo.actIndex = oldConfigurationInfo.getNewActionId();
                                oldConfigurationInfo.ACTIONS.add(actionInfo);
                            }
                        }
                    }

                    // is_xml_sync is cleared only when saveConfigurationInfo returns true; a false
                    // result leaves it unchanged and the save still goes on.
                    if (mOperateHelper.saveConfigurationInfo()) {
                        configuration.is_xml_sync = false;
                    }
                }

                if (mGraphicList != null && !mGraphicList.isEmpty()) {
                    // Used only to de-duplicate names; programs inserted in this loop are added
                    // to it.
                    List<GraphicalProgram> localGraphicList = mDataManager.mDbHelper.getGraphicalProgramsOfModel(configuration.model_id);
                    if (localGraphicList == null) {
                        localGraphicList = new ArrayList<>();
                    }

                    //生成编程
                    for (int i = 0; i < mGraphicList.size(); i++) {
                        GraphicalProgram oldProgram = mGraphicList.get(i);
                        Timber.d("oldProgram : " + new Gson().toJson(oldProgram));

                        //图形化id
                        int newGuiId = mDataManager.getNewGraphicalProgramId();

                        //生成新的图形编程文件夹名
                        String mLocalFolderName = FileManager.createRandomName();
                        // The source folder is found by the old program's model id, and the copy
                        // goes under the target configuration's model id with a new random folder
                        // name, so each copy gets its own folder.
                        String oldPath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + oldProgram.model_id + File.separator + oldProgram.model_gui_source_local_path;
                        String newPath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + configuration.model_id + File.separator + mLocalFolderName;
                        Timber.d("newGuiId : " + newGuiId + " mLocalFolderName : " + mLocalFolderName + " \noldPath : " + oldPath + " \nnewPath : " + newPath);

                        Timber.d("复制文件夹");
                        //复制文件夹
                        FileManager.copyAllFiles2NewPath(oldPath, newPath);
                        // The zip beside the folder is copied as well, named after the new folder
                        // plus ".zip".
                        Timber.d("复制zip");
                        //复制文件夹压缩包
                        FileManager.copyFile(oldPath + ".zip", newPath + ".zip");


                        //生成图形化编程
                        GraphicalProgram newProgram = new GraphicalProgram();
                        // The new row takes owner, build and com_from from the target
                        // configuration. Its name is de-duplicated against the configuration's
                        // stored programs and those inserted earlier in this loop.
                        newProgram.model_id = configuration.model_id;
                        newProgram.user_id = configuration.user_id;
                        newProgram.gui_name = mDataManager.getCopyGuiName(oldProgram.gui_name, localGraphicList);
                        newProgram.gui_id = newGuiId;
                        newProgram.gui_create_time = System.currentTimeMillis() / 1000;
                        newProgram.gui_update_time = 0;
                        // Both sync states and gui_update_time start at 0, and the creation time
                        // is in seconds.
                        newProgram.db_sync_state = 0;
                        newProgram.src_sync_state = 0;
                        newProgram.com_from = configuration.com_from;
                        newProgram.build_id = configuration.build_id;
                        newProgram.model_gui_source_local_path = mLocalFolderName;

                        Timber.d("newProgram : " + new Gson().toJson(newProgram));
                        mDataManager.insertGraphicalProgramsOfLocal(newProgram);
                        localGraphicList.add(newProgram);
                    }

                }

                // The configuration row is updated once at the end, even when both inputs were
                // empty.
                SyncUserConfigurationModel.setDBSycnState(configuration);
                mDataManager.updateUserConfigurationsOfLocal(configuration);

                // true is emitted only after every step above finishes; an exception anywhere
                // skips it and is only logged, so the view gets no failure callback.
                e.onNext(true);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (getView() != null) {
                            getView().callModToLocalSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });

        add(disposable, LIFECYCLE_DESTROY);
    }
}
