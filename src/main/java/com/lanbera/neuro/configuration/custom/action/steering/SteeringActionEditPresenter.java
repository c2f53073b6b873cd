/*
 * Presenter for editing a steering-type action. It loads the user configuration held by the
 * operate helper, builds or copies the action being edited, and relays lock, posture, push-rotate
 * and steering commands to the data manager. It also listens to Unity events, socket replies and
 * structure-match results and forwards them to the view on the main thread. Edits work on two
 * ActionInfo objects: oldAction is the stored entry (null for a new action) and newAction is a
 * working copy. getSteeringPoseList must run first so newAction exists before preview, naming or
 * saving.
 */
package com.lanbera.neuro.configuration.custom.action.steering;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelFocusInfo;
import com.lanbera.neuro.configuration.bean.ModelLockStateInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SteeringActionEditPresenter extends RxMvpPresenter<SteeringActionEditView> {

    /**
     * Set by getNewPosture and cleared only after a non-empty angle reply has been delivered to
     * the view, so angle replies that arrive unrequested are ignored.
     */
    private boolean isWaitingPosture; //是否在等待获取角度位置
    public AppDataManager mDataManager;
    public UserConfigurationOperateHelper mOperateHelper;
    /**
     * Configuration taken from the helper once, at construction. New IDs, action lookups, name
     * checks and saves all use this same object, and saveActionToLocal edits its ACTIONS list
     * before calling saveConfigurationInfo.
     */
    private UserConfigurationInfo mConfigurationInfo;
    /**
     * Null while creating a new action; otherwise the entry looked up in ACTIONS, which saving
     * removes from the list. After a successful save it points at the saved newAction.
     */
    public ActionInfo oldAction; //原动作信息
    /**
     * Working action whose STEP list the screen edits; it replaces oldAction in ACTIONS only when
     * saveActionToLocal succeeds.
     */
    public ActionInfo newAction; //新动作信息

    public SteeringActionEditPresenter() {
        mDataManager = AppDataManager.getInstance();
        isWaitingPosture = false;
        // Operate helper 0 is cast to the user-configuration helper, and the configuration it
        // reports as "old" becomes the shared working configuration here.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
        UserConfigurationOperateHelper operateHelper = mOperateHelper;
        mConfigurationInfo = operateHelper.getOldConfigurationInfo();
    }

    /**
     * Returns true as soon as any structure module has type 1; a null or empty structure list
     * gives false.
     */
    public boolean isConfigurationHasCell() {
        if (mConfigurationInfo != null &&
                mConfigurationInfo.STRUCTURE != null &&
                mConfigurationInfo.STRUCTURE.size() > 0) {
            for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                ModelStructureInfo modelStructureInfo = mConfigurationInfo.STRUCTURE.get(i);
                if (modelStructureInfo.type == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An id of -1 means create: a fresh type-2 action gets the next ID from the configuration and
     * an empty step list. Any other id looks up the stored action and works on a ParcelHelper
     * copy, so step edits touch only newAction until saved. The returned list is newAction.STEP
     * itself, so steps the caller adds go straight into the action; a null STEP is first replaced
     * with an empty list.
     */
    public List<StepInfo> getSteeringPoseList(int oldActionId) {
        List<StepInfo> stepList;
        if (oldActionId == -1) {
            newAction = new ActionInfo();
            if (mConfigurationInfo != null) {
                newAction.actIndex = mConfigurationInfo.getNewActionId();
            }
            newAction.actType = 2;
            stepList = new ArrayList<>();
            newAction.STEP = stepList;
        } else {
            if (mConfigurationInfo != null) {
                oldAction = mConfigurationInfo.getActionById(oldActionId);
            }
            Timber.d("oldAction : %s", oldAction);
            newAction = (ActionInfo) ParcelHelper.copy(oldAction);
            if (newAction.STEP == null) {
                stepList = new ArrayList<>();
                newAction.STEP = stepList;
            } else {
                stepList = newAction.STEP;
            }
        }
        return stepList;
    }

    /**
     * 获取校准之后的新动作
     */
    public ActionInfo getPreviewAction() {
        Timber.i("newAction : %s", new Gson().toJson(newAction));
        // Correction runs on a copy, so newAction keeps its uncorrected steps and can be previewed
        // and corrected again after further edits.
        ActionInfo previewAction = (ActionInfo) ParcelHelper.copy(newAction);
        mOperateHelper.correctAction(previewAction);
        Timber.i("previewAction : %s", new Gson().toJson(previewAction));
        return previewAction;
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    public void requestBrainConnect() {
        mDataManager.requestBrainConnect();
    }

    /**
     * Also used by Unity action 12, which passes each module's mIndex as the position.
     */
    public void sendLockModel(int position, boolean isLock) {
        mDataManager.commLockCorrectModel(position, isLock);
    }

    public void sendLockAllModel(boolean isLock) {
        // Locking all modules with true is the same command sendFullStop sends.
        mDataManager.commStopAndLockStructure(isLock);
    }

    public void sendPushRotateEnable(boolean isEnable) {
        mDataManager.commEnablePushMode(isEnable);
    }

    public void getNewPosture() {
        // The flag is set before the request so the reply handled in monitorSocketData is accepted
        // rather than dropped.
        isWaitingPosture = true;
        mDataManager.commGetConfigurationPosture(true);
    }

    public void sendFullStop() {
        Timber.i("sendFullStop ");
        mDataManager.commStopAndLockStructure(true);
    }

    public void sendPostureData(List<ModelPostureInfo> list) {
        mDataManager.commServoToCorrectPosture(list);
    }

    /**
     * The nested map and the turn, turbo and angle values are passed through to the data manager
     * unchanged.
     */
    public void sendSteeringData(int turnState, int turbo, double angle, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> orientationMap) {
        mDataManager.commSendSteeringOperateData(turnState, turbo, angle, orientationMap);
    }

    /**
     * 根据模块ID 在结构列表中找到对应的模块
     */
    public ModelStructureInfo getModelByID(int index) {
        // Matches on each module's mIndex, not on its list position; returns null when no module
        // matches or the configuration or its structure list is null.
        if (mConfigurationInfo != null && mConfigurationInfo.STRUCTURE != null) {
            for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                ModelStructureInfo info = mConfigurationInfo.STRUCTURE.get(i);
                if (index == info.mIndex) {
                    return info;
                }
            }
        }
        return null;
    }

    //=================事件处理============================

    Disposable disposableMonitorUnityAction;
    /**
     * Each of these three fields holds the live subscription of one monitor method; a null or
     * disposed value lets that method subscribe again, so repeated calls don't stack listeners.
     */
    Disposable disposableMonitorSocketData;
    Disposable disposableMonitorConfigurationStruct;

    /**
     * Handles Unity actions 6 (module selection), 5 (module lock), 12 (lock states from JSON, sent
     * to the device) and 15 (focus list shown as guide step 4.1); any other action code is
     * ignored.
     */
    public void monitorUnityAction() {
        if (disposableMonitorUnityAction == null ||
                disposableMonitorUnityAction.isDisposed()) {
            disposableMonitorUnityAction = UnityInterface.getUnityActionEvent()
                    .subscribe(new Consumer<Bundle>() {
                        @Override
                        public void accept(final Bundle bundle) throws Exception {
                            final int action = bundle.getInt("action");
                            Timber.i("action = %d", action);
                            // Re-emitting the action with subscribeOn(mainThread) runs the switch
                            // and every view callback on the Android main thread.
                            Observable.just(action)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            switch (action) {
                                                case 6:
                                                    int isSelected = bundle.getInt("isSelected", 0);
                                                    // A missing "index" becomes -1 for selection, while
                                                    // the lock case below defaults it to 0.
                                                    int index = bundle.getInt("index", -1);
                                                    // Only the value 1 counts as selected; for example,
                                                    // isSelected 2 gives false.
                                                    boolean hasCheck = isSelected == 1;
                                                    if (getView() != null) {
                                                        getView().onSelectModuleChanged(index, hasCheck);
                                                    }
                                                    break;
                                                case 5:
                                                    int index_stop = bundle.getInt("index", 0);
                                                    int isLock = bundle.getInt("isLock", 0);
                                                    boolean isStop = isLock == 1;
                                                    if (getView() != null) {
                                                        getView().onLockModuleChanged(index_stop, isStop);
                                                    }
                                                    break;
                                                case 12:
                                                    if (bundle.containsKey("jsonInfo")) {
                                                        String jsonInfo = bundle.getString("jsonInfo", "");
                                                        // Blank or whitespace-only JSON is skipped before
                                                        // parsing.
                                                        if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                                            List<ModelLockStateInfo> modelLockStateInfos = new Gson().fromJson(jsonInfo
                                                                    , new TypeToken<List<ModelLockStateInfo>>() {
                                                                    }.getType());
                                                            if (modelLockStateInfos != null && modelLockStateInfos.size() > 0) {
                                                                for (int i = 0; i < modelLockStateInfos.size(); i++) {
                                                                    ModelLockStateInfo modelLockStateInfo = modelLockStateInfos.get(i);
                                                                    // Every entry becomes its own lock command to the
                                                                    // device, sent in list order with the entry's mIndex
                                                                    // and lockState.
                                                                    mDataManager.commLockCorrectModel(modelLockStateInfo.mIndex, modelLockStateInfo.lockState);
                                                                }
                                                            }
                                                        }
                                                    }
                                                    break;
                                                case 15:
                                                    if (bundle.containsKey("jsonInfo")) {
                                                        String jsonInfo = bundle.getString("jsonInfo", "");
                                                        Timber.tag("伺服引导聚焦模块").d("jsonInfo : " + jsonInfo);
                                                        if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                                            List<ModelFocusInfo> modelFocusInfos = new Gson().fromJson(jsonInfo
                                                                    , new TypeToken<List<ModelFocusInfo>>() {
                                                                    }.getType());
                                                            if (getView() != null) {
                                                                getView().showSteeringGuideStep4_1(modelFocusInfos);
                                                            }
                                                        }
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }, new DefaultErrorConsumer());
            // Registered with the destroy lifecycle, so the subscription ends with the presenter.
            add(disposableMonitorUnityAction, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Handles two socket replies: the all-angle reply, used only while a posture was requested,
     * and command 1011, which carries push-rotate data and is handled whenever it arrives.
     */
    public void monitorSocketData() {
        if (disposableMonitorSocketData == null ||
                disposableMonitorSocketData.isDisposed()) {
            disposableMonitorSocketData = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(final ReceiveDataBean receiveDataBean) throws Exception {
                            Timber.i("command = %d", receiveDataBean.command);
                            Observable.just(receiveDataBean.command)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Short>() {
                                        @Override
                                        public void accept(Short aShort) throws Exception {
                                            switch (receiveDataBean.command) {
                                                case CommDataFactory.COMM_ALL_ANGLE_REP:
                                                    // Angle data that arrives without getNewPosture
                                                    // having been called is dropped here.
                                                    if (isWaitingPosture) {
                                                        byte[] bytes = receiveDataBean.body;
                                                        Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(bytes));
                                                        Map<Integer, Float> angleMap = StructureParse.parseAngle(bytes);
                                                        if (angleMap == null || angleMap.size() == 0) {
                                                            // A null or empty parse result leaves
                                                            // isWaitingPosture true, so the next angle reply is
                                                            // still accepted.
                                                            break;
                                                        }
                                                        //对角度进行修正 通过算法得出图形中对应舵机的角度
                                                        Map<Integer, Float> calculateAngle = mOperateHelper.correctAngleMap(angleMap);
                                                        if (getView() != null) {
                                                            getView().onReceivePostureData(calculateAngle);
                                                        }
                                                        // Cleared only after the view has the corrected
                                                        // angles, which makes each getNewPosture call
                                                        // deliver at most one posture.
                                                        isWaitingPosture = false;
                                                    }
                                                    break;
                                                case 1011:
                                                    byte[] bytes = receiveDataBean.body;
                                                    //获取方向盘信息
                                                    Map<Integer, Integer> rotatesMap = StructureParse.parseRotate(bytes);
                                                    Timber.i("onReceive:  获取试驾数据! %s \n rotatesMap = %s"
                                                            , ByteUtils.toHexStringForLog(bytes)
                                                            , new Gson().toJson(rotatesMap));
                                                    Map<Integer, Integer> correctRotateMap = mOperateHelper.correctRotateMap(rotatesMap);
                                                    if (getView() != null) {
                                                        getView().onReceivePushRotateData(correctRotateMap);
                                                    }
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }, new DefaultErrorConsumer());
            add(disposableMonitorSocketData, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Any result other than 1 schedules a full stop 30 ms later and tells the view the structure
     * changed; a result of 1 reports a successful rematch.
     */
    public void monitorConfigurationStruct() {
        Timber.i("monitorConfigurationStruct");
        if (disposableMonitorConfigurationStruct == null ||
                disposableMonitorConfigurationStruct.isDisposed()) {
            disposableMonitorConfigurationStruct = SocketManager.getStructureMatchResultEvent()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(final Integer isMatch) throws Exception {
                            Timber.i("isMatch = %d", isMatch);
                            Observable.just(isMatch)
                                    .doOnNext(new Consumer<Integer>() {
                                        @Override
                                        public void accept(final Integer isMatch) throws Exception {
                                            //非结构匹配成功 发送急停
                                            if (isMatch != 1) {
                                                //结构变化时延时发送急停
                                                Observable.timer(30, TimeUnit.MILLISECONDS)
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                sendFullStop();
                                                            }
                                                        });
                                            }
                                        }
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer isMatch) throws Exception {
                                            if (getView() != null) {
                                                if (isMatch == 1) {
                                                    getView().onRematchSuccess();
                                                } else {
                                                    getView().onConfigurationStructChanged();
                                                }
                                            }
                                        }
                                    });
                        }
                    }, new DefaultErrorConsumer());
            add(disposableMonitorConfigurationStruct, LIFECYCLE_DESTROY);
        }
    }

    //==================操作================================

    /**
     * 创建命名对话框
     */
    public BaseNoTitleDialogFragment createNameActionDialog(final boolean isSave) {
        BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {

            @Override
            public void onConfirmClick(String text) {

                // When the input check fails the confirm does nothing further, and the dialog
                // stays open.
                if (!CheckInput.inputCheckActionName(getView(), text)) return;

                boolean nameChange = false;
                boolean repeat = false;
                // Both names are trimmed here, so "Run " against "Run" counts as unchanged.
                if (oldAction != null && text.trim().equals(oldAction.actName.trim())) {
                    //名称未更改
                } else {
                    //检测名字是否重复,如果重复则保存失败
                    if (mConfigurationInfo != null
                            && mConfigurationInfo.ACTIONS != null) {
                        for (int i = 0; i < mConfigurationInfo.ACTIONS.size(); i++) {
                            ActionInfo action = mConfigurationInfo.ACTIONS.get(i);
                            // The action being edited is left out of the duplicate search by
                            // matching its index.
                            if (oldAction != null && action.actIndex == oldAction.actIndex) {
                                continue;
                            }
                            // The duplicate test is an exact, untrimmed match against the entered
                            // text.
                            if (action.actName.equals(text)) {
                                repeat = true;
                                break;
                            }
                        }
                    }
                    // Set even when a duplicate was found; repeat decides whether the save goes
                    // ahead.
                    nameChange = true;
                }

                if (!nameChange) {
                    if (getView() != null) {
                        getView().hideDialog(null, "name_action_dialog", true);
                    }

                    // With an unchanged name, an action with no steps shows a toast instead of
                    // being saved.
                    if (newAction.STEP != null && newAction.STEP.size() > 0) {
                        if (isSave) {
                            //保存动作到本地
                            saveActionToLocal();
                        } else {
                            if (getView() != null) {
                                getView().saveAction();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                        }
                    }
                } else {
                    if (repeat) {
                        if (getView() != null) {
                            getView().showNegativeToast(R.string.cr_name_repeat, "");
                        }
                    } else {
                        // On the new-name path the step count is not checked before saving.
                        newAction.actName = text;
                        //保存动作到本地
                        saveActionToLocal();
                        if (getView() != null) {
                            getView().hideDialog(null, "name_action_dialog", true);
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
        return BaseDialogFactory.createNameDialog(Utils.getApp(), oldAction == null ? "" : oldAction.actName, R.string.cr_custom_action_name_input, callBack);
    }

    /**
     * 保存动作到本地
     */
    public void saveActionToLocal() {
        Timber.i("saveActionToLocal newAction = %s", new Gson().toJson(newAction));
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                if (mConfigurationInfo == null) {
                    return;
                }
                //删除原动作
                if (oldAction != null) {
                    if (mConfigurationInfo.ACTIONS != null) {
                        // The old entry is removed and the new one appended, so an edited action
                        // moves to the end of ACTIONS. A failed save puts the old entry back.
                        mConfigurationInfo.ACTIONS.remove(oldAction);
                    }
                }
                if (mConfigurationInfo.ACTIONS == null) {
                    mConfigurationInfo.ACTIONS = new ArrayList<>();
                }
                // The working action is appended whether it is new or replaces the removed entry.
                mConfigurationInfo.ACTIONS.add(newAction);

                //保存配置信息
                boolean isSave = mOperateHelper.saveConfigurationInfo();
                if (isSave) {
                    // A new action is reported with setNewCreatedAction; an edited one is reported
                    // with setUpdateAction only when its name changed.
                    if (oldAction == null) {
                        //如果是新创建的动作
                        mOperateHelper.setNewCreatedAction(newAction);
                    } else {
                        //如果是更新的动作 则只在改名后修改新名称
                        if (newAction != null) {
                            if (!TextUtils.equals(oldAction.actName, newAction.actName)) {
                                mOperateHelper.setUpdateAction(newAction);
                            }
                        }
                    }
                    // The saved object becomes oldAction and newAction a fresh copy of it, so
                    // further edits don't change the stored entry and a second save removes the
                    // right entry.
                    oldAction = newAction;
                    //数据变更 重置新动作数据
                    newAction = (ActionInfo) ParcelHelper.copy(oldAction);

                    UserConfiguration userConfiguration = mOperateHelper.getUserConfiguration();
                    // Updates the configuration record's sync state and clears is_xml_sync before
                    // writing the record to the local store.
                    SyncUserConfigurationModel.setDBSycnState(userConfiguration);
                    userConfiguration.is_xml_sync = false;
                    mDataManager.updateUserConfigurationsOfLocal(userConfiguration);
                } else {
                    // Rollback on failure: the new action is removed and the old one appended
                    // again.
                    mConfigurationInfo.ACTIONS.remove(newAction);
                    if (oldAction != null) {
                        mConfigurationInfo.ACTIONS.add(oldAction);
                    }
                }
                emitter.onNext(isSave);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSave) throws Exception {
                        // True shows completion through saveAction; false shows the save-error
                        // toast.
                        if (isSave) {
                            if (getView() != null) {
                                getView().saveAction();
                            }
                        } else {
                            if (getView() != null) {
                                getView().showNegativeToast(R.string.cr_save_error, "");
                            }
                        }
                    }
                });
    }

    /**
     * The watch command is sent only while the brain is connected; otherwise the call does
     * nothing.
     */
    public void startPreviewSteeringWheel() {
        if (isBrainConnect()) {
            mDataManager.commWatchStructureChange((byte) 0x03);
        }
    }

    public void stopPreviewSteeringWheel() {
        // Sends the other watch-change byte, likewise only while connected.
        if (isBrainConnect()) {
            mDataManager.commWatchStructureChange((byte) 0x02);
        }
    }
}
