/*
 * Presenter for an operation panel screen that reads the stored user configuration, derives
 * sensor, action and button lists from it, and forwards control commands to the controller through
 * AppDataManager. Servo spline uploads run through mHandler: a start message shows loading, a
 * delayed ten-second timeout message hides it and shows an error, and replies caught by
 * monitorSocketData either report the result or re-arm the timeout. singleSplineDataSendMode tells
 * that handler whether one action or a counted batch is awaited, and servoActionCount holds the
 * replies still owed. monitorConfigurationStruct reacts to structure results by reloading and
 * re-uploading actions on a match, or stopping the model and telling the view on a change.
 * initHandler has to run before any upload method, since those use mHandler without a null check.
 */
package com.lanbera.neuro.configuration.custom.operate;

import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ButtonInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class OperationPanelEditPresenter extends RxMvpPresenter<OperationPanelEditView> {

    public AppDataManager mDataManager = AppDataManager.getInstance();
    /** 配置清单 */
    private UserConfigurationInfo mConfiguration;
    /** 配置文件中的动作列表 */
    private List<ActionInfo> mActionList;
    /**
     * Field initializers run before the constructor body, so the helper is ready when the
     * constructor reads the stored configuration through it.
     */
    public UserConfigurationOperateHelper mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);

    /** 发送伺服轨迹数据时使用 */
    private int servoActionCount = 0;
    /**
     * Single mode sets this to the one reply's result; batch mode starts it at true and ANDs in
     * each reply, so a single failed reply fails the whole batch.
     */
    private boolean isServoActionDataSendSuccess;
    /**
     * Guards the additions to, decrements and timeout reset of servoActionCount.
     */
    private ReentrantLock reentrantLock = new ReentrantLock();

    /**
     * Null until initHandler and again after clearHandler.
     */
    private Handler mHandler;
    /**
     * The timeout code is also sent at once to report a failed reply, because that path shows the
     * same error toast and resets the count.
     */
    private final int WHAT_START_SEND_SERVO_DATA = 0;
    private final int WHAT_SEND_SERVO_DATA_TIME_OUT = 1;
    private final int WHAT_SEND_ALL_SERVO_DATA_SUCCESS = 2;

    private boolean isSendingSingleSplineData;
    /**
     * 1 while a single action upload is awaited, 2 for a batch; while it is still 0,
     * monitorSocketData ignores spline replies.
     */
    private int singleSplineDataSendMode;

    /**
     * Kept so monitorSocketData does not subscribe twice and cancelMonitorSocketData can dispose
     * this one subscription.
     */
    private Disposable disposableMonitorSocketData;

    /**
     * If no configuration is stored, mActionList stays null and getActionList tries to load it
     * again later.
     */
    public OperationPanelEditPresenter(){
        mConfiguration = mOperateHelper.getOldConfigurationInfo();
        Timber.d("mConfiguration : %s", new Gson().toJson(mConfiguration));
        if (mConfiguration != null)
            mActionList = mOperateHelper.getCorrectActionList(mConfiguration.ACTIONS);
    }

    /**
     * A second call does not build a new Handler; it only drops queued messages, including a
     * pending timeout. The no-argument Handler binds to the calling thread's Looper, and
     * handleMessage updates the view.
     */
    public void initHandler() {
        Log.d("UserConfigurationMenu", "init: ");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case WHAT_START_SEND_SERVO_DATA:
                        if (getView() != null) {
                            getView().showLoading("");
                        }
                        break;
                    case WHAT_SEND_SERVO_DATA_TIME_OUT:
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_custom_sr_action_timeout, "");

                        }
                        // Replies still owed are dropped, so the next batch counts from zero.
                        reentrantLock.lock();
                        servoActionCount = 0;
                        reentrantLock.unlock();
                        break;
                    case WHAT_SEND_ALL_SERVO_DATA_SUCCESS:
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        break;
                }
            }
        };
    }

    /**
     * Drops queued messages, including a pending timeout, so no message reaches the view after
     * this.
     */
    public void clearHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Structure entries with type above 3 come first, then every SENSOR entry; for structure types
     * 1, 4 and 5 plus one sensor, the result holds 3 items. A new list is built on each call.
     */
    public List<ModelStructureInfo> getSensorList() {
        if (mConfiguration == null || mConfiguration.STRUCTURE == null)
            return new ArrayList<>();
        List<ModelStructureInfo> sensorList = new ArrayList<>();
        for (int i = 0; i < mConfiguration.STRUCTURE.size(); i++) {
            ModelStructureInfo mi = mConfiguration.STRUCTURE.get(i);
            // TODO 这里的 3 需要更合理地设定
            if(mi.type > 3){
                sensorList.add(mi);
            }
        }
        if (mConfiguration.SENSOR != null && mConfiguration.SENSOR.size() > 0) {
            sensorList.addAll(mConfiguration.SENSOR);
        }
        return sensorList;
    }

    /**
     * Reloads when the cached list is null or empty and returns that same cached instance, never
     * null; monitorConfigurationStruct clears it to force this reload.
     */
    public List<ActionInfo> getActionList() {
        if (mActionList == null || mActionList.size() <= 0) {
            if (mConfiguration == null) mConfiguration = mOperateHelper.getOldConfigurationInfo();
            if (mConfiguration != null) {
                mActionList = mOperateHelper.getCorrectActionList(mConfiguration.ACTIONS);
            }
        }
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        return mActionList;
    }

    /**
     * Returns the configuration's own map when present, so edits by the caller change
     * mConfiguration directly; otherwise a new empty map.
     */
    public Map<String, List<ButtonInfo>> getButtonsMap() {
        if (mConfiguration == null || mConfiguration.BUTTONS == null)
            return new ArrayMap<>();
        else
            return mConfiguration.BUTTONS;
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * Returns false without sending anything when the controller is not connected.
     */
    public boolean sendFullStop(boolean isStop) {
        if (isBrainConnect()) {
            return mDataManager.commFullStop(isStop,0);
        }
        return false;
    }

    /**
     * Locks to the posture of the first step, so info.STEP must hold at least one step.
     */
    public boolean sendActionStop(ActionInfo info) {
        return mDataManager.commStopAndLockPosture(true, info.STEP.get(0).POSTURE);
    }

    /**
     * State, loading and the ten-second timeout are set only when the upload call returns true;
     * the reply is then handled in mode 1 of monitorSocketData.
     */
    public boolean sendServoSplineData(ActionInfo actionInfo) {
        //发送到控制板
        if (mDataManager.commUploadServoSplineResource(actionInfo)) {
            isSendingSingleSplineData = true;
            singleSplineDataSendMode = 1;
            isServoActionDataSendSuccess = false;
            //发送Handler消息:发送伺服数据开始
            mHandler.sendEmptyMessage(WHAT_START_SEND_SERVO_DATA);
            //发送Handler延迟消息:十秒后超时
            mHandler.sendEmptyMessageDelayed(WHAT_SEND_SERVO_DATA_TIME_OUT, 10 * 1000);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Nothing happens in debug mode or when disconnected. Only actions with actType 0 and at least
     * two steps are uploaded; from four actions where one has a single step, three are sent.
     * ActionList must not be null.
     */
    public void sendServoSplineData(List<ActionInfo> ActionList) {
        Timber.e("actionList = %s" , ActionList == null ? null : new Gson().toJson(ActionList));
        if (mDataManager.isBrainDebug)
            return;
        if (!mDataManager.isBrainConnect())
            return;
        List<ActionInfo> actionInfoList = new ArrayList<>();
        // Emptied before each batch upload, ahead of the filtering below.
        mOperateHelper.unUpload2BrainServoIndex.clear();
        for (int i = 0; i < ActionList.size(); i++) {
            ActionInfo item = ActionList.get(i);
            if (item.actType == 0 &&
                item.STEP != null && item.STEP.size() > 1) {
                actionInfoList.add(item);
            }
        }
        int totalCount = actionInfoList.size();
        // With nothing to upload, no loading, timeout or count change happens.
        if (totalCount == 0) return;
        // The count is added to, not reset, so replies still owed from an earlier batch that has
        // not timed out are included. With 2 pending and 3 new, 5 replies are needed before success.
        reentrantLock.lock();
        servoActionCount += totalCount;
        reentrantLock.unlock();
        // Set before the upload call, so replies from this batch are handled in batch mode.
        singleSplineDataSendMode = 2;
        isServoActionDataSendSuccess = true;
        //发送Handler消息:发送伺服数据开始
        mHandler.sendEmptyMessage(WHAT_START_SEND_SERVO_DATA);
        //发送Handler延迟消息:十秒后超时
        mHandler.sendEmptyMessageDelayed(WHAT_SEND_SERVO_DATA_TIME_OUT, 10 * 1000);

        //发送到控制板
        mDataManager.commUploadAllServoSplineData(actionInfoList);
    }

    public boolean sendExecuteAction(int executeId) {
        return mDataManager.commExecuteServoSplineActionById(executeId);
    }

    public boolean sendPostureData(List<ModelPostureInfo> postures) {
        return mDataManager.commServoToPosture(postures);
    }

    public boolean sendRotateData(List<ModelPostureInfo> postures) {
        return mDataManager.commRotateToPosture(postures);
    }

    public boolean sendExecutorControlData(int index, int type, byte controlParam) {
        return mDataManager.commExecutorControl(index, type, controlParam);
    }

    /**
     * The send runs on the io scheduler and errors go to DefaultErrorConsumer; the subscription is
     * not kept by the presenter.
     */
    public void sendSteeringData(int leftRightVal, int forwardBackVal, double length, HashMap<Integer, HashMap<Integer, ModelPostureInfo>> stepMap) {
        int direction = leftRightVal;
        int power = forwardBackVal;
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        mDataManager.commSendSteeringOperateData(direction,power, length, stepMap);
                    }
                }, new DefaultErrorConsumer());
    }

    /**
     * The buttons are replaced in memory on the calling thread, then saving runs on the io
     * scheduler; the local configuration list is updated only when the save reports success. The
     * helper must hold a configuration here, or the assignment fails.
     */
    public void saveBoundButtonsToLocal(Map<String, List<ButtonInfo>> mButtonsMap) {
        Timber.i("mButtonsMap : %s", new Gson().toJson(mButtonsMap));
        mConfiguration = mOperateHelper.getOldConfigurationInfo();
        mConfiguration.BUTTONS = mButtonsMap;
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        boolean saveResult = mOperateHelper.saveConfigurationInfo();
                        if (saveResult) {
                            mDataManager.updateUserConfigurationsOfLocal(mOperateHelper.getUserConfiguration());
                            Timber.i("ConfigurationInfo : %s", new Gson().toJson(mOperateHelper.getOldConfigurationInfo()));
                        }
                    }
                }, new DefaultErrorConsumer());
    }

    /**
     * Changes the in-memory configuration only and needs it to be non-null; nothing here saves it.
     */
    public void setOperatePanelPage(int page) {
        mConfiguration.CurrentPage = page;
    }

    public int getOperatePanelPage() {
        return mConfiguration == null ? 0 : mConfiguration.CurrentPage;
    }

    /**
     * 监听结构变化
     * <p>需要根据change来区分是刷新动作列表还是停留在原页面</p>
     */
    public void monitorConfigurationStruct() {
        Timber.i("monitorConfigurationStruct");
        // Registered through add under LIFECYCLE_DESTROY, like the socket subscription.
        add(SocketManager.getStructureMatchResultEvent()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(final Integer command) throws Exception {
                        Timber.i("command = %d", command);
                        /* 0表示结构发生变化 1表示结构匹配 */
                        Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                                // Only 1 counts as a match; any other command value is handled as
                                // a structure change.
                                if (command == 1) {
                                    emitter.onNext(1);
                                } else {
                                    // The full stop goes out about 30 ms later on the timer's
                                    // scheduler, while 0 is emitted right away without waiting for
                                    // it.
                                    Observable.timer(30, TimeUnit.MILLISECONDS)
                                            .subscribe(new Consumer<Long>() {
                                                @Override
                                                public void accept(Long aLong) throws Exception {
                                                    sendFullStop(false);
                                                }
                                            });
                                    emitter.onNext(0);
                                }
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer matchState) throws Exception {
                                        if (getView() != null) {
                                            switch (matchState) {
                                                case 0:
                                                    getView().onConfigurationStructChanged();
                                                    break;
                                                case 1:
                                                    // The configuration is read again and the cached
                                                    // list cleared so getActionList rebuilds it, then
                                                    // the actions are re-uploaded and bound to the saved
                                                    // buttons.
                                                    mConfiguration = mOperateHelper.getOldConfigurationInfo();
                                                    if (mActionList != null)
                                                        mActionList.clear();
                                                    getActionList();
                                                    if (mActionList != null) {
                                                        sendServoSplineData(mActionList);
                                                        if (getView() != null)
                                                            getView().bindActionToButton(mActionList, getButtonsMap());
                                                    }
                                                    break;
                                            }
                                        }
                                    }
                                });
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }

    /**
     * Subscribes only when there is no live subscription. Only spline resource replies are
     * handled; an empty body counts as success and a first byte of 0 as failure.
     */
    public void monitorSocketData() {
        if (disposableMonitorSocketData == null || disposableMonitorSocketData.isDisposed())
            add(disposableMonitorSocketData = SocketManager.getSocketReceiveDataEvent()
                            .subscribe(new Consumer<ReceiveDataBean>() {
                                @Override
                                public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                                    Timber.i("command = %d", receiveDataBean.command);
                                    if (receiveDataBean.command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP) {
                                        boolean isSuccess = true;
                                        if (receiveDataBean.body.length > 0) {
                                            if (receiveDataBean.body[0] == 0) {
                                              isSuccess = false;
                                            }
                                        }
                                        // Removing all callbacks cancels the pending ten-second
                                        // timeout before the single result is reported.
                                        if (singleSplineDataSendMode == 1) {
                                            mHandler.removeCallbacksAndMessages(null);
                                            isServoActionDataSendSuccess = isSuccess;
                                            if (!isServoActionDataSendSuccess) {
                                                isSendingSingleSplineData = false;
                                                mHandler.sendEmptyMessage(WHAT_SEND_SERVO_DATA_TIME_OUT);
                                            } else {
                                                mHandler.sendEmptyMessage(WHAT_SEND_ALL_SERVO_DATA_SUCCESS);
                                            }
                                        } else if (singleSplineDataSendMode == 2){
                                            // Each reply cancels the pending timeout; if replies
                                            // are still owed, a new ten-second timeout is armed,
                                            // so it counts from the latest reply. With 3 owed, one
                                            // reply leaves 2 and restarts the timer; at 0 the
                                            // combined result is shown.
                                            isServoActionDataSendSuccess &= isSuccess;
                                            reentrantLock.lock();
                                            servoActionCount--;
                                            reentrantLock.unlock();
                                            if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
                                            if (servoActionCount == 0) {
                                                if (isServoActionDataSendSuccess) {
                                                    mHandler.sendEmptyMessage(WHAT_SEND_ALL_SERVO_DATA_SUCCESS);
                                                } else {
                                                    mHandler.sendEmptyMessage(WHAT_SEND_SERVO_DATA_TIME_OUT);
                                                }
                                            } else {
                                                mHandler.sendEmptyMessageDelayed(WHAT_SEND_SERVO_DATA_TIME_OUT, 10 * 1000);
                                            }
                                        }
                                    }
                                }
                            }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
    }

    /**
     * Disposes only a live subscription; monitorSocketData can subscribe again afterwards.
     */
    public void cancelMonitorSocketData() {
        if (disposableMonitorSocketData != null && !disposableMonitorSocketData.isDisposed()) {
            disposableMonitorSocketData.dispose();
        }
    }

    /**
     * Sent only while the controller is connected; otherwise nothing happens.
     */
    public void startPreviewSteeringWheel() {
        if (isBrainConnect()) {
            mDataManager.commWatchStructureChange((byte) 4);
        }
    }

    /**
     * Sent only while the controller is connected; otherwise nothing happens.
     */
    public void stopPreviewSteeringWheel() {
        if (isBrainConnect()) {
            mDataManager.commWatchStructureChange((byte) 2);
        }
    }

    /**
     * 获取配置结构
     */
    public boolean getConfigurationStructure() {
        // Returns whether the request was sent; the structure result arrives later through the
        // event watched in monitorConfigurationStruct.
        return mDataManager.commGetConfigurationStructure();
    }
}
