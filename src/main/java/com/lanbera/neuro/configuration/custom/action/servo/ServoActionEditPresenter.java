/*
 * Runs the servo action editor: it loads or creates the action being edited, keeps the stored
 * action (oldAction) apart from the working one (newAction), and names, saves, times and previews
 * it. Events from the Unity view and from the device socket arrive through two subscriptions that
 * each start at most once and are registered under LIFECYCLE_DESTROY. Previewing a multi-step
 * action is a handshake: the spline data is uploaded, then the device reply or a 10-second delayed
 * message decides the outcome, and a countdown dialog can hold back the execute command until it
 * ends. The two spline flags and the delayed messages on mHandler carry the state between these
 * callbacks. getServoPoseList must run first, because most other methods read newAction.
 */
package com.lanbera.neuro.configuration.custom.action.servo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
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
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.widget.dialog.ActionPlayCountDownDialog;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ServoActionEditPresenter extends RxMvpPresenter<ServoActionEditView> {

    /*数据管理类*/
    private UserConfigurationOperateHelper mOperateHelper;
    /*用户配置信息*/
    public UserConfigurationInfo mConfigurationInfo;
    /**
     * oldAction is the action as stored in mConfigurationInfo, and stays null for a new action
     * until its first save. newAction is the working action that the editor changes, uploads and
     * saves.
     */
    public ActionInfo oldAction, newAction;
    /**
     * Non-null only while a preview countdown is pending. The socket callback checks it to decide
     * whether to send the execute command at once or leave that to onCountDownFinish.
     */
    public ActionPlayCountDownDialog countDownDialog;
    /**
     * isSendingSplineData is true from a successful upload until the preview starts, fails or is
     * cancelled. isSendSplineDataSuccess records whether the device's spline reply reported
     * success.
     */
    public boolean isSendingSplineData, isSendSplineDataSuccess;
    public AppDataManager mDataManager = AppDataManager.getInstance();
    Disposable monitorUnityActionDisposable;
    Disposable monitorSocketDataDisposable;

    public ServoActionEditPresenter() {
        // Helper 0 is cast to the user configuration helper. The configuration it returns is the
        // list that every save edits.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
    }

    /**
     * Drops every pending delayed message (1, 2 and 3), so the preview start, timeout toast or
     * lock-state request does not fire after the screen is gone.
     */
    public void clear(){
        if (mHandler!=null)
            mHandler.removeCallbacksAndMessages(null);
    }
    //初始化，获取已存或者新建动作的姿态信息
    public List<StepInfo> getServoPoseList(int actionIndex) {
        List<StepInfo> servoPoseList = new ArrayList<>();
        //检测是否是新建操作
        if (actionIndex == -1) {
            // A new action gets its id from getNewActionId (only when a configuration is loaded),
            // type 0 and the empty step list returned to the caller.
            newAction = new ActionInfo();
            if (mConfigurationInfo != null)
                newAction.actIndex = mConfigurationInfo.getNewActionId();
            newAction.actType = 0;
            newAction.STEP = servoPoseList;
        } else {
            if (mConfigurationInfo != null) {
                if (mConfigurationInfo.getActionById(actionIndex) != null){
                    oldAction = mConfigurationInfo.getActionById(actionIndex);
                    Timber.i("oldAction :%s",new Gson().toJson(oldAction));
                    // newAction is built from oldAction with ParcelHelper.copy, so edits go to
                    // newAction and leave the stored action alone until a save replaces it.
                    newAction = (ActionInfo) ParcelHelper.copy(oldAction);
                    Timber.i("newAction :%s",new Gson().toJson(newAction));
                    // A stored action without steps is given the fresh empty list, so the caller
                    // and newAction share one list.
                    if (newAction.STEP == null) {
                        newAction.STEP = servoPoseList;
                    } else {
                        servoPoseList = newAction.STEP;
                    }
                }
            }
        }
        Timber.e("servoPoseList size = %d , \n%s", servoPoseList.size(), new Gson().toJson(servoPoseList));
        return servoPoseList;
    }


    /**
     * Returns null when no configuration or structure list is loaded; callers must handle that.
     */
    public List<ModelStructureInfo> getStructureList() {
        if (mConfigurationInfo != null && mConfigurationInfo.STRUCTURE != null) {
            return mConfigurationInfo.STRUCTURE;
        }
        return null;
    }

    /**
     * Reads newAction directly, so getServoPoseList must have set it first.
     */
    public int getMaxStepIndex() {
        return newAction.getMaxStepIndex();
    }

    /**
     * The disposable guard makes repeated calls reuse one live subscription instead of stacking
     * duplicate handlers.
     */
    public void monitorUnityAction(){
        Timber.d("monitorUnityActionDisposable=="+monitorUnityActionDisposable);
        if (monitorUnityActionDisposable == null || monitorUnityActionDisposable.isDisposed()){
            monitorUnityActionDisposable = UnityInterface.getUnityActionEvent()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        int action = data.getInt("action");
                        Timber.i("action = %d", action);
                        switch (action) {
                            case 5:
                                // Locks or unlocks one module: isLock 1 means locked, any other
                                // value means unlocked, and a missing index defaults to 0.
                                int mIndex = data.getInt("index", 0);
                                int isLock = data.getInt("isLock", 0);
                                mDataManager.commLockCorrectModel(mIndex, isLock == 1);
                                break;
                            case 12:
                                if (data.containsKey("jsonInfo")) {
                                    String jsonInfo = data.getString("jsonInfo", "");
                                    Timber.tag("伺服锁死").d("jsonInfo : " + jsonInfo);
                                    if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                        // jsonInfo holds a JSON array of lock states, and each
                                        // entry is applied in turn through commLockCorrectModel.
                                        // An empty or blank string is skipped.
                                        List<ModelLockStateInfo> modelLockStateInfos = new Gson().fromJson(jsonInfo, new TypeToken<List<ModelLockStateInfo>>() {
                                        }.getType());
                                        if (modelLockStateInfos != null && modelLockStateInfos.size() > 0) {
                                            for (int i = 0; i < modelLockStateInfos.size(); i++) {
                                                ModelLockStateInfo info = modelLockStateInfos.get(i);
                                                mDataManager.commLockCorrectModel(info.mIndex,info.lockState);
                                            }
                                        }
                                    }
                                }
                                break;
                            case 15:
                                if (data.containsKey("jsonInfo")) {
                                    String jsonInfo = data.getString("jsonInfo", "");
                                    Timber.tag("伺服引导聚焦模块").d("jsonInfo : " + jsonInfo);
                                    if (!TextUtils.isEmpty(jsonInfo.trim())) {
                                        // The parsed focus list goes to the view for the guide
                                        // step, and only when a view is attached.
                                        List<ModelFocusInfo> mfoList = new Gson().fromJson(jsonInfo, new TypeToken<List<ModelFocusInfo>>() {
                                        }.getType());
                                        if (getView()!=null) getView().showServoGuideStep2_2(mfoList);
                                    }
                                }
                                break;
                            default:
                                break;
                        }
                    },new DefaultErrorConsumer());
            add(monitorUnityActionDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Each received packet has its command re-emitted through Observable.just and subscribed on
     * the main-thread scheduler, so view calls and flag changes happen there.
     */
    public void monitorSocketData() {
        Timber.i("monitorSocketDataDisposable ====" + monitorSocketDataDisposable);
        if (monitorSocketDataDisposable == null || monitorSocketDataDisposable.isDisposed()){
            monitorSocketDataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(receiveDataBean -> {
                        Log.d("monitorSocketData", "command = " + receiveDataBean.command);
                        Observable.just(receiveDataBean.command)
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(command -> {
                                    if (command == CommDataFactory.COMM_TREE_STRUCTURE_REP) {
                                        // A tree-structure reply clears the in-progress spline
                                        // flag.
                                        isSendingSplineData = false;
                                    } else if (command == CommDataFactory.COMM_ALL_ANGLE_REP){
                                        byte[] data = receiveDataBean.body;
                                        Timber.i("onReceive: 获取角度数据! %s",ByteUtils.toHexStringForLog(data));
                                        // The angle body parses into a module-id to angle map. It
                                        // is passed through correctAngleMap before it reaches the
                                        // view, and a null or empty map is ignored.
                                        Map<Integer, Float> map = StructureParse.parseAngle(data);
                                        if (map!=null&&map.size()!=0){
                                            Map<Integer, Float> postureMap = mOperateHelper.correctAngleMap(map);
                                            if (getView()!=null) getView().onReceivePostureData(postureMap);
                                        }
                                    }else if(command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP){
                                        //收到模块上传差值数据成功的回馈
                                        mHandler.removeMessages(2);
                                        byte[] body = receiveDataBean.body;
                                        // 回馈为空或首字节不为0时视为成功
                                        if (isSendingSplineData) {
                                            // An empty body counts as result 1. For example, body
                                            // {0} gives result 0 and failure, and body {3} gives
                                            // success.
                                            int result = body.length <= 0 ? 1 : body[0];
                                            isSendSplineDataSuccess = result != 0;
                                            if (isSendSplineDataSuccess){
                                                // While the countdown is still showing, execution is
                                                // left to onCountDownFinish, which reads
                                                // isSendSplineDataSuccess.
                                                if (countDownDialog == null || !countDownDialog.isShowing()){
                                                    //判断发送预览指令是否成功
                                                    if (sendExecuteAction()){
                                                        if (getView() !=null) getView().showLoading("");
                                                        // Message 1 fires one second later to clear the
                                                        // sending flag, hide the loading indicator and start
                                                        // the motion preview.
                                                        mHandler.sendEmptyMessageDelayed(1, 1000);
                                                    }else {
                                                        isSendingSplineData = false;
                                                    }
                                                }
                                            }else {
                                                // On failure the countdown dialog is closed if it is
                                                // showing, otherwise the loading indicator is
                                                // hidden. Either way the timeout toast appears and
                                                // the view returns to its idle state.
                                                isSendingSplineData = false;
                                                if (countDownDialog != null && countDownDialog.isShowing()){
                                                    hideCountDownDialog();
                                                }else {
                                                    if (getView() !=null) getView().hideLoading();
                                                }
                                                if (getView() !=null){
                                                    getView().showNegativeToast(R.string.cr_custom_sr_action_timeout, "");
                                                    getView().setViewOnPreviewFinish();
                                                }
                                            }
                                        }
                                    }
                                });
                    },new DefaultErrorConsumer());
            add(monitorSocketDataDisposable, LIFECYCLE_DESTROY);
        }
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    public void requestBrainConnect() {
        mDataManager.requestBrainConnect();
    }

    public void sendLockStructure(boolean isLocked){
       mDataManager.commStopAndLockStructure(isLocked);
    }

    /**
     * In brain debug mode, posture data is simulated and the request always reports success.
     */
    public boolean getNewPosture(){
        if (mDataManager.isBrainDebug){
            mDataManager.simulateCreatePostureData();
            return true;
        }else {
            return mDataManager.commGetConfigurationPosture(true);
        }
    }

    //发送急停
    public void sendFullStop() {
        if (isBrainConnect())
            mDataManager.commFullStop(false, 0);
    }

    //下发姿态数据
    public boolean sendPostureData(List<ModelPostureInfo> modelPostureInfos){
        return mDataManager.commServoToCorrectPosture(modelPostureInfos);
    }

    //uploadSplineDataToHandle
    public boolean sendSplineData() {
        Timber.i("发送私服插值数据");
        boolean sendResult = mDataManager.commUploadCorrectServoSplineResource(newAction);
        if (sendResult) {
            isSendingSplineData = true;
            isSendSplineDataSuccess = false;
            if (mHandler!=null)
                mHandler.sendEmptyMessageDelayed(2, 10000);//10秒倒计时
        }
        return sendResult;
    }


    //保存动作后，发送私服动作数据
    public boolean sendSplineData(ActionInfo action){
        if (isBrainConnect()) {
            boolean sendResult = mDataManager.commUploadCorrectServoSplineResource(action);
            return sendResult;
        }
        return false;
    }

    //执行下发动作
    public boolean sendExecuteAction(){
        Log.e("", "sendExecuteAction: ");
        return  mDataManager.commExecuteServoSplineActionById(newAction.actIndex);
    }

    //执行时间矫正
    public void correctStepInfo(List<StepInfo> stepInfos) {
        if (stepInfos == null || stepInfos.size() <= 0)
            return;
        final int splineTimeRange = 216;
        StepInfo startStepInfo = stepInfos.get(0);
        startStepInfo.stepIndex = 0;
        Map<Integer, ModelPostureInfo> lastPostureMap = startStepInfo.getPostureMap();
        for (int id : lastPostureMap.keySet()) {
            ModelPostureInfo lastPostureInfo = lastPostureMap.get(id);
            lastPostureInfo.rotate = false;
            lastPostureInfo.speed = 50;//速度初始化
        }
        Map<Integer, ModelPostureInfo> curPostureMap;
        for (int i = 1; i < stepInfos.size(); i++) {
            StepInfo curStepInfo = stepInfos.get(i);
            curStepInfo.stepIndex = i;
            // executeTime of the current step is the time budget used to turn the angle change
            // into a speed.
            float sumTime = curStepInfo.executeTime;
            curPostureMap = curStepInfo.getPostureMap();
            for (int id : curPostureMap.keySet()) {
                ModelPostureInfo curPostureInfo = curPostureMap.get(id);
                ModelPostureInfo lastPostureInfo = lastPostureMap.get(id);
                curPostureInfo.rotate = false;
                // A module that is absent from the previous step keeps whatever speed it already
                // had; only its rotate flag is cleared.
                if (lastPostureInfo != null) {
                    //获取当前道具相邻姿态点的角度差
                    int speed = (int) Math.ceil(currentAngleDiffer(curPostureInfo, lastPostureInfo) * 100.0 / sumTime / splineTimeRange);
                    curPostureInfo.speed = Math.min(100, speed);

                }
            }
            // Each step is compared only with the step just before it.
            lastPostureMap = curPostureMap;
        }
    }

    public boolean currentMinExecuteTime(final StepInfo currentStep,final StepInfo preStep){
        return mDataManager.currentMinExecuteTime(currentStep,preStep);
    }

    private float currentAngleDiffer(ModelPostureInfo currentModule, ModelPostureInfo lastModule) {
        return mDataManager.currentAngleDiffer(currentModule,lastModule);
    }

    /**
     * The countdown dialog cannot be closed by an outside tap. Both its callbacks clear
     * countDownDialog, which the socket reply handler checks.
     */
    public ActionPlayCountDownDialog createCountDownDialog(){
        countDownDialog = new ActionPlayCountDownDialog();
        countDownDialog.setCanceledOnTouchOutside(false);
        countDownDialog.setCountDownListener(new ActionPlayCountDownDialog.CountDownListener() {
            @Override
            public void onCountDownCancel(BaseDialogFragment fragment) {
                Log.i("onCountDownCancel", "onCountDownCancel: ");
                if (getView()!= null){
                    getView().hideDialog(fragment,"");
                    getView().setViewOnPreviewFinish();
                }
                // Cancelling drops the pending preview, so a spline reply that arrives later is
                // ignored.
                isSendingSplineData = false;
                countDownDialog = null;
            }

            @Override
            public void onCountDownFinish(BaseDialogFragment fragment) {
                Log.i("onCountDownFinish", "onCountDownFinish: ");
                if (getView()!= null) getView().hideDialog(fragment,"");
                if (newAction == null || newAction.STEP == null)
                    return;
                //直接发送指定的动作
                if (newAction.STEP.size() == 1) {
                    sendPostureData(newAction.STEP.get(0).POSTURE);
                    if (mHandler !=null) mHandler.sendEmptyMessageDelayed(3,800);
                    if (getView()!= null) getView().setViewOnPreviewFinish();
                }else{ // 上传动作
                    // If the spline reply has already succeeded, the action runs now. If the reply
                    // is still pending, only the loading indicator is shown, and because
                    // countDownDialog is then null, the reply handler sends the execute command
                    // when it arrives.
                    if (isSendingSplineData) {
                        if (isSendSplineDataSuccess){
                            //判断发送预览指令是否成功
                            if (sendExecuteAction()){
                                if (getView()!= null) getView().showLoading("");
                                mHandler.sendEmptyMessageDelayed(1, 1000);
                            }else {
                                isSendingSplineData = false;
                            }
                        }else if (getView() != null){
                            getView().showLoading("");
                        }
                    }
                }
                countDownDialog = null;
            }
        });
        return countDownDialog;
    }

    /**
     * When no view is attached, countDownDialog is left set.
     */
    public void hideCountDownDialog(){
        if (getView()!= null){
            getView().hideDialog(countDownDialog,ActionPlayCountDownDialog.TAG);
            countDownDialog = null;
            getView().setViewOnPreviewFinish();
        }
    }

    /**
     * isNeedSave matters only when the name is unchanged: true saves locally, false hands saving
     * to the view. A new name always saves locally.
     */
    public BaseNoTitleDialogFragment createNameActionDialog(boolean isNeedSave){
        final BaseDialogFactory.NameDialogCallBack callBack = new BaseDialogFactory.NameDialogCallBack() {
            @Override
            public void onConfirmClick(String inputText) {
                if (!CheckInput.inputCheckActionName(getView(),inputText))
                    return;
                boolean nameExisted = false, isEdit = false;
                // Keeping the stored action's name (compared with surrounding spaces trimmed)
                // counts as an edit and skips the duplicate check.
                if (oldAction != null && inputText.trim().equals(oldAction.actName.trim())) {
                    isEdit = true;
                } else {
                    nameExisted = false;
                    if (mConfigurationInfo != null && mConfigurationInfo.ACTIONS != null) {
                        // Checks every other action for an exact, untrimmed name match and skips
                        // the action being edited by comparing ids.
                        for (int i = 0; i < mConfigurationInfo.ACTIONS.size(); i++) {
                            ActionInfo actionInfo = mConfigurationInfo.ACTIONS.get(i);
                            if (oldAction != null && actionInfo.actIndex == oldAction.actIndex) {
                                continue;
                            }
                            if (actionInfo.actName.equals(inputText)) {
                                nameExisted = true;
                                break;
                            }
                        }
                    }
                    isEdit = false;
                }
                if (isEdit) {
                    getView().hideDialog(null, "name_action_dialog", true);
                    // An unchanged name with no steps is refused, with a toast instead of a save.
                    if (newAction.STEP != null && newAction.STEP.size() > 0) {
                        if (isNeedSave)
                            saveActionToLocal();
                        else
                            getView().saveAction();
                    } else {
                        getView().showNegativeToast(R.string.cr_custom_data_null_nosave, "");
                    }
                } else {
                    if (nameExisted) {
                        getView().showNegativeToast(R.string.cr_name_repeat, "");
                    } else {
                        // A new or changed name is accepted without checking for steps before the
                        // save.
                        newAction.actName = inputText;
                        getView().hideDialog(null, "name_action_dialog", true);
                        saveActionToLocal();

                    }
                }
            }

            @Override
            public void onDismiss() {

            }


            @Override
            public void onCancelClick() {
                getView().hideDialog(null,"name_action_dialog",true);
            }
        };

        // The input starts with the stored action's name, or empty for a new action.
        return BaseDialogFactory.createNameDialog(getView().getAttachedActivity(), oldAction==null ? "" : oldAction.actName, R.string.cr_custom_action_name_input, callBack);
    }


    /**
     * Replaces oldAction with newAction in the action list and saves the configuration. A failed
     * save puts the list back as it was. The boolean result is composed with
     * SchedulerTransformer.IO2MainThread before it reaches the view.
     */
    public void saveActionToLocal() {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                boolean saveState = false;
                if (mConfigurationInfo != null) {
                    if (mConfigurationInfo.ACTIONS == null) {
                        mConfigurationInfo.ACTIONS = new ArrayList<>();
                    }
                    if (oldAction != null) {
                        //编辑－－>删除原先动作
                        mConfigurationInfo.ACTIONS.remove(oldAction);
                    }
                    //新建--->新增一个动作
                    mConfigurationInfo.ACTIONS.add(newAction);

                    //保存动作数据
                    saveState = mOperateHelper.saveConfigurationInfo();

                    if (saveState) {
                        if (oldAction != null) {
                            //更新Action记录
                            if(newAction!=null&&!TextUtils.equals(oldAction.actName,newAction.actName)){//只有名称改变时才设置为更新动作
                                mOperateHelper.setUpdateAction(newAction);
                            }
                        } else {
                            //设置新建的Action记录
                            mOperateHelper.setNewCreatedAction(newAction);
                        }

                        // The saved object becomes oldAction, and a ParcelHelper copy becomes the
                        // working action, so later edits stay off the saved entry until the next
                        // save.
                        oldAction = newAction;
                        newAction = (ActionInfo) ParcelHelper.copy(oldAction);

                        //动作实体保存到数据库
                        UserConfiguration userConfiguration = mOperateHelper.getUserConfiguration();
                        // The stored entity is marked for database sync and marked as not synced
                        // to XML before the local update, and the saved action is then uploaded to
                        // the device when the brain is connected.
                        SyncUserConfigurationModel.setDBSycnState(userConfiguration);
                        userConfiguration.is_xml_sync = false;
                        mDataManager.updateUserConfigurationsOfLocal(userConfiguration);
                        sendSplineData(newAction);
                    } else {
                        // Rollback: the unsaved working action is removed and the stored one is
                        // put back.
                        mConfigurationInfo.ACTIONS.remove(newAction);
                        if (oldAction != null) {
                            mConfigurationInfo.ACTIONS.add(oldAction);
                        }
                    }
                }
                e.onNext(saveState);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(isSave -> {
                    if(getView()!=null) {
                        if (isSave) getView().saveAction();
                        else
                            getView().showNegativeToast(R.string.cr_save_error, "");
                    }
                });
    }

    /**
     * The Handler is bound to the looper of the thread that builds the presenter. Message 1 starts
     * the preview, message 2 is the spline-reply timeout and message 3 requests lock states.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    isSendingSplineData = false;
                    getView().hideLoading();
                    getView().startMotionPreview();
                    break;
                case 2:
                    getView().hideLoading();
                    getView().showNegativeToast(R.string.cr_custom_sr_action_timeout,"");
                    // The timeout clears only the success flag, so a late spline reply is still
                    // examined while isSendingSplineData stays true.
                    isSendSplineDataSuccess = false;
                    break;
                case 3:
                    UnityInterface.tellUnityGetModelLockState();//请求汇报模块锁定状态
                    break;
            }
        }
    };




}
