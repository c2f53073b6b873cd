/*
 * Presenter for a screen that edits an action made of module postures, keeping a working copy
 * (newAction) apart from the stored one (oldAction) inside the shared user configuration.
 * getRotatePoseList must run first: it sets up newAction with one step and returns that step's
 * live posture list, which callers change in place and getRotateModuleList turns into RotateModule
 * rows. Three monitor methods each subscribe once, to Unity module events, structure-match results
 * and socket angle replies, and pass them on to the view or back to Unity until LIFECYCLE_DESTROY.
 * The name dialog checks the entered name against other actions, then saveActionToLocal writes the
 * configuration on an IO thread and reports the outcome to the view on the main thread.
 */
package com.lanbera.neuro.configuration.custom.action.rotate;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment;
import com.lanbera.neuro.base.CheckInput;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.RotateModule;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class RotateActionEditPresenter extends RxMvpPresenter<RotateActionEditView> {

    public AppDataManager mDataManager;
    /**
     * Shared with the operate helper: getRotatePoseList, the socket handler and saveActionToLocal
     * all read or change this same object, and a successful save hands it back to the helper.
     */
    public UserConfigurationInfo mConfigurationInfo;
    public UserConfigurationOperateHelper mOperateHelper;
    /**
     * Null while a brand-new action is edited; otherwise the stored action, and after each
     * successful save the copy that was placed into ACTIONS.
     */
    public ActionInfo oldAction;
    /**
     * Working copy behind the posture list returned by getRotatePoseList; this is the object added
     * to ACTIONS on save and used by the name dialog.
     */
    public ActionInfo newAction;
    /**
     * Each field stays non-null after its first subscription, so the monitor methods test
     * isDisposed to decide whether a new subscription is needed.
     */
    Disposable monitorUnityActionDisposable;
    Disposable monitorConfigurationStructDisposable;
    Disposable monitorSocketDataDisposable;

    public RotateActionEditPresenter() {
        mDataManager = AppDataManager.getInstance();
        // The helper and its configuration are read once here; every later method works on these
        // same references.
        mOperateHelper = (UserConfigurationOperateHelper)mDataManager.getOperateHelper(0);
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
    }

    /**
     * 获取当前界面编辑的舵机的姿势信息
     * @param actionId
     * @return
     */
    public List<ModelPostureInfo> getRotatePoseList(int actionId) {
        // The returned list is never null and is the very list stored in newAction's first step,
        // so items the caller adds go straight into newAction.
        List<ModelPostureInfo> list;
        // With -1 a new action gets its id from getNewActionId, actType 1 and a single empty step,
        // and oldAction is left as it was.
        if (actionId == -1) {//新建动作
            list = new ArrayList<>();
            newAction = new ActionInfo();
            newAction.actIndex = mConfigurationInfo.getNewActionId();
            newAction.actType = 1;
            newAction.STEP = new ArrayList<>();
            StepInfo step = new StepInfo();
            newAction.STEP.add(step);
            step.POSTURE = list;
        } else {
            oldAction = mConfigurationInfo.getActionById(actionId);
            // An unknown id gives a blank ActionInfo while oldAction stays null, so a later save
            // takes the new-action path and calls setNewCreatedAction.
            if (oldAction == null) {
                newAction = new ActionInfo();
            } else {
                newAction = (ActionInfo) ParcelHelper.copy(oldAction);
            }
            StepInfo step;
            // Only the first step is used; a null or empty STEP list, or a null first entry, is
            // replaced by a new list holding one empty step, which drops any other steps.
            if (newAction.STEP != null && newAction.STEP.size() > 0 && newAction.STEP.get(0) != null) {
                step = newAction.STEP.get(0);
            } else {
                newAction.STEP = new ArrayList<>();
                step = new StepInfo();
                newAction.STEP.add(step);
            }
            // A null or empty posture list is swapped for a fresh list attached to the step, so
            // the returned list is always the one held by the step.
            if (step.POSTURE != null && step.POSTURE.size() > 0) {
                list = step.POSTURE;
            } else {
                step.POSTURE = new ArrayList<>();
                list = step.POSTURE;
            }
        }
        return list;
    }

    /**
     * 根据姿势信息获取舵机信息
     * @param rotatePoseList
     * @return
     */
    public List<RotateModule> getRotateModuleList(List<ModelPostureInfo> rotatePoseList) {
        // One RotateModule per posture, in the same order; rotateMark mirrors forward as a number,
        // e.g. forward true gives rotateMark 1.
        List<RotateModule> list = new ArrayList<>();
        for (int i = 0; i < rotatePoseList.size(); i++) {
            RotateModule module = new RotateModule();
            module.moduleId = rotatePoseList.get(i).moduleId;
            module.rotateMark = rotatePoseList.get(i).forward ? 1 : 0;
            module.forward = rotatePoseList.get(i).forward;
            module.speed = rotatePoseList.get(i).speed;
            list.add(module);
        }
        return list;
    }

    /**
     * 切换模块选中状态
     *
     */
    public void monitorUnityAction() {
        Timber.d("monitorUnityActionDisposable==" + monitorUnityActionDisposable);
        // Subscribes only when there is no live subscription, so repeated calls from the view do
        // not stack handlers.
        if (monitorUnityActionDisposable == null || monitorUnityActionDisposable.isDisposed()) {
            monitorUnityActionDisposable = UnityInterface.getUnityActionEvent()
                    .subscribe(bundle -> {
                        //获取Unity事件类型
                        final int action = bundle.getInt("action");
                        // Subscribing on the main-thread scheduler makes the consumer below run
                        // there before it calls into the view.
                        Observable.just(action)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(integer -> {
                                    if (action == 6) {
                                        //点击了模块
                                        int isSelectedValue = bundle.getInt("isSelected", 0);
                                        // A bundle without an index passes -1 on to the view, and
                                        // a missing isSelected counts as unselected.
                                        int moduleIndex = bundle.getInt("index", -1);
                                        if (getView() != null) {
                                            //选中为1，未选中为0
                                            getView().onSelectModuleChanged(moduleIndex, isSelectedValue == 1);
                                        }
                                    }
                                });
                    }, new DefaultErrorConsumer());
            // Registered with the base presenter so it is disposed at LIFECYCLE_DESTROY.
            add(monitorUnityActionDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * 监控配置结构是否变化
     */
    public void monitorConfigurationStruct() {
        Timber.i("monitorConfigurationStructDisposable===" + monitorConfigurationStructDisposable);
        if (monitorConfigurationStructDisposable == null || monitorConfigurationStructDisposable.isDisposed()) {
            monitorConfigurationStructDisposable = SocketManager.getStructureMatchResultEvent()
                    .subscribe(command -> {
                        Timber.i("command = %d", command);
                        // For every match result, whatever its value, sendFullStop is scheduled 30
                        // ms later; the result itself is then handled on the main thread.
                        Observable.just(command)
                                .doOnNext(matchResult -> {
                                    //再次发送一次禁用指令
                                   Observable.timer(30, TimeUnit.MILLISECONDS)
                                           .subscribe(n -> {
                                               sendFullStop();
                                           });
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(matchResult -> {
                                    if(matchResult != 1
                                    && getView() != null){
                                        //结构匹配结果不是匹配成功时，显示结构改变弹框
                                        getView().onConfigurationStructChanged();
                                    }
                                });
                    }, new DefaultErrorConsumer());
            add(monitorConfigurationStructDisposable, LIFECYCLE_DESTROY);
        }
    }

    public void monitorSocketData() {
        Timber.i("monitorSocketDataDisposable===" + monitorSocketDataDisposable);
        if (monitorSocketDataDisposable == null || monitorSocketDataDisposable.isDisposed()) {
            // Same guard as the other monitors; of the received packets only COMM_ALL_ANGLE_REP is
            // handled, all other commands are ignored.
            monitorSocketDataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(receive -> {
                        if(receive.command == CommDataFactory.COMM_ALL_ANGLE_REP){
                            //获取角度数据后不拦截任何逻辑，直接更新出去即可
                            Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(receive.body));
                            // parseAngle yields a module id to angle map; a null or empty map
                            // sends nothing to Unity.
                            Map<Integer, Float> map = StructureParse.parseAngle(receive.body);
                            if(map != null && map.size() != 0){
                                map = mOperateHelper.correctAngleMap(map);
                                StepInfo newStep = new StepInfo();
                                newStep.executeTime = newStep.delayTime = 0;
                                newStep.POSTURE = new ArrayList<>();
                                // One posture per structure entry of type 1, in structure order; a
                                // module missing from the map keeps whatever angle the
                                // ModelPostureInfo constructor set.
                                for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                                    ModelStructureInfo structureInfo = mConfigurationInfo.STRUCTURE.get(i);
                                    if(structureInfo.type != 1){
                                        continue;
                                    }
                                    ModelPostureInfo posture = new ModelPostureInfo(structureInfo);
                                    if(map != null && map.containsKey(posture.moduleId)){
                                        posture.angle = map.get(posture.moduleId);
                                    }
                                    newStep.POSTURE.add(posture);
                                }
                                // The postures are wrapped with code 1003, serialized by Gson and
                                // pushed to Unity; no scheduler is applied, so this runs on the
                                // thread that emits the socket event.
                                ModulesInfo2Unity modulesInfo2Unity = new ModulesInfo2Unity(
                                        1003, newStep.POSTURE);
                                String unityJson = new Gson().toJson(modulesInfo2Unity);
                                UnityInterface.tellUnityModulesData(unityJson);
                            }
                        }
                    }, new DefaultErrorConsumer());
            add(monitorSocketDataDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * 根据模块Index获取当前编辑的模块在当前配置
     * @param currentModuleIndex
     * @return
     */
    public ModelStructureInfo getCurrentModel(int currentModuleIndex) {
        // Linear search by mIndex; returns the first matching entry, or null when none has that
        // index.
        for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
            ModelStructureInfo modelInfo = mConfigurationInfo.STRUCTURE.get(i);
            if (currentModuleIndex == modelInfo.mIndex) {
                return modelInfo;
            }
        }
        return null;
    }


    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    public void requestBrainConnect() {
        mDataManager.requestBrainConnect();
    }

    /**
     * 发送一键复位的指令
     *
     * @param rotatePoseList
     */
    public void sendStartRotateAction(List<ModelPostureInfo> rotatePoseList) {
        mDataManager.commRotateToCorrectPosture(rotatePoseList);
    }

    /**
     * 停止一键复位
     * @param rotatePoseList
     */
    public void sendStopRotateComm(List<ModelPostureInfo> rotatePoseList) {
        mDataManager.commStopAndLockCorrectPosture(false, rotatePoseList);
    }

    public void sendFullStop(){
        // Does nothing while the brain is not connected, which includes the delayed call made from
        // monitorConfigurationStruct.
        if(mDataManager.isBrainConnect()){
            //发送禁用指令
            mDataManager.commFullStop(false, 0);
        }
    }


    /**
     *创建命名框
     */
    public BaseNoTitleDialogFragment createNameActionDialog(boolean isSave) {
        // The confirm handler decides between closing, warning about a duplicate name, or saving;
        // cancel only closes the dialog with the tag name_action_dialog.
        BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {
            @Override
            public void onConfirmClick(String content) {
                if(CheckInput.inputCheckActionName(getView(), content) == false){
                    return;
                }
                boolean isExit = false;
                boolean isNullOrSame = false;
                // An unchanged name (compared after trimming) skips the duplicate scan and leaves
                // isNullOrSame false; any other name sets it true and scans ACTIONS.
                if (oldAction != null && content.trim().equals(oldAction.actName.trim())) {
                    isNullOrSame = false;
                } else {
                    isNullOrSame = true;
                    if (mConfigurationInfo.ACTIONS != null) {
                        for (int i = 0; i < mConfigurationInfo.ACTIONS.size(); i++) {
                            ActionInfo current = mConfigurationInfo.ACTIONS.get(i);
                            // Skipping the entry with oldAction's actIndex keeps the edited action
                            // from matching its own name.
                            if (oldAction != null && current.actIndex == oldAction.actIndex) {
                                continue;
                            }
                            // Exact, untrimmed match: a name "Wave " is not counted as equal to an
                            // existing "Wave".
                            if (current.actName.equals(content)) {
                                isNullOrSame = true;
                                isExit = true;
                                break;
                            }
                        }
                    }
                }
                // Unchanged name: an empty posture list only shows a toast, otherwise isSave picks
                // saving here or letting the view save; the dialog closes in both cases.
                if(!isNullOrSame){
                    if (newAction.STEP == null
                            || newAction.STEP.size() <= 0
                            || newAction.STEP.get(0).POSTURE == null
                            || newAction.STEP.get(0).POSTURE.size() <= 0) {
                        //无数据时不保存
                        if (getView() != null) {
                            getView().showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                        }
                    }else{
                        if(isSave){
                            saveActionToLocal();
                        }else{
                            getView().saveAction();
                        }
                    }
                    //名字未改变时关闭弹框
                    if(getView() != null){
                        getView().hideDialog(null, "name_action_dialog", true);
                    }
                }else{
                    // A duplicate keeps the dialog open with a toast; a new unique name is stored
                    // on newAction before saving, and the dialog then closes.
                    if(isExit){
                        if (getView() != null) {
                            getView().showNegativeToast(R.string.cr_name_repeat, "");
                        }
                    }else{
                        //保存
                        newAction.actName = content;
                        saveActionToLocal();
                        if(getView() != null){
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

        // The dialog starts with the old name, or an empty string for a new action; getView() must
        // be attached when this is called.
        return BaseDialogFactory.createNameDialog(getView().getAttachedActivity(),
                oldAction == null ? "" : oldAction.actName,R.string.cr_custom_action_name_input, callBack);
    }

    /**
     * 保存当前编辑数据到本地
     */
    public void saveActionToLocal() {
        // Runs the list update and save through SchedulerTransformer.IO2MainThread, so the work is
        // off the main thread and the result arrives on it; the emitter sends one value and never
        // completes.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            //ACTIONS为空时先创建，再用新的动作替换老的动作
            if (mConfigurationInfo.ACTIONS == null) {
                mConfigurationInfo.ACTIONS = new ArrayList<>();
            }
            if (oldAction != null) {
                // After a successful save oldAction is the exact object set into ACTIONS below, so
                // a later save removes that entry before adding newAction again.
                mConfigurationInfo.ACTIONS.remove(oldAction);
            }
            mConfigurationInfo.ACTIONS.add(newAction);
            //保存配置信息
            Boolean isSuccess = mOperateHelper.saveConfigurationInfo();
            // On success the helper is told about a new action or a renamed one; an edit that
            // keeps the same name makes neither call.
            if(isSuccess){
                if(oldAction != null){
                    //修改动作之后
                    if(newAction != null && !TextUtils.equals(oldAction.actName, newAction.actName)){
                        //比较名字是否改变
                        mOperateHelper.setUpdateAction(newAction);
                    }
                }else{
                    //创建新的动作
                    mOperateHelper.setNewCreatedAction(newAction);
                }
                // A copy of the saved object is stored as oldAction while newAction stays the one
                // being edited, so a second save replaces this entry instead of adding a duplicate.
                oldAction = (ActionInfo) ParcelHelper.copy(newAction);
                // The last index is newAction's slot because it was appended above.
                mConfigurationInfo.ACTIONS.set(mConfigurationInfo.ACTIONS.size() - 1, oldAction);

                //更新当前机甲配置到数据库
                UserConfiguration userConfiguration = mOperateHelper.getUserConfiguration();
                SyncUserConfigurationModel.setDBSycnState(userConfiguration);
                // Cleared after setDBSycnState, so this value holds whatever that call set, before
                // updateUserConfigurationsOfLocal writes the row.
                userConfiguration.is_xml_sync = false;
                mDataManager.updateUserConfigurationsOfLocal(userConfiguration);
                //更新因为新增动作，带来的配置更新
                mOperateHelper.setUserConfigurationInfo(mConfigurationInfo);
            } else {
                // A failed save rolls the list back: newAction is removed and oldAction re-added,
                // at the end of the list rather than its former position.
                mConfigurationInfo.ACTIONS.remove(newAction);
                if (oldAction != null) {
                    mConfigurationInfo.ACTIONS.add(oldAction);
                }
            }
            Timber.d("mConfigurationInfo : %s \nmConfigurationInfo : %s",
                    new Gson().toJson(mConfigurationInfo), new Gson().toJson(mOperateHelper.getOldConfigurationInfo()));
            emitter.onNext(isSuccess);
        })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(success -> {
                    // A detached view drops the result; success lets the view finish through
                    // saveAction, failure shows cr_save_error.
                    if (getView() == null) {
                        return;
                    }
                    if(success){
                        getView().saveAction();
                    }else{
                        getView().showNegativeToast(R.string.cr_save_error, "");
                    }
                }, new DefaultErrorConsumer());
    }
}
