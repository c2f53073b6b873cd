/*
 * Loads the official configuration through AppDataManager and prepares it for the operate screen:
 * the action list, a servoList of actions with type 0 and more than one step, and per-button step
 * maps for direction control. Commands are forwarded to the data manager. Uploading servo spline
 * data is tracked by a pending-reply counter guarded by reentrantLock and a socket reply
 * subscription. Handler messages drive the loading indicator and a 10-second timeout. initHandler
 * must run before any upload, and initData must run before the getters that read
 * mConfigurationInfo.
 */
package com.lanbera.neuro.configuration.official.operate;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialButtonInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.widget.DirectionOperateLayout;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

public class OfficialConfigurationOperatePresenter extends RxMvpPresenter<OfficialConfigurationOperateView> {

    private static final String TAG = "OfficialOperate";
    /**
     * Replaced on every successful structure match in monitorConfigurationStruct, so readers see
     * the latest configuration.
     */
    private OfficialConfigurationInfo mConfigurationInfo;
    public OfficialConfigurationOperateHelper mOperateHelper;
    public AppDataManager mDataManager;


    private Handler mHandler;


    public OfficialConfigurationOperatePresenter() {
        mDataManager = AppDataManager.getInstance();
        // The helper is cast to the official type, so the data manager must return an
        // OfficialConfigurationOperateHelper for key 1.
        mOperateHelper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper(1);
    }

    /**
     * 按钮列表在mode_1 的情况下显示的按钮列表
     */
    public SparseArray<OfficialButtonInfo> mButtonListInMode_1 = new SparseArray<>();

    /**
     * 按钮列表在mode_2 的情况下显示的按钮列表
     */
    public SparseArray<OfficialButtonInfo> mButtonListInMode_2 = new SparseArray<>();

    /**
     * 行为列表
     */
    private List<ActionInfo> mActionList;

    /**
     * Filled by getActionList, which appends without clearing, so each reload must clear it first.
     */
    public List<ActionInfo> servoList = new ArrayList<>();

    /**
     * Cleared by any failed reply in a batch, so a single failure makes the whole upload report
     * failure.
     */
    private boolean isServoActionDataSendSuccess;

    /**
     * Keyed by button index, and created lazily, so it stays null when no button yields a step
     * map.
     */
    private SparseArray<SparseArray<HashMap<Integer, ModelPostureInfo>>> mStepMapOfDirectionOperate;

    private Disposable servoSplineDataDisposable;

    private ReentrantLock reentrantLock = new ReentrantLock();
    /**
     * Number of spline replies still awaited; it is read and changed under reentrantLock because
     * replies and uploads can overlap.
     */
    private int servoActionCount = 0;
    /**
     * Reply handling in monitorServoSplineData acts only while this is 2, and only
     * sendServoSplineData sets it.
     */
    private int singleSplineDataSendMode;

