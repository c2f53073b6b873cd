/*
 * Presenter for the steering-action editor that links the view with the device layer. It
 * subscribes to three event streams: action bundles from UnityInterface, structure-match results
 * from SocketManager, and received socket packets. It turns each event into a callback on
 * SteeringActionEditView and sends the user's lock, posture and push-mode commands through
 * AppDataManager. Each monitor method keeps its own Disposable and subscribes again only when that
 * one is null or disposed, so repeated calls do not stack subscriptions. clearData disposes all
 * three. Every view callback is guarded by getView() != null, so events that arrive with no view
 * attached are dropped.
 */
package com.lanbera.neuro.configuration.custom.action.newsteering;

import android.os.Bundle;

import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SteeringActionEditPresenter extends RxMvpPresenter<SteeringActionEditView> {

    /**
     * Singleton data manager; every command and connection method below delegates straight to it.
     */
    public AppDataManager mDataManager;
    /**
     * Helper fetched with getOperateHelper(0) and cast; it supplies the configuration snapshot and
     * corrects the raw angle and rotate maps before they reach the view.
     */
    public UserConfigurationOperateHelper mOperateHelper;

    /**
     * Read once in the constructor and never reassigned in this class; getModelByID searches its
     * STRUCTURE list.
     */
    private UserConfigurationInfo mConfigurationInfo;

    /**
     * Null until the matching monitor method first runs. clearData disposes these but keeps the
     * references, so the isDisposed check lets a later monitor call subscribe again.
     */
    Disposable disposableMonitorUnityAction;
    Disposable disposableMonitorSocketData;
    Disposable disposableMonitorConfigurationStruct;

    /**
     * Order matters: the manager must exist before the helper is fetched from it, and the helper
     * before the configuration is read from it.
     */
    public SteeringActionEditPresenter() {
        mDataManager = AppDataManager.getInstance();
        mOperateHelper = (UserConfigurationOperateHelper)mDataManager.getOperateHelper(0);
        mConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
    }

    /**
     * 监听 Unity钩子事件
     */
    public void monitorUnityAction() {
        // Subscribes only when there is no live subscription, so calling this twice does not
        // deliver each Unity event twice.
        if (disposableMonitorUnityAction == null || disposableMonitorUnityAction.isDisposed()) {
            disposableMonitorUnityAction = UnityInterface
                    .getUnityActionEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Bundle>() {
                        @Override
                        public void accept(Bundle bundle) throws Exception {

                            // getInt returns 0 when "action" is missing; 0 matches no case, so
                            // such bundles are only logged.
                            int action = bundle.getInt("action");
                            Timber.i("action = %d", action);
                            switch (action) {

                                case 5:{
                                    // A missing flag defaults to 0 and only the value 1 counts as
                                    // locked, so isLock 2 is reported as unlocked.
                                    int isLock = bundle.getInt("isLock", 0);
                                    int index = bundle.getInt("index", 0);
                                    if (getView() != null) {
                                        getView().onLockModuleChanged(index, isLock == 1);
                                    }
                                    // 锁定/解锁舵机
                                }break;

                                // 选中的模组有变化
                                case 6:{
                                    int isSelected = bundle.getInt("isSelected",0);
                                    // Unlike the lock case, a missing index defaults to -1 rather
                                    // than 0.
                                    int index = bundle.getInt("index", -1);
                                    if (getView() != null) {
                                        getView().onSelectModuleChanged(index, isSelected == 1);
                                    }
                                }break;
                            }
                        }
                    }, new DefaultErrorConsumer());
        }
    }

    /**
     * 监听舵机是否匹配
     */
    public void monitorConfigurationStruct(){

        Timber.i("monitorConfigurationStruct");
        if (disposableMonitorConfigurationStruct == null || disposableMonitorConfigurationStruct.isDisposed()){


            // No scheduler switch here; the inner chain below moves only the view update to the
            // main thread.
            disposableMonitorConfigurationStruct = SocketManager.getStructureMatchResultEvent()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer isMatch) throws Exception {
                            Timber.i("isMatch = %d", isMatch);
                            // With isMatch 1 the view gets onRematchSuccess on the main thread.
                            // With any other value, such as 0, no view callback fires; instead a
                            // full stop is sent 30 ms later.
                            Observable.just(isMatch)
                                    .doOnNext(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer isMatch) throws Exception {
                                            if (isMatch != 1){
                                                // RxJava's timer runs by default on the computation
                                                // scheduler, so sendFullStop runs off the main
                                                // thread.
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
                                            if (getView() != null){
                                                if (isMatch == 1){
                                                    getView().onRematchSuccess();
                                                }
                                            }
                                        }
                                    });
                        }
                    }, new DefaultErrorConsumer());
        }


    }

    /**
     * 停止并锁定所有舵机
     */
    public void sendFullStop(){
        Timber.i("sendFullStop ");

        // Same call as sendLockAllModel(true): it stops every module and locks it.
        mDataManager.commStopAndLockStructure(true);
    }

    /**
     * 监听脑机发来的数据
     */
    public void monitorSocketData(){
        if (disposableMonitorSocketData == null || disposableMonitorSocketData.isDisposed()){

            // Packets are dispatched by their command field; commands other than the two handled
            // below are only logged.
            disposableMonitorSocketData = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                            Timber.i("command = %d", receiveDataBean.command);
                            // The command is emitted through Observable.just with subscribeOn(main
                            // thread), which moves the switch and the view calls onto the UI
                            // thread. The switch reads the command from receiveDataBean, which is
                            // the same value as the emitted Short.
                            Observable.just(receiveDataBean.command)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Short>() {
                                        @Override
                                        public void accept(Short aShort) throws Exception {
                                            switch (receiveDataBean.command){
                                                case CommDataFactory.COMM_ALL_ANGLE_REP:{
                                                    // 获取脑机的角度数据
                                                    byte[] data = receiveDataBean.body;
                                                    Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(data));
                                                    // A null or empty parse result is dropped. Otherwise
                                                    // the angles are corrected by the helper before the
                                                    // view sees them.
                                                    Map<Integer, Float> angleDatas = StructureParse.parseAngle(data);
                                                    if (angleDatas != null && angleDatas.size() != 0){
                                                        Map<Integer, Float> trueData = mOperateHelper.correctAngleMap(angleDatas);
                                                        if (getView() != null) {
                                                            getView().onReceivePostureData(trueData);
                                                        }
                                                    }
                                                }break;

                                                case 1011:{
                                                    // 获取推送的旋转数据
                                                    byte[] data = receiveDataBean.body;
                                                    // The parsed map goes to correctRotateMap with no
                                                    // null or empty check like the one in the angle
                                                    // branch, so the view is called for every such
                                                    // packet while it is attached.
                                                    Map<Integer, Integer> rotatesMap = StructureParse.parseRotate(data);
                                                    Timber.i("onReceive:  获取试驾数据! %s \n rotatesMap = %s", ByteUtils.toHexStringForLog(data), JsonTricks.getSimpleString(rotatesMap));
                                                    Map<Integer, Integer>  turnDatas = mOperateHelper.correctRotateMap(rotatesMap);
                                                    if (getView() != null) {
                                                        getView().onReceivePushRotateData(turnDatas);
                                                    }
                                                }break;
                                            }
                                        }
                                    });
                        }
                    }, new DefaultErrorConsumer());
        }

    }

    public boolean isBrainConnect(){
        // Reports the connection state held by the data manager; requestBrainConnect below asks
        // the manager to start a connection.
        return mDataManager.isBrainConnect();
    }

    public void requestBrainConnect(){
        mDataManager.requestBrainConnect();
    }

    /**
     * 发送锁定舵机模组指令
     * @param index 舵机模组 id
     * @param isLock 是否锁定
     */
    public void sendLockModel(int index, boolean isLock){
        // Locks or unlocks the single module identified by index; sendLockAllModel applies the
        // lock to the whole structure instead.
        mDataManager.commLockCorrectModel(index, isLock);
    }

    /**
     * 发送角度数据
     * @param angleDatas 角度数据
     */
    public void sendPostureData(List<ModelPostureInfo> angleDatas){
        // Sends the whole list to the data manager in one call; this presenter does not filter or
        // reorder it.
        mDataManager.commServoToCorrectPosture(angleDatas);
    }

    /**
     * 调教获取新位姿
     */
    public void getNewPosture(){
        mDataManager.commGetConfigurationPosture(true);
    }

    /**
     * 启用推送模式
     * @param isEnable 是否启用
     */
    public void sendPushRotateEnable(boolean isEnable){
        // Toggles the device push mode whose rotation packets monitorSocketData forwards as
        // onReceivePushRotateData.
        mDataManager.commEnablePushMode(isEnable);
    }

    /**
     * 发送锁定所有模组指令
     * @param isLock 是否锁力
     */
    public void sendLockAllModel(boolean isLock){
        mDataManager.commStopAndLockStructure(isLock);
    }

    /**
     * 通过 ID 获取舵机模组
     * @param currentIndex 调教舵机 ID
     * @return 舵机模组, 找不到时为 null
     */
    public ModelStructureInfo getModelByID(int currentIndex){
        // Linear search that returns the first module whose mIndex equals currentIndex. For mIndex
        // values [3, 7, 7] and currentIndex 7, it returns the element at position 1. The result is
        // null when the configuration or its STRUCTURE list is null, or when no module matches.
        if (mConfigurationInfo != null && mConfigurationInfo.STRUCTURE != null){
            for (int i = 0 ; i < mConfigurationInfo.STRUCTURE.size() ; i ++){
                ModelStructureInfo info = mConfigurationInfo.STRUCTURE.get(i);
                if (currentIndex == info.mIndex){
                    return info;
                }
            }
        }

        return null;
    }

    /**
     * Disposes each subscription that exists without nulling it, so the monitor methods can
     * subscribe again after this call.
     */
    public void clearData(){
        if (disposableMonitorUnityAction != null){
            disposableMonitorUnityAction.dispose();
        }

        if (disposableMonitorSocketData != null){
            disposableMonitorSocketData.dispose();
        }

        if (disposableMonitorConfigurationStruct != null){
            disposableMonitorConfigurationStruct.dispose();
        }


    }
}
