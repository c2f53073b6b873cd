/*
 * Runs the graphical-programming screen: it loads the model's configuration and a stored graphical
 * program, builds the JSON payload handed to the view's web page, saves edited programs into a
 * per-model folder with a zip and database record, and uploads a program to the brain over the
 * socket. The calls must come in order. saveGraphicalParam fixes the id and edit mode,
 * initConfigurationData loads the configuration, and getGraphicalProgramData loads or creates
 * mGraphicalProgram and then sets the folder paths that saving and sending rely on. Socket and
 * UnityInterface replies come in through subscriptions made once by the monitor methods. Timeouts
 * and the loading state go through mHandler message codes 0, 2, 3, 4 and 5.
 */
package com.lanbera.neuro.configuration.program;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.program.bean.ActionJsData;
import com.lanbera.neuro.configuration.program.bean.BaseJsData;
import com.lanbera.neuro.configuration.program.bean.BaseJsonTypeData;
import com.lanbera.neuro.configuration.program.bean.GraphicalJsData;
import com.lanbera.neuro.configuration.program.bean.MotionTypeJsonData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.ModelMatchBean;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.ZipUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

/**
 * Each long-lived subscription is registered through add(..., LIFECYCLE_DESTROY), and the monitor
 * methods check their own Disposable field first, so calling a monitor method again does not stack
 * a second listener.
 */
public class GraphicalProgramPresenter extends RxMvpPresenter<GraphicalProgramView> {
    /**
     * Filled asynchronously by initConfigurationData and null until that query returns; read only
     * by the duplicate-name check in showNameProgramDialog.
     */
    public List<GraphicalProgram> mGraphicalProgramList; // 图形化程序列表
    /**
     * Comes from the helper's old configuration info and is reloaded again by getActionList.
     * ACTIONS, ACTIONSPRO and STRUCTURE are read from it for action lookups, JSON payloads and
     * angle replies.
     */
    private UserConfigurationInfo mConfigurationInfo; // 当前模型配置 （本地动作等）
    public UserConfiguration mConfiguration; // 当前模型配置字段
    public AppDataManager mDataManager; // 数据层
    private UserConfigurationOperateHelper mOperateHelper; // 模型配置操作辅助类
    /**
     * Loaded from the database or newly built in getGraphicalProgramData. saveGraphicalProgramData
     * and saveGraphicalProgramName modify it and write it back, so it must be set before either
     * runs.
     */
    public GraphicalProgram mGraphicalProgram; // 用户图形化编程对象
    /**
     * Keeps the id passed to saveGraphicalParam, but for a new program it is replaced later by the
     * id allocated on the io thread.
     */
    private int mGraphicalProgramId = 0; // 选中图形化程序id
    /**
     * 0 means a new program: no existing files are read and saving inserts a row. Any other value
     * reuses the stored folder and updates the row. A value of 1 also shows a not-found toast when
     * loading fails.
     */
    private int mEditMode = 0; // 默认新建编辑模式
    /**
     * Built as USER_MODEL_GUI_LOCAL_SOURCE_PATH + model_id + separator + mLocalFolderName. For
     * example, model 7 and folder "abc" give ".../7/abc". Saving stops early while this is empty.
     */
    private String mLocalSrcPath; // 目标path
    private String graphicalJsonName = "graphical.json";
    private String graphicalPythonName = "graphical.py";
    /**
     * Staging folder for the upload zip. It is emptied at the start of every send and by
     * clearSourceTempFile.
     */
    private String sendTempPath = Constant.GRAPHICAL_LOCAL_HOME + "send_tmp";
    /**
     * Together with graphicalPythonFile, points into GRAPHICAL_TMP_SOURCE once
     * initGraphicalProgramData has run. isSaveAble reads this JSON copy to tell whether the blocks
     * changed since the last save.
     */
    private File graphicalJsonFile;
    private File graphicalPythonFile;
    /**
     * Stored as model_gui_source_local_path. It is a random name for a program that has no folder
     * yet, and it also names both the saved zip and the uploaded zip.
     */
    private String mLocalFolderName; // 目标文件夹路径
    /**
     * When true, a data save also sets mConfiguration.is_xml_sync before the configuration is
     * written.
     */
    public boolean isConfigurationXmlChanged = false;
    /**
     * Set from the result of the 102 command in startPreview. It is cleared by brain states 101
     * and 103, by stopPreview, by cancelPlay and by the upload timeout (message 0).
     */
    public boolean isPreview = false;

    public GraphicalProgramPresenter() {
        mDataManager = AppDataManager.getInstance();
        // The operate helper is taken from slot 0 of the data manager and shared by every
        // configuration, action and match call below.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    }


    public UserConfigurationInfo getUserConfigurationInfo() {
        return mConfigurationInfo;
    }

    /**
     * Drops every pending timeout and loading message and then nulls mHandler. Each later use of
     * mHandler in this class checks for null, so after this call no timeouts, fallbacks or loading
     * messages are posted.
     */
    public void removeHandle() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

    }

