/*
 * Drives the screen where a user builds a custom structure from the brain's modules and saves it.
 * It listens to Unity action events and socket data events. Structure replies are parsed into
 * mConfigurationInfo and angle replies become posture JSON, and both are sent on to Unity. A
 * finished type-0 screenshot opens a naming dialog, and a confirmed name stores the picture, a
 * JSON file and a database row. initCreate must run first, since it creates mConfigurationInfo
 * before the callbacks read it; clear stops the two listeners and switches the brain to state 2.
 * The isSave flag links the naming dialog to incoming structure changes.
 */
package com.lanbera.neuro.configuration.custom.create;

import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.AccessoryInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.StructureParse;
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
import com.lanbera.neuro.utils.Common;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The two listener subscriptions are registered with LIFECYCLE_DESTROY so the base presenter
 * releases them on destroy; the one-shot subscriptions for loading names, showing the change
 * message and saving are not registered that way.
 */
public class UserConfigurationCreatePresenter extends RxMvpPresenter<UserConfigurationCreateView> {

    /**
     * Kept as fields so the monitor methods can skip resubscribing while a subscription is still
     * live, and so clear can dispose them before destroy.
     */
    public Disposable dataDisposable;
    public Disposable actionDisposable;

    public AppDataManager mDataManager;
    /**
     * Receives the saved row and the configuration after a successful save in
     * saveUserConfigurationToLocal.
     */
    public UserConfigurationOperateHelper mOperateHelper;
    /**
     * Working structure of the model being built; StructureParse refills it on every structure
     * reply, and test overwrites parts of it.
     */
    public UserConfigurationInfo mConfigurationInfo;

    /**
     * Replaced as a whole by Unity action 7 and assigned by reference to
     * mConfigurationInfo.ADAPTER, so the two point at the same list.
     */
    public List<AccessoryInfo> mAccessoryList = new ArrayList<>();

    /**
     * True only while the naming dialog is shown; a structure reply that arrives in that time
     * cancels the save through showConfigurationChangeMessage.
     */
    public boolean isSave = false;

    /**
     * Kept so showConfigurationChangeMessage can hide this exact dialog instance.
     */
    public BaseNoTitleDialogFragment nameDialog;
    public UserConfigurationInfo tempConfigurationInfo;

    public UserConfigurationCreatePresenter() {
        mDataManager = AppDataManager.getInstance();

        // The helper returned for index 0 is cast to the user-configuration helper; the cast fails
        // at construction if another type is returned.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
    }

    public void initCreate(){
        //初始化构型初始数据
        mConfigurationInfo = new UserConfigurationInfo();
        // Parsing an empty byte array gives the initial empty structure before any reply arrives.
        StructureParse.parseConfigurationInfo(mConfigurationInfo, new byte[0]);

        //注册监听
        registerDisposable();

        changeBrainState(1);
        if (mDataManager.isBrainConnect()) {
            // These commands go out only when the brain is connected; watch mode 0x01 is used
            // while editing, and a successful save switches it to 0x02.
            mDataManager.commFullStop(false, 0);
            mDataManager.commGetConfigurationStructure();
            mDataManager.commWatchStructureChange((byte) 0x01);
        }
    }

    /**
     * Asks Unity to create model 0, then subscribes to Unity actions and socket data; each
     * subscribe is skipped if one is already live.
     */
    public void registerDisposable() {
        //通知创建3D模型
        UnityInterface.tellUnityCreate3DModel(0);

        monitorUnityAction();

        monitorSocketData();
    }

    /**
     * initCreate passes 1 and clear passes 2; the mode is narrowed to short and nothing is sent
     * while the brain is disconnected.
     */
    public void changeBrainState(int mode) {
        if (mDataManager.isBrainConnect()) {
            mDataManager.commChangeBrainState((short) mode);
        }
    }

