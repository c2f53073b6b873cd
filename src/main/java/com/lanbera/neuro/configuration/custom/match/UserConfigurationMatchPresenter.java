/*
 * Compares the block structure that the connected brain reports over the socket with a locally
 * stored user configuration, and uses the result to drive the view, the brain and the Unity 3D
 * model. Each structure reply is passed to the parser together with one shared receive object.
 * Replies that repeat the previous one are filtered out, and the rest go to match(), which picks
 * first, full or level matching. Each matcher runs the helper on an IO thread and then, on the
 * main thread, reports back to the brain and to Unity. Angle replies are mapped onto module
 * postures and forwarded to Unity, while a separate path uploads servo spline actions, counts
 * their replies under a lock and lets a Handler turn that count into loading, timeout and
 * next-step view calls.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.StructureMatchInfo2Brain;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import timber.log.Timber;

/**
 * Every view callback in this presenter is guarded by a getView() null check, so a detached view
 * simply misses it.
 */
public class UserConfigurationMatchPresenter extends RxMvpPresenter<UserConfigurationMatchView> {
    public AppDataManager mDataManager;
    public UserConfigurationOperateHelper mOperateHelper;
    /**
     * The receive object is given to the parser with each structure reply and read by every
     * matcher; lastMachReceiveConfigurationInfo holds a separate copy of the previous reply for
     * the repeat filter.
     */
    public UserConfigurationInfo receiveConfigurationInfo, localConfigurationInfo, lastMachReceiveConfigurationInfo;
    /**
     * Time in milliseconds of the previous call to the repeat filter; it is set on every call, not
     * only after a successful match.
     */
    long lastMachSuccessTime;
    public Disposable dataDisposable, localDisposable, initDisposable;
    /**
     * isModelPrepared is set once Unity finishes initializing, isReceiveFirstStructureData once a
     * reply with more than one module arrives, and isFirstStructureData is cleared by the first
     * firstMatch() result.
     */
    public boolean isModelPrepared, isMatchSuccess, isFirstStructureData = true, isReceiveFirstStructureData = false, isFullMatch;
    public int matchMode = 0;//匹配模式 0：主匹配
    /**
     * Position in the cycle of asset structures that test() feeds into match().
     */
    private int step = 0;
    /**
     * Guards servoActionCount and the reset of isSplineDataFailed, which the upload path and the
     * reply path both change.
     */
    private ReentrantLock reentrantLock = new ReentrantLock();
    /**
     * Spline uploads still waiting for a reply; it grows by the batch size on each upload and
     * drops by one per reply.
     */
    private int servoActionCount = 0;
    /**
     * Set by any failed reply in the current upload, so the last reply reports failure even when
     * it succeeded itself.
     */
    private boolean isSplineDataFailed = false;
    /**
     * Null until initHandler() runs and again after onHostDestroyView(); while it is null, the
     * upload path sends no loading or timeout messages.
     */
    private Handler mHandler;
    /**
     * Reused by getActionList(), which clears and refills it on each call.
     */
    private List<ActionInfo> mActionList;
    //本地构型信息
    public UserConfiguration localConfiguration;