    /**
     * 保存编辑参数
     */
    public void saveGraphicalParam(int id, int editMode) {
        mGraphicalProgramId = id;
        mEditMode = editMode;
        // A new program (mode 0) or an id of -1 gets a fresh id, queried on the io thread. The
        // helper is told the id only after that query returns, and the Consumer also runs on the
        // io thread. Until then mGraphicalProgramId still holds the passed value.
        if (editMode == 0 || id == -1) {
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    emitter.onNext(AppDataManager.getInstance().getNewGraphicalProgramId());
                }
            })
                    .subscribeOn(Schedulers.io()).subscribe(new Consumer<Integer>() {
                @Override
                public void accept(Integer newId) throws Exception {
                    mGraphicalProgramId = newId;
                    Timber.d("mGraphicalProgramId = %d ,mEditMode = %s", mGraphicalProgramId, mEditMode);
                    mOperateHelper.saveGraphicalParam(mGraphicalProgramId, mEditMode);
                }
            });
        } else {
            Timber.d("mGraphicalProgramId = %d ,mEditMode = %s", mGraphicalProgramId, mEditMode);
            mOperateHelper.saveGraphicalParam(mGraphicalProgramId, mEditMode);
        }
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * 监听unity操作事件
     */
    Disposable unityActionDisposable;

    public void monitorUnityAction() {
        Timber.d("monitorUnityAction  disposable==" + unityActionDisposable);
        // Subscribes only when no live subscription exists. The handled action codes are 13
        // (motion type query), 10 (send and exit) and 26 (pro-action result). Other codes are
        // ignored.
        if (unityActionDisposable == null || unityActionDisposable.isDisposed()) {
            Timber.d("monitorUnityAction  disposable==");
            add(unityActionDisposable = UnityInterface.getUnityActionEvent()
                    .subscribe(new Consumer<Bundle>() {
                        @Override
                        public void accept(Bundle bundle) throws Exception {
                            switch (bundle.getInt("action")) {
                                // Turns the motion type from the payload into a jsonType 104
                                // request to the brain; for motionType 2 the request is
                                // {"jsonType":104,"motionType":2}. The brain's answer comes back
                                // as command 9 in monitorSocketData. Blank payloads and payloads
                                // that Gson maps to null send nothing.
                                case 13: // 获取限位信息
                                    if (bundle.containsKey("jsonInfo")) {
                                        String jsonInfo = bundle.getString("jsonInfo", "");
                                        if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                            MotionTypeJsonData motionTypeJsonData = new Gson().fromJson(jsonInfo, MotionTypeJsonData.class);
                                            if (motionTypeJsonData != null) {
                                                String json = "{\"jsonType\":104,\"motionType\":" + motionTypeJsonData.motionType + "}";
                                                mDataManager.commSendJsonData(json);
                                            }
                                        }
                                    }
                                    break;
                                // Passes a non-blank payload to the view, then calls unityExit
                                // whether or not a payload was present.
                                case 10:
                                    if (bundle.containsKey("jsonInfo")) {
                                        String jsonInfo = bundle.getString("jsonInfo", "");
                                        if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                            if (getView() != null) {
                                                getView().handleSendData(bundle.getString("jsonInfo"));
                                            }
                                        }
                                    }
                                    if (getView() != null) {
                                        getView().unityExit();
                                    }
                                    break;
                                // Result of the pro actions started by
                                // sendGraphicalProgramData(newData). On success the program is
                                // zipped and uploaded; on failure an upload error is shown. Either
                                // way the 30-second fallback (message 5) is removed so the upload
                                // does not start a second time.
                                case 26:
                                    if (bundle.getBoolean("action_execute_success")) {
                                        sendGraphicalProgramData();
                                    } else if (getView() != null) {
                                        getView().hideLoading();
                                        getView().showNegativeToast(R.string.cr_gui_upload_error, "");
                                    }
                                    if (mHandler != null) {
                                        mHandler.removeMessages(5);
                                    }
                                    break;
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * 监听模型匹配
     */
    Disposable configurationStructDisposable;

    public void monitorConfigurationStruct() {
        Timber.d("monitorConfigurationStruct disposable2======" + configurationStructDisposable);
        if (configurationStructDisposable == null || configurationStructDisposable.isDisposed()) {
            Timber.d("monitorConfigurationStruct disposable2======");
            // Match mode 2 is set on the helper before the match-result stream is subscribed.
            mOperateHelper.setMatchMode(2);
            add(configurationStructDisposable = SocketManager.getStructureMatchResultEvent()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer command) throws Exception {
                            Timber.i("command = %d", command);
                            // Each result is moved to the main thread before the view is touched.
                            Observable.just(command).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer isMatch) throws Exception {
                                    Timber.d("isMatch = %d", isMatch);
                                    if (getView() != null) {
                                        switch (isMatch) {
                                            // Result 1 opens the restoration dialog when the
                                            // background match did not succeed, and otherwise
                                            // sends the servo spline data. Result 0 closes the
                                            // restoration dialog, and other values do nothing.
                                            case 1:
                                                if (!mDataManager.getBackGroundMachsucess()) {
                                                    if (getView() != null) {
                                                        getView().showRestorationDialog();
                                                    }
                                                } else {
                                                    sendServoSplineData();
                                                }
                                                break;
                                            case 0:
                                                if (getView() != null) {
                                                    getView().hideRestorationDialog();
                                                }
                                                break;
                                        }
                                    }
                                }
                            });
                        }
                    }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
        }

    }

    /**
     * 监听机器人传回的数据
     */
    Disposable dataDisposable;

    public void monitorSocketData() {
        // Replies are observed on the main thread. Command 104 carries the brain's program state,
        // command 9 carries JSON, and COMM_ALL_ANGLE_REP carries servo angles.
        if (dataDisposable == null || dataDisposable.isDisposed()) {
            add(dataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                            Timber.i("command = %d", receiveDataBean.command);
                            switch (receiveDataBean.command) {
                                case 104:
                                    byte[] data = receiveDataBean.body;
                                    // The first two body bytes are read as a short state, and
                                    // shorter bodies are ignored. States 100 and 102 cancel the
                                    // 10-second upload timeout (message 0) and report to the view.
                                    // States 101 and 103 clear isPreview, and 103 also tells the
                                    // view the program exited.
                                    if (data != null && data.length >= 2) {
                                        short brainState = ByteUtils.bytesToShort(data, 0);
                                        Timber.d("brainState = " + brainState);
                                        switch (brainState) {
                                            case 100:
                                                if (mHandler != null) {
                                                    mHandler.removeMessages(0);
                                                }
                                                if (getView() != null) {
                                                    getView().hideLoading();
                                                    getView().onSendSuccess();
                                                }
                                                break;
                                            case 102:
                                                if (mHandler != null) {
                                                    mHandler.removeMessages(0);
                                                }
                                                if (getView() != null) {
                                                    getView().hideLoading();
                                                    getView().onBrainExecuteProgram();

                                                }
                                                break;
                                            case 101:
                                                isPreview = false;
                                                break;
                                            case 103:
                                                if (getView() != null) {
                                                    getView().hideLoading();
                                                    getView().onBrainExitProgram();
                                                }
                                                isPreview = false;
                                                break;
                                        }
                                    }
                                    break;

                                case 9:
                                    // The body is read as JSON. Only jsonType 104 is forwarded to
                                    // UnityInterface, with a fixed timeout of 1.2; motionType 3
                                    // becomes {"motionType":3,"timeout":1.2}. A null body or bad
                                    // JSON throws inside the try, is printed, and is otherwise
                                    // ignored.
                                    data = receiveDataBean.body;
                                    try {
                                        String json = new String(data);
                                        Timber.d("json = %s", json);
                                        BaseJsonTypeData jsonTypeData = new Gson().fromJson(json, BaseJsonTypeData.class);
                                        if (jsonTypeData.jsonType == 104) {
                                            MotionTypeJsonData motionTypeJsonData = new Gson().fromJson(json, MotionTypeJsonData.class);
                                            String infoGrpahical = "{\"motionType\":" + motionTypeJsonData.motionType + ",\"timeout\":1.2}";
                                            UnityInterface.tellUnityGraphicalGetMotionType(infoGrpahical);

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                    case CommDataFactory.COMM_ALL_ANGLE_REP:
                                        data = receiveDataBean.body;

                                        Timber.i("onReceive: \u83b7\u53d6\u89d2\u5ea6\u6570\u636e! %s", ByteUtils.toHexStringForLog(data));
                                        // The parsed map is keyed by module id and, if non-empty,
                                        // is passed through the helper's angle correction. Replies
                                        // that do not parse to at least one angle are dropped.
                                        Map<Integer, Float> angle_p = StructureParse.parseAngle(data);
                                        if (angle_p == null || angle_p.size() == 0) {
                                            break;// 首先判断是否解析有效
                                        }
                                        angle_p = mOperateHelper.correctAngleMap(angle_p);
                                        if (mConfigurationInfo == null || mConfigurationInfo.STRUCTURE == null) {
                                            // Leaves the callback without telling UnityInterface
                                            // anything when no model structure is loaded.
                                            return;
                                        }
                                        // Builds one posture step with zero execute and delay
                                        // time. It holds one entry per type-1 structure item,
                                        // using the reported angle when the map has that moduleId
                                        // and the constructor's value otherwise. The step is sent
                                        // to UnityInterface as ModulesInfo2Unity with code 1003.
                                        StepInfo o_step = new StepInfo();
                                        o_step.executeTime = 0;
                                        o_step.delayTime = 0;
                                        o_step.POSTURE = new ArrayList<>();
                                        for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                                            ModelStructureInfo structureInfo = mConfigurationInfo.STRUCTURE.get(i);
                                            if (structureInfo.type == 1) { // 舵机
                                                ModelPostureInfo info = new ModelPostureInfo(structureInfo);
                                                if (angle_p != null && angle_p.containsKey(info.moduleId)) { // 使用新的角度
                                                    info.angle = angle_p.get(info.moduleId);
                                                }
                                                o_step.POSTURE.add(info);
                                            }
                                        }
                                       String json_unity = new Gson().toJson(new ModulesInfo2Unity(1003, o_step.POSTURE));
                                        UnityInterface.tellUnityModulesData(json_unity);
                                        break;
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * 舵机插值点返回监听
     */
    private Disposable servoSplineDataDisposable;

    /**
     * Starts true for each batch and is ANDed with every reply, so one failed reply makes the
     * whole batch fail.
     */
    private boolean isServoActionDataSendSuccess; // 舵机插值是否发送完成标志
    /**
     * 单次舵机插值点发送模式
     */
    private int singleSplineDataSendMode;

    /**
     * 获取动作列表并发送全部舵机插值点
     */
    public void sendServoSplineData() {
        // sendAllServoSplineData returns true when there was nothing to send or a batch was
        // started, and false in debug mode or when the brain is disconnected. Only true reports
        // camera-match stage 3 as finished.
        if (sendAllServoSplineData(getActionList())) {
            UnityInterface.modelCameraMatchProcessFinished(3);
        }
    }

    /**
     * 初始化配置数据
     */
    public void initConfigurationData() {
        // The configuration and its info are read synchronously. The program list is queried on io
        // and stored on the main thread. Without a configuration the method returns and the list
        // keeps its previous value.
        mConfiguration = mOperateHelper.getUserConfiguration();
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        if (mConfiguration == null) {
            return;
        }
        Timber.d(new Gson().toJson(mConfiguration));
        mDataManager.getLocalGraphicalProgramsOfModel(
                mConfiguration.model_id).compose(SchedulerTransformer.<List<GraphicalProgram>>IO2MainThread())
                .subscribe(new Consumer<List<GraphicalProgram>>() {
                    @Override
                    public void accept(List<GraphicalProgram> programList) throws Exception {
                        mGraphicalProgramList = programList;
                        Timber.i("programList : %s", mGraphicalProgramList == null ? "null" : new Gson().toJson(mGraphicalProgramList));
                    }
                });
    }


    /**
     * 获取图形化数据
     */
    public void getGraphicalProgramData() {
        Timber.d("\u56fe\u5f62\u5316\u7f16\u7a0b\uff1agetGraphicalProgramData ");
        // Runs the query on io and handles the result on the main thread. Both the success and the
        // error path end in initGraphicalProgramData.
        mDataManager.getLocalGraphicalProgramById(mGraphicalProgramId)
                .compose(SchedulerTransformer.<GraphicalProgram>IO2MainThread()).subscribe(new Consumer<GraphicalProgram>() {
            @Override
            public void accept(GraphicalProgram graphicalProgram) throws Exception {
                mGraphicalProgram = graphicalProgram;
                Timber.i("update : %s", new Gson().toJson(mGraphicalProgram));
                initGraphicalProgramData();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed lookup, such as no row for this id, builds a fresh unsynced program
                // (sync state 0) for this id and model. It reads mConfiguration.model_id, so
                // initConfigurationData must have run first.
                if (mEditMode == 1 && getView() != null) {
                    getView().showNegativeToast(R.string.graphical_program_not_find, "");
                }
                mGraphicalProgram = new GraphicalProgram();
                mGraphicalProgram.gui_id = mGraphicalProgramId;
                mGraphicalProgram.model_id = mConfiguration.model_id;
                mGraphicalProgram.db_sync_state = 0;
                initGraphicalProgramData();
                Timber.i("create : %s", new Gson().toJson(mGraphicalProgram));
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initGraphicalProgramData() {
        Timber.d("\u56fe\u5f62\u5316\u7f16\u7a0b\uff1a initGraphicalProgramData");

        // Does nothing unless both the program and the configuration info are loaded. The folder
        // name and path are set here on the calling thread, before the io work below reads them.
        if (mGraphicalProgram != null && mConfigurationInfo != null) {
            mLocalFolderName = mGraphicalProgram.model_gui_source_local_path;

            if (TextUtils.isEmpty(mLocalFolderName)) { // 本地为空时新建一个文件夹地址
                mLocalFolderName = FileManager.createRandomName();
            }
            mLocalSrcPath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + mConfiguration.model_id + File.separator + mLocalFolderName;
            Timber.i("mLocalFolderName = %s , mLocalSrcPath = %s", mLocalFolderName, mLocalSrcPath);
            Observable.create(new ObservableOnSubscribe<BaseJsData<GraphicalJsData>>() {
                @Override
                public void subscribe(ObservableEmitter<BaseJsData<GraphicalJsData>> emitter) throws Exception {
                    BaseJsData<GraphicalJsData> xmlJsData = new BaseJsData<>();
                    xmlJsData.jsType = 1;
                    xmlJsData.data = new GraphicalJsData();
                    File srcFile = new File(mLocalSrcPath);
                    // An existing folder is copied into GRAPHICAL_TMP_SOURCE and its saved JSON is
                    // reused as a guiType 1 payload. A new program, or an edit whose folder is
                    // missing, gets guiType 0, empty code and newly created empty files.
                    // File-creation errors are only printed.
                    if (mEditMode != 0 && srcFile.exists()) {
                        FileManager.copyAllFiles2NewPath(mLocalSrcPath, Constant.GRAPHICAL_TMP_SOURCE);
                        graphicalPythonFile = new File(Constant.GRAPHICAL_TMP_SOURCE + File.separator + graphicalPythonName);
                        graphicalJsonFile = new File(Constant.GRAPHICAL_TMP_SOURCE + File.separator + graphicalJsonName);
                        String graphicalJson = FileManager.readFile(graphicalJsonFile);
                        Timber.d("graphicalJson : %s", graphicalJson);
                        GraphicalJsData graphicalJsData = new Gson().fromJson(graphicalJson, GraphicalJsData.class);
                        xmlJsData.data.guiType = 1;
                        xmlJsData.data.code_string = graphicalJsData.code_string;
                        xmlJsData.data.var_list = graphicalJsData.var_list;
                        xmlJsData.data.org_lan = graphicalJsData.org_lan;
                        xmlJsData.data.model_id = mGraphicalProgram.model_id;
                    } else {
                        xmlJsData.data.guiType = 0;
                        xmlJsData.data.code_string = "";
                        File varFile = new File(Constant.GRAPHICAL_TMP_SOURCE);
                        if (!varFile.exists()) {
                            varFile.mkdirs();
                        }
                        graphicalJsonFile = new File(Constant.GRAPHICAL_TMP_SOURCE + File.separator + graphicalJsonName);
                        graphicalPythonFile = new File(Constant.GRAPHICAL_TMP_SOURCE + File.separator + graphicalPythonName);
                        try {
                            graphicalJsonFile.createNewFile();
                            graphicalPythonFile.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Both branches attach the current action list. Any read or parse failure in
                    // the first branch reaches the error consumer, which shows the not-found
                    // toast.
                    xmlJsData.data.act_list = getJsActionList();
                    emitter.onNext(xmlJsData);
                }
            }).compose(SchedulerTransformer.<BaseJsData<GraphicalJsData>>IO2MainThread())
                    .subscribe(new Consumer<BaseJsData<GraphicalJsData>>() {
                        @Override
                        public void accept(BaseJsData<GraphicalJsData> xmlJsData) throws Exception {
                            Timber.i("\u56fe\u5f62\u5316\u7f16\u7a0b\uff1a xmlJsData : %s", new Gson().toJson(xmlJsData));
                            if (getView() != null) {
                                getView().sendWebViewData(new Gson().toJson(xmlJsData));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().showNegativeToast(R.string.graphical_program_not_find, "");
                            }
                        }
                    });
        }
    }

    /**
     * Copies only index, name and type from ACTIONS; ACTIONSPRO entries are not included. It
     * returns an empty list when the info or ACTIONS is missing or empty.
     */
    public List<GraphicalJsData.JsAction> getJsActionList() {
        List<GraphicalJsData.JsAction> jsActionList = new ArrayList<>();
        if (mConfigurationInfo != null) {
            if (mConfigurationInfo.ACTIONS != null && mConfigurationInfo.ACTIONS.size() > 0) {
                for (int i = 0; i < mConfigurationInfo.ACTIONS.size(); i++) {
                    ActionInfo actionInfo = mConfigurationInfo.ACTIONS.get(i);
                    GraphicalJsData.JsAction jsAction = new GraphicalJsData.JsAction();
                    jsAction.actIndex = actionInfo.actIndex;
                    jsAction.actName = actionInfo.actName;
                    jsAction.actType = actionInfo.actType;
                    jsActionList.add(jsAction);
                }
            }
            Timber.d("ACTIONS : %s \njsActionList : %s", new Gson().toJson(mConfigurationInfo.ACTIONS), new Gson().toJson(jsActionList));
        }
        return jsActionList;
    }

    /**
     * Consumes the pending actionJsData once. Type 1 takes the helper's updated action, and any
     * other type takes its newly created action. Action type 3 is reported to the web page as 4
     * and recorded in sendActioninfolList by actIndex. The pending data and both helper slots are
     * cleared even when no action was found, so a second call returns null.
     */
    public BaseJsData<ActionJsData> getNewJsAction() {
        BaseJsData<ActionJsData> jsData = null;
        if (mDataManager.actionJsData != null && mDataManager.actionJsData.data != null) {
            ActionInfo actionInfo;
            if (mDataManager.actionJsData.data.type == 1) {
                actionInfo = mOperateHelper.getUpdateAction();
            } else {
                actionInfo = mOperateHelper.getNewCreatedAction();
            }
            Timber.i("type  = %d , action = %s", mDataManager.actionJsData.data.type, actionInfo == null ? "null" : new Gson().toJson(actionInfo));
            if (actionInfo != null) {
                jsData = new BaseJsData<>();
                jsData.jsType = mDataManager.actionJsData.jsType;
                jsData.data = new ActionJsData();
                jsData.data.type = mDataManager.actionJsData.data.type;
                jsData.data.act = new ActionJsData.ActionData();
                jsData.data.act.actName = actionInfo.actName;
                if (actionInfo.actType == 3) {
                    jsData.data.act.actType = 4;
                    if (sendActioninfolList == null) {
                        sendActioninfolList = new SparseArray<>();
                    }
                    sendActioninfolList.put(actionInfo.actIndex, actionInfo);
                } else {
                    jsData.data.act.actType = actionInfo.actType;
                }
            } else {
                jsData = null;
            }
            mDataManager.actionJsData = null;
            mOperateHelper.setUpdateAction(null);
            mOperateHelper.setNewCreatedAction(null);
        }
        return jsData;
    }

    /**
     * Returns -1 when no action of that name exists, otherwise the action's actIndex.
     */
    public int getActionIdByName(String name, int type) {
        ActionInfo actionInfo = getActionByName(name, type);
        if (actionInfo == null) {
            return -1;
        } else {
            return actionInfo.actIndex;
        }
    }

    public ActionInfo getActionByName(String name, int type) {
        // Types 4 and 5 search ACTIONSPRO and all other types search ACTIONS. The first entry
        // whose actName equals name exactly (TextUtils.equals, so null matches null) is returned.
        if (type == 4 || type == 5) {
            if (mConfigurationInfo != null && mConfigurationInfo.ACTIONSPRO != null && mConfigurationInfo.ACTIONSPRO.size() > 0) {
                List<ProActionInfo> actions = mConfigurationInfo.ACTIONSPRO;
                for (int i = 0; i < actions.size(); i++) {
                    ProActionInfo actionInfo = actions.get(i);
                    if (actionInfo != null && TextUtils.equals(actionInfo.actName, name)) {
                        return actionInfo;
                    }
                }
            }
        } else {
            if (mConfigurationInfo != null && mConfigurationInfo.ACTIONS != null && mConfigurationInfo.ACTIONS.size() > 0) {
                List<ActionInfo> actions = mConfigurationInfo.ACTIONS;
                for (int i = 0; i < actions.size(); i++) {
                    ActionInfo actionInfo = actions.get(i);
                    if (actionInfo != null && TextUtils.equals(actionInfo.actName, name)) {
                        return actionInfo;
                    }
                }
            }
        }
        return null;
    }

    public void deleteAction(final ActionInfo action) {
        // Runs on io with no result consumer. It removes the action and corrects its buttons,
        // saves the configuration info, then writes the configuration row. Any exception is
        // printed and nothing is emitted.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                try {
                    mOperateHelper.removeActionAndCorrectButtons(action);
                    mOperateHelper.saveConfigurationInfo();
                    Timber.i("mConfiguration = %s", new Gson().toJson(mConfiguration));
                    mDataManager.updateUserConfigurationsOfLocal(mConfiguration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe();
    }


    /**
     * Synchronises the program folder with the files referenced in the new block XML, writes the
     * JSON and Python copies, records add_list and del_list against model_gui_source_old_list,
     * rezips the folder, and inserts or updates the database row. The Boolean result drives the
     * success or failure toast.
     */
    public void saveGraphicalProgramData(final GraphicalJsData newData, final String programName) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // The paths exist only after initGraphicalProgramData, so saving before that
                // reports failure.
                if (TextUtils.isEmpty(mLocalFolderName) ||
                        TextUtils.isEmpty(mLocalSrcPath)) {
                    emitter.onNext(false);
                    return;
                }
                // step1 : 备份xml文件 & python文件
                // 计算新文件地址
                String varPatternString = "(?is)(?<=>../../source_tmp/).+?(?=</field>)";
                String luyinPatternString = "(?is)(?<=name=\"luyin\">).+?(?=</field>)";
                Pattern varPattern = Pattern.compile(varPatternString);
                Pattern luyinPattern = Pattern.compile(luyinPatternString);
                Matcher varMatcher;
                Matcher luyinMatcher;
                String luyinMatch;
                List<String> newSrcNameList = new ArrayList<>();
                varMatcher = varPattern.matcher(newData.code_string);
                while (varMatcher != null && varMatcher.find()) {
                    newSrcNameList.add(varMatcher.group());
                }
                luyinMatcher = luyinPattern.matcher(newData.code_string);
                while (luyinMatcher != null && luyinMatcher.find()) {
                    luyinMatch = luyinMatcher.group();
                    // A luyin value counts as a file only if it contains a dot: "rec1.mp3" is kept
                    // and "hello" is not.
                    if (luyinMatch.contains(".")) { // 加后缀名才算是本地录音文件
                        newSrcNameList.add(luyinMatch);
                    }
                }

                Timber.i("newSrcNameList = %s", new Gson().toJson(newSrcNameList));

                List<String> localSrcNameList = new ArrayList<>();
                File srcFile = new File(mLocalSrcPath);
                if (srcFile.exists() && srcFile.isDirectory()) {
                    String[] locals = srcFile.list();
                    if (locals != null && locals.length > 0) {
                        localSrcNameList = new ArrayList<>(Arrays.asList(locals));
                    }
                } else {
                    srcFile.mkdirs();
                }
                Timber.i("localSrcNameList = %s", new Gson().toJson(localSrcNameList));

                // 本地和资源重叠部分文件名
                List<String> retainList = ParcelHelper.copySerializeList(localSrcNameList);
                retainList.retainAll(newSrcNameList);
                Timber.i("retainList = %s", new Gson().toJson(retainList));

                // removeList 中所有文件需要删除
                List<String> removeList = ParcelHelper.copySerializeList(localSrcNameList);
                removeList.removeAll(retainList);
                Timber.i("deleteList = %s", new Gson().toJson(removeList));

                // newAddList 中所有文件需要拷贝到目标文件夹下
                List<String> newAddList = ParcelHelper.copySerializeList(newSrcNameList);
                newAddList.removeAll(retainList);
                Timber.i("addList = %s", new Gson().toJson(newAddList));

                String oldPath;
                String newPath;
                File deleteFile;
                // 根据removeList删除文件
                for (int i = 0; i < removeList.size(); i++) {
                    deleteFile = new File(mLocalSrcPath + File.separator + removeList.get(i));
                    if (deleteFile.exists()) {
                        deleteFile.delete();
                    }
                }
                // 根据newAddList拷贝文件
                for (int i = 0; i < newAddList.size(); i++) {
                    oldPath = Constant.GRAPHICAL_TMP_SOURCE + File.separator + newAddList.get(i);
                    newPath = mLocalSrcPath + File.separator + newAddList.get(i);
                    Timber.i("oldPath = %s \nnewPath = %s ", oldPath, newPath);
                    FileManager.copyFile(oldPath, newPath);
                }
                // 备份xml文件 & python文件
                GraphicalJsData saveJsData = new GraphicalJsData();
                saveJsData.code_string = newData.code_string;
                saveJsData.var_list = newData.var_list;
                saveJsData.org_lan = newData.org_lan;

                String graphicalJson = new Gson().toJson(saveJsData);
                Timber.d("graphicalJson : %s", graphicalJson);
                FileManager.writeString2File(graphicalJsonFile.getParent(), File.separator + graphicalJsonFile.getName(), graphicalJson);
                // 写入目标文件夹中
                FileManager.writeString2File(mLocalSrcPath, File.separator + graphicalJsonFile.getName(), graphicalJson);

                // Every "act_skele_color_wocao" is replaced by "act_skele_color" before both
                // Python copies are written.
                String pythonCode = newData.python_code.replaceAll("act_skele_color_wocao","act_skele_color");
                FileManager.writeString2File(graphicalPythonFile.getParent(), File.separator + graphicalPythonFile.getName(), pythonCode);
                // 写入目标文件夹中
                FileManager.writeString2File(mLocalSrcPath, File.separator + graphicalPythonName, pythonCode);

                // step2 : 获取该编号下原有的所有文件列表
                localSrcNameList.clear();
                if (srcFile.exists() && srcFile.isDirectory()) {
                    String[] locals = srcFile.list();
                    if (locals != null && locals.length > 0) {
                        localSrcNameList = new ArrayList<>(Arrays.asList(locals));
                    }
                }
                // del_list is old names no longer on disk. add_list is current names minus old
                // ones, but the JSON and Python names are first removed from the old list, so they
                // are always listed as added. With old [graphical.json, graphical.py, a] and
                // current [graphical.json, graphical.py, b], del_list is [a] and add_list is
                // [graphical.json, graphical.py, b]. Without an old list, every current file is
                // added.
                List<String> itemList = ParcelHelper.copySerializeList(localSrcNameList);
                if (!TextUtils.isEmpty(mGraphicalProgram.model_gui_source_old_list)) {
                    Type type = new TypeToken<ArrayList<String>>() {
                    }.getType();
                    List<String> oldSourceList = new Gson().fromJson(mGraphicalProgram.model_gui_source_old_list, type);
                    Timber.i("oldSourceList = %s ,\nlocalSrcNameList = %s", new Gson().toJson(oldSourceList), new Gson().toJson(localSrcNameList));

                    List<String> list = ParcelHelper.copySerializeList(oldSourceList);

                    // list 中剩余的需要删除
                    if (localSrcNameList.size() > 0) {
                        // If the folder is empty, nothing is subtracted and the whole old list
                        // becomes del_list.
                        list.removeAll(localSrcNameList);
                    }
                    // Each list is assigned only when non-empty, so an empty result leaves the
                    // previous value in place.
                    if (list != null && list.size() > 0) {
                        mGraphicalProgram.del_list = new Gson().toJson(list);
                    }


                    // 最终保存的列表 删除del_list
                    if (oldSourceList != null && oldSourceList.size() > 0) {
                        oldSourceList.remove(graphicalJsonName); // xml & python 不用了进行删除操作
                        oldSourceList.remove(graphicalPythonName);
                        itemList.removeAll(oldSourceList);
                    }

                }
                if (itemList != null && itemList.size() > 0) {
                    mGraphicalProgram.add_list = new Gson().toJson(itemList);
                }

                Timber.i("model_gui_source_old_list : %s \nadd_list : %s \ndel_list : %s ",
                        mGraphicalProgram.model_gui_source_old_list == null ? "null" : mGraphicalProgram.model_gui_source_old_list,
                        mGraphicalProgram.add_list == null ? "null" : mGraphicalProgram.add_list,
                        mGraphicalProgram.del_list == null ? "null" : mGraphicalProgram.del_list);


                // step4 : 重新生成压缩包
                String filePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + mConfiguration.model_id + File.separator
                        + mLocalFolderName;

                // The whole folder is zipped to a sibling "<folder>.zip"; filePath is only logged.
                // An empty folder or a failed zip ends the save as failed before any database
                // write.
                String zipPath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + mConfiguration.model_id + File.separator
                        + mLocalFolderName + ".zip";
                File[] fileList = srcFile.listFiles();
                Timber.i("model_zip filePath = %s ,zipPath = %s \nfileList = %s", filePath, zipPath, new Gson().toJson(fileList));
                boolean zipResult = false;
                if (fileList != null && fileList.length > 0) {
                    List<File> files = Arrays.asList(fileList);
                    zipResult = ZipUtils.zipFiles(files, new File(zipPath));
                }

                if (!zipResult) {
                    emitter.onNext(false);
                    return;
                }

                // step5 : 更新数据库信息
                if (TextUtils.isEmpty(mGraphicalProgram.source_path)) {
                    mGraphicalProgram.source_path = mLocalFolderName;
                }
                mGraphicalProgram.model_gui_source_local_path = mLocalFolderName;

                mGraphicalProgram.gui_update_time = System.currentTimeMillis() / 1000L;
                mGraphicalProgram.gui_name = programName;
                int count = 0;
                // A new program is inserted with its user, creation time, com_from and build_id
                // copied in, and success is the number of returned ids. An edit keeps sync state 0
                // as 0 and moves any other state to 4, and success is the number of updated rows.
                if (mEditMode == 0) {
                    mGraphicalProgram.db_sync_state = 0;
                    mGraphicalProgram.user_id = mDataManager.getUserId();
                    mGraphicalProgram.gui_create_time = mGraphicalProgram.gui_update_time;
                    mGraphicalProgram.com_from = mConfiguration.com_from;
                    mGraphicalProgram.build_id = mConfiguration.build_id;
                    List<Long> gid = mDataManager.insertGraphicalProgramsOfLocal(mGraphicalProgram);
                    if (gid == null) {
                        count = 0;
                    } else {
                        count = gid.size();
                    }

                } else {
                    if (mGraphicalProgram.db_sync_state != 0) {
                        mGraphicalProgram.db_sync_state = 4;
                    }
                    count = mDataManager.updateGraphicalProgramsOfLocal(mGraphicalProgram);
                }
                // 图形化编程中才对配置文件打修改xml标志位
                SyncUserConfigurationModel.setDBSycnState(mConfiguration);
                if (isConfigurationXmlChanged) {
                    mConfiguration.is_xml_sync = true;
                }
                mDataManager.updateUserConfigurationsOfLocal(mConfiguration);
                Timber.i("mConfiguration = %s \n mGraphicalProgram = %s \n count = %s",
                        new Gson().toJson(mConfiguration), new Gson().toJson(mGraphicalProgram), new Gson().toJson(count));
                emitter.onNext(count > 0);
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    // Runs on the main thread: it hides loading and shows success, or shows the
                    // save-failure toast.
                    @Override
                    public void accept(Boolean isSaved) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            if (isSaved) {
                                getView().onSaveSuccess();
                                getView().showPositiveToast(R.string.cr_save_success, "");
                            } else {
                                getView().showNegativeToast(R.string.cr_gui_save_fail, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_gui_save_fail, "");
                        }
                    }
                });

    }

    /**
     * 保存过程中更改名称
     */
    public void saveGraphicalProgramName(final String name) {
        // Renames only: no files, zip or add/del lists are touched. The sync-state rule is the
        // same as in a full edit save, where 0 stays 0 and anything else becomes 4.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                mGraphicalProgram.gui_name = name;
                if (mGraphicalProgram.db_sync_state != 0) {
                    mGraphicalProgram.db_sync_state = 4;
                }
                int count = mDataManager.updateGraphicalProgramsOfLocal(mGraphicalProgram);
                emitter.onNext(count > 0);
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSaved) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            if (isSaved) {
                                getView().onSaveSuccess();
                                getView().showPositiveToast(R.string.cr_save_success, "");
                            } else {
                                getView().showNegativeToast(R.string.cr_gui_save_fail, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_gui_save_fail, "");
                        }
                    }
                });

    }

    /**
     * Outstanding spline replies. It is increased per batch, decreased per reply and reset to 0 by
     * the timeout, with each change made under reentrantLock.
     */
    private int servoActionCount; // 舵机动作总数

    private ReentrantLock reentrantLock = new ReentrantLock();
    /**
     * The program being uploaded. It is kept in a field because the private upload may run later,
     * from action 26 or from the 30-second fallback message 5.
     */
    GraphicalJsData sendGraphicalJsData;

    /**
     * 发送脑子指令数据，先执行程序中用到的pro动作
     */
    public void sendGraphicalProgramData(GraphicalJsData newData) {
        // When the brain is disconnected, a connection is requested and nothing is sent, so the
        // caller must try again after connecting. The 104 command is sent before the null check,
        // so even a null program produces that command.
        if (!mDataManager.isBrainConnect()) {
            mDataManager.requestBrainConnect();
            return;
        }
        mDataManager.commExecuteGraphicProgram((short) 104);
        sendGraphicalJsData = newData;
        if (newData == null) {
            return;
        }
        if (getView() != null) {
            getView().showLoading("");
        }
        add(Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // pullProData clears sendActioninfolList first, so entries added by
                        // getNewJsAction are replaced by the pro actions named in pro_list.
                        pullProData(sendGraphicalJsData);

                        if (sendActioninfolList != null && sendActioninfolList.size() > 0) {
                            Timber.i("sendActioninfolList.size()==%d", sendActioninfolList.size());
                            // Pro actions are executed first. The upload continues when action 26
                            // arrives, or after 30 seconds through message 5 whichever comes
                            // first, since action 26 removes message 5.
                            mDataManager.executeProAction(sendActioninfolList);

                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(5, 30000L);
                            }
                        }else {
                            sendGraphicalProgramData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure while collecting pro actions still proceeds to the upload.
                        sendGraphicalProgramData();
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Builds the upload zip in sendTempPath and passes it to the brain with a JSON description.
     * Referenced files missing from GRAPHICAL_TMP_SOURCE are skipped. A copy exception emits
     * false, which shows the upload error.
     */
    private void sendGraphicalProgramData() {
        add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                FileManager.createDirs(sendTempPath);
                FileManager.delAllFile(sendTempPath);
                // 计算新文件地址
                String varPatternString = "(?is)(?<=>../../source_tmp/).+?(?=</field>)";
                String luyinPatternString = "(?is)(?<=name=\"luyin\">).+?(?=</field>)";
                Pattern varPattern = Pattern.compile(varPatternString);
                Pattern luyinPattern = Pattern.compile(luyinPatternString);
                Matcher varMatcher;
                Matcher luyinMatcher;
                String varMatch;
                String luyinMatch;
                List<File> fileList = new ArrayList<>();
                varMatcher = varPattern.matcher(sendGraphicalJsData.code_string);
                while (varMatcher != null && varMatcher.find()) {
                    try {
                        varMatch = varMatcher.group();
                        File localVar = new File(Constant.GRAPHICAL_TMP_SOURCE, varMatch);
                        if (localVar.exists()) {
                            File sendVar = new File(sendTempPath, varMatch);
                            FileManager.copyFile(localVar, sendVar);
                            fileList.add(sendVar);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext(false);
                        return;
                    }
                }

                luyinMatcher = luyinPattern.matcher(sendGraphicalJsData.code_string);
                while (luyinMatcher != null && luyinMatcher.find()) {
                    try {
                        luyinMatch = luyinMatcher.group();
                        File localVar = new File(Constant.GRAPHICAL_TMP_SOURCE, luyinMatch);
                        if (localVar.exists()) {
                            File sendVar = new File(sendTempPath, luyinMatch);
                            FileManager.copyFile(localVar, sendVar);
                            fileList.add(sendVar);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext(false);
                        return;
                    }

                }
                Timber.i("newSrcNameList = %s", new Gson().toJson(fileList));

                FileManager.writeString2File(sendTempPath, File.separator + graphicalPythonName, sendGraphicalJsData.python_code);

                fileList.add(new File(sendTempPath, graphicalPythonName)); // 添加python文件

                // robot.json holds only the configuration's ACTIONS, passed as the fourth argument
                // with the other three null. It is deleted after zipping, while the copied files
                // and the Python file stay in staging until the next send clears it.
                String jsonString = JsonTricks.getSimpleString(new BaseConfigurationInfo(null, null, null, mConfigurationInfo.ACTIONS));

                FileManager.writeString2File(sendTempPath, File.separator + "robot.json", jsonString);
                fileList.add(new File(sendTempPath, "robot.json"));

                String zipPath = sendTempPath + File.separator + mLocalFolderName + ".zip";
                Timber.i("model_zip  ,zipPath = %s \nfileList = %s", zipPath, new Gson().toJson(fileList));
                boolean zipResult = false;
                if (fileList.size() > 0) {
                    zipResult = ZipUtils.zipFiles(fileList, new File(zipPath));
                }
                FileManager.delFile(sendTempPath + File.separator + "robot.json");
                emitter.onNext(zipResult);
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isZipped) throws Exception {
                        if (isZipped) {
                            List<ModelMatchBean> matchBeanList = mOperateHelper.getMatchBeanList();
                            StringBuilder mapNumber = null;
                            StringBuilder mapAngle = null;

                            // Builds two JSON objects keyed by oldIndex. For beans (old 1, current
                            // 3, offset 5.0) and (old 2, current 4, offset 0.0), mapNumber is
                            // {"1":3,"2":4} and mapAngle is {"1":5.0,"2":0.0}. Without beans, only
                            // fileName and fileType are sent.
                            if (matchBeanList != null && matchBeanList.size() > 0) {
                                mapNumber = new StringBuilder("{");
                                mapAngle = new StringBuilder("{");
                                for (int i = 0; i < matchBeanList.size(); i++) {
                                    ModelMatchBean bean = matchBeanList.get(i);
                                    if (i != 0) {
                                        mapNumber.append(",");
                                        mapAngle.append(",");
                                    }
                                    mapNumber.append("\"");
                                    mapNumber.append(bean.oldIndex);
                                    mapNumber.append("\"");
                                    mapNumber.append(":");
                                    mapNumber.append(bean.currentIndex);

                                    mapAngle.append("\"");
                                    mapAngle.append(bean.oldIndex);
                                    mapAngle.append("\"");
                                    mapAngle.append(":");
                                    mapAngle.append(bean.angleOffset);
                                }

                                mapNumber.append("}");
                                mapAngle.append("}");
                            }

                            String json2Brain;
                            if (mapNumber == null || mapAngle == null) {
                                json2Brain = "{\"fileName\":\"" + mLocalFolderName + ".zip\"," +
                                        "\"fileType\":0" +
                                        "}";
                            } else {
                                json2Brain = "{\"fileName\":\"" + mLocalFolderName + ".zip\"," +
                                        "\"mapNumber\":" + mapNumber.toString() + "," +
                                        "\"mapAngle\":" + mapAngle.toString() + "," +
                                        "\"fileType\":0" +
                                        "}";
                            }
                            String zipPath = sendTempPath + File.separator + mLocalFolderName + ".zip";
                            Timber.i("json : %s \nzipPath : %s", json2Brain, zipPath);
                            // After the upload is handed to the data manager, message 0 is armed
                            // for 10 seconds. Brain state 100 or 102 removes it; otherwise the
                            // handler reports an upload error.
                            mDataManager.commGraphicSourceUpdate(json2Brain, zipPath);
                            if (mHandler != null) {
                                mHandler.sendEmptyMessageDelayed(0, 10000);
                            }
                        } else {
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showNegativeToast(R.string.cr_gui_upload_error, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_gui_upload_error, "");
                        }
                    }
                }), LIFECYCLE_DESTROY);

    }


    /**
     * Pro actions to execute before an upload, keyed by actIndex, so two entries with the same
     * index keep only the last one.
     */
    SparseArray<ActionInfo> sendActioninfolList;
    /**
     * Each non-empty name in pro_list is looked up as type 4, meaning ACTIONSPRO, and unknown
     * names are skipped. A null program or list leaves the collection empty.
     */
    private void pullProData(GraphicalJsData newData) {
        if (sendActioninfolList != null) {
            sendActioninfolList.clear();
        }
        if (newData == null || newData.pro_list == null) {
            return;
        }

        for (int i = 0; i < newData.pro_list.size(); i++) {
            String proName = newData.pro_list.get(i);
            if (TextUtils.isEmpty(proName)) {
                continue;
            }
            ActionInfo actionInfo = getActionByName(proName, 4);
            if (actionInfo != null) {
                if (sendActioninfolList == null) {
                    sendActioninfolList = new SparseArray<>();
                }
                sendActioninfolList.put(actionInfo.actIndex, actionInfo);
            }
        }
    }

    /**
     * Collects pro actions from block XML instead of pro_list. A block whose type attribute is
     * do_pro_action_end is remembered. At the next end tag, the last text seen is split on spaces
     * and every part but the last is joined without spaces: "wave hand 3" becomes "wavehand",
     * which is then looked up as type 4.
     */
    private void pullXml(String xml) {

        if (sendActioninfolList != null) {
            sendActioninfolList.clear();
        }
        XmlPullParser xmlPullParser;
        ByteArrayInputStream inputStream = null;
        try {
            xmlPullParser = XmlPullParserFactory.newInstance().newPullParser();
            xmlPullParser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // 设置输入流
            inputStream = new ByteArrayInputStream(xml.getBytes());
            xmlPullParser.setInput(inputStream, "UTF-8");
            int eventType = xmlPullParser.getEventType();
            String type = "";
            String tagName = "";
            String parseContentText = "";
            while (eventType != XmlPullParser.END_DOCUMENT) {
                tagName = xmlPullParser.getName();
                Log.e("TAGG", "tagName==" + tagName);
                switch (eventType) {
                    //开始标签事件
                    case XmlPullParser.START_TAG:
                        // field tags never change the remembered type, while any other block tag
                        // resets it, so a nested block of another type cancels the match.
                        if (!TextUtils.equals(tagName, "field")) {
                            if (TextUtils.equals(tagName, "block")) {
                                if (TextUtils.equals(xmlPullParser.getAttributeValue(null, "type"), "do_pro_action_end")) {
                                    type = xmlPullParser.getAttributeValue(null, "type");
                                } else {
                                    type = "";
                                }
                            }
                        }

                        Log.e("TAGG", "START_TAG   tagName==" + tagName + "    parser.getText()==" + xmlPullParser.getText());
                        break;

                    //文本事件
                    case XmlPullParser.TEXT:
                        parseContentText = xmlPullParser.getText();
                        break;

                    //结束标签事件
                    case XmlPullParser.END_TAG:
                        // Text with a single part gives an empty result and is ignored. The type
                        // and the text are cleared at every end tag, so only text closed by the
                        // first end tag after the block counts.
                        if (TextUtils.equals(type, "do_pro_action_end") && !TextUtils.isEmpty(parseContentText)) {
                            String[] parts = parseContentText.split(" ");
                            if (parts != null) {
                                String result = "";
                                for (int i = 0; i < parts.length; i++) {
                                    if (i != parts.length - 1) {
                                        result += parts[i];
                                    }

                                }
                                if (!TextUtils.isEmpty(result)) {

                                    ActionInfo actionInfo = getActionByName(result, 4);
                                    if (actionInfo != null) {
                                        if (sendActioninfolList == null) {
                                            sendActioninfolList = new SparseArray<>();
                                        }
                                        Log.e("TAGG", "END_TAG   actionInfo.actName==" + actionInfo.actName + "    size==" + sendActioninfolList.size());
                                        sendActioninfolList.put(actionInfo.actIndex, actionInfo);
                                    }
                                }

                            }
                        }

                        Log.e("TAGG", "parser.getAttributeValue==" + type + "   parseContentText==" + parseContentText);
                        type = "";
                        parseContentText = "";
                        Log.e("TAGG", "END_TAG   tagName==" + tagName);

                        break;

                    default:
                        break;
                }
                //记得调用next方法，否则会一直卡在某个事件当中
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            // Any parser or lookup exception stops the walk. Actions collected before the failure
            // remain in the list.
            e.printStackTrace();
            Log.e("TAGG", e.getMessage());
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Runs on the main looper. 0 is the upload timeout, 2 shows loading, 3 is a spline timeout or
     * failed batch, 4 is a successful batch, and 5 is the pro-action fallback that starts the
     * upload.
     */
    public Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Log.e("mHandler  what==", "" + msg.what);
            switch (msg.what) {
                case 0:
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showNegativeToast(R.string.cr_gui_upload_error, "");
                    }
                    isPreview = false;

                    break;
                case 2:
                    if (getView() != null) {
                        getView().showLoading("");
                    }
                    break;
                // Disposing the spline listener means the next batch subscribes again. Resetting
                // the count drops any replies still outstanding.
                case 3:
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showNegativeToast(R.string.cr_custom_sr_action_timeout,
                                "");
                    }
                    if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
                        servoSplineDataDisposable.dispose();
                    }
                    reentrantLock.lock();
                    servoActionCount = 0;
                    reentrantLock.unlock();
                    break;
                // Sent only when the count reached 0 with every reply successful.
                case 4:
                    if (getView() != null) {
                        getView().hideLoading();
                    }
                    if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
                        servoSplineDataDisposable.dispose();
                    }
                    break;
                // Uploads without waiting any longer for the pro-action result.
                case 5:
                    sendGraphicalProgramData();
                    break;
            }
        }
    };

    /**
     * 清空临时文件
     */
    public void clearSourceTempFile() {
        // Runs on io and empties only the two temporary folders; the saved program folders are
        // untouched.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                FileManager.delAllFile(Constant.GRAPHICAL_TMP_SOURCE);
                FileManager.delAllFile(sendTempPath);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * 1.无数据不能保存 0
     * 2.数据无变化时保存名字 1
     * 3.数据有变化时保存数据 2
     */
    public int isSaveAble(GraphicalJsData newData) {
        // Returns 0 (nothing to save), 1 (blocks unchanged, so only the name may need saving) or 2
        // (blocks changed). The comparison is between the new code_string and the last saved temp
        // JSON, with newlines removed on both sides.
        if (newData == null) {
            return 0;
        }

        if (TextUtils.isEmpty(newData.code_string)) {
            return 0;
        }
        String onlyStartBlock = "<xml xmlns=\"http://www.w3.org/1999/xhtml\"><block type=\"program_start\" id=\":YVDX(x^X1:xU#}mA)]A\" x=\"2\" y=\"50\"></block></xml>";
        Timber.d("onlyStartBlock : %s\n  code_string : %s", onlyStartBlock, newData.code_string);
        // An exact match with this fixed literal counts as empty and returns 0.
        if (newData.code_string.equals(onlyStartBlock)) {
            return 0;
        }
        try {
            String graphicalJson = FileManager.readFile(graphicalJsonFile);
            Timber.d("graphicalJson : %s", graphicalJson);
            GraphicalJsData graphicalJsData = new Gson().fromJson(graphicalJson, GraphicalJsData.class);
            String oldXmlData = "";
            if (graphicalJsData != null) {
                oldXmlData = graphicalJsData.code_string.replaceAll("\n", "");
            }
            Timber.i("newXmlData length = %d \uff0c %s", newData.code_string.length(), newData.code_string);
            Timber.i("oldXmlData length = %d \uff0c %s", oldXmlData.length(), oldXmlData);
            if (newData.code_string.replaceAll("\n", "").equals(oldXmlData)) {
                return 1;
            } else {
                return 2;
            }

        } catch (Exception e) {
            // Any read or parse failure is treated as changed (2), so the caller performs a full
            // save.
            e.printStackTrace();
        }
        return 2;
    }

    public void showNameProgramDialog(final GraphicalJsData newData) {
        Timber.d("showNameProgramDialog");
        BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {
            @Override
            public void onConfirmClick(String name) {
                // An invalid name returns here and leaves the dialog open.
                if (CheckInput.inputCheckActionName(getView(), name) == false) {
                    return;
                }

                // check Repeat
                boolean isModify = false;
                boolean isRepeat = false;
                String newName = name.trim();
                // An unchanged trimmed name skips the duplicate check entirely.
                if (mGraphicalProgram != null &&
                        newName.equals((mGraphicalProgram.gui_name == null ? "" : mGraphicalProgram.gui_name.trim()))) { // name无修改
                    isModify = false;
                } else {
                    isModify = true;
                    if (mGraphicalProgramList != null) {
                        for (int i = 0; i < mGraphicalProgramList.size(); i++) {
                            GraphicalProgram program = mGraphicalProgramList.get(i);
                            if (program != null) {
                                // Programs in sync states 2 and 3, and this program itself, are
                                // left out of the duplicate check. The trimmed input is
                                // compared with the trimmed stored name.
                                if (program.db_sync_state != 2 && program.db_sync_state != 3
                                        && program.gui_id != mGraphicalProgram.gui_id) {
                                    if (newName.equals(program.gui_name == null ? "" : program.gui_name.trim())) {
                                        isRepeat = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                int isSaveAble = isSaveAble(newData);
                // Unchanged name with unchanged blocks closes the dialog and reports success
                // without writing anything. Any other result, including 0, runs a full data save.
                if (!isModify) { // 名字无变化需要进行保存
                    if (isSaveAble == 1) { // do noting
                        if (getView() != null) {
                            getView().hideDialog(null, "name_action_dialog", true);
                            getView().showPositiveToast(R.string.cr_save_success, "");
                        }
                    } else {
                        if (getView() != null) {
                            getView().hideDialog(null, "name_action_dialog", true);
                            getView().showLoading("");
                        }
                        saveGraphicalProgramData(newData, name.trim());
                    }

                } else { // 名字有变化
                    // A duplicate shows a toast and keeps the dialog open. Otherwise a changed
                    // name with unchanged blocks is only renamed, and any other result runs a full
                    // save under the new name.
                    if (isRepeat) {
                        if (getView() != null) {
                            getView().showNegativeToast(R.string.cr_name_repeat, "");
                        }
                    } else {
                        if (getView() != null) {
                            getView().hideDialog(null, "name_action_dialog", true);
                            getView().showLoading("");
                        }
                        if (isSaveAble == 1) {
                            saveGraphicalProgramName(name.trim());
                        } else {
                            saveGraphicalProgramData(newData, name.trim());
                        }

                    }
                }
            }

            @Override
            public void onCancelClick() {
                if (getView() != null) {
                    getView().hideDialog(null, "name_action_dialog", true);
                }
            }

            @Override
            public void onDismiss() {

            }
        };
        // The dialog starts with the current program name, or empty text when there is none.
        BaseNoTitleDialogFragment dialog = BaseDialogFactory.createNameDialog(getView().getAttachedActivity(),
                mGraphicalProgram != null && !TextUtils.isEmpty(mGraphicalProgram.gui_name)
                        ? mGraphicalProgram.gui_name : ""
                , R.string.cr_gui_save_input, callBack);
        if (getView() != null) {
            getView().showDialog(dialog, "name_action_dialog");
        }

    }


    public void startPreview() {
        // Sends 104 and then 102. isPreview takes only the result of the 102 send.
        mDataManager.commExecuteGraphicProgram((short) 104);
        isPreview = mDataManager.commExecuteGraphicProgram((short) 102);
    }

    public void stopPreview() {
        // Sends 103 and clears isPreview without waiting for the brain to reply.
        mDataManager.commExecuteGraphicProgram((short) 103);
        isPreview = false;
    }

    public void rePlay() {
        startPreview();
    }

    public void cancelPlay() {
        // Clears isPreview before sending 101; brain state 101 also clears it when reported.
        isPreview = false;
        mDataManager.commExecuteGraphicProgram((short) 101);
    }

    public int getWheelNumber() {
        // 0 when no configuration info is loaded.
        if (mConfigurationInfo != null) {
            return mConfigurationInfo.getWheelNum();
        }
        return 0;
    }

    public int getJointNumber() {
        // 0 when no configuration info is loaded.
        if (mConfigurationInfo != null) {
            return mConfigurationInfo.getJointNum();
        }
        return 0;
    }

    public List<ActionInfo> getActionList() {
        List<ActionInfo> actionList = new ArrayList<>();
        // Also replaces mConfigurationInfo with the helper's current info as a side effect. It
        // expects that info to be present and returns a corrected copy of its ACTIONS.
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        Timber.d("mConfigurationInfo : %s", new Gson().toJson(mConfigurationInfo));
        actionList.addAll(mOperateHelper.getCorrectActionList(mConfigurationInfo.ACTIONS));
        Timber.d("getActionList : %s", new Gson().toJson(actionList));
        return actionList;
    }

    /**
     * 发送全部舵机插值点
     */
    public boolean sendAllServoSplineData(List<ActionInfo> getActionList) {
        // Returns false without sending in brain debug mode or when the brain is disconnected.
        if (mDataManager.isBrainDebug) {
            return false;
        }
        if (!mDataManager.isBrainConnect()) {
            return false;
        }
        List<ActionInfo> actionList = new ArrayList<>();
        mOperateHelper.unUpload2BrainServoIndex.clear();
        for (int i = 0; i < getActionList.size(); i++) {
            ActionInfo actionInfo = getActionList.get(i);
            Timber.d("sendServoSplineData " + i + " : " + new Gson().toJson(actionInfo));
            // Only type-0 actions with at least two steps are sent. Of three actions, type 0 with
            // 4 steps, type 0 with 1 step and type 1, only the first counts, so count is 1.
            if ((actionInfo.actType == 0) && actionInfo.STEP != null && actionInfo.STEP.size() > 1) {
                actionList.add(actionInfo);
            }
        }
        int count = actionList.size();
        Timber.i("servoActionCount = %d", count);
        if (count == 0) {
            return true;
        }
        // A listener is added for a non-empty batch when none is active.
        monitorServoSplineData(); // 监听插值数据返回
        reentrantLock.lock();
        // Added rather than assigned, so a batch started before the last one finished also waits
        // for the earlier replies.
        servoActionCount += count;
        reentrantLock.unlock();
        singleSplineDataSendMode = 2;
        // Loading is shown and a 10-second timeout (message 3) is armed before the upload starts.
        // Each reply re-arms that timeout.
        isServoActionDataSendSuccess = true;
        if (mHandler != null) {
            mHandler.sendEmptyMessage(2); // 发送空消息显示loading
            mHandler.sendEmptyMessageDelayed(3, 10000L);
        }
        mDataManager.commUploadAllServoSplineData(actionList);
        return true;
    }

    /**
     * 数据在mHandler中处理
     */
    public void monitorServoSplineData() {
        // Keeps a single listener while it is live. Handler messages 3 and 4 dispose it, so the
        // next batch subscribes again.
        if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
            return;
        }
        add(servoSplineDataDisposable = SocketManager.getSocketReceiveDataEvent()
                .subscribe(new Consumer<ReceiveDataBean>() {
                    @Override
                    public void accept(final ReceiveDataBean receiveDataBean) throws Exception {
                        Timber.d("monitorServoSplineData command==" + receiveDataBean.command);
                        Observable.just(receiveDataBean.command).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Short>() {
                            @Override
                            public void accept(Short command) throws Exception {
                                // Only command 0x03FF is counted. A first body byte of 0 counts as
                                // a failure; any other first byte, or an empty body, counts as
                                // success.
                                if (command == (short) 0x03FF) { // 单个舵机插值点上传返回 不管成功失败都更新
                                    boolean isSendSuccess = false;
                                    byte[] bytes = receiveDataBean.body;
                                    if (bytes.length > 0 && bytes[0] == 0) {
                                        isSendSuccess = false;
                                    } else {
                                        isSendSuccess = true;
                                    }
                                    Timber.i("singleSplineDataSendMode = %d \uff0cisSendSplineDataSuccess = %b", singleSplineDataSendMode, isSendSuccess);
                                    // Each reply decrements the count and restarts the 10-second
                                    // timeout, so the timeout measures the gap between replies.
                                    // For count 2 with replies [1] then [0], the count reaches 0
                                    // with the flag false, and message 3 reports the failure.
                                    if (singleSplineDataSendMode == 2) {
                                        isServoActionDataSendSuccess = isServoActionDataSendSuccess & isSendSuccess;
                                        reentrantLock.lock();
                                        servoActionCount--;
                                        reentrantLock.unlock();
                                        if (mHandler != null) {
                                            // This clears only the pending spline timeout.
                                            mHandler.removeMessages(3);
                                            if (servoActionCount == 0) {
                                                if (isServoActionDataSendSuccess) {
                                                    mHandler.sendEmptyMessage(4);
                                                } else {
                                                    mHandler.sendEmptyMessage(3);
                                                }
                                            } else {
                                                mHandler.sendEmptyMessageDelayed(3, 10000L);
                                            }
                                        }
                                    }

                                }
                            }
                        });


                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 修复舵机角度值
     */
    public void sendRestorationPostureData() {
        // Delegates to MatchUtils with the helper's new configuration info.
        MatchUtils.sendRestorationPostureData(mOperateHelper, mOperateHelper.getNewConfigurationInfo(), mDataManager);
    }

}
