/*
 * Drives the editor for a multi-step action by turning events from the Unity layer into device
 * commands, view updates and saves. On init, the action being edited is sent to Unity together
 * with the audio/video library, which is read on an IO thread. The action is either a fresh one or
 * a parcel copy of the stored one. monitorUnityAction then keeps a single subscription to Unity
 * events and dispatches them by their integer code. Running an action shows loading and arms a 20
 * second timeout on the shared MyHandler; the timeout is cleared when Unity reports the result.
 * Saving goes from the name dialog to saveActionToLocal, which swaps the edited action into the
 * configuration's ACTIONSPRO list, persists it, and afterwards keeps oldAction and newAction as
 * separate copies.
 */
package com.lanbera.neuro.configuration.custom.action.pro;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.AvNameBean;
import com.lanbera.neuro.configuration.bean.ModelLockStateInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.ScreenBean;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.bean.VideoBean;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.AvLibrary;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.ProGroupTitle;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ProActionEditPresenter extends RxMvpPresenter<ProActionEditView> {
    /**
     * Created lazily by whichever comes first, a run event (22) or tellUnityGetModelLockState, and
     * released in onHostDestroy. Message 0 is the run timeout and message 1 asks Unity for the
     * model lock state.
     */
    MyHandler handler;

    public AppDataManager mDataManager;
    /**
     * Set only when a single-step action with audio/video is run, so that a successful result
     * (event 26) also moves the servos to POSTURE. It is reset on every result and on timeout.
     */
    boolean isExexecuteCommServoToPosture;
    /**
     * Posture of the last single-step action that was run, kept for the follow-up on event 26.
     */
    List<ModelPostureInfo> POSTURE;
    private UserConfigurationOperateHelper mOperateHelper;

    /**
     * newAction is what the name dialog renames and saveActionToLocal stores. For a new action it
     * stays null until Unity sends data with event 24.
     */
    public ProActionInfo newAction;// 操作的动作
    public ProActionInfo oldAction;// 保存在本地数据库
    /**
     * Captured once in the constructor and shared by init, the name check and the save. When it is
     * null, the new id is not set, no name counts as a repeat, and a save reports failure.
     */
    public UserConfigurationInfo mConfigurationInfo;
    /**
     * When true, a successful save tells Unity to exit instead of reporting the save result and
     * showing a toast.
     */
    boolean isSaveExit;
    Disposable disposable;

    public void monitorUnityAction() {
        // Calling again while the subscription is live does nothing; a disposed subscription is
        // replaced, so events are never dispatched twice.
        if (disposable == null || disposable.isDisposed()) {
            disposable = UnityInterface.getUnityActionEvent().subscribe(new Consumer<Bundle>() {
                @Override
                public void accept(Bundle bundle) throws Exception {
                    int action = bundle.getInt("action");
                    Timber.i("action = %d", action);
                    // Codes not listed below are ignored.
                    switch (action) {
                        // unity 请求舵机数据
                        case 21:
                            mDataManager.commGetConfigurationPosture(true);
                            break;
                        // 运行动作
                        case 22:
                            if (getView() != null) {
                                getView().showLoading("");
                            }
                            if (handler == null) {
                                handler = new MyHandler(ProActionEditPresenter.this);
                            }
                            // If no result (event 26) arrives within 20 000 ms, message 0 tells
                            // Unity the execution failed and hides the loading indicator.
                            handler.sendEmptyMessageDelayed(0, 20 * 1000);
                            String jsonInfo = bundle.getString("jsonInfo");
                            executeProAction(jsonInfo);
                            break;
                        // 退出编辑
                        case 23:
                            if (getView() != null) {
                                getView().finish();
                            }
                            break;
                        // 请求锁定模型状态
                        case 12:
                            // Lock states arrive as a JSON list, and each entry becomes a separate
                            // lock command in list order. A missing key, a blank string or an
                            // empty list sends nothing.
                            if (bundle.containsKey("jsonInfo")) {
                                String jsonStr = bundle.getString("jsonInfo", "");
                                if (!TextUtils.isEmpty(jsonStr.trim())) {
                                    Gson gson = new Gson();
                                    List<ModelLockStateInfo> list = gson.fromJson(jsonStr, new TypeToken<List<ModelLockStateInfo>>() {
                                    }.getType());
                                    if (list != null && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            ModelLockStateInfo info = list.get(i);
                                            mDataManager.commLockCorrectModel(info.mIndex, info.lockState);
                                        }
                                    }
                                }
                            }
                            break;
                        // 执行动作结果
                        case 26:
                            boolean isSuccess = bundle.getBoolean("action_execute_success");
                            // Finishes the single-step-with-media case: the posture is applied
                            // only after Unity reports success, and only if the flag was not
                            // cleared by the timeout.
                            if (isSuccess && isExexecuteCommServoToPosture && POSTURE != null) {
                                mDataManager.commServoToPosture(POSTURE);
                            }
                            isExexecuteCommServoToPosture = false;
                            if (getView() != null) {
                                getView().hideLoading();
                            }

                            if (handler != null) {
                                // Cancels the 20 s timeout only. A queued lock-state request
                                // (message 1) stays pending.
                                handler.removeMessages(0);
                            }
                            break;

                        // 保存数据
                        case 24:
                            String json = bundle.getString("jsonInfo");
                            // Unity sends the edited action. actType is forced to 3, the same type
                            // passed to tellUnityActionType in initUnity, before the name dialog
                            // opens, so the save path sees a non-null newAction. If parsing fails,
                            // nothing is replaced and a toast explains that there is nothing to
                            // save.
                            newAction = JsonTricks.getSimpleObject(json, ProActionInfo.class);
                            if (newAction != null) {
                                newAction.actType = 3;
                                if (getView() != null) {
                                    getView().showActionNameEditDialog();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                                }
                            }
                            break;
                        // 显示姿态复现对话框
                        case 28: {
                            String angels = bundle.getString("jsonInfo");
                            // The dialog opens only when the step JSON parses and a view is
                            // attached.
                            StepInfo info = JsonTricks.getSimpleObject(angels, StepInfo.class);
                            if (getView() != null && info != null) {
                                getView().showRecurrenceDialog(info);
                            }
                            break;
                        }
                        // 匹配结束
                        case 3:
                            // Type 5 starts the brain connection. Types 6 to 8 set the match state
                            // to "1" only when MatchUtils.checkBrainState passes, and any other
                            // type is ignored.
                            int type = bundle.getInt("type");
                            switch (type) {
                                case 5:
                                    if (getView() != null) {
                                        getView().startBrainConnect();
                                    }
                                    break;
                                case 6:
                                case 7:
                                case 8:
                                    if (MatchUtils.checkBrainState(mDataManager, getView())) {
                                        UnityInterface.tellUnityProSetMatchState("1");
                                    }
                                    break;
                            }
                            break;
                        // 锁定或解锁单个模型
                        case 5:
                            // Missing keys default to model index 0 and unlocked, because only an
                            // isLock value of 1 means lock.
                            int frameIndex = bundle.getInt("index", 0);
                            int lock = bundle.getInt("isLock", 0);
                            mDataManager.commLockCorrectModel(frameIndex, lock == 1);
                            break;
                    }
                }
            }, new DefaultErrorConsumer());
            // Disposed when the host is destroyed.
            add(disposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * The operate helper at slot 0 is cast to UserConfigurationOperateHelper, and its
     * configuration is read once here; every later lookup and save uses this same instance.
     */
    public ProActionEditPresenter() {
        mDataManager = AppDataManager.getInstance();
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
    }

    /**
     * Posts message 1 after 30 * 60 = 1800 ms, after which the handler asks Unity for the model
     * lock state. Each call queues another request.
     */
    public void tellUnityGetModelLockState() {
        if (handler == null) {
            handler = new MyHandler(ProActionEditPresenter.this);
        }
        handler.sendEmptyMessageDelayed(1, 30 * 60);
    }

    /**
     * actionId -1 means a new action: an empty ProActionInfo with the configuration's next pro id,
     * while newAction stays unset. Any other id looks up the stored action and edits a parcel
     * copy, so oldAction is untouched until a save. If the id is not found, oldAction stays null.
     */
    public void init(int actionId, boolean isSaveExitUnity) {
        this.isSaveExit = isSaveExitUnity;
        if (actionId == -1) {
            ProActionInfo info = new ProActionInfo();
            if (mConfigurationInfo != null) {
                info.actIndex = mConfigurationInfo.getNewProActionId();
            }
            initUnity(info);
        } else {
            if (mConfigurationInfo != null) {
                oldAction = mConfigurationInfo.getProActionById(actionId);// 查找老数据
            }
            Timber.d("oldAction : %s", oldAction);
            newAction = (ProActionInfo) ParcelHelper.copy(oldAction);
            initUnity(newAction);
        }
    }

    /**
     * Runs on an IO thread. Each library record's name and location_list JSON is parsed into
     * objects, and the raw string fields are blanked so the serialized resource carries only the
     * parsed forms. Unity then receives, in order, the action JSON, the resource JSON, action type
     * 3 and model display 1; with no records, both resource lists are sent empty.
     */
    private void initUnity(final ProActionInfo actionInfo) {
        add(Observable.just("").subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Exception {
                        ProActionInfo target = actionInfo;
                        List<AvLibrary> libraries = mDataManager.mDbHelper.getAllAvLibrary();
                        if (libraries != null && !libraries.isEmpty()) {
                            List<AvGroupArray> avGroupArray = new ArrayList<>();
                            for (int i = 0; i < libraries.size(); i++) {
                                AvLibrary library = libraries.get(i);
                                // Groups come only from the first record's avGroup. For example,
                                // with three records where only the second has group JSON, no
                                // groups are sent.
                                if (i == 0) {
                                    String avGroup = library.getAvGroup();
                                    if (!TextUtils.isEmpty(avGroup)) {
                                        List<ProGroupTitle> titles = JsonTricks.getSimpleObject(avGroup, new TypeToken<List<ProGroupTitle>>() {
                                        }.getType());
                                        // An avGroup string that does not parse to a list adds no
                                        // groups.
                                        for (int j = 0; titles != null && j < titles.size(); j++) {
                                            ProGroupTitle title = titles.get(j);
                                            String name = title.getName();
                                            AvGroupArray array = new AvGroupArray();
                                            array.setAvGroupId(title.getSer_id());
                                            // A blank or unparseable group name becomes an empty
                                            // AvNameBean, so every group carries a non-null name
                                            // object.
                                            AvNameBean groupName = TextUtils.isEmpty(name) ? null : JsonTricks.getSimpleObject(name, AvNameBean.class);
                                            if (groupName == null) {
                                                groupName = new AvNameBean();
                                            }
                                            array.setAvGroup(groupName);
                                            avGroupArray.add(array);
                                        }
                                    }
                                }
                                String name = library.getName();
                                AvNameBean avName = TextUtils.isEmpty(name) ? null : JsonTricks.getSimpleObject(name, AvNameBean.class);
                                if (avName == null) {
                                    avName = new AvNameBean();
                                }
                                library.setAvName(avName);
                                library.setName("");
                                String motionStr = library.getLocation_list();
                                ScreenBean avMotion = TextUtils.isEmpty(motionStr) ? null : JsonTricks.getSimpleObject(motionStr, ScreenBean.class);
                                if (avMotion == null) {
                                    avMotion = new ScreenBean();
                                }
                                library.setAvMotion(avMotion);
                                library.setLocation_list("");
                                // avGroup is blanked on every record, including the first after
                                // its groups were read.
                                library.setAvGroup("");
                            }
                            ProResource resource = new ProResource();
                            resource.setResList(libraries);
                            resource.setGroupArray(avGroupArray);
                            // A null target, such as an id that was not found, still sends an
                            // empty ProActionInfo so that Unity gets a valid object.
                            String groupStr = JsonTricks.getSimpleString(target != null ? target : new ProActionInfo());
                            String videoStr = JsonTricks.getSimpleString(resource);
                            UnityInterface.tellUnityReceiveProJson(groupStr);
                            UnityInterface.tellUnityReceiveProVideoLibJson(videoStr);
                        } else {
                            ProResource resource = new ProResource();
                            resource.setResList(new ArrayList<>());
                            resource.setGroupArray(new ArrayList<>());
                            String groupStr = JsonTricks.getSimpleString(target != null ? target : new ProActionInfo());
                            String videoStr = JsonTricks.getSimpleString(resource);
                            UnityInterface.tellUnityReceiveProJson(groupStr);
                            UnityInterface.tellUnityReceiveProVideoLibJson(videoStr);
                        }
                        UnityInterface.tellUnityActionType(3);
                        UnityInterface.tellUnityShow3DModel(1);
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * A null or unparseable JSON string runs nothing, and the loading shown by event 22 is then
     * cleared by the 20 s timeout. With STEP null the flag is left unchanged and the action is
     * executed.
     */
    private void executeProAction(String jsonInfo) {
        if (jsonInfo != null) {
            ProActionInfo action = JsonTricks.getSimpleObject(jsonInfo, ProActionInfo.class);
            if (action == null) {
                return;
            }
            if (action.STEP != null) {
                // One step with a posture and no audio/video is handled locally: the servos go
                // straight to the posture, loading is hidden and the data manager's
                // executeProAction is skipped. One step with media sets the flag and defers the
                // posture to the success result. Two or more steps clear the flag.
                if (action.STEP.size() == 1) {
                    StepInfo info = action.STEP.get(0);
                    if (info != null && info.POSTURE != null) {
                        POSTURE = info.POSTURE;
                        List<VideoBean> videoBeans = action.VIDEO;
                        if (videoBeans == null || videoBeans.isEmpty()) {
                            Timber.i("只有一个姿态点做特殊处理没有音视频");
                            mDataManager.commServoToPosture(POSTURE);
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            return;
                        }
                    }
                    Timber.i("只有一个姿态点做特殊处理有音视频");
                    isExexecuteCommServoToPosture = true;
                } else {
                    isExexecuteCommServoToPosture = false;
                }
            }
            Timber.i("多个姿态点");
            mDataManager.executeProAction(action);
        }
    }

    /***
     * 创建edittext 的dialog
     *
     * @param isNeedSave 名称未变化时是否保存动作
     */
    public BaseNoTitleDialogFragment2 createNameActionDialog(boolean isNeedSave) {
        BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {
            @Override
            public void onConfirmClick(String name) {
                // When the name fails the input check, the dialog stays open and nothing changes.
                if (!CheckInput.inputCheckActionName(getView(), name)) {
                    return;
                }
                boolean isNewName = false;
                boolean isRepeat = false;
                // The name counts as unchanged only when oldAction has a non-empty name equal to
                // the input after trimming both. For example, an old name of "Wave" and an input
                // of " Wave " is unchanged and skips the repeat search.
                if (!(oldAction != null && !TextUtils.isEmpty(oldAction.actName) && name.trim().equals(oldAction.actName.trim()))) {
                    // 名称有变化
                    if (mConfigurationInfo != null) {
                        List<ActionInfo> allActions = new ArrayList<>();
                        if (mConfigurationInfo.ACTIONSPRO != null) {
                            allActions.addAll(mConfigurationInfo.ACTIONSPRO);
                        }
                        if (mConfigurationInfo.ACTIONS != null) {
                            allActions.addAll(mConfigurationInfo.ACTIONS);
                        }
                        // The repeat search covers both pro and regular actions, skipping entries
                        // whose actIndex equals oldAction's when editing. The comparison is exact
                        // and not trimmed, so "Wave " does not repeat "Wave".
                        for (int i = 0; i < allActions.size(); i++) {
                            ActionInfo etInfo = allActions.get(i);
                            if (etInfo != null) {
                                if (oldAction != null) {
                                    if (etInfo.actIndex != oldAction.actIndex) {
                                        if (TextUtils.equals(etInfo.actName, name)) {
                                            isRepeat = true;
                                            break;
                                        }
                                    }
                                } else {
                                    if (TextUtils.equals(etInfo.actName, name)) {
                                        isRepeat = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Set even when mConfigurationInfo is null, in which case no repeat can be
                    // found.
                    isNewName = true;
                }

                // With an unchanged name the dialog always closes; the action is saved only when
                // isNeedSave is true, and a null newAction shows a toast saying there is no data
                // to save.
                if (!isNewName) {
                    getView().hideDialog(null, "name_action_dialog", true);
                    if (newAction == null) {
                        getView().showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                    } else {
                        if (isNeedSave) {
                            if (newAction != null) {
                                newAction.actName = name;
                            }
                            saveActionToLocal();// 保存动作
                        }
                    }
                } else {
                    // A repeated name keeps the dialog open with a toast so the user can type
                    // another name.
                    if (isRepeat) {
                        getView().showNegativeToast(R.string.cr_name_repeat, "");
                    } else {
                        if (newAction != null) {
                            newAction.actName = name;
                        }
                        getView().hideDialog(null, "name_action_dialog", true);
                        saveActionToLocal();// 保存动作
                    }
                }
            }

            @Override
            public void onCancelClick() {
                getView().hideDialog(null, "name_action_dialog", true);
            }

            @Override
            public void onDismiss() {

            }
        };
        Timber.i("createNameActionDialog   oldAction.actName==" + (oldAction == null ? "null" : oldAction.actName));
        // The dialog is prefilled with the stored name, or left empty for a new action.
        return BaseDialogFactory.createNameDialog2(getView().getAttachedActivity(), (oldAction == null ? "" : oldAction.actName), R.string.cr_custom_action_name_input, callBack);
    }

    /**
     *   保存动作  把oldaction 从数据库中删除，  newaction保存到数据库中
     */
    public void saveActionToLocal() {
        // The save runs on IO, and the result is delivered on the main thread through
        // SchedulerTransformer.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isSaveOk = false;

                if (mConfigurationInfo != null) {
                    if (mConfigurationInfo.ACTIONSPRO == null) {
                        mConfigurationInfo.ACTIONSPRO = new ArrayList<>();
                    }
                    if (oldAction != null) {// 修改的数据
                        // List.remove uses equals and drops the first matching entry. newAction is
                        // then appended at the end of the list.
                        mConfigurationInfo.ACTIONSPRO.remove(oldAction);
                    }
                    mConfigurationInfo.ACTIONSPRO.add(newAction);

                    // On failure the list is restored by removing newAction and appending
                    // oldAction back, which puts it at the end instead of its earlier position.
                    isSaveOk = mOperateHelper.saveConfigurationInfo();
                    if (isSaveOk) {
                        if (oldAction != null) {
                            // An update is recorded only when the name changed; a first save
                            // records the action as newly created.
                            if (newAction != null && !TextUtils.equals(oldAction.actName, newAction.actName)) {//提交了修改
                                mOperateHelper.setUpdateAction(newAction);
                            }
                        } else {
                            mOperateHelper.setNewCreatedAction(newAction);
                        }
                        // After success, oldAction is the stored list entry and newAction is a
                        // fresh parcel copy, so later renames or Unity data do not alter the
                        // stored entry until the next save.
                        oldAction = newAction;
                        Timber.i("oldAction = newAction==null==" + (newAction == null));
                        newAction = (ProActionInfo) ParcelHelper.copy(oldAction);
                        UserConfiguration userConfiguration = mOperateHelper.getUserConfiguration();
                        // Marks the user configuration for sync, clears is_xml_sync, writes it
                        // locally and then uploads the spline data if a brain is connected; the
                        // upload result is not used.
                        SyncUserConfigurationModel.setDBSycnState(userConfiguration);
                        userConfiguration.is_xml_sync = false;
                        mDataManager.updateUserConfigurationsOfLocal(userConfiguration);
                        sendSplineData(newAction);
                    } else {
                        mConfigurationInfo.ACTIONSPRO.remove(newAction);
                        if (oldAction != null) {// 如果保存失败，则把oldaction加回去 修改失败
                            mConfigurationInfo.ACTIONSPRO.add(oldAction);
                        }
                    }
                }
                // Emits exactly one value, false whenever there was no configuration or the save
                // failed.
                emitter.onNext(isSaveOk);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSave) throws Exception {
                        if (getView() != null) {
                            if (isSave) {
                                // A successful save with isSaveExit set only tells Unity to exit,
                                // without a toast.
                                if (isSaveExit) {
                                    UnityInterface.tellUnityExitPro("123");
                                } else {
                                    UnityInterface.tellUnitySaveActionResult("1");

                                    getView().showPositiveToast(R.string.cr_save_success, "");
                                }
                            } else {
                                getView().showNegativeToast(R.string.cr_save_error, "");
                            }
                        }
                    }
                });
    }

    /**
     * Returns false without trying the upload when no brain is connected; otherwise it returns the
     * upload's own result.
     */
    public boolean sendSplineData(ActionInfo actionInfo) {
        if (mDataManager.isBrainConnect()) {
            return mDataManager.commUploadCorrectServoSplineResource(actionInfo);
        }
        return false;
    }

    @Override
    protected void onHostDestroy() {
        super.onHostDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Message 0 needs the presenter and does nothing once it has been collected; message 1 only
     * calls Unity and never reads the presenter.
     */
    static class MyHandler extends Handler {//静态类不持有外部类的对象
        //弱引用 , 解决内存泄露
        WeakReference<ProActionEditPresenter> weakReference;

        public MyHandler(ProActionEditPresenter presenter) {
            weakReference = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    ProActionEditPresenter presenter = weakReference.get();
                    if (presenter != null) {
                        // Clearing the flag means a success result arriving after the timeout will
                        // not move the servos.
                        presenter.isExexecuteCommServoToPosture = false;
                        UnityInterface.tellUnityActionExecute("0");
                        if (presenter.getView() != null) {
                            presenter.getView().hideLoading();
                        }
                    }
                    break;
                }
                case 1:
                    UnityInterface.tellUnityGetModelLockState();
                    break;

            }
        }
    }
}