    /**
     * Calling it again keeps the existing Handler but drops its pending messages, including any
     * armed timeout.
     */
    public void initHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            return;
        }
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // What 0 shows the loading indicator; 1 is a timeout or failure that hides it,
                    // shows the toast, stops listening and resets the counter; 2 is success and
                    // only hides it.
                    case 0: {
                        if (getView() != null) {
                            getView().showLoading("");
                        }
                        break;
                    }
                    case 1: {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_custom_sr_action_timeout, "");
                        }
                        if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
                            servoSplineDataDisposable.dispose();
                            servoSplineDataDisposable = null;
                        }
                        reentrantLock.lock();
                        servoActionCount = 0;
                        reentrantLock.unlock();

                        break;
                    }
                    case 2: {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        break;
                    }
                }

            }
        };
    }

    public void initData() {

        // getActionList must run before initStepMapOfDirectionOperate, because getActionById
        // searches mActionList.
        mDataManager.commWatchStructureChange((byte) 3);

        mConfigurationInfo = mOperateHelper.getOfficialConfigurationInfo();
        Timber.tag("官方匹配").d("mConfigurationInfo :" + new Gson().toJson(mConfigurationInfo));
        getActionList();
        initStepMapOfDirectionOperate();
        
    }

    private void initStepMapOfDirectionOperate() {
        if (mConfigurationInfo.OFFICIALBUTTONS != null) {
            for (int i = 0; i < mConfigurationInfo.OFFICIALBUTTONS.size(); i++) {
                OfficialButtonInfo officialButtonInfo = mConfigurationInfo.OFFICIALBUTTONS.get(i);
                try {
                    // Only the first action in each button's actArr is used. An empty actArr
                    // throws on get(0), and the catch skips that button.
                    SparseArray<HashMap<Integer, ModelPostureInfo>> stepMapOfDirectionOperate = DirectionOperateLayout.createStepMap(getActionById(officialButtonInfo.actArr.get(0).actIndex));
                    if (stepMapOfDirectionOperate != null) {
                        if (mStepMapOfDirectionOperate == null) {
                            mStepMapOfDirectionOperate = new SparseArray<>();
                        }
                        // If two buttons share a btnIndex, the later button's map replaces the
                        // earlier one.
                        mStepMapOfDirectionOperate.put(officialButtonInfo.btnIndex, stepMapOfDirectionOperate);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Timber.d("mStepMapOfDirectionOperate : %s", new Gson().toJson(mStepMapOfDirectionOperate));
        }
    }

    /**
     * 获取行为列表，并挑出多步骤的伺服行为放入 servoList
     */
    private List<ActionInfo> getActionList() {
        // Returns null and leaves both lists untouched when no configuration has been loaded.
        if (null == mConfigurationInfo) {
            return null;
        }

        mActionList = mOperateHelper.getCorrectActionList(mConfigurationInfo.ACTIONS);

        // 挑选出类型为 0 且步骤数大于 1 的行为
        for (int i = 0; i < mActionList.size(); i++) {
            ActionInfo actionInfo = mActionList.get(i);
            Log.d(TAG, "getActionList: ");

            // For example, an action with actType 0 and 3 steps is kept, while one with a single
            // step or a null STEP is not.
            if (actionInfo.actType == 0 && actionInfo.STEP != null && actionInfo.STEP.size() > 1) {
                servoList.add(actionInfo);
            }
        }
        return mActionList;
    }

    /**
     * 根据按钮index获取方向操作中用的步骤Map
     *
     * @param buttonIndex
     * @return SparseArray<HashMap < Integer, ModelPostureInfo>>
     */
    public SparseArray<HashMap<Integer, ModelPostureInfo>> getStepMapOfDirectionOperate(int buttonIndex) {
        return mStepMapOfDirectionOperate.get(buttonIndex);
    }

    public SparseArray<OfficialButtonInfo> getAllButtonList() {
        SparseArray<OfficialButtonInfo> allButtonInfos = new SparseArray<>();
        if (mConfigurationInfo != null && mConfigurationInfo.OFFICIALBUTTONS != null) {
            for (int i = 0; i < mConfigurationInfo.OFFICIALBUTTONS.size(); i++) {
                OfficialButtonInfo officialButtonInfo = mConfigurationInfo.OFFICIALBUTTONS.get(i);
                // Entries are keyed by btnIndex, so a duplicate index keeps the last button. The
                // result is empty when there is no configuration.
                allButtonInfos.put(officialButtonInfo.btnIndex, officialButtonInfo);
            }
        }
        return allButtonInfos;
    }

    /**
     * 返回传感器模型列表
     */
    public List<ModelStructureInfo> getSensorModelList() {
        // Never returns null; when SENSOR is present, the configuration's own list is returned,
        // not a copy.
        if (null == mConfigurationInfo.SENSOR) {
            return new ArrayList<ModelStructureInfo>();
        }
        return mConfigurationInfo.SENSOR;
    }

    /**
     * 根据模式返回对应的按钮列表
     */
    public SparseArray<OfficialButtonInfo> getActionListByMode(int mode) {
        // Mode 0 selects the mode_1 list, and every other value selects the mode_2 list.
        return mode == 0 ? mButtonListInMode_1 : mButtonListInMode_2;
    }

    public List<ActionInfo> getServoSplineActionList() {

        return servoList;
    }

    /**
     * Linear search that returns the first action whose actIndex matches, or null when none
     * matches or the list is not loaded.
     */
    public ActionInfo getActionById(int id) {
        if (mActionList != null) {
            for (int i = 0; i < mActionList.size(); i++) {
                ActionInfo actionInfo = mActionList.get(i);
                if (actionInfo.actIndex == id) {
                    return actionInfo;
                }
            }
        }
        return null;
    }


    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }


    public void sendServoSplineData(List<ActionInfo> servoActionList) {
        if (mDataManager.isBrainDebug) {
            return;
        }

        if (!mDataManager.isBrainConnect()) {
            return;
        }

        // This local shadows the field, and only the field below is shared with the reply handler.
        int servoActionCount = servoActionList.size();

        Timber.i("servoActionCount = %d", servoActionCount);

        if (servoActionCount == 0) {
            return;
        }

        // The reply listener is subscribed before the upload is sent, so early replies are not
        // missed.
        monitorServoSplineData();

        reentrantLock.lock();

        // Added rather than assigned, so an upload that starts while another is pending waits for
        // both. For example, 2 pending plus 3 new gives 5 replies to wait for.
        this.servoActionCount += servoActionCount;

        reentrantLock.unlock();

        singleSplineDataSendMode = 2;
        isServoActionDataSendSuccess = true;
        mHandler.sendEmptyMessage(0);
        // Arms the 10-second timeout; each reply clears it and arms it again until the count
        // reaches zero.
        mHandler.sendEmptyMessageDelayed(1, 10000L);
        mDataManager.commUploadAllServoSplineData(servoActionList);
    }

    public void sendSteeringData(int sensorId, int step, double angle, SparseArray<HashMap<Integer, ModelPostureInfo>> allStepsData) {
        mDataManager.commSendSteeringOperateData(sensorId, step, angle, allStepsData);
    }

    public void sendPostureData(List<ModelPostureInfo> postureInfos) {
        mDataManager.commServoToPosture(postureInfos);
    }

    public boolean sendExecuteAction(int actIndex) {

        return mDataManager.commExecuteServoSplineActionById(actIndex);

    }

    public void sendRotateDate(List<ModelPostureInfo> rotatePostureInfos) {
        mDataManager.commRotateToPosture(rotatePostureInfos);
    }

    public boolean sendExecutorControlData(int direction, int status, byte power) {
        return mDataManager.commExecutorControl(direction, status, power);
    }

    public void sendFullStop(boolean isPause) {
        Log.i(TAG, "sendFullStop ");
        if (mDataManager.isBrainConnect()) {
            // Sends nothing when the brain is not connected.
            mDataManager.commFullStop(isPause, 0);
        }
    }

    public void monitorServoSplineData() {
        if (servoSplineDataDisposable == null || servoSplineDataDisposable.isDisposed()) {
            // Only one subscription is kept; a repeated call while it is active reuses it.
            servoSplineDataDisposable = SocketManager.getSocketReceiveDataEvent().subscribe(new Consumer<ReceiveDataBean>() {
                @Override
                public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                    Log.d("monitorSocketData", "command = " + receiveDataBean.command);
                    // The command is handled on the main thread, so the Handler and the flags are
                    // changed from one thread.
                    Observable.just(receiveDataBean.command)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Short>() {
                                @Override
                                public void accept(Short command) throws Exception {
                                    if (command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP) {
                                        // 应答体为空或首字节非 0 时视为成功
                                        boolean result = receiveDataBean.body.length <= 0 || receiveDataBean.body[0] != 0;

                                        if (singleSplineDataSendMode == 2) {

                                            isServoActionDataSendSuccess &= result;

                                            reentrantLock.lock();

                                            servoActionCount--;

                                            Log.d("monitorSocketData","servoActionCount = "+ servoActionCount);

                                            reentrantLock.unlock();

                                            // Removes the pending timeout, and any other queued
                                            // message, before the next state is decided.
                                            mHandler.removeCallbacksAndMessages(null);
                                            // When the last reply arrives, the loading indicator
                                            // is closed with success (2) or failure (1), and the
                                            // listener is disposed. Otherwise the 10-second
                                            // timeout starts again for the remaining replies.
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
                                                mHandler.sendEmptyMessageDelayed(1, 10000L);
                                            }

                                        }

                                    }
                                }
                            });
                }
            });
            // Tied to LIFECYCLE_DESTROY, so the listener also ends when the presenter is
            // destroyed.
            add(servoSplineDataDisposable, LIFECYCLE_DESTROY);
        }
    }

    public void monitorConfigurationStruct() {

        Timber.i("monitorConfigurationStruct");

        add(SocketManager.getStructureMatchResultEvent().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer type) throws Exception {

                Timber.i("command = %d", type);

                // Type 1 reloads the configuration and clears the derived lists so they are
                // rebuilt, not appended to. The rebuilt servo list is then uploaded.
                if (type == 1) {
                    mConfigurationInfo = mOperateHelper.getOfficialConfigurationInfo();

                    mActionList.clear();
                    servoList.clear();
                    if (mStepMapOfDirectionOperate != null) {
                        mStepMapOfDirectionOperate.clear();
                    }
                    getActionList();
                    initStepMapOfDirectionOperate();
                    Timber.d("匹配成功后上传所有的伺服插值数据");
                    sendServoSplineData(servoList);

                } else {
                    // For any other result, the brain gets a full stop after a 30 ms delay.
                    Observable.timer(30L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            sendFullStop(false);
                        }
                    });
                }


            }
        }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);

    }
}
