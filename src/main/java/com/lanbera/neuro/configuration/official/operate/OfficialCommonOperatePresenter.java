/*
 * Runs the control panel for an official configuration. It loads the configuration and its
 * actions, then builds the sensor and direction-button step maps. It forwards button, rocker,
 * executor and stop commands to the data manager. Multi-step servo actions are uploaded as one
 * batch: a socket-reply subscription counts the replies under a lock while a Handler shows the
 * loading state and closes the batch as successful, or as timed out after 10 seconds. A
 * structure-match subscription rebinds everything and re-uploads on result 1, and otherwise stops
 * all motion. initHandler must run before any upload, and initData before lookups.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialButtonInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.official.panel.OfficialPanelBaseFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.widget.DirectionOperateLayout;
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
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class OfficialCommonOperatePresenter extends RxMvpPresenter<OfficialCommonOperateView> {
    /**
     * Shared singleton through which every device command and every connection check in this
     * presenter goes.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * The cast requires the helper returned for argument 1 to be this type; it supplies the
     * configuration on each bindButtons.
     */
    public OfficialConfigurationOperateHelper mOperateHelper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper(1);

    /**
     * Replaced on every bindButtons and null until initData runs; each lookup below treats null as
     * an empty configuration.
     */
    public OfficialConfigurationInfo mConfigurationInfo;
    /**
     * Filtered action list that getActionById searches; set only by getActionList.
     */
    private List<ActionInfo> mActionList;

    // 舵机运动控制结束的处理 Handler
    private Handler mHandler;

    /**
     * Logical AND of every reply in the current batch, reset to true when a batch starts, so one
     * failed reply makes the whole batch end through message 1.
     */
    private boolean isServoActionDataSendSuccess; // 舵机动作发送全部完成后的结果

    /**
     * Replies are counted only while this is 2, the value sendServoSplineData sets.
     */
    private int singleSplineDataSendMode; // 单数据发送模式

    /**
     * Replies still expected, guarded by reentrantLock: each upload adds its action count, each
     * reply subtracts one, and Handler messages 1 and 2 reset it to 0.
     */
    private int servoActionCount = 0; // 单个舵机轨迹动作的发送数据次数

    /**
     * Actions of type 0 with more than one step, rebuilt by getActionList; only these are uploaded
     * as spline data, and executeOpeningAction starts them by index.
     */
    public List<ActionInfo> servoList = new ArrayList<>(); // 舵机插值部分

    /**
     * Keyed by model index; holds entries only for structure models of type 6.
     */
    private SparseArray<OfficialSensorMapInfo> mSensorOperate;

    /**
     * Live only while a batch awaits replies; it is disposed and nulled when the count reaches 0
     * or the timeout fires, so the next upload subscribes afresh.
     */
    private Disposable servoSplineDataDisposable;

    /**
     * Maps a direction button's index to the step map built from that button's first action; it
     * stays null while no button of type 2 has been bound.
     */
    private SparseArray<SparseArray<HashMap<Integer, ModelPostureInfo>>> mStepMapOfDirectionOperate;

    private ReentrantLock reentrantLock = new ReentrantLock();

    /**
     * Receives each new configuration and supplies the panel fragments, the buttons, the opening
     * action id and its own sensor map.
     */
    private OfficialPanelBindAdapter mPanelBindAdapter = new OfficialPanelBindAdapter();

    private Disposable connectDisposable;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be called on such
     * a thread. A second call keeps the existing Handler and only drops its pending messages,
     * including any pending timeout.
     */
    public void initHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Message 0 shows loading, 1 ends a batch as timed out or failed, and 2 ends it as
                // successful.
                switch (msg.what) {
                    case 0:
                        if (getView() != null) {
                            getView().showLoading("");
                        }
                        break;
                    case 1: // 超时
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_custom_sr_action_timeout, "");
                        }

                        // Dropping the reply subscription here keeps late replies from the
                        // abandoned batch from being counted against the next one.
                        if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
                            servoSplineDataDisposable.dispose();
                            servoSplineDataDisposable = null;
                        }

                        // The counter is reset under the lock because the reply consumer
                        // decrements the same field.
                        reentrantLock.lock();
                        Timber.i("servoActionCount = %d", servoActionCount);
                        servoActionCount = 0;
                        reentrantLock.unlock();
                        break;
                    case 2: // 发送成功
                        if (getView() != null) {
                            getView().hideLoading();
                        }

                        reentrantLock.lock();
                        servoActionCount = 0;
                        reentrantLock.unlock();
                        break;
                }
            }
        };
    }

    public void initData() {
        // Starts the structure watch with argument 3 before the buttons are bound.
        mDataManager.commWatchStructureChange((byte) 3);
        bindButtons();
    }

    private void bindButtons() {
        mConfigurationInfo = mOperateHelper.getOfficialConfigurationInfo();

        Timber.tag("官方匹配").d("mConfigurationInfo :" + new Gson().toJson(mConfigurationInfo));

        mPanelBindAdapter.setConfigurationInfo(mConfigurationInfo);

        // getActionList must run before initStepMapOfDirectionOperate, which resolves button
        // actions through getActionById, and getActionById reads mActionList.
        getActionList();
        initSensorOperate();
        initStepMapOfDirectionOperate();
    }

    // 根据索引号获取传感器及执行器信息
    public ModelStructureInfo getModelById(int modelIndex) {
        // Linear scan that returns the first model whose mIndex matches; it returns null when none
        // matches or when no configuration is loaded.
        if (mConfigurationInfo != null && mConfigurationInfo.STRUCTURE != null) {
            for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                ModelStructureInfo structureInfo = mConfigurationInfo.STRUCTURE.get(i);
                if (structureInfo.mIndex == modelIndex) {
                    return structureInfo;
                }
            }
        }
        return null;
    }

    // 获取所有传感器信息
    private SparseArray<OfficialSensorMapInfo> initSensorOperate() {
        // Rebuilt from scratch on each call, so models removed from the structure do not linger; a
        // repeated mIndex keeps the later model.
        mSensorOperate = new SparseArray<>(1);
        if (mConfigurationInfo != null && mConfigurationInfo.STRUCTURE != null) {
            for (int i = 0; i < mConfigurationInfo.STRUCTURE.size(); i++) {
                ModelStructureInfo structureInfo = mConfigurationInfo.STRUCTURE.get(i);
                if (structureInfo.type == 6) {
                    List<Integer> imageResList = new ArrayList<>();
                    imageResList.add(R.drawable.bg_actuator_on);
                    imageResList.add(R.drawable.bg_actuator_off);
                    // Each entry starts in state 0, with the on drawable and then the off
                    // drawable.
                    OfficialSensorMapInfo sensorMapInfo = new OfficialSensorMapInfo(structureInfo.mIndex, structureInfo.type, 0, imageResList);
                    mSensorOperate.put(structureInfo.mIndex, sensorMapInfo);
                }
            }
        }
        return mSensorOperate;
    }

    // region Fragment

    public OfficialPanelBaseFragment getPanelFragment(int direction) {
        return mPanelBindAdapter.getPanelFragment(direction);
    }

    /**
     * Runs the adapter's opening action once. A negative id means no opening action is set, and an
     * id with no matching action does nothing.
     */
    public void executeOpeningAction() {
        int actionId = mPanelBindAdapter.getOpeningActionId();
        if (actionId < 0) return;

        ActionInfo action = getActionById(actionId);
        if (action != null) {
            Timber.d("executeOpeningAction");
            // A servo action with one step is sent as a direct posture, while longer ones were
            // uploaded as spline actions and are started by actIndex. Type 1 uses only the first
            // step's postures, and other types are ignored.
            if (action.actType == 0) {
                // 舵机轨迹
                if (action.STEP.size() == 1) {
                    sendPostureData(action.STEP.get(0).POSTURE);
                } else {
                    sendExecuteAction(action.actIndex);
                }
            } else if (action.actType == 1) {
                // 旋转动态
                sendRotateDate(action.STEP.get(0).POSTURE);
            }
        }
    }

    // endregion

    private void initStepMapOfDirectionOperate() {
        if (mConfigurationInfo != null && mConfigurationInfo.OFFICIALBUTTONS != null) {
            for (int i = 0; i < mConfigurationInfo.OFFICIALBUTTONS.size(); i++) {
                OfficialButtonInfo button = mConfigurationInfo.OFFICIALBUTTONS.get(i);
                // Only buttons of type 2 get a step map, built from the first entry in their
                // action list.
                if (button.btnType == 2) {
                    try {
                        SparseArray<HashMap<Integer, ModelPostureInfo>> stepMap =
                                DirectionOperateLayout.createStepMap(getActionById(button.actArr.get(0).actIndex));
                        if (stepMap != null) {
                            if (mStepMapOfDirectionOperate == null)
                                mStepMapOfDirectionOperate = new SparseArray<>(3);
                            mStepMapOfDirectionOperate.put(button.btnIndex, stepMap);
                        }
                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }

                }
            }

            Timber.d("mStepMapOfDirectionOperate : %s", new Gson().toJson(mStepMapOfDirectionOperate));
        }
    }

    /**
     * Needs the map that bindButtons builds when at least one button of type 2 exists; an index
     * with no entry returns null.
     */
    public SparseArray<HashMap<Integer, ModelPostureInfo>> getStepMapOfDirectionOperate(int buttonIndex) {
        return mStepMapOfDirectionOperate.get(buttonIndex);
    }

    // region 动作
    // 获取动作列表
    private List<ActionInfo> getActionList() {
        // With no configuration loaded, both lists keep their previous contents.
        if (mConfigurationInfo == null) return null;

        // servoList is cleared and refilled right after this, so it always mirrors the current
        // mActionList.
        mActionList = mOperateHelper.getCorrectActionList(mConfigurationInfo.ACTIONS);
        servoList.clear();

        // 以下部分为舵机插值部分
        for (int i = 0; i < mActionList.size(); i++) {
            ActionInfo actionInfo = mActionList.get(i);
            Log.d("OfficialOperate", "getActionList: ");
            // For example, a type-0 action with 3 steps is added and one with 1 step is not, since
            // single-step actions are sent as a direct posture instead.
            if ((actionInfo.actType == 0) && (actionInfo.STEP != null) && (actionInfo.STEP.size() > 1)) {
                servoList.add(actionInfo);
            }
        }
        return mActionList;
    }
    // endregion

    // region 按钮

    public SparseArray<OfficialButtonInfo> getAllButtonList() {
        return mPanelBindAdapter.getAllButtonList();
    }

    public List<ActionInfo> getServoSplineActionList() {
        return servoList;
    }

    /**
     * Returns the first action whose actIndex matches, or null when none does or when the list has
     * not been built.
     */
    public ActionInfo getActionById(int actionId) {
        if (mActionList != null) {
            for (int i = 0; i < mActionList.size(); i++) {
                ActionInfo action = mActionList.get(i);
                if (action.actIndex == actionId)
                    return action;
            }
        }
        return null;
    }

    // endregion

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    // region 通信方法

    public void sendServoSplineData(List<ActionInfo> actionList) {
        // 开启调试模式
        if (mDataManager.isBrainDebug) {
            return;
        }
        if (!mDataManager.isBrainConnect())
            return;

        int count = actionList.size();
        Timber.i("servoActionCount = %d", count);
        // An empty list returns before any state changes, so no loading indicator or timeout
        // starts.
        if (count == 0) return;

        // Subscribes before uploading so no reply arrives unobserved; a subscription still live
        // from an earlier batch is reused.
        monitorServoSplineData();

        reentrantLock.lock();
        // The count is added rather than assigned, so a batch started before the previous one
        // finishes waits for the replies of both: 2 pending plus an upload of 3 gives 5.
        servoActionCount += count;
        Timber.i("servoActionCount = %d", servoActionCount);
        reentrantLock.unlock();

        singleSplineDataSendMode = 2;
        isServoActionDataSendSuccess = true;
        // mHandler must already exist, so initHandler has to run first. Loading shows at once, and
        // message 1 fires after 10000 ms unless a reply cancels and reschedules it.
        mHandler.sendEmptyMessage(0);
        mHandler.sendEmptyMessageDelayed(1, 10000);

        mDataManager.commUploadAllServoSplineData(actionList);
    }

    // 发送摇杆数据
    public void sendSteeringData(int index, int gear, double angle, SparseArray<HashMap<Integer, ModelPostureInfo>> stepMap) {
        mDataManager.commSendSteeringOperateData(index, gear, angle, stepMap);
    }

    // 发送单个姿态模拟
    public void sendPostureData(List<ModelPostureInfo> modelList) {
        mDataManager.commServoToPosture(modelList);
    }

    /**
     * Returns the data manager's result for starting an already uploaded spline action by its
     * actIndex.
     */
    public boolean sendExecuteAction(int actioId) {
        return mDataManager.commExecuteServoSplineActionById(actioId);
    }

    public void sendRotateDate(List<ModelPostureInfo> revolveList) {
        mDataManager.commRotateToPosture(revolveList);
    }

    // 发送执行器控制命令
    public boolean sendExecutorControlData(int index, int controlId, byte value) {
        // Returns whatever the data manager reports; releaseAllSensor passes the model type as
        // controlId.
        return mDataManager.commExecutorControl(index, controlId, value);
    }

    public void sendFullStop() {
        Timber.d("sendFullStop");
        // The no-argument form always asks for the locking stop.
        sendFullStop(true);
    }

    public void sendFullStop(boolean isLock) {
        Log.i("OfficialOperate", "sendFullStop isLock :" + isLock);
        // The stop is skipped without notice when disconnected, and the second argument to
        // commFullStop is always 0 here.
        if (mDataManager.isBrainConnect()) {
            mDataManager.commFullStop(isLock, 0);
        }
    }

    // endregion

    // region 数据监听、反馈以及处理

    // 舵机轨迹数据发送结果监听
    public void monitorServoSplineData() {
        // Lazy, so at most one reply subscription is live at a time.
        if (servoSplineDataDisposable == null || servoSplineDataDisposable.isDisposed()) {
            servoSplineDataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(final ReceiveDataBean receiveDataBean) throws Exception {
                            Log.d("monitorSocketData", "command = " + receiveDataBean.command);
                            // Each reply is re-emitted on the main thread, so the counter, the
                            // flags and the Handler are all handled there.
                            Observable.just(receiveDataBean.command)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Short>() {
                                        @Override
                                        public void accept(Short command) throws Exception {
                                            if (command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP) {
                                                // 收到的为转向舵机插值信息
                                                boolean isSuccess = false;
                                                // Example: a body of {0} counts as a failure, while
                                                // a body of {1} or an empty body counts as a
                                                // success.
                                                if (receiveDataBean.body.length <= 0 || receiveDataBean.body[0] != 0)
                                                    isSuccess = true;

                                                if (singleSplineDataSendMode == 2) {
                                                    // 舵机动作模式
                                                    isServoActionDataSendSuccess = isSuccess & isServoActionDataSendSuccess;

                                                    reentrantLock.lock();
                                                    servoActionCount--;
                                                    Log.d("monitorSocketData", "servoActionCount = " + servoActionCount);
                                                    reentrantLock.unlock();

                                                    // 需要等待所有指令发送完毕！
                                                    mHandler.removeCallbacksAndMessages(null);

                                                    // With 3 uploads, the first two replies bring the
                                                    // count to 2 and then 1, each restarting the
                                                    // 10-second timeout. The third reply ends the batch
                                                    // with message 2, or with message 1 if any reply
                                                    // failed. The removal above also drops a message 0
                                                    // that has not run yet.
                                                    if (servoActionCount == 0) {
                                                        if (isServoActionDataSendSuccess) {
                                                            mHandler.sendEmptyMessage(2);
                                                        } else {
                                                            mHandler.sendEmptyMessage(1);
                                                        }

                                                        if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
                                                            servoSplineDataDisposable.dispose();
                                                            servoSplineDataDisposable = null;
                                                        }
                                                    } else {
                                                        // 舵机发送数据次数未达到要求，继续设定新的超时时间
                                                        mHandler.sendEmptyMessageDelayed(1, 10000);
                                                    }
                                                }
                                            }
                                        }
                                    });
                        }
                    });

            add(servoSplineDataDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Only the official-exit event acts, closing the view; connect and other events are ignored,
     * and errors are only logged.
     */
    public void mointorBrainConnect() {
        if (connectDisposable == null || connectDisposable.isDisposed()) {
            connectDisposable = mDataManager.getBrainSendData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer event) throws Exception {
                            if (event != Constant.EVENT_BRAIN_CONNECT) {
                                if (event == Constant.EVENT_OFFICIAL_EXIT) {
                                    if (getView() != null) {
                                        getView().exitCommonOperateView();
                                    }
                                }
                            }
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
    protected void onDestroy() {
        super.onDestroy();

        // This subscription is disposed here by hand; the other subscriptions are registered with
        // add instead.
        if (connectDisposable != null && !connectDisposable.isDisposed()) {
            connectDisposable.dispose();
        }
    }

    // 监听脑部结构匹配结果
    Disposable configurationStructDisposable;

    /**
     * On result 1 the motors stop without lock; then, on the main thread, the buttons are rebound,
     * the view prepares its command lists and the spline actions are uploaded again. Any other
     * result schedules the unlocked stop 30 ms later on RxJava's default timer scheduler, and the
     * view stops all execution.
     */
    public void monitorConfigurationStruct() {
        Timber.i("monitorConfigurationStruct");
        if (configurationStructDisposable == null || configurationStructDisposable.isDisposed()) {

            configurationStructDisposable = SocketManager.getStructureMatchResultEvent()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(final Integer result) throws Exception {
                            Timber.i("monitorConfigurationStruct = %d", result);
                            Observable.create(new ObservableOnSubscribe<Integer>() {
                                @Override
                                public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                                    // The stop runs here, on the thread that delivered the match
                                    // event, before the main-thread work below.
                                    if (result == 1) {

                                        sendFullStop(false);

                                        e.onNext(1);
                                    } else {
                                        Observable.timer(30, TimeUnit.MILLISECONDS)
                                                .subscribe(new Consumer<Long>() {
                                                    @Override
                                                    public void accept(Long aLong) throws Exception {
                                                        sendFullStop(false);
                                                    }
                                                });
                                        e.onNext(0);
                                    }
                                }
                            }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer result) throws Exception {
                                            if (getView() != null) {
                                                switch (result) {
                                                    case 1:
                                                        // Rebinding first refreshes servoList, so the upload
                                                        // below sends the new configuration's actions.
                                                        bindButtons();

                                                        if (getView() != null)
                                                            getView().preButtonCommandList();

                                                        sendServoSplineData(getServoSplineActionList());
                                                        break;
                                                    case 0:
                                                        if (getView() != null) {
                                                            getView().stopExecuteAll();
                                                        }
                                                        break;
                                                }
                                            }
                                        }
                                    });
                        }
                    }, new DefaultErrorConsumer());

            add(configurationStructDisposable, LIFECYCLE_DESTROY);
        }
    }

    // endregion

    public void releaseAllSensor() {
        // Sends value 0 to every entry of model type 7 in the panel's sensor map, whose states the
        // panel's buttons show, and sets its state back to 0.
        if (mPanelBindAdapter.mSensorOperate != null && mPanelBindAdapter.mSensorOperate.size() > 0) {
            for (int i = 0; i < mPanelBindAdapter.mSensorOperate.size(); i++) {
                OfficialSensorMapInfo sensorMapInfo = mPanelBindAdapter.mSensorOperate.valueAt(i);
                if (sensorMapInfo.modelType == 7) {
                    // The state is reset before the command is sent, whatever the send returns.
                    sensorMapInfo.state = 0;
                    sendExecutorControlData(sensorMapInfo.modelIndex, sensorMapInfo.modelType, (byte) 0);
                }
            }
        }
    }
}
