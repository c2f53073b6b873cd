/*
 * Matches a stored official configuration against the structure the connected brain reports, then
 * passes the outcome to the view, to Unity and to the brain. getLocalOfficialConfiguration gets
 * the local configuration, either cached in the operate helper or loaded by id. initMatch then
 * tells Unity the match mode, subscribes to socket data and asks the brain to watch and report its
 * structure. Structure packets are parsed into the shared receiveConfigurationInfo, filtered, and
 * handed to match(). match() picks firstMatch, levelMatch or fullMatch from matchMode,
 * isFirstStructureData and isFullMatch. In matchMode 0 a packet-driven match also waits until
 * Unity reports action 8 and a first accepted structure packet has arrived.
 */
package com.lanbera.neuro.configuration.official.match;

import android.os.Bundle;

import com.google.gson.Gson;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.bean.StructureMatchInfo2Brain;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.Utils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * State in this presenter is shared by socket callbacks, Unity callbacks and the three match
 * pipelines, so the flags below decide which path a later packet takes.
 */
public class OfficialConfigurationMatchPresenter extends RxMvpPresenter<OfficialConfigurationMatchView> {

    public AppDataManager mDataManager;
    /**
     * The helper returned for key 1 is cast to the official helper; it holds the local
     * configuration, the match routines, mIssueModelList and mGuideIndex used when results are
     * reported.
     */
    public OfficialConfigurationOperateHelper mOperateHelper;
    /**
     * Always the same instance as mDataManager.officialMatchUtils: getLocalOfficialConfiguration
     * replaces both and clear() nulls both, so posture, inquiry and reply forwarding need it set
     * first.
     */
    public OfficialMatchUtils officialMatchUtils;
    /**
     * Set either from the helper's cache or inside loadOfficialConfiguration after the helper
     * stores the loaded entity.
     */
    public OfficialConfiguration2 localConfiguration;
    /**
     * initMatch returns early while this or its STRUCTURE list is null, so no match starts before
     * it is filled.
     */
    public OfficialConfigurationInfo localConfigurationInfo;

    /**
     * One object reused for every structure packet: each 0x03E9 body is parsed into it in place,
     * which is why the snapshots below go through a JSON round trip.
     */
    public OfficialConfigurationInfo receiveConfigurationInfo;

    /**
     * Result of the most recent match of any kind; it selects the structure list that posture
     * angles are mapped onto and the branch refreshUnityMatchResult takes.
     */
    public boolean isMatchSuccess;

    /**
     * Stays true until firstMatch's result arrives, so in matchMode 0 only the first match() call
     * goes to firstMatch.
     */
    public boolean isFirstStructureData = true;
    //首次收到数据
    public boolean isReceiveFirstStructureData = false;

    //模型是否初始化完成
    public boolean isModelPrepared;

	/**
	 * Each of these three subscriptions is tracked on its own field so the monitor methods can
	 * skip re-subscribing and clear() can dispose it.
	 */
	private Disposable localDisposable;
	private Disposable initDisposable;
	private Disposable dataDisposable;


	/**
     * 0 表示创建模型后首次匹配，非 0 表示进入已有模型匹配
     */
    public int matchMode = 0;
    /**
     * Used only by test() to step through the bundled structure assets.
     */
    private int step = 0;
    private Disposable replyDataDisposable;
    /**
     * Public and set from outside; it picks fullMatch over levelMatch, is sent to the brain as 1
     * or 0, and when true stops failed results from being sent to Unity.
     */
    public boolean isFullMatch;

    private Disposable cancleMatchDisposable;
    //是否等级匹配连续回应
    private boolean isLevelMatchSuccess;