    //监听Unity里面拖动模块部件后事件
    public void monitorUnityAction() {
        Timber.i("actionDisposable==" + actionDisposable);
        // The guard prevents a second subscription, which would make every action be handled
        // twice.
        if (actionDisposable == null || actionDisposable.isDisposed()) {
            actionDisposable = UnityInterface.getUnityActionEvent()
                    .subscribe(new Consumer<Bundle>() {
                        @Override
                        public void accept(final Bundle bundle) throws Exception {
                            final int action = bundle.getInt("action");
                            Timber.i("action = %d", action);
                            // Each action is wrapped in a one-item Observable subscribed on the
                            // main thread, so the switch below runs there and may touch the view.
                            Disposable disposable = Observable.just(action)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer action) throws Exception {
                                            switch (action) {
                                                case 3:
                                                    //截图完成
                                                    int type = bundle.getInt("type", -1);
                                                    // Only type-0 captures lead to naming; other capture
                                                    // types fall through with no effect here.
                                                    if (type == 0) {
                                                        String path = FileManager.getAppExternalFilesPath(Utils.getApp()) + "截图测试.png";
                                                        Timber.i("onReceive: capture_path = %s", path);

                                                        // The existence of the capture file is the sign of
                                                        // success; if it is missing, a save-error toast is
                                                        // shown and no dialog opens.
                                                        if (new File(path).exists()) {
                                                            showNameConfigurationDialog();
                                                        } else {
                                                            if (getView() != null) {
                                                                getView().showPositiveToast(R.string.cr_save_error, "");
                                                            }
                                                        }
                                                    }
                                                    break;
                                                case 8:
                                                    //模型 3D初始化完毕
                                                    if (getView() != null)
                                                        getView().onModelInitFinish();
                                                    break;
                                                case 7:
                                                    //构型初始化配件信息
                                                    String jsonInfo = bundle.getString("jsonInfo");
                                                    mAccessoryList = new Gson().fromJson(jsonInfo, new TypeToken<ArrayList<AccessoryInfo>>(){}.getType());
                                                    mConfigurationInfo.ADAPTER = mAccessoryList;
                                                    break;
                                                // Action 4 only makes the title visible again.
                                                case 4:
                                                    if (getView() != null) {
                                                        getView().setTitleVisibility(View.VISIBLE);
                                                    }
                                                    break;
                                            }

                                        }
                                    }, new DefaultErrorConsumer());

                            add(disposable, LIFECYCLE_DESTROY);
                        }
                    }, new DefaultErrorConsumer());

            add(actionDisposable, LIFECYCLE_DESTROY);
        }
    }

    public void monitorSocketData(){
        Timber.i("dataDisposable==" + dataDisposable);
        if (dataDisposable == null || dataDisposable.isDisposed()) {
            //得到数据
            dataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean data) throws Exception {
                            Timber.i("command = %d", data.command);
                            switch (data.command) {
                                // The body is split into 28-byte rows for the log only; for
                                // example a 60-byte body logs rows 0 and 1 and leaves the last 4
                                // bytes unlogged, while the parser still gets all 60.
                                case CommDataFactory.COMM_TREE_STRUCTURE_REP:
                                    //收到构型结构信息
                                    byte[] body = data.body;
                                    StringBuilder sb = new StringBuilder("onReceive: ");
                                    for (int i = 0; i < body.length / 28; i++) {
                                        byte[] row = new byte[28];
                                        System.arraycopy(body, i * 28, row, 0, 28);
                                        sb.append("\n  ").append(i).append(" : ").append(ByteUtils.toHexStringForLog(row));
                                    }
                                    Timber.i(sb.toString());

                                    // This is checked before parsing: a structure change while the
                                    // naming dialog is open cancels the pending save, because the
                                    // screenshot no longer matches.
                                    if (isSave) {
                                        showConfigurationChangeMessage();
                                    }

                                    StructureParse.parseConfigurationInfo(mConfigurationInfo, body);
                                    Timber.i("newConfigurationInfo json : %s ", mConfigurationInfo.getModelStructureJson());
                                    // SENSOR is emptied after parsing, so the JSON built below and
                                    // sent to Unity has no sensors, while the log line above was
                                    // built before the clearing.
                                    if (mConfigurationInfo.SENSOR != null) {
                                        mConfigurationInfo.SENSOR.clear();
                                    }

                                    String modelStructure = mConfigurationInfo.getModelStructureJson();

                                    UnityInterface.tellUnityBrainStructure(modelStructure);
                                    Timber.i("newConfigurationInfo json : %s ", modelStructure);
                                    break;
                                case CommDataFactory.COMM_ALL_ANGLE_REP://获取实时角度信息
                                    byte[] rawData = data.body;
                                    Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(rawData));
                                    Map<Integer, Float> map = StructureParse.parseAngle(rawData);
                                    // With no angles parsed, the update is dropped and Unity keeps
                                    // its previous pose.
                                    if (map == null || map.size() == 0) return;

                                    // Used only as a container for POSTURE; both times are zero
                                    // because the angles are shown at once.
                                    StepInfo stepInfo = new StepInfo();
                                    stepInfo.executeTime = 0;
                                    stepInfo.delayTime = 0;
                                    stepInfo.POSTURE = new ArrayList<>();

                                    // Only entries of type 1 become postures. For modules 1 and 2
                                    // of type 1, module 3 of another type and a map of {1: 30.0},
                                    // module 1 gets 30.0, module 2 keeps the angle set by the
                                    // ModelPostureInfo constructor, and module 3 is left out.
                                    for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                                        ModelStructureInfo info = mConfigurationInfo.STRUCTURE.get(i);
                                        if (info.type == 1) {
                                            //添加关节角度
                                            ModelPostureInfo posture = new ModelPostureInfo(info);
                                            if (map.containsKey(posture.moduleId)) {
                                                posture.angle = map.get(posture.moduleId);
                                            }
                                            stepInfo.POSTURE.add(posture);
                                        }
                                    }
                                    // The postures are wrapped with code 1003 before they are
                                    // serialized for Unity.
                                    String angleData = new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE));
                                    UnityInterface.tellUnityModulesData(angleData);

                                    break;
                            }
                        }
                    }, new DefaultErrorConsumer());

            add(dataDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Loads the current user's saved configurations on an IO thread so the dialog can reject
     * repeated names; isSave is set only if the dialog is actually shown.
     */
    public void showNameConfigurationDialog(){
        int userId = mDataManager.getUserId();
        mDataManager.getLocalUserConfigurationsByUserId(userId)
                .compose(SchedulerTransformer.<List<UserConfiguration>>IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> existConfigurationList) throws Exception {
                        nameDialog = createNameConfigurationDialog(existConfigurationList);
                        if (nameDialog != null && getView() != null) {
                            isSave = true;
                            getView().showDialog(nameDialog, "name_configuration_dialog");
                        }
                    }
                }, new DefaultErrorConsumer());
    }

    /**
     * Builds the dialog with a callback that closes over the loaded list, so names saved after the
     * dialog opens are not checked.
     */
    public BaseNoTitleDialogFragment createNameConfigurationDialog(final List<UserConfiguration> existConfigurationList) {//保存构型对话框的回调
        BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {
            @Override
            public void onConfirmClick(String result) {
                // An invalid name returns at once and leaves the dialog open with isSave
                // unchanged.
                if (!CheckInput.inputCheckConfigurationName(getView(), result)) return;

                boolean nameIsExist = false;
                // Names are compared by exact equals over the whole list, so a match that differs
                // only in case counts as new.
                for (int i = 0; i < existConfigurationList.size(); i++) {
                    if (existConfigurationList.get(i).model_name.equals(result)) {
                        nameIsExist = true;
                    }
                }

                // A repeated name shows a toast and skips the save, but the steps below still run,
                // so the dialog closes either way.
                if (nameIsExist && getView() != null) {
                    getView().showPositiveToast(R.string.cr_name_repeat, "");
                } else {
                    saveUserConfigurationToLocal(result);
                }

                isSave = false;
                if (getView() != null) {
                    getView().hideDialog(null, "name_configuration_dialog");
                    getView().setTitleVisibility(View.VISIBLE);
                }

                // Shows the 3D model again after the dialog closes.
                UnityInterface.tellUnityShow3DModel(1);
            }

            @Override
            public void onCancelClick() {
                // Cancelling asks the view for another type-0 capture, the type that the action 3
                // handler turns into the naming dialog.
                isSave = false;
                if (getView() != null) {
                    getView().hideDialog(null, "name_configuration_dialog");
                    getView().captureModelPicture(0);
                }
            }

            @Override
            public void onDismiss() {

            }
        };

        // getView() is dereferenced here without a null check, so this should only be called while
        // a view is attached.
        return BaseDialogFactory.createNameConfigurationDialog(getView().getAttachedActivity(), callBack);
    }

    /**
     * isSave is reset first so later structure replies do not repeat this message; the view calls
     * are moved to the main thread through IO2MainThread.
     */
    public void showConfigurationChangeMessage() {
        isSave = false;
        Observable.just("")
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (getView() == null) return;
                        getView().hideDialog(nameDialog, "name_configuration_dialog");
                        // The localized text is filled with Common.modelName, and a type-1 capture
                        // is then requested.
                        getView().showNegativeToast(String.format(Utils.getApp().getResources().getString(R.string.cr_custom_robot_change_android), Common.modelName), "");
                        getView().captureModelPicture(1);
                    }
                });
    }

    /**
     * Runs on an IO thread. It copies the capture into the image directory, writes the structure
     * JSON under the same random base name, and inserts the database row. On a positive row id it
     * updates the operate helper and emits true; a failed write throws, and the error consumer
     * shows a toast.
     */
    public void saveUserConfigurationToLocal(final String result){
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                //保存图片到本地
                String picName;
                String xmlName;
                File customPic = new File(FileManager.getAppExternalFilesPath(Utils.getApp()) + "截图测试.png");
                int newModelId = mDataManager.getNewModelId();
                String fileName = FileManager.createRandomName();
                try {
                    FileInputStream input = new FileInputStream(customPic);
                    // The random name gives the picture and the JSON file the same base, for
                    // example base.png and base.json.
                    if (!FileManager.writeInputStreamToFile(input,
                            Constant.USER_MODEL_LOCAL_IMG_PATH,
                            picName = fileName + ".png")){

                        throw new Exception("构型截图保存失败！");
                    }
                    // The temporary capture is deleted only after a successful copy, so the next
                    // action 3 finds no file unless a new capture has been written.
                    customPic.delete();
                } catch (Exception e) {
                    throw e;
                }

                try {
                    String data;
                    //保存构型信息到本地
                    if (mDataManager.isBrainDebug) {
                        // Debug mode stores the full toJson output; otherwise only the structure
                        // JSON is saved.
                        data = mConfigurationInfo.toJson();
                    } else {
                        data = mConfigurationInfo.getModelStructureJson();
                    }
                    Timber.i("saveUserConfiguration: %s", data);
                    if (!FileManager.writeString2File(
                            Constant.USER_MODEL_LOCAL_XML_PATH,
                            xmlName = fileName + ".json",
                            data)){
                        throw new Exception("构型文件保存失败！");
                    }
                } catch (Exception e) {
                    throw e;
                }

                UserConfiguration configuration = new UserConfiguration();
                configuration.model_id = newModelId;
                configuration.user_id = mDataManager.getUserId();
                configuration.model_pic_local_path = picName;
                configuration.model_xml_local_path = xmlName;
                configuration.model_name = result;
                configuration.model_number = mConfigurationInfo.getModelNum();
                configuration.model_cell = mConfigurationInfo.getJointNum();
                configuration.model_wheel = mConfigurationInfo.getWheelNum();
                configuration.model_type = mConfigurationInfo.getType();
                // Times are stored in whole seconds; a new row has an update time equal to its
                // creation time.
                configuration.create_time = System.currentTimeMillis() / 1000;
                configuration.update_time = configuration.create_time;
                // These flags mark the row, picture and JSON as not yet synced.
                configuration.db_sync_state = 0x00;
                configuration.is_pic_sync = false;
                configuration.is_xml_sync = false;
                List<Long> indexs = mDataManager.saveUserConfigurationsToLocal(configuration);
                // Only the first returned id is checked; a value above zero counts as a successful
                // insert.
                Long newIndex = indexs.get(0);
                Timber.i(" new_model_id = %d , list size = %d , get(0) = %d , index = %d",
                        newModelId, indexs.size(), indexs.get(0), newIndex);
                if (newIndex > 0) {
                    //成功更新
                    mOperateHelper.setRecentUserModelId(newModelId);
                    mOperateHelper.setUserConfiguration(configuration);
                    mOperateHelper.setUserConfigurationInfo(mConfigurationInfo);

                    mOperateHelper.setNewConfigurationInfo(mConfigurationInfo);

                    if (mDataManager.isBrainConnect()) {
                        // Switches structure watching to mode 0x02 once the configuration is
                        // saved.
                        mDataManager.commWatchStructureChange((byte)0x02);
                    }

                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }
        })
                .compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // Unity is told first so the model records the save before the view
                        // reacts.
                        if (result) {//保存构型信息到本地
                            //保存信息到模型
                            UnityInterface.tellUnitySaveConfigurationSuccess();

                            if (getView() != null)
                                getView().onConfigurationSaveSuccess();

                        } else {
                            if (getView() != null)
                                getView().showPositiveToast(R.string.cr_save_error, "");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        if (getView() != null)
                            getView().showPositiveToast(R.string.cr_save_error, "");
                    }
                });
    }

    /**
     * Copies STRUCTURE and SENSOR from the parsed JSON, and ACTIONS only in debug mode, then sends
     * the raw input string to Unity rather than the re-serialized info.
     */
    public void test(String testJson) {
        UserConfigurationInfo info = new Gson().fromJson(testJson, UserConfigurationInfo.class);

        mConfigurationInfo.STRUCTURE = info.STRUCTURE;
        mConfigurationInfo.SENSOR = info.SENSOR;
        if (mDataManager.isBrainDebug)
            mConfigurationInfo.ACTIONS = info.ACTIONS;

        UnityInterface.tellUnityBrainStructure(testJson);
        Timber.i("newConfigurationInfo json : %s ", info.getModelStructureJson());
    }

    /**
     * Disposes the listeners early and switches the brain to state 2; one-shot subscriptions still
     * in flight are not affected.
     */
    public void clear(){
        if (dataDisposable != null && !dataDisposable.isDisposed())
            dataDisposable.dispose();

        if (actionDisposable != null && !actionDisposable.isDisposed())
            actionDisposable.dispose();

        changeBrainState(2);
    }

}
