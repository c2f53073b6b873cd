/*
 * Matches the construction reported by a connected controller against the user's stored
 * configuration, mirrors the result and live joint angles into the 3D view through UnityInterface,
 * and saves the configuration when the 3D view asks for it. getLocalUserConfiguration loads the
 * local data and calls initMatch, which subscribes to socket reports and requests the current
 * structure. Each tree-structure report is parsed into the shared receiveConfigurationInfo,
 * filtered, and handed to match(), which picks firstMatch, fullMatch or levelMatch. Their result
 * sets isMatchSuccess, which decides how later angle reports are mapped and what
 * refreshUnityMatchResult sends. Angles seen after a successful match are kept in sparseArray and
 * written into the local structure by updataConfiguration before saving.
 */
package com.lanbera.neuro.configuration.custom.match;

import android.os.Bundle;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.StructureMatchInfo2Brain;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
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
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.dialog.ConfigurationMatchDialog;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class UserConfigurationResetPresenter extends RxMvpPresenter<UserConfigurationResetView> {

    /**
     * Stays true until the first firstMatch result is handled; while it is true, match() always
     * routes to firstMatch.
     */
    public boolean isFirstStructureData = true;
    /**
     * Becomes true on the first structure report with more than one module; after that, every
     * report that passes the filter is matched, and modelInitFinsh uses it to start matching when
     * data arrived before the 3D model was ready.
     */
    public boolean isReceiveFirstStructureData = false;
    /**
     * Result of the latest match. checkShowMatchDialog reads the old value before each match
     * callback overwrites it, so a change from success to failure can be detected.
     */
    public boolean isMatchSuccess;
    /**
     * When true, match() takes fullMatch, and a failed match reports 1 to the controller and
     * leaves the 3D view untouched.
     */
    public boolean isBackMatch;

    /**
     * These handles are kept so clear() can dispose them; dataDisposable also stops
     * monitorSocketData from subscribing twice.
     */
    public Disposable localDisposable;
    public Disposable initDisposable;
    public Disposable dataDisposable;

    /**
     * Both are filled by getLocalUserConfiguration; initMatch does nothing but log unless both and
     * localConfigurationInfo.STRUCTURE are non-null.
     */
    public UserConfiguration localConfiguration;
    public UserConfigurationInfo localConfigurationInfo;
    /**
     * 接收到的最新构型数据
     */
    public UserConfigurationInfo receiveConfigurationInfo;

    /**
     * 记录上次接收构型变更匹配成功的数据，只有本次匹配成功且与上次接收数据不一致才能更新UI
     */
    public UserConfigurationInfo lastMachReceiveConfigurationInfo;
    /**
     * Epoch milliseconds of the previous filter call. It starts at 0, so the first report is never
     * inside the 2 s window.
     */
    long lastMachSuccessTime;

    public AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * 操作帮助类
     */
    public UserConfigurationOperateHelper mOperateHelper = (UserConfigurationOperateHelper) mDataManager
            .getOperateHelper(0);

    /**
     * receiveConfigurationInfo is created once and reused: the parser writes every later structure
     * report into this same instance.
     */
    public UserConfigurationResetPresenter() {
        receiveConfigurationInfo = new UserConfigurationInfo();
        StructureParse.parseConfigurationInfo(receiveConfigurationInfo, null);
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * If Unity has already finished initialising, the init step runs at once, since that event may
     * already have passed. Action 4 closes the screen; action 3 with type 4 saves the
     * configuration; other values are ignored.
     */
    public void monitorUnityAction() {
        if (mDataManager.getUnityInitSuccess()) {
            modelInitFinsh();
        }
        initDisposable = UnityInterface.getUnityActionEvent().subscribe(new Consumer<Bundle>() {
            @Override
            public void accept(Bundle bundle) throws Exception {
                // type is read here and kept final so the inner consumer can capture it.
                int action = bundle.getInt("action");
                final int type = bundle.getInt("type");
                Timber.i("action = %d", action);
                // Subscribing the single-value Observable on the main thread makes the switch, and
                // its view calls, run on the UI thread.
                Disposable disposable = Observable.just(action).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer action) throws Exception {
                        switch (action) {
                            case 4://退出
                                if (getView() != null) {
                                    getView().backFinish();
                                }
                                break;
                            case 3://初始化
                                if (type == 4) {
                                    updataConfiguration();
                                }
                                break;
                        }
                    }
                }, new DefaultErrorConsumer());
                add(disposable, LIFECYCLE_DESTROY);
            }
        });
        add(initDisposable, LIFECYCLE_DESTROY);
    }

    /**
     * Called when the 3D model is ready; if a qualifying structure report came in earlier,
     * matching starts now instead of waiting for the next report.
     */
    private void modelInitFinsh() {
        if (getView() != null) {
            getView().onModelInitFinish();
        }
        if (isReceiveFirstStructureData) {
            match();
        }
    }

    /**
     * Local data comes from the operate helper's current state. Both values must be in place
     * before initMatch, which checks them.
     */
    public void getLocalUserConfiguration(int local_id) {
        localConfiguration = mOperateHelper.getUserConfiguration();
        localConfigurationInfo = mOperateHelper.getOldConfigurationInfo();
        initMatch();
    }

    /**
     * Order matters here: the 3D model is shown, an immediate full match may run, the socket
     * listener is attached, and only then is structure watching turned on with mode 1.
     * onMatchSuccess later sends mode 2 on the same command. A full match started here uses
     * whatever receiveConfigurationInfo holds at that moment.
     */
    public void initMatch() {
        if (localConfiguration != null && localConfigurationInfo != null && localConfigurationInfo.STRUCTURE != null) {
            Timber.i("Local Configuration structure : %s", UserConfigurationInfo.getModelStructureJson(localConfigurationInfo.STRUCTURE, localConfigurationInfo.SENSOR, localConfigurationInfo.ADAPTER));
            UnityInterface.tellUnityShow3DModel(1);
            if (isFirstMatch()) {
                fullMatch();
            }
            monitorSocketData();
            mDataManager.commWatchStructureChange((byte) 1);
        } else {
            Timber.i("localConfiguration==" + localConfiguration + "   localConfigurationInfo==" + localConfigurationInfo +
                    "    localConfigurationInfo.STRUCTURE==" + (localConfigurationInfo == null ? "null" : localConfigurationInfo.STRUCTURE));
        }
    }

    /**
     * Returns early while a live subscription exists, so repeated calls never add a second
     * listener. The structure request at the end is sent only after the subscription is in place,
     * so its reply has a listener.
     */
    public void monitorSocketData() {
        Timber.tag("UserMatch").i("monitorSocketData");
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            return;
        }
        dataDisposable = SocketManager.getSocketReceiveDataEvent().subscribe(new Consumer<ReceiveDataBean>() {
            @Override
            public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                Timber.tag("UserMatch").i("command = %d", receiveDataBean.command);
                switch (receiveDataBean.command) {
                    // Angle reports map module mIndex to angle; an empty or null parse ends
                    // handling of this report without touching the 3D view.
                    case CommDataFactory.COMM_ALL_ANGLE_REP:
                        byte[] angleData = receiveDataBean.body;
                        Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(angleData));
                        Map<Integer, Float> angleMap = StructureParse.parseAngle(angleData);
                        if (angleMap == null || angleMap.size() == 0) {
                            return;
                        }
                        StepInfo stepInfo = new StepInfo();
                        stepInfo.executeTime = 0f;
                        stepInfo.delayTime = 0f;
                        stepInfo.POSTURE = new ArrayList<>();
                        // After a successful match, angles are first corrected through the
                        // helper's mMatchBeanList and laid onto the local structure. Before a
                        // match, raw angles are laid onto the received structure.
                        if (isMatchSuccess) {
                            // Created on the first angle report after a match; if none arrives, it
                            // stays null and updataConfiguration saves without copying angles.
                            if (sparseArray == null) {
                                sparseArray = new ArrayMap<>();
                            }
                            Map<Integer, Float> map = StructureParse.correctAngleMap(mOperateHelper.mMatchBeanList, angleMap);
                            for (int i = 0; i < localConfigurationInfo.STRUCTURE.size(); i++) {
                                ModelStructureInfo bean = localConfigurationInfo.STRUCTURE.get(i);
                                // Only type 1 modules take an angle here; other module types are
                                // skipped in both branches.
                                if (bean.type == 1) {
                                    if (map.containsKey(bean.mIndex)) {

                                        Float f = map.get(bean.mIndex);
                                        // A key may be present with a null value; such modules are
                                        // skipped rather than unboxed.
                                        if (f == null) {
                                            continue;
                                        }
                                        ModelPostureInfo postureInfo = new ModelPostureInfo(bean);
                                        postureInfo.angle = f;
                                        // Keeps the latest corrected angle per module so
                                        // updataConfiguration can store it; a later report for the
                                        // same mIndex overwrites it.
                                        sparseArray.put(bean.mIndex, f);
                                        stepInfo.POSTURE.add(postureInfo);//注意postureInfo.angle是最新的.
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < receiveConfigurationInfo.STRUCTURE.size(); i++) {
                                ModelStructureInfo bean = receiveConfigurationInfo.STRUCTURE.get(i);
                                if (bean.type == 1) {
                                    if (angleMap.containsKey(bean.mIndex)) {

                                        Float f = angleMap.get(bean.mIndex);
                                        if (f == null) {
                                            continue;
                                        }
                                        ModelPostureInfo postureInfo = new ModelPostureInfo(bean);
                                        postureInfo.angle = f;
                                        stepInfo.POSTURE.add(postureInfo);//注意postureInfo.angle是最新的.
                                    }
                                }
                            }
                        }
                        // Message code 1003 is sent on every angle report that parsed to a
                        // non-empty map, even when no module matched and the posture list is
                        // empty.
                        UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
                        break;
                    case CommDataFactory.COMM_TREE_STRUCTURE_REP:
                        byte[] data = receiveDataBean.body;
                        StringBuilder sb = new StringBuilder("onReceive: ");
                        // The body is logged as 28-byte records using integer division, so a
                        // 60-byte body logs records 0 and 1 and leaves the last 4 bytes out of the
                        // log; the parser below still gets the full body.
                        for (int i = 0; i < data.length / 28; i++) {
                            byte[] itemData = new byte[28];
                            System.arraycopy(data, i * 28, itemData, 0, 28);
                            sb.append("\n  " + (i) + " : " + ByteUtils.toHexStringForLog(itemData));
                        }
                        Timber.tag("UserMatch").i(sb.toString());
                        StructureParse.parseConfigurationInfo(receiveConfigurationInfo, data);

                        // Reports that the filter rejects are dropped here, before the
                        // first-report check and before matching.
                        if (!filterMoreNoChangeMachSuccess()) {
                            Timber.d("多次匹配成功但是数据没有变化");
                            return;
                        }

                        // Example: a first report with one module is ignored; a report with two
                        // modules sets the flag and matches; after that, even a one-module report
                        // is matched.
                        if (isReceiveFirstStructureData || receiveConfigurationInfo.STRUCTURE.size() > 1) {
                            // 首次需收到多于一个模块的构型数据才开始匹配
                            isReceiveFirstStructureData = true;
                            match();
                        }
                        break;
                    // The body's first two bytes form a state value. Only state 3 opens the
                    // prompt; shorter bodies are ignored.
                    case 104:
                        byte[] bytes = receiveDataBean.body;
                        if (bytes == null || bytes.length < 2) {
                            return;
                        }
                        short brainState = ByteUtils.bytesToShort(bytes, 0);
                        Timber.d("brainState = " + brainState);
                        if (brainState == 3 && getView() != null) {
                            //控制大脑异常，显示弹窗
                            getView().showBrainStatePromptDialog(brainState);
                        }
                        break;
                }
            }
        }, new DefaultErrorConsumer());
        add(dataDisposable, LIFECYCLE_DESTROY);
        mDataManager.commGetConfigurationStructure();
    }

    /**
     * Kept so showMatchDialog never stacks a second dialog and onMatchSuccess can dismiss the one
     * that is open.
     */
    private BaseDialogFragment matchDialog;

    /**
     * Does nothing while a dialog is showing. "Go to match" hides it and clears the field; cancel
     * hides it and closes the screen but leaves the field set.
     */
    public void showMatchDialog() {
        Timber.d("showMatchDialog matchDialog == null ? %b  isShowing = %b",
                matchDialog == null, matchDialog != null ? matchDialog.isShowing() : false);
        if (matchDialog != null && matchDialog.isShowing()) {
            return;
        }
        matchDialog = BaseDialogFactory.createConfigurationMatchDialog(new ConfigurationMatchDialog.ConfigurationMatchListener() {
            @Override
            public void onGotoMatchClick(BaseDialogFragment dialog) {
                if (getView() != null) {
                    getView().hideDialog(dialog, "match_dialog", true);
                }
                matchDialog = null;
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
                if (getView() != null) {
                    getView().hideDialog(dialog, "match_dialog", true);
                    getView().backFinish();
                }
            }
        });
        if (getView() != null) {
            getView().showDialog(matchDialog, "match_dialog", true);
        }
    }

    /**
     * Copies the live angles into the local structure by mIndex and saves through the helper.
     * After a successful save it moves a fixed screenshot file into the model image directory
     * under a random name, then updates the stored record. The single emitted Boolean chooses
     * gotoNext for true or backFinish for false.
     */
    private void updataConfiguration() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                Boolean isSave = null;
                try {
                    if (sparseArray != null && sparseArray.size() > 0) {
                        if (localConfigurationInfo != null && localConfigurationInfo.STRUCTURE != null) {
                            for (int i = 0; i < localConfigurationInfo.STRUCTURE.size(); i++) {
                                ModelStructureInfo info = localConfigurationInfo.STRUCTURE.get(i);
                                //存在实时角度时，设置角度
                                if (info != null && sparseArray.containsKey(info.mIndex)) {
                                    info.angle = sparseArray.get(info.mIndex);
                                }
                            }
                        }
                    }
                    // isSave is set here, before the screenshot step. An exception thrown while
                    // saving or copying the screenshot is caught below, and false is emitted
                    // instead.
                    isSave = mOperateHelper.saveConfigurationInfo();
                    if (isSave) {
                        // The screenshot is read from a fixed name in the app's external files
                        // directory and written under a fresh random name.
                        String newPicPath = FileManager.getAppExternalFilesPath(Utils.getApp()) + "截图测试.png";
                        File file = new File(newPicPath);
                        String fileName = FileManager.createRandomName();
                        // The inner catch only rethrows, so a missing file or failed write reaches
                        // the outer catch and the result becomes false.
                        try {
                            FileInputStream srcFileInputStream = new FileInputStream(file);
                            if (!FileManager.writeInputStreamToFile(srcFileInputStream, Constant.USER_MODEL_LOCAL_IMG_PATH, fileName + ".png")) {
                                throw new Exception("构型截图保存失败！");
                            }
                            // The source file is deleted only after the copy was written.
                            file.delete();
                        } catch (Exception e) {
                            throw e;
                        }

                        // The record is fetched from the helper again, and its image path is set
                        // to the new file name relative to the image directory.
                        UserConfiguration configuration = mOperateHelper.getUserConfiguration();
                        configuration.model_pic_local_path = fileName + ".png";
                        SyncUserConfigurationModel.setDBSycnState(configuration);
                        // These two flags are set after setDBSycnState, so they end up false
                        // whatever that call sets.
                        configuration.is_xml_sync = false;
                        configuration.is_pic_sync = false;
                        mDataManager.updateUserConfigurationsOfLocal(configuration);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isSave = false;
                }
                Timber.d("sparseArray : %s \nmConfigurationInfo : %s",
                        sparseArray == null ? "sparseArray==null" : new Gson().toJson(sparseArray),
                        new Gson().toJson(mOperateHelper.getOldConfigurationInfo()));
                // Exactly one value is emitted and the stream is never completed.
                emitter.onNext(isSave);
            }
        }).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isSave) throws Exception {
                if (isSave) {
                    if (getView() != null) {
                        getView().gotoNext();
                    }
                } else {
                    if (getView() != null) {
                        getView().backFinish();
                    }
                }
            }
        });
        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * 匹配成功后收到的实时角度，key 为模块 mIndex
     */
    ArrayMap<Integer, Float> sparseArray;

    /**
     * 过滤 多次匹配成功，仅部分数据（圈数、电量、角度等）变化
     * 多次匹配成功：单位时间2s内多次上报匹配成功
     */
    private boolean filterMoreNoChangeMachSuccess() {
        // Returns false only when the call comes within 2000 ms of the previous one, a previous
        // copy exists, and the pair-by-pair comparison of circularInfo sizes ends on no change.
        // The loop stops at the first comparison that reports a change. If the first module has no
        // partner, or either side lacks circularInfo, the result is true at once. Example: sizes
        // {1:3, 2:4} before and {1:3, 2:5} now give false, then true, so the report is kept; equal
        // sizes for every pair drop it.
        long currMachTime = System.currentTimeMillis();
        Timber.d("filter currMachTime==" + currMachTime + "   lastMachSuccessTime==" + lastMachSuccessTime +
                "   lastMachReceiveConfigurationInfo==" + lastMachReceiveConfigurationInfo + "   receiveConfigurationInfo==" + receiveConfigurationInfo);
        boolean isChange = true;
        if (currMachTime - lastMachSuccessTime < 2000
                && lastMachReceiveConfigurationInfo != null
                && receiveConfigurationInfo != null) {
            List<ModelStructureInfo> lastList = lastMachReceiveConfigurationInfo.STRUCTURE;
            List<ModelStructureInfo> list = receiveConfigurationInfo.STRUCTURE;
            if (list != null && !list.isEmpty() && lastList != null && !lastList.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ModelStructureInfo bean = list.get(i);
                    for (int j = 0; j < lastList.size(); j++) {
                        ModelStructureInfo lastBean = lastList.get(j);
                        if (bean != null && lastBean != null && bean.mIndex == lastBean.mIndex) {
                            if (lastBean.circularInfo != null && bean.circularInfo != null) {
                                isChange = lastBean.circularInfo.size() != bean.circularInfo.size();
                            }
                            break;
                        }
                    }
                    if (isChange) {
                        break;
                    }
                }
            }
        }
        // The time is updated on every call, including rejected ones, so reports arriving less
        // than 2 s apart keep the window open.
        lastMachSuccessTime = currMachTime;
        // This stores a copy, so later reports parsed into receiveConfigurationInfo do not change it.
        lastMachReceiveConfigurationInfo = receiveConfigurationInfo == null ? null
                : new Gson().fromJson(receiveConfigurationInfo.toJson(), UserConfigurationInfo.class);
        return isChange;
    }

    /**
     * Clearing the field after disposing lets a later monitorSocketData call subscribe again.
     */
    public void stopMonitorSocketData() {
        if (dataDisposable != null && !dataDisposable.isDisposed()) {
            dataDisposable.dispose();
        }
        dataDisposable = null;
    }

    /**
     * The view refresh is posted to the UI thread because this can be called from the socket
     * callback. The path then depends on state: the first report goes to firstMatch; a back match,
     * or a false user-first-match flag, goes to fullMatch; anything else goes to levelMatch.
     */
    public void match() {
        Utils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().refreshViewOnReceiveStructureData();
                }
            }
        });
        Timber.tag("UserMatch").d("match");
        if (isFirstStructureData) {
            firstMatch();
        } else if (isBackMatch || !mDataManager.getUserFirstMatch()) { //从构型编辑设置返回后第一次匹配
            fullMatch();
        } else {
            levelMatch();
        }
    }

    /**
     * On failure with fewer than three received modules, or no structure, it falls back to
     * levelMatch. With three or more modules it offers the mode-change dialog only when the
     * user-first-match flag is set. For example, a failed match on two modules goes on to
     * levelMatch. Match info is sent to the controller only on success, or later by levelMatch.
     */
    public void firstMatch() {
        Timber.tag("UserMatch").d("firstMatch");
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(mOperateHelper.matchBaseStructure(receiveConfigurationInfo));
            }
        }).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isMatch) throws Exception {
                checkShowMatchDialog(isMatch);
                isMatchSuccess = isMatch;
                Timber.tag("UserMatch").d("firstMatch : isMatchSuccess = " + isMatchSuccess);
                // Cleared after the first result so later reports go through fullMatch or
                // levelMatch.
                isFirstStructureData = false;
                if (isMatchSuccess) {
                    mDataManager.commSendModelMatchInfo();
                    refreshUnityMatchResult();
                    if (getView() != null) {
                        getView().hideMatchModeChangeDialog();
                        getView().onConfigurationMatchSuccess(true);
                    }
                } else {
                    if (receiveConfigurationInfo == null || receiveConfigurationInfo.STRUCTURE == null ||
                            receiveConfigurationInfo.STRUCTURE.size() < 3) {
                        levelMatch();
                    } else {
                        if (mDataManager.getUserFirstMatch() && getView() != null) {
                            getView().showMatchModeChangeDialog(true);
                        }
                    }
                }
            }
        });
        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * 二级匹配
     */
    private void levelMatch() {
        Timber.tag("UserMatch").d("levelMatch");
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(mOperateHelper.matchBaseStructure2(receiveConfigurationInfo));
            }
        }).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isMatch) throws Exception {
                checkShowMatchDialog(isMatch);
                isMatchSuccess = isMatch;
                Timber.tag("UserMatch").d("levelMatch : isMatchSuccess = " + isMatchSuccess);
                mDataManager.commSendModelMatchInfo();
                refreshUnityMatchResult();
                if (getView() != null && isMatchSuccess) {
                    getView().onConfigurationMatchSuccess(false);
                }
            }
        });
        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Same matcher as firstMatch, but it always sends match info and refreshes the 3D view, and it
     * reports success with true.
     */
    public void fullMatch() {
        Timber.tag("UserMatch").d("fullMatch");
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                emitter.onNext(mOperateHelper.matchBaseStructure(receiveConfigurationInfo));
            }
        }).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isMatch) throws Exception {
                checkShowMatchDialog(isMatch);
                isMatchSuccess = isMatch;
                Timber.d("fullMatch : isMatchSuccess = " + isMatchSuccess);
                mDataManager.commSendModelMatchInfo();
                refreshUnityMatchResult();
                if (getView() != null && isMatchSuccess) {
                    getView().onConfigurationMatchSuccess(true);
                }
            }
        });
        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Acts only when the previous result was a success and the new one is a failure, so it must
     * run before isMatchSuccess is reassigned; all three match callbacks call it first.
     */
    private void checkShowMatchDialog(boolean isMatch) {
        if (isMatchSuccess && !isMatch) {
            UnityInterface.tellUnityHideCapture(0);
            if (getView() != null) {
                getView().swichMatch(true);
            }
            showMatchDialog();
        }
    }

    /**
     * Returns false only when the user-first-match flag is false and a view is attached, after
     * switching the view into match mode; with no view it returns true.
     */
    private boolean isFirstMatch() {
        if (!mDataManager.getUserFirstMatch() && getView() != null) {
            getView().swichMatch(true);
            return false;
        }
        return true;
    }

    /**
     * The helper gets a JSON round-trip copy, so later reports parsed into
     * receiveConfigurationInfo do not change what it holds. The matchDialog field stays set after
     * dismiss; the isShowing check in showMatchDialog handles that.
     */
    public void onMatchSuccess() {
        mDataManager.commWatchStructureChange((byte) 2);
        mOperateHelper.setNewConfigurationInfo(new Gson().fromJson(receiveConfigurationInfo.toJson(), UserConfigurationInfo.class));
        if (matchDialog != null && matchDialog.isShowing()) {
            matchDialog.dismiss();
        }
    }

    /**
     * On success, every local module is marked matchType 1, state 0x05 is sent, and the local
     * structure goes to the 3D view with a MATCH flag; this needs localConfigurationInfo to be
     * non-null. On failure, the mismatch result for the issue list is sent to the controller along
     * with the guide index.
     */
    public void refreshUnityMatchResult() {

        if (isMatchSuccess) {
            if (localConfigurationInfo.STRUCTURE != null) {
                for (ModelStructureInfo bean : localConfigurationInfo.STRUCTURE) {
                    bean.matchType = 1;
                }
            }
            mDataManager.commChangeBrainState((short) 0x05);
            // Only the first brace is replaced, so {"STRUCTURE":[...]} becomes {
            // "MATCH":1,"STRUCTURE":[...]}; the brace is escaped because replaceFirst takes a
            // regular expression.
            String json = localConfigurationInfo.getModelStructureJson().replaceFirst("\\{", "{ \"MATCH\":1,");
            Timber.tag("UserMatch").i(json);
            UnityInterface.tellUnityBrainStructure(json);
        } else {
            StructureMatchInfo2Brain data = mOperateHelper.getMatchResult2Brain(receiveConfigurationInfo, mOperateHelper.mIssueModelList);
            if (data != null) {
                mDataManager.commSendMatchResultInfo(isBackMatch ? 1 : 0, mOperateHelper.mGuideIndex, data);
                // The same injection adds MATCH 0 and the guide index as mIndex; this JSON reaches
                // the 3D view only when this is not a back match.
                String json = data.getModelStructureJson().replaceFirst("\\{", "{ \"MATCH\":0,\"mIndex\":" + mOperateHelper.mGuideIndex + ",");
                Timber.tag("UserMatch").i(json);
                if (!isBackMatch) {
                    UnityInterface.tellUnityBrainStructure(json);
                }
            }
        }
    }

    /**
     * The three handles are disposed but not nulled, so monitorSocketData sees a disposed handle
     * and can subscribe again; other disposables registered through add are not touched here.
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
     * Picks which source the next test() call loads.
     */
    private int step = 0;

    /**
     * Loads a structure into receiveConfigurationInfo according to step, then runs match(). The
     * default branch resets step to 0 before the increment, so calls cycle e1, e2, local, e2,
     * local, and so on. The local case assigns the same object, not a copy. An IOException from
     * the assets skips both the increment and match().
     */
    public void test() {
        try {
            switch (step) {
                case 0:
                    String path0 = "base_structure_e1.json";
                    byte[] data0 = FileManager.inputStreamToByte(Utils.getApp().getAssets().open(path0));
                    // Decoded with the platform default charset.
                    String json0 = new String(data0);
                    receiveConfigurationInfo = new Gson().fromJson(json0, UserConfigurationInfo.class);
                    Timber.i("step = %d,onReceive: newConfigurationInfo json %s", step,
                            UserConfigurationInfo.getModelStructureJson(receiveConfigurationInfo.STRUCTURE, receiveConfigurationInfo.SENSOR, null));

                    break;
                case 1:

                    String path = "base_structure_e2.json";
                    byte[] data = FileManager.inputStreamToByte(Utils.getApp().getAssets().open(path));
                    String json = new String(data);
                    receiveConfigurationInfo = new Gson().fromJson(json, UserConfigurationInfo.class);
                    Timber.i("step = %d,onReceive: newConfigurationInfo json %s", step,
                            UserConfigurationInfo.getModelStructureJson(receiveConfigurationInfo.STRUCTURE, receiveConfigurationInfo.SENSOR, null));

                    break;
                default:
                    receiveConfigurationInfo = localConfigurationInfo;
                    step = 0;
                    break;
            }
            step++;
            this.match();

        } catch (IOException e) {
            e.printStackTrace();
        }


    }

}