    /**
     * receiveConfigurationInfo is created once here and passed through the parser with a null body
     * before any packet arrives; later packets update this same object.
     */
    public OfficialConfigurationMatchPresenter() {
        Timber.i("OfficialConfigurationMatchPresenter");
        mDataManager = AppDataManager.getInstance();
        mOperateHelper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper(1);
        receiveConfigurationInfo = new OfficialConfigurationInfo();
        StructureParse.parseConfigurationInfo(receiveConfigurationInfo, null);
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * Returns if a live subscription exists, so repeated calls do not stack Unity listeners.
     */
    public void monitorUnityAction() {
        if (initDisposable != null && !initDisposable.isDisposed()){
            return;
        }
		initDisposable =
				UnityInterface.getUnityActionEvent()
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(new Consumer<Bundle>() {
							@Override
							public void accept(Bundle bundle) throws Exception {
								// Bundle.getInt yields 0 when the key is absent, so a bundle
								// without "action" is ignored.
								int action = bundle.getInt("action");
								Timber.i("action = %d", action);
								if (action == 8) {
									isModelPrepared = true;
									if (getView() != null) {
										getView().onModelInitFinish();
									}
									// Pairs with the socket handler: if a structure packet was
									// accepted while Unity was not ready, this runs the match that
									// was skipped then.
									if (isReceiveFirstStructureData) {
										match();
									}
								}
							}
						});
    }

    /**
     * For matchMode other than 0, the helper's cached entity and info are reused only when both
     * are present; otherwise, and always in mode 0, they are loaded asynchronously by id.
     */
    public void getLocalOfficialConfiguration(int localId, int matchMode) {
        Timber.i("getLocalOfficialConfiguration     matchMode==" + matchMode);
        this.matchMode = matchMode;
        if (matchMode != 0) {
            localConfiguration = mOperateHelper.getOfficialConfiguration();
            localConfigurationInfo = mOperateHelper.getOfficialConfigurationInfo();
            if (localConfiguration != null && localConfigurationInfo != null) {
                initMatch();
            } else {
                loadOfficialConfiguration(localId);
            }
        } else {
            loadOfficialConfiguration(localId);
        }

        // removeHandler is called on the previous instance before it is dropped, and the new
        // instance is stored both here and on the data manager.
        if (mDataManager.officialMatchUtils != null) {
            mDataManager.officialMatchUtils.removeHandler();
        }
        mDataManager.officialMatchUtils = null;
        mDataManager.officialMatchUtils = new OfficialMatchUtils(localConfiguration, receiveConfigurationInfo, this);
        officialMatchUtils = mDataManager.officialMatchUtils;
        // The runnable is run by OfficialMatchUtils; it re-checks the view because the view may be
        // detached by then.
        officialMatchUtils.setRunnable(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    getView().gotoNext();
                }
            }
        });
    }

    /**
     * Chain: fetch the entity by id, store it in the helper, build the configuration info from it,
     * then on the main-thread side store that info and start initMatch. A failure at any step only
     * hides the loading indicator.
     */
    private void loadOfficialConfiguration(int localId) {
        Timber.i("loadOfficialConfiguration     localId==" + localId);
		localDisposable = mDataManager.getOfficialConfigurationById(localId)
                .flatMap(new Function<OfficialConfiguration2, ObservableSource<OfficialConfigurationInfo>>() {
                    @Override
                    public ObservableSource<OfficialConfigurationInfo> apply(OfficialConfiguration2 officialConfiguration) throws Exception {
                        mOperateHelper.setOfficialConfiguration(officialConfiguration);
                        // Read back from the helper so the field holds what the helper keeps, not
                        // just the emitted entity.
                        localConfiguration = mOperateHelper.getOfficialConfiguration();
                        Timber.i(new Gson().toJson(localConfiguration));
                        return Observable.create(new ObservableOnSubscribe<OfficialConfigurationInfo>() {
                            @Override
                            public void subscribe(ObservableEmitter<OfficialConfigurationInfo> e) throws Exception {
                                OfficialConfigurationInfo configurationInfo = AppDataManager.getOfficialConfigurationInfoFromLocal(localConfiguration);
                                Timber.tag("官方匹配").d("configurationInfo : " + new Gson().toJson(configurationInfo));
                                if (configurationInfo == null) {
                                    // A null info becomes an error, which reaches the consumer
                                    // below that hides loading; initMatch is not called in that
                                    // case.
                                    e.onError(new Throwable("modelid = " + localConfiguration.model_id + ": ConfigurationInfo == null"));
                                } else {
                                    e.onNext(configurationInfo);
                                    e.onComplete();
                                }
                            }
                        });
                    }
                }).compose(SchedulerTransformer.<OfficialConfigurationInfo>IO2MainThread())
                .subscribe(new Consumer<OfficialConfigurationInfo>() {
                    @Override
                    public void accept(OfficialConfigurationInfo configurationInfo) throws Exception {
                        mOperateHelper.setOfficialConfigurationInfo(configurationInfo);
                        localConfigurationInfo = mOperateHelper.getOfficialConfigurationInfo();
                        Timber.tag("官方匹配").d("localConfigurationInfo : " + new Gson().toJson(localConfigurationInfo));
                        initMatch();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag("官方匹配").d("hideLoading");
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                });
        // Tied to LIFECYCLE_DESTROY so the load is disposed with the presenter, besides the
        // explicit dispose in clear().
        add(localDisposable, LIFECYCLE_DESTROY);
    }

    /**
     * Order matters: Unity learns the match mode and whether to enter an existing model or create
     * one, then one levelMatch runs on the current receiveConfigurationInfo. The socket
     * subscription is set up before the watch (1) and structure requests go to the brain.
     */
    public void initMatch() {
        if (localConfiguration == null || null == localConfigurationInfo || null == localConfigurationInfo.STRUCTURE) {
            Timber.i("localConfiguration == null localConfigurationInfo == null");
            return;
        }
        // The JSON built here is only logged.
        String modelStructureJson = UserConfigurationInfo.getModelStructureJson(localConfigurationInfo.STRUCTURE, localConfigurationInfo.SENSOR, localConfigurationInfo.ADAPTER);
        Timber.i("Local Configuration structure : %s", modelStructureJson);
        UnityInterface.tellUnityMatchMode(1);
        if (matchMode != 0) {
            if (localConfiguration != null) {
                // The model path is Constant.getOfficialPath("") with the stored model_xml_path
                // appended.
                UnityInterface.tellUnityMatchEnter(Constant.getOfficialPath("")+localConfiguration.model_xml_path);
            }
        } else {
            UnityInterface.tellUnityCreate3DModel(1);
        }
        levelMatch();

        monitorSocketData();

        //开启连接大脑
        mDataManager.commWatchStructureChange((byte) 1);
        //请求大脑结构信息
        mDataManager.commGetConfigurationStructure();
    }


    /**
     * Skips if already subscribed; no observeOn is applied, so these handlers run on the thread
     * that emits socket events.
     */
    public void monitorSocketData() {
    	Timber.i("monitorSocketData");
    	if (dataDisposable != null && !dataDisposable.isDisposed()){
    		return;
		}
        dataDisposable =
                SocketManager.getSocketReceiveDataEvent()
                        .subscribe(new Consumer<ReceiveDataBean>() {
                            @Override
                            public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                                Timber.i("command = %d", receiveDataBean.command);
                                switch (receiveDataBean.command) {
                                    case (short) 0x68: {
                                        byte[] bodyData = receiveDataBean.body;
                                        // Needs at least two bytes for the short read at offset 0;
                                        // of the brain states, only 3 opens the prompt dialog.
                                        if (bodyData == null || bodyData.length < 2) return;
                                        short brainState = ByteUtils.bytesToShort(bodyData, 0);
                                        Timber.d("brainState = " + brainState);
                                        switch (brainState) {
                                            case 3: {
                                                if (getView() != null) {
                                                    getView().showBrainStatePromptDialog(brainState);
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    case 0x03E9:
                                        byte[] body = receiveDataBean.body;
                                        StringBuilder builder = new StringBuilder("onReceive: ");
                                        // The 28-byte split is for logging only: a 60-byte body
                                        // logs records 0 and 1 and leaves 4 trailing bytes
                                        // unlogged, while the whole body is still parsed below.
                                        int count = body.length / 28;
                                        for (int i = 0; i < count; i++) {
                                            byte[] item = new byte[28];
                                            System.arraycopy(body, i * 28, item, 0, 28);
                                            builder.append("\n  " + i + " : " + ByteUtils.toHexStringForLog(item));
                                        }
                                        Timber.i(builder.toString());
                                        //解析 OfficialConfigurationInfo
                                        StructureParse.parseConfigurationInfo(receiveConfigurationInfo, body);
                                        // A false result means the structure matches the previous
                                        // packet within 3 seconds, so the packet is dropped before
                                        // any match.
                                        if (!filterMoreNoChangeMachSuccess()) {
                                            Timber.i("多次匹配成功但是数据没有变化");
                                            return;
                                        }

                                        // Until one packet is accepted, packets with at most one
                                        // structure entry are dropped; after the flag is set, such
                                        // packets go through.
                                        if (!isReceiveFirstStructureData && receiveConfigurationInfo.STRUCTURE.size() <= 1) {
                                            //第一次过滤数据
                                            return;
                                        }
                                        isReceiveFirstStructureData = true;


                                        // matchMode other than 0 matches at once; mode 0 waits for
                                        // Unity, and monitorUnityAction then calls match() when
                                        // action 8 arrives.
                                        if (matchMode != 0 || isModelPrepared) {
                                            match();
                                        } else {
                                            Timber.tag("UserMatch").d("Unity模型未初始化完成，则不进行匹配运算");
                                        }
                                        break;
                                    // Angle packets become one StepInfo with zero execute and
                                    // delay times; only type-1 entries whose mIndex is in the
                                    // parsed angle map get a posture.
                                    case 0x03EB:
                                        //模块数据
                                        body = receiveDataBean.body;

                                        Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(body));
                                        Map<Integer, Float> angleMap = StructureParse.parseAngle(body);
                                        if (angleMap == null || angleMap.isEmpty()) {
                                            return;
                                        }
                                        StepInfo stepInfo = new StepInfo();
                                        stepInfo.executeTime = 0F;
                                        stepInfo.delayTime = 0F;
                                        stepInfo.POSTURE = new ArrayList<>();
                                        // After a successful match, angles are corrected through
                                        // the helper and mapped onto the local structure.
                                        // Membership is tested in the raw map but the value comes
                                        // from the corrected map, so a missing corrected value
                                        // skips that entry. Before success, raw angles are mapped
                                        // onto the received structure.
                                        if (isMatchSuccess){
                                            Map<Integer, Float> oldAngleMap = mOperateHelper.correctAngleMap(angleMap);
                                            Timber.d("oldAngleMap : %s",new Gson().toJson(oldAngleMap));
                                            for (int i = 0; i < localConfigurationInfo.STRUCTURE.size(); i++) {
                                                ModelStructureInfo item = localConfigurationInfo.STRUCTURE.get(i);
                                                if (item.type == 1 && angleMap.containsKey(item.mIndex)) {
                                                    Float angle = oldAngleMap.get(item.mIndex);
                                                    if (angle != null) {
                                                        ModelPostureInfo postureInfo = new ModelPostureInfo(item);
                                                        postureInfo.angle = angle.floatValue();
                                                        stepInfo.POSTURE.add(postureInfo);
                                                    }
                                                }
                                            }
                                        }else{
                                            for (int i = 0; i < receiveConfigurationInfo.STRUCTURE.size(); i++) {
                                                ModelStructureInfo item = receiveConfigurationInfo.STRUCTURE.get(i);
                                                if (item.type == 1 && angleMap.containsKey(item.mIndex)) {
                                                    Float angle = angleMap.get(item.mIndex);
                                                    if (angle != null) {
                                                        ModelPostureInfo postureInfo = new ModelPostureInfo(item);
                                                        postureInfo.angle = angle.floatValue();
                                                        stepInfo.POSTURE.add(postureInfo);
                                                    }
                                                }
                                            }
                                        }

                                        // Whatever postures were collected, even none, are sent to
                                        // Unity as JSON tagged with command 0x03EB.
                                        ModulesInfo2Unity modulesInfo2Unity = new ModulesInfo2Unity(0x03EB, stepInfo.POSTURE);
                                        UnityInterface.tellUnityModulesData(new Gson().toJson(modulesInfo2Unity));
                                        break;
                                }
                            }
                        }, new DefaultErrorConsumer());
    }

    /**
     * Forwards each brain reply map to officialMatchUtils on the main thread, so
     * getLocalOfficialConfiguration must have run and clear() must not have.
     */
    public void monitorReplySocketData(){
    	Timber.i("monitorReplySocketData");
    	if (replyDataDisposable != null && !replyDataDisposable.isDisposed()){
    		return;
		}
    	replyDataDisposable = AppDataManager.getBrainReplyData()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<Map>() {
					@Override
					public void accept(Map s) throws Exception {
						officialMatchUtils.officialProSendData(s,OfficialConfigurationMatchPresenter.this);
					}
				}, new DefaultErrorConsumer());
	}

    /**
     * Updated on every filter call, not only after successes; its initial 0 lets the first packet
     * pass because the gap exceeds 3000 ms.
     */
    long lastMachSuccessTime;

    /**
     * A JSON-copied snapshot of the previously filtered packet, kept separate from the object the
     * parser keeps updating.
     */
    public OfficialConfigurationInfo lastMachReceiveConfigurationInfo;

    /**
     * 过滤重复多次匹配可以一样的情况。
     */
    private boolean filterMoreNoChangeMachSuccess() {
        long currTime = System.currentTimeMillis();
        Timber.d("filter currMachTime==" + currTime + "   lastMachSuccessTime==" + lastMachSuccessTime + "   lastMachReceiveConfigurationInfo==" + lastMachReceiveConfigurationInfo + "   receiveConfigurationInfo==" + receiveConfigurationInfo);
        boolean change = true;
        if (currTime - lastMachSuccessTime < 3 * 1000 && lastMachReceiveConfigurationInfo != null && receiveConfigurationInfo != null) {
            List<ModelStructureInfo> lastModelStructureInfos = lastMachReceiveConfigurationInfo.STRUCTURE;
            List<ModelStructureInfo> currModelStructureInfos = receiveConfigurationInfo.STRUCTURE;
            if (null != currModelStructureInfos && !currModelStructureInfos.isEmpty() && null != lastModelStructureInfos && !lastModelStructureInfos.isEmpty()) {
                for (int i = 0; i < currModelStructureInfos.size(); i++) {
                    ModelStructureInfo currModelStructureInfo = currModelStructureInfos.get(i);
                    for (int j = 0; j < lastModelStructureInfos.size(); j++) {
                        ModelStructureInfo lastModelStructureInfo = lastModelStructureInfos.get(j);
                        if (currModelStructureInfo != null && lastModelStructureInfo != null && currModelStructureInfo.mIndex == lastModelStructureInfo.mIndex) {
                            if (lastModelStructureInfo.circularInfo != null && currModelStructureInfo.circularInfo != null) {
                                change = lastModelStructureInfo.circularInfo.size() != currModelStructureInfo.circularInfo.size();
                            }
                            break;
                        }
                    }
                    if (change) {
                        break;
                    }
                }
            }
        }
        // Because the timestamp moves on every call, identical packets arriving less than 3 s
        // apart keep being dropped however long the stream lasts.
        lastMachSuccessTime = currTime;
        // Stores a copy, so later packets parsed into receiveConfigurationInfo do not alter it.
        lastMachReceiveConfigurationInfo = receiveConfigurationInfo == null ? null
                : new Gson().fromJson(receiveConfigurationInfo.toJson(), OfficialConfigurationInfo.class);
        return change;
    }

    /**
     * Dispatch: in matchMode 0 the first call goes to firstMatch; every other call goes to
     * fullMatch when isFullMatch is set, otherwise to levelMatch.
     */
    public void match() {
        Timber.tag("UserMatch").d("match");
        if (matchMode == 0) {
            if (isFirstStructureData) {
                firstMatch();
            } else {
                if (isFullMatch) {
                    fullMatch();
                } else {
                    levelMatch();
                }
            }
        } else {
            if (isFullMatch) {
                fullMatch();
            } else {
                levelMatch();
            }
        }
    }

    /**
     * Runs matchBaseStructure through the IO2MainThread transformer and clears
     * isFirstStructureData whatever the result. On success it sends match info, refreshes Unity
     * and the brain and reports a full success. On failure a structure with fewer than 3 entries,
     * or none at all, falls back to levelMatch. A larger one asks the user through the mode-change
     * dialog.
     */
    public void firstMatch() {
        Timber.tag("UserMatch").d("firstMatch");
		Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(mOperateHelper.matchBaseStructure(receiveConfigurationInfo));
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        isMatchSuccess = isSuccess;
                        Timber.tag("UserMatch").d("firstMatch : isMatchSuccess = " + isMatchSuccess);
                        isFirstStructureData = false;
                        if (isMatchSuccess) {
                            //发送匹配成功
                            mDataManager.commSendModelMatchInfo();
                            refreshUnityMatchResult();
                            if (getView() != null) {
                                getView().hideMatchModeChangeDialog();
                                getView().onConfigurationMatchSuccess(true);
                            }
                        } else {
                            //如果结构数量 >2 的时候。
                            if (receiveConfigurationInfo == null || receiveConfigurationInfo.STRUCTURE == null || receiveConfigurationInfo.STRUCTURE.size() < 3) {
                                levelMatch();
                            } else {
                                if (getView() != null) {
                                    getView().showMatchModeChangeDialog(true);
                                }
                            }
                        }
                    }
                });
        add(disposable, LIFECYCLE_DESTROY);
    }


    /**
     * Uses matchBaseStructure2 and, unlike firstMatch, sends match info, refreshes and sends the
     * restoration posture whether or not it succeeded; the view gets a non-full success or a
     * hidden restoration dialog.
     */
    private void levelMatch() {
		Timber.tag("UserMatch").d("levelMatch");

        Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(mOperateHelper.matchBaseStructure2(receiveConfigurationInfo));
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        isMatchSuccess = isSuccess;
                        Timber.tag("UserMatch").d("levelMatch : isMatchSuccess = " + isMatchSuccess);
                        mDataManager.commSendModelMatchInfo();
                        refreshUnityMatchResult();
                        //不管结果怎么样都执行恢复姿态
                        sendRestorationPostureData();
                        if (getView() != null) {
                            if (isMatchSuccess) {
                                getView().onConfigurationMatchSuccess(false);
                            } else {
                                getView().hideRestorationDialog();
                            }
                        }
                    }
                });
        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Same check as firstMatch (matchBaseStructure), but it always sends match info and sends no
     * restoration posture.
     */
    public void fullMatch() {
		Timber.tag("UserMatch").d("fullMatch");
		Disposable disposable = Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(mOperateHelper.matchBaseStructure(receiveConfigurationInfo));
            }
        }).compose(SchedulerTransformer.<Boolean>IO2MainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSuccess) throws Exception {
                        isMatchSuccess = isSuccess;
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
                    }
                });
		add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Switches the brain watch to mode 2, then gives the helper a JSON copy of the received
     * configuration so later packets, which update receiveConfigurationInfo in place, do not
     * change the stored one.
     */
    public void onMatchSuccess() {
        //匹配成功，就需要请求mCommWatchStructureChange  0x02，后订阅匹配改变之后的事件；

        //发送结构改变消息监听
        mDataManager.commWatchStructureChange((byte) 2);

        mOperateHelper.setNewOfficialConfigurationInfo(new Gson().fromJson(receiveConfigurationInfo.toJson(),OfficialConfigurationInfo.class));
    }

    /**
     * 刷新模型匹配结果至 Unity 及大脑
     */
    public void refreshUnityMatchResult() {
        if (isMatchSuccess) {
            // The success branch reads localConfigurationInfo without a null check; the callers
            // reach it only after initMatch has passed its null guard.
            if (localConfigurationInfo.STRUCTURE != null) {
                for (ModelStructureInfo modelStructureInfo : localConfigurationInfo.STRUCTURE) {
                    modelStructureInfo.matchType = 1;
                }
            }

            //发送匹配成功消息给大脑，将目标配置置为可执行状态。
            mDataManager.commChangeBrainState((short) 5);

            String modelStructure = localConfigurationInfo.getModelStructureJson();
            modelStructure = modelStructure.replaceFirst("\\{", "{ \"MATCH\":1,");
            Timber.i(modelStructure);
            UnityInterface.tellUnityBrainStructure(modelStructure);
        } else {
            StructureMatchInfo2Brain structureMatchInfo2Brain = mOperateHelper.getMatchResult2Brain(receiveConfigurationInfo, mOperateHelper.mIssueModelList);
            if (structureMatchInfo2Brain != null) {
                //发送最新Match结果给大脑，除了等级匹配
                if (!isLevelMatchSuccess) {
                    mDataManager.commSendMatchResultInfo(isFullMatch ? 1 : 0, mOperateHelper.mGuideIndex, structureMatchInfo2Brain);
                }

                String modelStructure = structureMatchInfo2Brain.getModelStructureJson();
                modelStructure = modelStructure.replaceFirst("\\{", "{ \"MATCH\":0,\"mIndex\":" + mOperateHelper.mGuideIndex + ",");
                Timber.i(modelStructure);
                if (!isFullMatch) {
                    UnityInterface.tellUnityBrainStructure(modelStructure);
                }
            }
        }
    }

    /**
     * 发送恢复姿态得数据
     */
    public void sendRestorationPostureData() {
        officialMatchUtils.sendPostureData((short) 1008);
    }

    /**
     * 发送等级匹配星探询问
     */
    public void sendInquiry() {
        isLevelMatchSuccess = true;
        officialMatchUtils.sendStarInquiry();
    }

    /**
     * Disposes the five separately tracked subscriptions; per-match subscriptions are left to
     * LIFECYCLE_DESTROY. Because the monitor guards check isDisposed, the monitor methods can
     * subscribe again after this. The utils reference is dropped on both sides, so reply
     * forwarding, posture and inquiry calls need getLocalOfficialConfiguration first.
     */
    public void clear() {
    	if (localDisposable != null && !localDisposable.isDisposed()){
    		localDisposable.dispose();
		}
    	if (initDisposable != null && !initDisposable.isDisposed()){
    		initDisposable.dispose();
		}
    	if (dataDisposable != null && !dataDisposable.isDisposed()){
    		dataDisposable.dispose();
		}
    	if (replyDataDisposable != null && !replyDataDisposable.isDisposed()){
    		replyDataDisposable.dispose();
		}
    	if (cancleMatchDisposable != null && !cancleMatchDisposable.isDisposed()){
    		cancleMatchDisposable.dispose();
		}
        mDataManager.zip_data = null;
        mDataManager.setMatching(false);
        if (getView() != null)
            getView().hintAllDialog();
        if (officialMatchUtils != null) {
            officialMatchUtils.removeHandler();
            officialMatchUtils = null;
            mDataManager.officialMatchUtils = null;
        }
    }

    /**
     * The access time is set in memory at once and the database write runs on the io scheduler;
     * neither its row count nor a failure is acted on, and the subscription is not added to the
     * lifecycle.
     */
    public void updateAccessTime() {
        if (localConfiguration == null) return;
        localConfiguration.last_access_time = System.currentTimeMillis();
        Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                long effect = mDataManager.updateOfficialConfigurationOfDataBase(localConfiguration);
                e.onNext(effect > 0);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * Each call replaces cancleMatchDisposable; only the official-match exit event reaches the
     * view, and only while a view is attached.
     */
    public void mointorCancleMatch() {
        cancleMatchDisposable = mDataManager.getBrainSendData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer event) throws Exception {
                        if (event == Constant.EVENT_OFFICIAL_MATCH_EXIT && getView()!= null) {
                            getView().exitMatch();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                });
    }

    /**
     * Each call swaps receiveConfigurationInfo for a new object and runs match(). Tracing step: 0
     * loads base_structure_e1.json and becomes 1, 1 loads e2 and becomes 2. Case 2 takes the local
     * info, resets step to 0 and the increment makes it 1. After the first pass, calls alternate
     * between e2 and the local info.
     */
    public void test() {
        try {
            switch (step) {
                case 0:
                    String json = new String(FileManager.inputStreamToByte(Utils.getApp().getAssets().open("base_structure_e1.json")));
                    receiveConfigurationInfo = new Gson().fromJson(json, OfficialConfigurationInfo.class);
                    Timber.i("step = %d,onReceive: newConfigurationInfo json %s", step, OfficialConfigurationInfo.getModelStructureJson(receiveConfigurationInfo.STRUCTURE, receiveConfigurationInfo.SENSOR, null));
                    break;
                case 1:
                    json = new String(FileManager.inputStreamToByte(Utils.getApp().getAssets().open("base_structure_e2.json")));
                    receiveConfigurationInfo = new Gson().fromJson(json, OfficialConfigurationInfo.class);
                    Timber.i("step = %d,onReceive: newConfigurationInfo json %s", step, OfficialConfigurationInfo.getModelStructureJson(receiveConfigurationInfo.STRUCTURE, receiveConfigurationInfo.SENSOR, null));
                    break;
                default:
                    // Assigns the same object as localConfigurationInfo, so the two fields share
                    // one instance until the next packet or test step replaces it.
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
}