    public UserConfigurationMatchPresenter() {
        mDataManager = AppDataManager.getInstance();
        // The helper at index 0 is cast to the configuration helper; its match beans, issue list
        // and guide index are read after each match.
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
        receiveConfigurationInfo = new UserConfigurationInfo();
        // Runs the parser with no data, so the receive object is prepared before any structure
        // reply arrives.
        StructureParse.parseConfigurationInfo(receiveConfigurationInfo, null);
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * Calls modelInitFinsh() at once if Unity already reported its init; otherwise it waits on
     * Unity's action stream, and that subscription is disposed at destroy.
     */
    public void monitorUnityAction() {
        if (mDataManager.getUnityInitSuccess()) {
            modelInitFinsh();
        } else {
            add(initDisposable = UnityInterface.getUnityActionEvent().subscribe(bundle -> {
                int action = bundle.getInt("action");
                Timber.tag("UserMatch").i("action = %d", action);
                //Unity初始化成功
                if (action == 8) {
                    modelInitFinsh();
                }
            }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Unity模型渲染初始化完成
     */
    private void modelInitFinsh() {
        // In mode 0, structure replies are held back until this flag is set, so whichever arrives
        // last (model init or the first usable structure) triggers match().
        isModelPrepared = true;
        if (getView() != null) {
            getView().onModelInitFinish();
        }
        //已收到构型数据，则Unity模型初始化完成后再进入匹配
        if (isReceiveFirstStructureData) {
            match();
        }
    }

    /**
     * 获取本地构型
     */
    public void getLocalUserConfiguration(int configurationId, int matchMode) {
        this.matchMode = matchMode;
        localConfiguration = mOperateHelper.getUserConfiguration();
        localConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        // initMatch() reads both fields loaded here and returns early if either is missing.
        initMatch();
    }

    /**
     * 加载本地构型
     */
    public void initMatch() {
        // Without a local configuration and its structure list there is nothing to match against,
        // so no listener starts and the brain is not asked for its structure.
        if (localConfiguration == null || localConfigurationInfo == null || localConfigurationInfo
                .STRUCTURE == null) {
            Timber.i("localConfiguration == null localConfigurationInfo == null");
            return;
        }
        Timber.i("Local Configuration structure : %s", UserConfigurationInfo.getModelStructureJson(localConfigurationInfo
                .STRUCTURE, localConfigurationInfo.SENSOR, localConfigurationInfo.ADAPTER));
        UnityInterface.tellUnityShow3DModel(1);
        // When the user-first-match flag is false and a view is attached, isFirstMatch() switches
        // the view and skips this full match; otherwise a full match runs at once on whatever the
        // receive object holds, before any reply.
        if (isFirstMatch()) {
            fullMatch();
        }
        monitorSocketData();
        // Sends value 1 to the structure-watch command, the counterpart of the value 2 that
        // onMatchSuccess() sends.
        mDataManager.commWatchStructureChange((byte) 1);
    }

    /**
     * 监听Socket回传的构型数据
     */
    public void monitorSocketData() {
        Timber.tag("UserMatch").i("monitorSocketData");
        // Keeps a single live subscription; stopMonitorSocketData() nulls the field so that a
        // later call can subscribe again.
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            return;
        }
        add(dataDisposable = SocketManager.getSocketReceiveDataEvent().subscribe(receiveDataBean -> {
                    Timber.tag("UserMatch").i("command = %d", receiveDataBean.command);
                    switch (receiveDataBean.command) {
                        case 104:
                            byte[] data = receiveDataBean.body;
                            // The brain state is read from the first two bytes, so shorter bodies
                            // are ignored.
                            if (data == null || data.length < 2) {
                                break;
                            }
                            short brainState = ByteUtils.bytesToShort(data, 0);
                            Timber.d("brainState = " + brainState);
                            // Only the value 0x0003 opens the prompt dialog; every other state is
                            // only logged.
                            if (brainState == 0x0003 && getView() != null) {
                                getView().showBrainStatePromptDialog(brainState);
                            }
                            break;
                        case CommDataFactory.COMM_ALL_ANGLE_REP:
                            byte[] angleData = receiveDataBean.body;
                            Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(angleData));
                            Map<Integer, Float> angleMap = StructureParse.parseAngle(angleData);
                            // A missing or empty angle map ends handling of this packet without
                            // telling Unity anything.
                            if (angleMap == null || angleMap.size() == 0) {
                                return;
                            }

                            // Zero execute and delay times make this a single pose with no timing.
                            StepInfo stepInfo = new StepInfo();
                            stepInfo.executeTime = 0f;
                            stepInfo.delayTime = 0f;
                            stepInfo.POSTURE = new ArrayList<>();

                            //根据角度读取返回的关节数据，转+N*360°解析
                            if (isMatchSuccess) {
                                //【关键】根据上一次的匹配情况来对角度进行修正
                                Map<Integer, Float> newAngleMap = StructureParse.correctAngleMap
                                        (mOperateHelper.mMatchBeanList, angleMap);

                                // After a successful match, the corrected angles are placed on the
                                // local structure's modules; only type 1 modules whose mIndex maps
                                // to a non-null angle get a posture.
                                for (int i = 0; i < localConfigurationInfo.STRUCTURE.size(); i++) {
                                    ModelStructureInfo structureInfo = localConfigurationInfo
                                            .STRUCTURE.get(i);
                                    if (structureInfo.type == 1) {
                                        if (newAngleMap.containsKey(structureInfo.mIndex)) {
                                            Float angle = newAngleMap.get(structureInfo.mIndex);
                                            if (angle != null) {
                                                ModelPostureInfo postureInfo =
                                                        new ModelPostureInfo(structureInfo);
                                                postureInfo.angle = angle;
                                                stepInfo.POSTURE.add(postureInfo);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Before any successful match there is no correction, so raw
                                // angles go onto the modules of the received structure, with the
                                // same type 1 and non-null checks.
                                for (int i = 0; i < receiveConfigurationInfo.STRUCTURE.size();
                                     i++) {
                                    ModelStructureInfo structureInfo = receiveConfigurationInfo
                                            .STRUCTURE.get(i);
                                    if (structureInfo.type == 1) {
                                        if (angleMap.containsKey(structureInfo.mIndex)) {
                                            Float angle = angleMap.get(structureInfo.mIndex);
                                            if (angle != null) {
                                                ModelPostureInfo postureInfo =
                                                        new ModelPostureInfo(structureInfo);
                                                postureInfo.angle = angle;
                                                stepInfo.POSTURE.add(postureInfo);
                                            }
                                        }
                                    }
                                }
                            }
                            // The postures are sent to Unity as JSON under code 1003; an empty
                            // list is still sent when no module got an angle.
                            UnityInterface.tellUnityModulesData(new Gson().toJson(new
                                    ModulesInfo2Unity(1003, stepInfo
                                    .POSTURE)));
                            break;
                        case CommDataFactory.COMM_TREE_STRUCTURE_REP:
                            byte[] data1 = receiveDataBean.body;
                            StringBuilder builder = new StringBuilder("onReceive: ");
                            // Logs the body in 28-byte records. For example, a 60-byte body logs
                            // records 0 and 1 and leaves the last 4 bytes out of the log, while
                            // the parser below still gets all 60.
                            for (int i = 0; i < data1.length / 28; i++) {
                                byte[] modelInfoOneData = new byte[28];
                                System.arraycopy(data1, i * 28, modelInfoOneData, 0, 28);
                                builder.append("\n  " + i + " : " + ByteUtils.toHexStringForLog
                                        (modelInfoOneData));
                            }
                            Timber.tag("UserMatch").i(builder.toString());
                            StructureParse.parseConfigurationInfo(receiveConfigurationInfo, data1);
                            // A reply that the filter treats as unchanged from one less than 2
                            // seconds earlier is dropped before matching.
                            if (!filterMoreNoChangeMachSuccess()) {
                                Timber.d("多次匹配成功但是数据没有变化");
                                return;
                            }
                            // Replies with zero or one module are ignored until one with more
                            // arrives; after that the flag stays set, and later replies pass
                            // whatever their size.
                            if (isReceiveFirstStructureData || receiveConfigurationInfo.STRUCTURE
                                    .size() > 1) {
                                isReceiveFirstStructureData = true;
                            } else {
                                return;
                            }

                            // In mode 0, matching waits for the Unity model, and modelInitFinsh()
                            // runs match() later; in other modes it runs at once.
                            if (matchMode == 0 && !isModelPrepared) {
                                Timber.tag("UserMatch").d("Unity模型未初始化完成，则不进行匹配运算");
                            } else {
                                match();
                            }
                            break;
                    }
                },
                new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
        // The request is sent after the subscription is in place, so the listener handles its
        // reply; the early return above sends no request.
        mDataManager.commGetConfigurationStructure();
    }

    /**
     * 过滤掉多次无变化的匹配成功
     *
     * @return true 有变化
     */
    private boolean filterMoreNoChangeMachSuccess() {
        long currTime = System.currentTimeMillis();

        Timber.d("filter currMachTime==" + currTime + "   lastMachSuccessTime==" + lastMachSuccessTime +
                "   lastMachReceiveConfigurationInfo==" + lastMachReceiveConfigurationInfo + "   receiveConfigurationInfo==" + receiveConfigurationInfo);

        boolean output = true;//是否有变化
        // Modules are compared only when the previous call was under 2000 ms ago and both
        // structure lists are non-empty; otherwise the reply counts as changed.
        if (currTime - lastMachSuccessTime < 2000) {
            //当与上次匹配成功时间在2秒内
            if (lastMachReceiveConfigurationInfo != null && receiveConfigurationInfo != null) {
                List<ModelStructureInfo> lastMachSuccessList = lastMachReceiveConfigurationInfo
                        .STRUCTURE;
                List<ModelStructureInfo> currMachList = receiveConfigurationInfo.STRUCTURE;

                if (currMachList != null && !currMachList.isEmpty() && lastMachSuccessList != null &&
                        !lastMachSuccessList.isEmpty()) {
                    output = true;
                    // For each current module, the inner loop stops at the first previous module
                    // with the same mIndex; if both have circularInfo lists, output becomes
                    // whether their sizes differ.
                    for (int i = 0; i < currMachList.size(); i++) {
                        ModelStructureInfo currInfo = currMachList.get(i);
                        for (int j = 0; j < lastMachSuccessList.size(); j++) {

                            ModelStructureInfo lastInfo = lastMachSuccessList.get(j);
                            if (lastInfo != null && currInfo != null &&
                                    lastInfo.mIndex == currInfo.mIndex) {
                                // A pair where either circularInfo is null leaves output as it
                                // was.
                                if (currInfo.circularInfo != null && lastInfo.circularInfo != null) {
                                    if (currInfo.circularInfo.size() == lastInfo.circularInfo.size()) {
                                        output = false;
                                    } else {
                                        output = true;
                                    }
                                }
                                break;
                            }
                        }

                        // Since output starts true, a first module with no partner or no circular
                        // lists ends the scan with true. Example: current A(2), B(3) and previous
                        // A(2), B(4) gives false for A, then true for B, so the reply counts as
                        // changed; with B(3) on both sides the result is false.
                        if (output) break;
                    }
                }
            }
        }
        // The time and the snapshot are replaced on every call, changed or not, so the next reply
        // is compared with this one; the Gson round trip makes the snapshot a separate object from
        // the receive object.
        lastMachSuccessTime = currTime;
        lastMachReceiveConfigurationInfo = receiveConfigurationInfo == null ? null : new Gson().fromJson(
                receiveConfigurationInfo.toJson(), UserConfigurationInfo.class);
        return output;
    }

    /**
     * Disposes the structure listener and nulls the field, which lets monitorSocketData()
     * subscribe again.
     */
    public void stopMonitorSocketData() {
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
        dataDisposable = null;
    }

    public void match() {
        // The view refresh is posted to the UI thread before a matcher is chosen; each matcher
        // then runs asynchronously.
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().refreshViewOnReceiveStructureData();
                }
            }
        });

        Timber.tag("UserMatch").d("match");
        // In mode 0, the first usable reply runs firstMatch(); after that, fullMatch() runs when
        // isFullMatch is set or the user-first-match flag is false, and levelMatch() runs
        // otherwise. Other modes ignore both the first-reply flag and the user flag.
        if (matchMode == 0) {
            if (isFirstStructureData) {
                firstMatch();
            } else if (isFullMatch || !mDataManager.getUserFirstMatch()) {
                fullMatch();
            } else {
                levelMatch();
            }
        } else {
            if (isFullMatch) {
                fullMatch();
            } else {
                levelMatch();
            }
        }
    }

    public void firstMatch() {
        Timber.tag("UserMatch").d("firstMatch");
        // The transformer runs matchBaseStructure on an IO thread and delivers the result on the
        // main thread; the subscription is disposed at destroy.
        add(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> emitter.onNext(mOperateHelper
                .matchBaseStructure(receiveConfigurationInfo)))
                .compose(SchedulerTransformer.IO2MainThread()).subscribe(result -> {
                    isMatchSuccess = result;
                    Timber.tag("UserMatch").d("firstMatch : isMatchSuccess = " + isMatchSuccess);
                    // Cleared whatever the result, so later replies in mode 0 go to full or level
                    // matching.
                    isFirstStructureData = false;

                    // Only a successful first match reports to the brain and Unity; a failed one
                    // reports nothing here.
                    if (isMatchSuccess) {
                        //匹配成功，告诉主控匹配完成
                        mDataManager.commSendModelMatchInfo();
                        refreshUnityMatchResult();
                        //匹配成功！
                        if (getView() != null) {
                            getView().hideMatchModeChangeDialog();
                            getView().onConfigurationMatchSuccess(true);
                        }
                    } else if (receiveConfigurationInfo == null || receiveConfigurationInfo
                            .STRUCTURE == null || receiveConfigurationInfo.STRUCTURE.size() < 3) {
                        levelMatch();
                    } else {
                        //匹配不成功，是否开启备匹配
                        if (mDataManager.getUserFirstMatch() && getView() != null) {
                            getView().showMatchModeChangeDialog(true);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Returns false, after switching the view's match mode, only when the user-first-match flag is
     * false and a view is attached; with no view it returns true even if the flag is false.
     */
    private boolean isFirstMatch() {
        if (!mDataManager.getUserFirstMatch() && getView() != null) {
            getView().swichMatch(true);
            return false;
        }
        return true;
    }

    /**
     * Uses the helper's second matcher and, unlike firstMatch(), reports to the brain and Unity on
     * failure as well; it also sends restoration posture data and passes false to the success
     * callback.
     */
    private void levelMatch() {
        Timber.tag("UserMatch").d("levelMatch");
        add(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> emitter.onNext(mOperateHelper
                .matchBaseStructure2(receiveConfigurationInfo)))
                .compose(SchedulerTransformer.IO2MainThread()).subscribe(result -> {
                    isMatchSuccess = result;
                    Timber.tag("UserMatch").d("levelMatch : isMatchSuccess = " + isMatchSuccess);
                    mDataManager.commSendModelMatchInfo();
                    refreshUnityMatchResult();
                    sendRestorationPostureData();
                    if (getView() != null) {
                        if (isMatchSuccess) {
                            getView().onConfigurationMatchSuccess(false);
                        } else {
                            getView().hideRestorationDialog();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Uses the same matcher as firstMatch() but reports to the brain and Unity on either result,
     * sends no restoration posture data and passes true to the success callback.
     */
    public void fullMatch() {
        Timber.tag("UserMatch").d("fullMatch");
        add(Observable.create((ObservableOnSubscribe<Boolean>) emitter -> emitter.onNext(mOperateHelper
                .matchBaseStructure(receiveConfigurationInfo)))
                .compose(SchedulerTransformer.IO2MainThread()).subscribe(result -> {
                    isMatchSuccess = result;
                    Timber.d("fullMatch : isMatchSuccess = " + isMatchSuccess);
                    mDataManager.commSendModelMatchInfo();
                    refreshUnityMatchResult();
                    if (getView() != null) {
                        if (isMatchSuccess) {
                            getView().onConfigurationMatchSuccess(true);
                        } else {
                            getView().hideRestorationDialog();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Sends value 2 to stop watching structure changes, then stores a separate Gson copy of the
     * received structure as the new configuration, so later replies cannot alter it.
     */
    public void onMatchSuccess(){
        mDataManager.commWatchStructureChange((byte) 2); //停止监听积木结构变化
        mOperateHelper.setNewConfigurationInfo(new Gson().fromJson(receiveConfigurationInfo
                        .toJson(),
                UserConfigurationInfo.class));
    }

    /**
     * 向Unity告诉匹配结果
     */
    public void refreshUnityMatchResult() {
        // On success, every local module is marked matchType 1 and brain state 0x0005 is sent;
        // this path needs localConfigurationInfo to be loaded.
        if (isMatchSuccess) {
            if (localConfigurationInfo.STRUCTURE != null) {
                for (ModelStructureInfo modelStructureInfo : localConfigurationInfo.STRUCTURE) {
                    //告诉Unity，本地结构中指定Index即为匹配上的
                    modelStructureInfo.matchType = 1;
                }
            }
            mDataManager.commChangeBrainState((short) 0x0005);//brain_state
            // Only the first brace is replaced, which puts MATCH first: {"STRUCTURE":[]} becomes {
            // "MATCH":1,"STRUCTURE":[]}.
            String jsonData = localConfigurationInfo.getModelStructureJson().replaceFirst("\\{", "{ \"MATCH\":1,");
            Timber.tag("UserMatch").i(jsonData);
            UnityInterface.tellUnityBrainStructure(jsonData);
        } else {
            // On failure, the helper builds the mismatch report from the received structure and
            // its issue list; a null report sends nothing to either side.
            StructureMatchInfo2Brain matchInfo = mOperateHelper.getMatchResult2Brain
                    (receiveConfigurationInfo, mOperateHelper.mIssueModelList);
            if (matchInfo != null) {
                // Sends 1 during full matching and 0 otherwise, together with the guide index that
                // the helper chose.
                mDataManager.commSendMatchResultInfo(isFullMatch ? 1 : 0,
                        mOperateHelper.mGuideIndex, matchInfo);

                // For example, with guide index 4, {"STRUCTURE":[]} becomes {
                // "MATCH":0,"mIndex":4,"STRUCTURE":[]}.
                String jsonData = matchInfo.getModelStructureJson().replaceFirst("\\{", "{ " +
                        "\"MATCH\":0,\"mIndex\":" + mOperateHelper.mGuideIndex + ",");
                Timber.tag("UserMatch").i(jsonData);

                if (!isFullMatch) {
                    //主配置，Unity3D不需要展示匹配失败的详情
                    UnityInterface.tellUnityBrainStructure(jsonData);
                }
            }
        }
    }

    /**
     * Delegates to MatchUtils with the helper, the received structure and the data manager.
     */
    public void sendRestorationPostureData() {
        MatchUtils.sendRestorationPostureData(mOperateHelper, receiveConfigurationInfo, mDataManager);
    }

    public void test() {
        try {
            // Starting from step 0, the received structure cycles e1, e2, local, e2, local and so
            // on, because the default branch resets step to 0 and the increment below makes it 1.
            switch (step) {
                case 1:
                    String json = new String(FileManager.inputStreamToByte(Utils.getApp().getAssets().open
                            ("base_structure_e2.json")));
                    receiveConfigurationInfo = new Gson().fromJson(json, UserConfigurationInfo.class);
                    Timber.i("step = %d,onReceive: newConfigurationInfo json %s", step,
                            UserConfigurationInfo.getModelStructureJson(receiveConfigurationInfo.STRUCTURE,
                                    receiveConfigurationInfo.SENSOR, null));
                    break;
                case 0:
                    String json2 = new String(FileManager.inputStreamToByte(Utils.getApp().getAssets().open
                            ("base_structure_e1.json")));
                    receiveConfigurationInfo = new Gson().fromJson(json2, UserConfigurationInfo.class);
                    Timber.i("step = %d,onReceive: newConfigurationInfo json %s", step,
                            UserConfigurationInfo.getModelStructureJson(receiveConfigurationInfo.STRUCTURE,
                                    receiveConfigurationInfo.SENSOR, null));
                    break;
                default:
                    // Uses the local configuration object itself as the received one, so the next
                    // match compares it with itself.
                    receiveConfigurationInfo = localConfigurationInfo;
                    step = 0;
                    break;
            }
            step++;
            match();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Disposes whichever of the three subscriptions are still active but keeps the field values;
     * monitorSocketData() can still subscribe again because it checks isDisposed().
     */
    public void clear() {
        if (localDisposable != null && !localDisposable.isDisposed()) {
            localDisposable.dispose();
        }
        if (initDisposable != null && !initDisposable.isDisposed()) {
            initDisposable.dispose();
        }
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
    }

    /**
     * Drops pending messages, including a waiting 10-second timeout, and releases the Handler, so
     * later spline replies send no view messages.
     */
    @Override
    protected void onHostDestroyView() {
        super.onHostDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Returns true only when spline actions were sent, meaning the caller should wait for the
     * Handler to move the view on; debug mode, no connection or no qualifying action return false.
     */
    public boolean sendServoSplineData() {
        boolean isNeedWait = false;
        //模拟器
        if (mDataManager.isBrainDebug) {
            return isNeedWait;
        }
        //未连接
        if (!mDataManager.isBrainConnect()) {
            return isNeedWait;
        }

        List<ActionInfo> actionInfos = getActionList();
        List<ActionInfo> sendInfos = new ArrayList<>();
        mOperateHelper.unUpload2BrainServoIndex.clear();

        for (int i = 0; i < actionInfos.size(); i++) {
            ActionInfo actionInfo = actionInfos.get(i);
            Timber.d("sendServoSplineData " + i + " : " + new Gson().toJson(actionInfo));
            //可以传递样条曲线
            if (actionInfo.actType == 0 && actionInfo.STEP !=
                    null && actionInfo.STEP.size() > 1) {
                sendInfos.add(actionInfo);
            }
        }

        int size = sendInfos.size();
        Timber.i("servoActionCount = %d", size);
        if (size == 0) {
            //没有需要发送样条曲线的动作
            return isNeedWait;
        }
        // The count is added, not set, under the lock, because replies decrement it on the main
        // thread and replies from an earlier batch may still be pending.
        reentrantLock.lock();
        servoActionCount += size;
        reentrantLock.unlock();

        // Message 0 shows loading at once, and message 1 fires after 10 seconds unless a reply
        // cancels it first.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(0);
            mHandler.sendEmptyMessageDelayed(1, 10000);
        }

        isNeedWait = true;
        mDataManager.commUploadAllServoSplineData(sendInfos);
        return isNeedWait;
    }

    /**
     * Returns the shared list rather than a copy, so a later call clears and refills what an
     * earlier caller holds; it needs the helper's old configuration info to be non-null.
     */
    public List<ActionInfo> getActionList() {
        if (mActionList == null) {
            mActionList = new ArrayList<>();
        }
        mActionList.clear();

        // The ACTIONS of the stored configuration pass through the helper's correction before they
        // are returned.
        UserConfigurationInfo configurationInfo = mOperateHelper.getOldConfigurationInfo
                ();
        Timber.d("mConfigurationInfo : %s", new Gson().toJson(configurationInfo));

        mActionList.addAll(mOperateHelper.getCorrectActionList(configurationInfo.ACTIONS));
        Timber.d("getActionList size = %d : %s", mActionList == null ? 0 : mActionList.size(),
                mActionList == null ? "null" : new Gson().toJson(mActionList));
        return mActionList;
    }

    public void monitorServoSplineData() {
        // Each reply is re-emitted on the main thread, so the count and the Handler are changed
        // there; every call to this method adds a further subscription.
        add(SocketManager.getSocketReceiveDataEvent()
                .subscribe(receiveDataBean -> Observable.just(receiveDataBean.command)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(command -> {
                            switch (command) {
                                case CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP:
                                    boolean isSendSplineDataSuccess = true;

                                    byte[] body = receiveDataBean.body;
                                    // An empty body counts as success, and a first byte of 0
                                    // counts as failure. Only the reply that brings the count to 0
                                    // decides between message 2 (success) and message 1 (failure),
                                    // and any failed reply of the upload makes it a failure.
                                    if (body.length > 0 && body[0] == 0) {
                                        isSendSplineDataSuccess = false;
                                        isSplineDataFailed = true;
                                    } else if (isSplineDataFailed) {
                                        isSendSplineDataSuccess = false;
                                    }
                                    Timber.i("isSendSplineDataSuccess = %b ", isSendSplineDataSuccess);

                                    // The decrement and the flag reset happen together under the
                                    // lock, so the next batch starts with the failure flag clear.
                                    reentrantLock.lock();
                                    servoActionCount--;
                                    if (servoActionCount == 0) {
                                        isSplineDataFailed = false;
                                    }
                                    reentrantLock.unlock();

                                    // Removing all messages cancels the pending timeout. Example:
                                    // with count 2, a first reply whose first byte is 1 leaves 1
                                    // and re-arms the 10-second timeout, then a second reply whose
                                    // first byte is 0 reaches 0 and sends message 1.
                                    if (mHandler != null) {
                                        mHandler.removeCallbacksAndMessages(null);
                                        if (servoActionCount == 0) {
                                            if (isSendSplineDataSuccess) {
                                                mHandler.sendEmptyMessage(2);
                                            } else {
                                                mHandler.sendEmptyMessage(1);
                                            }
                                        } else {
                                            mHandler.sendEmptyMessageDelayed(1, 10000);
                                        }
                                    }
                                    break;
                            }
                        })), LIFECYCLE_DESTROY);
    }

    /**
     * An existing Handler is reused after its messages are cleared; a new one made with the
     * no-argument constructor binds to the calling thread's Looper, so it must be created on a
     * thread that has one.
     */
    public void initHandler() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 and message 2 both hide loading and move the view on; only message
                    // 1 also shows the timeout toast.
                    switch (msg.what) {
                        case 1://失败或者超时
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showNegativeToast(R.string
                                        .cr_custom_sr_action_timeout, "");
                                getView().gotoNext();
                            }
                            break;
                        case 0://显示加载
                            if (getView() != null) {
                                getView().showLoading("");
                            }
                            break;
                        case 2:
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().gotoNext();
                            }
                            break;
                    }
                }
            };
        }
    }

}
