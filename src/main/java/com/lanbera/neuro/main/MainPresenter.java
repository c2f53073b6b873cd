/*
 * Coordinates the main screen's side of a socket-connected controller (the "brain"). It watches
 * connection state, decodes incoming socket commands, runs structure matching for user or official
 * configurations, and forwards results to Unity through UnityInterface and to the MainView. Most
 * of the work is a set of RxJava subscriptions to SocketManager events, each held in its own
 * Disposable field and guarded so that a repeated start call reuses the live subscription. Shared
 * state lives mostly in the AppDataManager singleton (match flags, brain state, official and Pro
 * ids), plus the isMatchOffice flag and the match dialog held here. setContentContainerView must
 * run before any path that starts a fragment or shows the restoration dialog. The presenter also
 * polls the message list on a timer, tracks network changes and wraps a few HTTP requests.
 */
package com.lanbera.neuro.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment2;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.configuration.BaseConfigurationInfo;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.bean.StructureMatchInfo2Brain;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.custom.create.UserConfigurationCreateFragment;
import com.lanbera.neuro.configuration.custom.match.UserConfigurationMatchFragment;
import com.lanbera.neuro.configuration.official.match.OfficialConfigurationMatchFragment;
import com.lanbera.neuro.configuration.official.match.OfficialMatchUtils;
import com.lanbera.neuro.configuration.program.bean.BaseJsonTypeData;
import com.lanbera.neuro.configuration.program.bean.BrainCameraStateJsonData;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.FileManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;
import com.lanbera.neuro.data.operate.BaseConfigurationOperateHelper;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.BrainSourceBaseInfo;
import com.lanbera.neuro.device.bean.ClientInfo;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.device.newconnect.BrainSetRouterFragment;
import com.lanbera.neuro.device.qr_code.activity.CaptureFragment;
import com.lanbera.neuro.device.qr_code.activity.HostConnectFragment;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.guide.ActivateGuideData;
import com.lanbera.neuro.guide.activate.ActivateFragment;
import com.lanbera.neuro.guide.activate.ActivateReNameFragment;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.unity.ModulesInfo2Unity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.DateUtils;
import com.lanbera.neuro.utils.DialogManager;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ZipUtils;
import com.lanbera.neuro.widget.dialog.ConfigurationMatchDialog;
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

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

import timber.log.Timber;

import static com.lanbera.neuro.utils.ByteUtils.bytesToShort;

/**
 * Implements the network listener only between registerNetworkStatusChangedListener and
 * unregisterNetworkStatusChangedListener. During that time, onConnected and onDisconnected keep
 * the data manager's network and wifi flags current.
 */
public class MainPresenter extends RxMvpPresenter<MainView> implements NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Singleton holding connection, match, account and Pro state. Nearly every decision below
     * reads or writes flags on it, so other screens see the same values this presenter sets.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Each Disposable belongs to one monitor method. A monitor subscribes only when its field is
     * null or already disposed, so repeated calls reuse the live subscription. The battery field
     * is the exception: it is checked only for null, and it is reset to null when monitoring
     * stops.
     */
    private Disposable socketStateDisposable;
    private Disposable servoSplineDataDisposable;
    private Disposable brainBatteryLevelDisposable;
    private Disposable configurationStructDisposable;
    private Disposable matchStructDisposable;
    private Disposable configurationAngleDisposable;
    private Disposable brainSourceDataDisposable;
    /**
     * Container passed to every fragment start in this class; its context also hosts the
     * restoration dialog. It stays null until setContentContainerView runs.
     */
    FrameLayout flContentContainer;

    /**
     * The match prompt currently shown, or null. showMatchDialog will not open a second prompt
     * while this one is showing. finishMatchDialog and the go-to-match button reset it.
     */
    public BaseDialogFragment matchDialog;
    /**
     * Chooses the official helper (index 1) over the user helper (index 0) in matchStruct, the
     * spline monitor, cancel handling and startMatch. Only monitorConfigurationStruct writes it.
     */
    private boolean isMatchOffice = false;
    /**
     * Set once the first structure reply has switched the brain into watch mode 1, so later
     * replies skip that command. Command 101 clears it so the next structure reply sends the
     * command again.
     */
    public boolean isChangeStructureWatchdogMode = false;

    /**
     * Refreshes both connectivity flags on the data manager; onConnected runs the same two checks.
     */
    public void getNetworkState() {
        mDataManager.checkNetworkIsAvailable();
        mDataManager.checkWifiIsAvailable();
    }

    public void setUnityInitSuccess() {
        mDataManager.setUnityInitSuccess(true);
    }

    /**
     * Runs the login request on the io scheduler. On success the response is saved. Any failure,
     * including one raised by ResponseTransformer.handleResult, clears the saved login info.
     */
    public void autoLogin() {
        mDataManager.mApiHelper.autoLogin()
                .subscribeOn(Schedulers.io())
                .compose(ResponseTransformer.handleResult())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse loginResponse) {
                        Timber.i("autoLogin success");
                        mDataManager.saveLoginInfo(loginResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable.getMessage());
                        mDataManager.clearLoginInfo();
                    }
                });
    }

    /**
     * Must be called before startMatch, startOfficialMatch, guide command handling or the
     * restoration dialog, because all of them use this container.
     */
    public void setContentContainerView(FrameLayout view) {
        flContentContainer = view;
    }

    /**
     * 监听Brain连接
     */
    public void monitorBrainConnectState() {
        // Subscribes once; while that subscription is live, further calls do nothing.
        if (socketStateDisposable == null || socketStateDisposable.isDisposed()) {
            socketStateDisposable = SocketManager.getSocketStateChangeEvent()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(final Integer state) throws Exception {
                            // Observable.just with subscribeOn(mainThread) moves each state onto
                            // the main thread, because the handlers touch the view and dialogs.
                            // brainStateChange always runs first, so Unity and battery monitoring
                            // are updated before the per-state reaction below.
                            Observable.just(state)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer state) throws Exception {

                                            Timber.d("monitorBrainConnectState  integer= %d", state);
                                            brainStateChange(state);
                                            switch (state) {

                                                case SocketManager.BRAIN_CONNECT_SUCCESS:
                                                    // A fresh connection is answered by sending the
                                                    // client identity JSON over the socket.
                                                    sendClientInfo();
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_FAIL:
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_APP_BREAK:
                                                    finishMatchDialog();
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_BREAK_ANOMALY:
                                                // An abnormal break and a connect request both go
                                                // through brainDisconnect, which either shows a
                                                // toast or offers the reconnect dialog depending on
                                                // what is open.
                                                case SocketManager.BRAIN_CONNECT_REQUEST:
                                                    brainDisconnect();
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_DEVICE_BREAK:
                                                    // A stored brain state of 5 selects the
                                                    // firmware-update toast instead of the plain
                                                    // disconnect message. Command 104 and version
                                                    // replies write this state.
                                                    if (mDataManager.getBrainState() == 5) {
                                                        getView().showPositiveToast(R.string.cr_tcp_firmware_update, "");
                                                    } else {
                                                        getView().showNegativeToast(R.string.cr_tcp_disconnect_already, "");
                                                    }
                                                    break;

                                            }
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Only disposes the subscription; the field keeps the disposed object, which
     * monitorBrainConnectState treats as free to resubscribe.
     */
    public void cancelMonitorBrainConnectState() {
        if (socketStateDisposable != null) {
            socketStateDisposable.dispose();
        }
    }

    private void sendClientInfo() {
        // Clears the cached version reply before announcing the client. Readers see null until a
        // command 9 reply with jsonType 1 stores a new one.
        mDataManager.brainVersionJsonData = null;
        // A user id of 0 sends a guest identity: user id 0 and the localized tourist name, with no
        // database lookup. Any other id loads the user record on the io scheduler first and builds
        // the identity on the main thread.
        if (mDataManager.getUserId() == 0) {
            ClientInfo clientInfo;
            // isReConnect is consumed here. The last argument becomes 1 and the invite value 0,
            // and the flag is reset so only one announcement is marked this way. Otherwise the
            // invite comes from the stored device info, or is 0 when there is none.
            if (mDataManager.isReConnect) {
                mDataManager.isReConnect = false;

                clientInfo = new ClientInfo(0, Utils.getApp().getResources().getString(R.string.tourist), 0, 1);
            } else {
                DeviceInfo deviceInfo = mDataManager.getDeviceInfo();
                clientInfo = new ClientInfo(0, Utils.getApp().getResources().getString(R.string.tourist), deviceInfo == null ? 0 : deviceInfo.invite, 0);
            }
            String jsonData = JsonTricks.getSimpleString(clientInfo);
            Timber.i("sendClientInfo : %s", jsonData);
            mDataManager.commSendJsonData(jsonData);

        } else {
            mDataManager.getUserInfoById()
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {

                            DeviceInfo deviceInfo = mDataManager.getDeviceInfo();
                            ClientInfo clientInfo;
                            if (mDataManager.isReConnect) {
                                mDataManager.isReConnect = false;

                                // The display name falls back from nick_name to mobile to email.
                                // For example, an empty nick name with mobile "123" gives "123";
                                // if both are empty, the email is used.
                                clientInfo = new ClientInfo(userInfo.user_id,
                                        TextUtils.isEmpty(userInfo.nick_name) ? TextUtils.isEmpty(userInfo.mobile) ? userInfo.email : userInfo.mobile : userInfo.nick_name,
                                        0, 1);
                            } else {
                                clientInfo = new ClientInfo(userInfo.user_id,
                                        TextUtils.isEmpty(userInfo.nick_name) ? TextUtils.isEmpty(userInfo.mobile) ? userInfo.email : userInfo.mobile : userInfo.nick_name,
                                        deviceInfo == null ? 0 : deviceInfo.invite, 0);
                            }
                            String jsonData = JsonTricks.getSimpleString(clientInfo);
                            Timber.i("sendClientInfo : %s", jsonData);
                            mDataManager.commSendJsonData(jsonData);
                        }
                    }, new DefaultErrorConsumer());
        }

    }

    /**
     * Keeps Unity's brain indicator and the battery monitor in step with the socket. The code sent
     * is "<mode>|<battery>": mode 1 when host sport is on, 2 when connected otherwise, and 0 after
     * a failure or break. For example, connected without host sport at battery 80 gives "2|80".
     */
    private void brainStateChange(Integer state) {
        if (SocketManager.BRAIN_CONNECT_SUCCESS == state) {
            if (getView() != null) {
                // The dialog tagged brain_connect_dialog is closed as soon as a connection
                // succeeds, so a reconnect prompt does not stay on screen.
                getView().hideDialog(null, "brain_connect_dialog");
            }

            if (mDataManager.isHostSport()) {
                String stateCode = "1|" + mDataManager.currentBatteryLevel;
                UnityInterface.tellUnitySetUnityBrainState(stateCode);
            } else {
                String stateCode = "2|" + mDataManager.currentBatteryLevel;
                UnityInterface.tellUnitySetUnityBrainState(stateCode);
            }
            monitorBatteryLevelData(true);
        } else if (state == SocketManager.BRAIN_CONNECT_FAIL || state == SocketManager.BRAIN_CONNECT_APP_BREAK || state == SocketManager.BRAIN_CONNECT_DEVICE_BREAK || state == SocketManager.BRAIN_CONNECT_BREAK_ANOMALY) {
            monitorBatteryLevelData(false);
            mDataManager.setHostSport(false);
            String stateCode = "0|" + mDataManager.currentBatteryLevel;
            UnityInterface.tellUnitySetUnityBrainState(stateCode);
            // In Pro mode, any of these disconnects also sends action-execute "0" to Unity.
            if (mDataManager.isProModle()) {
                UnityInterface.tellUnityActionExecute("0");
            }

            if (getView() != null) {
                // The guide dialog and the version-check dialog are hidden on every disconnect
                // while a view is attached.
                getView().hintGuideDialog();
                getView().hintVersionCheckDialog();
            }
        }
    }

    /**
     * Reconnect prompt returned by DialogManager. It is kept so showBrainConnectDialog can skip
     * opening a second one.
     */
    BaseTitleDialogFragment2 connectDialog;


    private void brainDisconnect() {
        // Java binds && before ||, so this reads as (neither a user nor an official configuration
        // is active) or (guide/activation is in progress). In that case the match dialog is closed
        // and a disconnect toast shown. Otherwise the reconnect dialog appears, unless the top
        // fragment is already a connect, host-connect, QR capture or router screen, where only the
        // match dialog is closed.
        if (!mDataManager.getIsUserConfiguration() && !isMatchOffice || mDataManager.guideOrActivate != 0) {
            finishMatchDialog();
            getView().showNegativeToast(R.string.cr_tcp_brain_disconnect, "");
        } else {
            Fragment topFragment = getTopFragment();
            Timber.i("brainDisconnect   fragment==" + topFragment);
            if (topFragment != null &&
                    !(topFragment instanceof BrainSearchConnectFragment)
                    && !(topFragment instanceof HostConnectFragment)
                    && !(topFragment instanceof CaptureFragment)
                    && !(topFragment instanceof BrainSetRouterFragment)) {
                showBrainConnectDialog();
            } else {
                finishMatchDialog();
            }
        }
    }

    /**
     * Treats the last fragment in the main nav host's child fragment manager as the visible one,
     * and returns null for an empty list. It reaches through the main activity, so that activity
     * must already be registered with the data manager.
     */
    private Fragment getTopFragment() {
        List<Fragment> fragments = AppDataManager.getInstance().getMainActivity().mainNavFragment.getChildFragmentManager().getFragments();
        Fragment fragment = null;
        if (fragments != null && !fragments.isEmpty()) {
            fragment = fragments.get(fragments.size() - 1);
        }
        Timber.i("fragments.size()==" + (fragments == null ? "null" : fragments.size()) + "   fragment==" + fragment);
        return fragment;
    }

    /**
     * 监听模型匹配
     */
    public void monitorConfigurationStruct(boolean isMatchOffice) {
        // The flag is updated on every call, even when the subscription already exists. The next
        // structure reply is therefore matched against the helper chosen by the most recent
        // caller.
        this.isMatchOffice = isMatchOffice;
        if (configurationStructDisposable == null || configurationStructDisposable.isDisposed()) {
            configurationStructDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                            Timber.i("MainPresenter command = %d", receiveDataBean.command);
                            switch (receiveDataBean.command) {
                                case CommDataFactory.COMM_TREE_STRUCTURE_REP:
                                    // While a user configuration is being edited, a reply that
                                    // arrives after the user cancelled matching is dropped
                                    // entirely. No loading is hidden and no match is attempted.
                                    if (mDataManager.getIsUserConfiguration()) {
                                        if (mDataManager.getCancleMatch()) return;
                                    }
                                    if (getView() != null) {
                                        getView().hideLoading();
                                    }
                                    // The first reply after a connect, or after command 101,
                                    // switches the brain to watch mode 1 exactly once, and only
                                    // while the brain is connected.
                                    if (!isChangeStructureWatchdogMode && mDataManager.isBrainConnect()) {
                                        mDataManager.commWatchStructureChange((byte) 1);
                                        isChangeStructureWatchdogMode = true;
                                    }
                                    matchStruct(receiveDataBean);
                                    break;

                            }
                        }
                    }, new DefaultErrorConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                        }
                    });
        }
    }

    /**
     * Parses the structure body into a BaseConfigurationInfo and compares it with the helper's
     * previous configuration. The flatMap runs synchronously on the thread that delivered the
     * socket event, since there is no subscribeOn; only the result handling moves to the main
     * thread with observeOn.
     */
    private void matchStruct(ReceiveDataBean receiveDataBean) {
        matchStructDisposable = Observable.just(receiveDataBean)
                .flatMap(new Function<ReceiveDataBean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(ReceiveDataBean receiveDataBean) throws Exception {
                        byte[] body = receiveDataBean.body;
                        BaseConfigurationInfo structureInfo = new BaseConfigurationInfo();
                        StructureParse.parseConfigurationInfo(structureInfo, body);
                        BaseConfigurationOperateHelper helper = mDataManager.getOperateHelper(isMatchOffice ? 1 : 0);
                        boolean isMatch = helper.matchBaseStructure(structureInfo, helper.getOldConfigurationInfo());

                        Timber.d("是否匹配成功 isMatch==" + isMatch + "    mDataManager==" + mDataManager);
                        // The result is published three ways: the data manager's match flag,
                        // Unity's match state "1" or "0", and EVENT_STRUCTURE_MATCH_RESULT as 1 or
                        // 0.
                        mDataManager.setMachSucess(isMatch);
                        UnityInterface.tellUnityProSetMatchState(isMatch ? "1" : "0");
                        if (isMatch) {
                            // On a match, the brain is set to state 5 and sent the model match
                            // info. The parsed structure is then stored as the helper's new
                            // configuration. The Gson toJson/fromJson round trip builds a fresh
                            // object of the exact official or user type, which the cast helper
                            // accepts.
                            mDataManager.commChangeBrainState((short) 5);
                            mDataManager.commSendModelMatchInfo();
                            if (isMatchOffice) {
                                OfficialConfigurationOperateHelper officialHelper = (OfficialConfigurationOperateHelper) helper;
                                OfficialConfigurationInfo officialConfigurationInfo = new Gson().fromJson(new OfficialConfigurationInfo(structureInfo).toJson(), OfficialConfigurationInfo.class);
                                officialHelper.setNewOfficialConfigurationInfo(officialConfigurationInfo);
                            } else {
                                UserConfigurationOperateHelper userHelper = (UserConfigurationOperateHelper) helper;
                                UserConfigurationInfo configurationInfo = new Gson().fromJson(new UserConfigurationInfo(structureInfo).toJson(), UserConfigurationInfo.class);
                                userHelper.setNewConfigurationInfo(configurationInfo);
                            }
                        } else {
                            // On a mismatch, the brain receives the per-module differences against
                            // the helper's issue list, together with the value 1 and the helper's
                            // current guide index.
                            StructureMatchInfo2Brain structureMatchInfo2Brain = helper.getMatchResult2Brain(structureInfo, helper.mIssueModelList);
                            mDataManager.commSendMatchResultInfo(1,
                                    helper.mGuideIndex, structureMatchInfo2Brain);
                        }
                        SocketManager.EVENT_STRUCTURE_MATCH_RESULT.onNext(isMatch ? 1 : 0);
                        Timber.i("发送重新匹配结果 EVENT_STRUCTURE_MATCH_RESULT %b", isMatch);
                        return Observable.just(isMatch);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isMatchSuccess) throws Exception {
                        // After a match, the prompt closes and the brain's watch mode becomes 4 in
                        // operate mode, or 2 otherwise.
                        if (isMatchSuccess) {
                            finishMatchDialog();
                            if (mDataManager.isInOperateMode) {
                                mDataManager.commWatchStructureChange((byte) 0x04);//prepare to enter Operate mode
                            } else {
                                mDataManager.commWatchStructureChange((byte) 2);
                            }

                            Timber.i("isMatchOffice==" + isMatchOffice + "    mDataManager.isFree==" + mDataManager.isFree + "   mDataManager.getMatching()==" + mDataManager.getMatching());
                            // The restoration dialog appears only in an official or Pro context
                            // (isMatchOffice, isFree equal to 1, or a Pro id above 0) while no
                            // matching screen is active. It also needs the official helper to hold
                            // a new configuration. The dialog is built through
                            // Utils.runOnUiThread, and its runnable simply hides it again.
                            if ((isMatchOffice || mDataManager.isFree == 1 || mDataManager.isOfficialPro > 0) && !mDataManager.getMatching()) {
                                OfficialConfigurationOperateHelper helper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper(1);
                                OfficialConfigurationInfo officialConfigurationInfo = null;
                                if (helper != null)
                                    officialConfigurationInfo = helper.getNewOfficialConfigurationInfo();
                                if (officialConfigurationInfo != null) {
                                    Utils.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            creatofficialMatch();
                                            officialMatchUtils.showRestorationDialog(new Runnable() {
                                                @Override
                                                public void run() {

                                                    officialMatchUtils.hideRestorationDialog();
                                                }
                                            }, flContentContainer.getContext());

                                        }
                                    });
                                }

                            }
                            // Unity is asked for its model lock state after every successful
                            // match, whether or not the restoration dialog was shown.
                            UnityInterface.tellUnityGetModelLockState();

                        } else {
                            // A mismatch reopens the match prompt, subject to the guards in
                            // showMatchDialog.
                            showMatchDialog();
                        }

                    }
                }, new DefaultErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Disposes both the reply listener and any in-flight match. isChangeStructureWatchdogMode and
     * isMatchOffice keep their values.
     */
    public void cancelMonitorConfigurationStruct() {
        Timber.d("cancelMonitorConfigurationStruct");
        if (configurationStructDisposable != null && !configurationStructDisposable.isDisposed()) {
            configurationStructDisposable.dispose();
        }
        if (matchStructDisposable != null && !matchStructDisposable.isDisposed()) {
            matchStructDisposable.dispose();
        }
    }

    /**
     * Turns an all-angle reply into a posture frame for Unity. The parameter, not the field, picks
     * the helper, and it is captured by the first subscription. Later calls made while that
     * subscription is live ignore their argument. Replies with no angles, or with no current
     * structure list, are dropped.
     */
    public void monitorConfigurationAngle(boolean isMatchOffice) {
        if (configurationAngleDisposable == null || configurationAngleDisposable.isDisposed()) {
            configurationAngleDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                            Timber.i("command = %d", receiveDataBean.command);

                            if (receiveDataBean.command == CommDataFactory.COMM_ALL_ANGLE_REP) {
                                byte[] data = receiveDataBean.body;
                                Timber.i("onReceive: 获取角度数据! %s", ByteUtils.toHexStringForLog(data));
                                Map<Integer, Float> oldAngles = StructureParse.parseAngle(data);
                                if (oldAngles == null || oldAngles.size() == 0) return;

                                // Raw angles are keyed by module id and corrected by the helper
                                // before use.
                                Map<Integer, Float> newAngles = mDataManager.getOperateHelper(isMatchOffice ? 1 : 0).correctAngleMap(oldAngles);

                                StepInfo stepInfo = new StepInfo();

                                stepInfo.executeTime = 0.0F;
                                stepInfo.delayTime = 0.0F;

                                stepInfo.POSTURE = new ArrayList<>();
                                List<ModelStructureInfo> structureInfos = mDataManager.getOperateHelper(isMatchOffice ? 1 : 0).getNewStructureList();
                                if (structureInfos == null) return;
                                // Only structures of type 1 become posture entries, each with
                                // executeTime and delayTime 0. A module whose id has no corrected
                                // angle keeps the angle ModelPostureInfo was built with. For
                                // example, structures [type 1 id 3, type 2 id 4] with angles {3:
                                // 90.0} yield one entry: id 3, angle 90.0.
                                for (int i = 0; i < structureInfos.size(); i++) {
                                    ModelStructureInfo structureInfo = structureInfos.get(i);
                                    if (structureInfo.type == 1) {
                                        ModelPostureInfo modelPostureInfo = new ModelPostureInfo(structureInfo);
                                        if (newAngles.containsKey(modelPostureInfo.moduleId)) {
                                            modelPostureInfo.angle = newAngles.get(modelPostureInfo.moduleId).floatValue();
                                        }
                                        stepInfo.POSTURE.add(modelPostureInfo);
                                    }
                                }

                                // Only the posture list of stepInfo is sent, wrapped in
                                // ModulesInfo2Unity with the value 1003.
                                UnityInterface.tellUnityModulesData(new Gson().toJson(new ModulesInfo2Unity(1003, stepInfo.POSTURE)));
                            }
                        }
                    }, new DefaultErrorConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                        }
                    });
        }
    }

    public void cancelMonitorConfigurationAngle() {
        if (configurationAngleDisposable != null && !configurationAngleDisposable.isDisposed()) {
            configurationAngleDisposable.dispose();
        }
    }


    /**
     * 监听伺服关节数据发送结果
     */
    public void monitorServoSplineData() {
        // Tracks which servo spline uploads the brain rejected, using the helper's
        // unUpload2BrainServoIndex list. Success means an empty body or a nonzero first byte; the
        // index is the second byte, or -1 if there is none. For example, body {0x01, 0x03} removes
        // 3 from the list, and {0x00, 0x05} adds 5 if it is absent. The field isMatchOffice at
        // reply time picks the official or user helper.
        if (servoSplineDataDisposable == null || servoSplineDataDisposable.isDisposed()) {
            servoSplineDataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                            if (receiveDataBean.command == CommDataFactory.COMM_MODULE_SPLINE_RESOURCE_REP) {
                                byte[] data = receiveDataBean.body;
                                boolean isSendSplineDataSuccess = data.length <= 0 || data[0] != 0x00;
                                byte index = data.length >= 2 ? data[1] : -1;
                                Log.d("monitorSocketData", "isSendSplineDataSuccess : " + isSendSplineDataSuccess + " , actionIndex = " + index);
                                try {
                                    if (isSendSplineDataSuccess) {
                                        if (isMatchOffice) {
                                            OfficialConfigurationOperateHelper helper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper
                                                    (1);
                                            // indexOf with the boxed int finds the value, and
                                            // remove(int) then deletes by position. Calling
                                            // remove((int) index) directly would treat the index
                                            // as a position instead of a value.
                                            int i = helper.unUpload2BrainServoIndex.indexOf((int) index);
                                            if (i != -1) {
                                                helper.unUpload2BrainServoIndex.remove(i);
                                            }
                                        } else {
                                            UserConfigurationOperateHelper helper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper
                                                    (0);
                                            int i = helper.unUpload2BrainServoIndex.indexOf((int) index);
                                            if (i != -1) {
                                                helper.unUpload2BrainServoIndex.remove(i);
                                            }
                                        }

                                    } else {
                                        if (isMatchOffice) {
                                            OfficialConfigurationOperateHelper helper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper
                                                    (1);
                                            // The contains check keeps each failed index in the
                                            // list at most once.
                                            if (!helper.unUpload2BrainServoIndex.contains((int) index)) {
                                                helper.unUpload2BrainServoIndex.add((int) index);
                                                Log.d("monitorSocketData", "fail indexs = " + new Gson().toJson(helper.unUpload2BrainServoIndex));
                                            }
                                        } else {
                                            UserConfigurationOperateHelper helper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper
                                                    (0);
                                            if (!helper.unUpload2BrainServoIndex.contains((int) index)) {
                                                helper.unUpload2BrainServoIndex.add((int) index);
                                                Log.d("monitorSocketData", "fail indexs = " + new Gson().toJson(helper.unUpload2BrainServoIndex));
                                            }
                                        }
                                    }

                                } catch (Exception e) {   //防止出现异常
                                    e.printStackTrace();
                                }
                            }

                        }
                    }, new DefaultErrorConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                        }
                    });
        }
    }


    /**
     * Passing true subscribes once (a null check only); passing false disposes the subscription
     * and nulls the field, so the next true subscribes again. Command 1031 sets
     * currentBatteryLevel from the first body byte via byte2Int and sends the same
     * "<mode>|<battery>" code as brainStateChange. For example, host sport on with a reading of 60
     * gives "1|60". An empty body still re-sends the code with the previous level.
     */
    public void monitorBatteryLevelData(boolean isMonitor) {
        if (isMonitor) {
            if (brainBatteryLevelDisposable == null) {
                brainBatteryLevelDisposable = SocketManager.getSocketReceiveDataEvent()
                        .subscribe(new Consumer<ReceiveDataBean>() {
                            @Override
                            public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                                if (receiveDataBean.command == 1031) {
                                    byte[] data = receiveDataBean.body;
                                    if (data.length >= 1) {
                                        mDataManager.currentBatteryLevel = ByteUtils.byte2Int(data[0]);
                                    }
                                    if (mDataManager.isHostSport()) {
                                        String stateCode = "1|" + mDataManager.currentBatteryLevel;
                                        UnityInterface.tellUnitySetUnityBrainState(stateCode);
                                    } else {
                                        String stateCode = "2|" + mDataManager.currentBatteryLevel;
                                        UnityInterface.tellUnitySetUnityBrainState(stateCode);
                                    }

                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        } else {
            if (brainBatteryLevelDisposable != null && !brainBatteryLevelDisposable.isDisposed()) {
                brainBatteryLevelDisposable.dispose();
                brainBatteryLevelDisposable = null;
            }
        }
    }

    /**
     * Only disposes; the next monitorServoSplineData call sees a disposed field and subscribes
     * again.
     */
    public void cancelMonitorServoSplineData() {
        if (servoSplineDataDisposable != null && !servoSplineDataDisposable.isDisposed()) {
            servoSplineDataDisposable.dispose();
        }
    }

    /**
     * One subscription dispatches the brain's other socket commands. Most cases read fixed-offset
     * shorts with bytesToShort and fall back to 0 when the body is too short. Handlers run on the
     * delivering thread and hop to the UI only for view or fragment work.
     */
    public void monitorBrainSourceData() {
        if (brainSourceDataDisposable == null || brainSourceDataDisposable.isDisposed()) {
            brainSourceDataDisposable = SocketManager.getSocketReceiveDataEvent()
                    .subscribe(new Consumer<ReceiveDataBean>() {
                        @Override
                        public void accept(ReceiveDataBean receiveDataBean) throws Exception {
                            Timber.d("monitorBrainSourceData    command== %d", receiveDataBean.command);
                            switch (receiveDataBean.command) {
                                case 101:
                                    // A non-empty command 101 body clears the watch flag, so the
                                    // next structure reply re-enables watch mode. It also sends
                                    // action-execute "0" to Unity in Pro mode and opens the match
                                    // prompt on the main thread.
                                    if (receiveDataBean.body.length > 0) {
                                        isChangeStructureWatchdogMode = false;
                                        if (mDataManager.isProModle()) {
                                            UnityInterface.tellUnityActionExecute("0");
                                        }

                                        Observable.just("")
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(new Consumer<String>() {
                                                    @Override
                                                    public void accept(String s) throws Exception {
                                                        Timber.i("showMatchDialog");
                                                        try {
                                                            showMatchDialog();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                });
                                    }
                                    break;

                                case 401:
                                    byte[] brainVerifyData = receiveDataBean.body;
                                    // Command 401 has a result byte at offset 0, then key and
                                    // version shorts at offsets 1 and 3. For example, a 5-byte
                                    // body fills all three, while a 1-byte body gives key and
                                    // version 0. While matching is ongoing, the map goes to
                                    // EVENT_BRAIN_REPLY; otherwise the shared OfficialMatchUtils
                                    // handles it.
                                    if (brainVerifyData != null && brainVerifyData.length >= 1) {
                                        byte resultCode = brainVerifyData[0];
                                        short key = brainVerifyData.length >= 3 ? bytesToShort(brainVerifyData, 1) : 0;
                                        short version = brainVerifyData.length >= 5 ? bytesToShort(brainVerifyData, 3) : 0;
                                        HashMap<Object, Object> extension = new HashMap<>();
                                        extension.put("command", (int) receiveDataBean.command);
                                        extension.put("parameter", (int) resultCode);
                                        extension.put("parameter2", (int) key);
                                        extension.put("parameter3", (int) version);
                                        if (mDataManager.getMatching()) {
                                            mDataManager.EVENT_BRAIN_REPLY.onNext(extension);
                                        } else {
                                            creatofficialMatch();
                                            officialMatchUtils.officialProSendData(extension, MainPresenter.this);
                                        }
                                    }
                                    break;
                                case 400:
                                    Timber.i("command = %d   ThreadName==%s", (short) 400, Thread.currentThread().getName());
                                    byte[] jsonData = receiveDataBean.body;
                                    // Command 400 carries a sub-command short at offset 0 and, for
                                    // most sub-commands, a parameter short at offset 2. Bodies
                                    // shorter than a case needs are ignored.
                                    if (jsonData != null && jsonData.length >= 2) {
                                        final short command = bytesToShort(jsonData, 0);
                                        // Sub-commands 3, 7 and 8 are routed like command 401,
                                        // with a map holding only the sub-command and its
                                        // parameter.
                                        if (command == 3 || command == 7 || command == 8) {

                                            if (jsonData.length >= 4) {
                                                final short parameter = bytesToShort(jsonData, 2);
                                                HashMap<Object, Object> extension = new HashMap<>();
                                                extension.put("command", (int) command);
                                                extension.put("parameter", (int) parameter);
                                                if (mDataManager.getMatching()) {
                                                    mDataManager.EVENT_BRAIN_REPLY.onNext(extension);
                                                } else {
                                                    creatofficialMatch();
                                                    officialMatchUtils.officialProSendData(extension, MainPresenter.this);
                                                }
                                            }
                                        } else if (command == 4) {
                                            // Sub-command 4 opens the match prompt only when its
                                            // parameter is 1 and isFree is 1.
                                            if (jsonData.length >= 4 && bytesToShort(jsonData, 2) == 1 && mDataManager.isFree == 1) {
                                                Utils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            showMatchDialog();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                            }
                                        } else if (command == 5) {
                                            if (jsonData.length >= 4) {
                                                final short parameter = bytesToShort(jsonData, 2);
                                                // Sub-command 5 with parameter 1 starts official
                                                // matching on the UI thread.
                                                if (parameter == 1) {
                                                    Utils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            startOfficialMatch();
                                                        }
                                                    });
                                                }
                                            }
                                        } else if (command == 6) {
                                            // Sub-command 6 needs 6 bytes and reads the subtitle
                                            // code from offset 4, skipping the short at offset 2.
                                            if (jsonData.length >= 6) {
                                                final short code = bytesToShort(jsonData, 4);
                                                UnityInterface.tellUnityShowSubtitle(code + "");
                                            }
                                        }

                                    }
                                    break;
                                // Builds a Unity reply for command 1035 from up to four shorts.
                                // The second put under "result" replaces the int, so Unity
                                // receives true only when the fourth short (type) is 1. buttonId
                                // takes the second short and actionCommand the third. For example,
                                // shorts 1, 7, 0, 1 send result true, buttonId 7 and actionCommand
                                // 0.
                                case 1035:
                                    byte[] jsonData2 = receiveDataBean.body;
                                    if (jsonData2 != null && jsonData2.length >= 2) {
                                        final short command = bytesToShort(jsonData2, 0);
                                        final short parameter = jsonData2.length >= 4 ? bytesToShort(jsonData2, 2) : 0;
                                        final short timeOutSecond = jsonData2.length >= 6 ? bytesToShort(jsonData2, 4) : 0;
                                        final short type = jsonData2.length >= 8 ? bytesToShort(jsonData2, 6) : 0;
                                        Map unityMessage = new HashMap();
                                        unityMessage.put("result", (int) type);
                                        unityMessage.put("buttonId", (int) parameter);
                                        if (type == 1) {
                                            unityMessage.put("result", true);
                                        } else {
                                            unityMessage.put("result", false);
                                        }
                                        unityMessage.put("actionCommand", (int) timeOutSecond);
                                        String jsonString = JsonTricks.getSimpleString(unityMessage);
                                        UnityInterface.tellUnityExecuteResponse(jsonString);
                                    }
                                    break;
                                case 1037:
                                    byte[] bytes = receiveDataBean.body;
                                    // Command 1037 maps its four shorts, in order, to proId,
                                    // command, p1 and p2 for Unity's PK handler; any missing short
                                    // is sent as 0.
                                    if (bytes != null && bytes.length >= 2) {
                                        final short startOrStopPkMode = bytesToShort(bytes, 0);
                                        final short id = bytes.length >= 4 ? bytesToShort(bytes, 2) : 0;
                                        final short ready = bytes.length >= 6 ? bytesToShort(bytes, 4) : 0;
                                        final short go = bytes.length >= 8 ? bytesToShort(bytes, 6) : 0;
                                        Map unityMessage = new HashMap();
                                        unityMessage.put("proId", (int) startOrStopPkMode);
                                        unityMessage.put("command", (int) id);
                                        unityMessage.put("p1", (int) ready);
                                        unityMessage.put("p2", (int) go);
                                        UnityInterface.tellGetPKMsgFromBrain(JsonTricks.getSimpleString(unityMessage));
                                    }
                                    break;

                                case 300:
                                    final byte[] jsonData3 = receiveDataBean.body;
                                    // Command 300 carries guide and activation events. The handler
                                    // moves to the main thread because it starts fragments and
                                    // touches the view. Every sub-command ends by publishing
                                    // ActivateGuideData with the raw command and parameter.
                                    if (jsonData3 != null && jsonData3.length >= 2) {
                                        final short command = bytesToShort(jsonData3, 0);
                                        if (jsonData3.length >= 4) {
                                            final short parameter = bytesToShort(jsonData3, 2);
                                            Timber.i("COMM_GUIDE  command==%d  parameter==%d", command, parameter);
                                            Observable.just("")
                                                    .subscribeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<String>() {
                                                        @Override
                                                        public void accept(String s) throws Exception {
                                                            switch (command) {
                                                                case 1:
                                                                    // The parameter is stored as the guide progress. A
                                                                    // value of 1 opens the rename page and sets
                                                                    // guideOrActivate to 2; a value of 0 opens
                                                                    // activation, sets it to 1 and hides the version
                                                                    // check. While guideOrActivate is nonzero,
                                                                    // showMatchDialog does nothing and brainDisconnect
                                                                    // only shows a toast.
                                                                    mDataManager.guideActiviteProgress = parameter;
                                                                    if (parameter == 0x01) {
                                                                        ActivateReNameFragment.startActivateReNameFinshCurrent(flContentContainer, MainActivity.getPageId());
                                                                        mDataManager.guideOrActivate = 2;
                                                                    } else if (parameter == 0x00) {
                                                                        ActivateFragment.startActivateFragmentFinshCurrent(flContentContainer, MainActivity.getPageId(), true);
                                                                        mDataManager.guideOrActivate = 1;
                                                                        if (getView() != null) {
                                                                            getView().hintVersionCheckDialog();
                                                                        }
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    int feedbackButton = parameter;
                                                                    break;
                                                                case 101:
                                                                    // Parameter 0 clears match success. When a face
                                                                    // index was active and an official match, a user
                                                                    // configuration or the creation screen is involved,
                                                                    // the brain state is checked, or switched back with
                                                                    // the open-change message. Any other parameter sets
                                                                    // Unity's character state to "5" and shows the
                                                                    // firmware toast.
                                                                    mDataManager.guideCheckFirmwareUpdata = parameter;
                                                                    if (parameter == 0x00) {
                                                                        mDataManager.setMachSucess(false);
                                                                        Fragment topFragment = getTopFragment();
                                                                        Timber.i("mDataManager.lastFaceTurnIndex==" + mDataManager.lastFaceTurnIndex + "  isMatchOffice==" + isMatchOffice + "   mDataManager.getIsUserConfiguration()==" + mDataManager.getIsUserConfiguration() + "    fragment==" + topFragment);
                                                                        if (mDataManager.lastFaceTurnIndex > 0 &&
                                                                                (isMatchOffice || mDataManager.getIsUserConfiguration() || (topFragment != null && topFragment instanceof UserConfigurationCreateFragment))) {

                                                                            if (mDataManager.isProModle()) {
                                                                                UnityInterface.tellUnityActionExecute("0");
                                                                            }
                                                                            // Outside matching and outside the creation screen,
                                                                            // the brain state is only checked. Otherwise it is
                                                                            // switched and the open-change message is sent.
                                                                            if (!mDataManager.getMatching() && (topFragment == null || !(topFragment instanceof UserConfigurationCreateFragment))) {
                                                                                MatchUtils.checkBrainState(mDataManager, (BaseView) getView());
                                                                            } else {
                                                                                MatchUtils.swichBrainState(mDataManager, getView());
                                                                                MatchUtils.sendOpenBrainChange(mDataManager);
                                                                            }
                                                                        }
                                                                        UnityInterface.tellUnityProSetCharacterState(parameter + "");
                                                                    } else {
                                                                        UnityInterface.tellUnityProSetCharacterState("5");
                                                                        if (getView() != null) {
                                                                            getView().showNegativeToast(com.lanbera.neuro.R.string.cr_tcp_firmware_update2, "");
                                                                        }
                                                                    }
                                                                    break;
                                                                case 102:
                                                                    mDataManager.guideUpdataMaterial = parameter;
                                                                    break;

                                                                case 100:
                                                                    UnityInterface.tellUnityBacCorrect(parameter + "");
                                                                    break;
                                                            }
                                                            AppDataManager.EVENT_BRAIN_ACTIVATE_GUIDE.onNext(new ActivateGuideData(command, parameter));
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            Timber.e(throwable);
                                                        }
                                                    });
                                        }

                                    }
                                    break;

                                case 104:
                                    byte[] jsonData4 = receiveDataBean.body;
                                    if (jsonData4 != null && jsonData4.length >= 2) {
                                        // Command 104 has the brain state short at offset 0. It is
                                        // forwarded to Unity as text and stored, so later
                                        // disconnects can choose the firmware toast for state 5.
                                        final short state = bytesToShort(jsonData4, 0);
                                        UnityInterface.tellUnityProSetCharacterState(state + "");
                                        mDataManager.setBrainState(state);
                                    }
                                    break;
                                case 9:
                                    final byte[] jsonData5 = receiveDataBean.body;
                                    try {
                                        // The command 9 body is decoded as JSON using the platform
                                        // default charset, and jsonType selects the payload class.
                                        // Any parse or lookup error is caught at the end and
                                        // logged.
                                        String json = new String(jsonData5);
                                        Timber.i("COMM_CONNECT_CLIENT_INFO  json==%s", json);
                                        BaseJsonTypeData jsonTypeData = JsonTricks.getSimpleObject(json, BaseJsonTypeData.class);

                                        if (jsonTypeData.jsonType == 113) {
                                            BrainCameraStateJsonData cameraStateJsonData = JsonTricks.getSimpleObject(json, BrainCameraStateJsonData.class);
                                            // jsonType 113 only stores the camera state.
                                            mDataManager.setBrainCameraState(cameraStateJsonData.camera);

                                        } else if (jsonTypeData.jsonType == 1) {
                                            BrainVersionJsonData versionJsonData = JsonTricks.getSimpleObject(json, BrainVersionJsonData.class);
                                            if (versionJsonData != null) {
                                                // pro_state is stored in isFree. When it is 1,
                                                // pro_id becomes isOfficialPro. With a user
                                                // configuration open, two official-brain commands
                                                // are sent and the Pro id is cleared; otherwise the
                                                // match is marked as successful.
                                                mDataManager.isFree = versionJsonData.getPro_state();
                                                if (mDataManager.isFree == 1) {
                                                    mDataManager.isOfficialPro = versionJsonData.getPro_id();
                                                    if (mDataManager.getIsUserConfiguration()) {
                                                        mDataManager.commExecuteOfficialBrain(1, mDataManager.isOfficialPro, 3);
                                                        mDataManager.commExecuteOfficialBrain(2, mDataManager.isOfficialPro, 2);
                                                        mDataManager.isOfficialPro = 0;
                                                    } else {
                                                        mDataManager.setMachSucess(true);
                                                    }
                                                }
                                                if (versionJsonData.getBrain_state() == 5) {
                                                    Utils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (getView() != null) {
                                                                getView().showNegativeToast(com.lanbera.neuro.R.string.cr_tcp_firmware_update, "");
                                                            }
                                                        }
                                                    });

                                                }
                                                mDataManager.setBrainState(versionJsonData.getBrain_state());

                                                mDataManager.brainVersionJsonData = versionJsonData;
                                                mDataManager.brainVersionCode = versionJsonData.getBrain_version();
                                                // Unless reconnect is 2, a previous face index above
                                                // 0 is restored: state 1 first, then watch mode
                                                // equal to the index. Index 1 also requests the
                                                // structure, so matching runs again.
                                                if (versionJsonData.getReconnect() != 2 && mDataManager.lastFaceTurnIndex > 0) {

                                                    mDataManager.commChangeBrainState((short) 1);
                                                    mDataManager.commWatchStructureChange(mDataManager.lastFaceTurnIndex);

                                                    if (mDataManager.lastFaceTurnIndex == 1) {
                                                        mDataManager.commGetConfigurationStructure();
                                                    }
                                                }
                                                // A reconnect value of 1 skips both the version
                                                // event and the version check. For any other value
                                                // the version is published, and the view compares
                                                // versions unless cType is 2.
                                                if (versionJsonData.getReconnect() == 1) {

                                                } else {
                                                    mDataManager.EVENT_BRAIN_VERSION.onNext(versionJsonData);
                                                    if (versionJsonData.getcType() != 2) {
                                                        Utils.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                if (getView() != null) {
                                                                    getView().checkBrainVersionAndAppVersion(versionJsonData);
                                                                }
                                                            }
                                                        });
                                                    }

                                                }
                                                // Also for reconnect 1, Unity skill init "0" is sent
                                                // while bacBrainBorn is false.
                                                if (versionJsonData.getReconnect() == 1) {
                                                    if (!mDataManager.bacBrainBorn) {
                                                        UnityInterface.tellUnitySkillInit("" + 0);
                                                    }
                                                }
                                            }
                                        } else if (jsonTypeData.jsonType == 114) {
                                            // Looks for the first key in actionPro whose value is
                                            // 1. On a hit, Unity is told "1", the bundle carries
                                            // success, the action is sent to the brain unless
                                            // pattern is 2, and return leaves the whole handler.
                                            // With no hit, or no actionPro, the bundle is posted
                                            // without success, Unity is told "0" and the upload
                                            // error is shown.
                                            Bundle bundle = new Bundle();
                                            try {
                                                bundle.putInt("action", 26);
                                                JSONObject jObject = new JSONObject(json);
                                                if (jObject.has("actionPro")) {
                                                    jObject = jObject.getJSONObject("actionPro");
                                                    Iterator keyIterator = jObject.keys();
                                                    boolean cmdExecuteSuccess = false;
                                                    String key = "";
                                                    boolean killL = false;
                                                    while (keyIterator.hasNext()) {
                                                        key = (String) keyIterator.next();
                                                        Timber.i("COMM_CONNECT_CLIENT_INFO  key==%s", key);
                                                        int value = jObject.getInt(key);
                                                        if (value == 1) {
                                                            UnityInterface.tellUnityActionExecute("1");
                                                            killL = true;
                                                            bundle.putBoolean("action_execute_success", true);
                                                            UnityInterface.EVENT_UNITY_ACTION.onNext(bundle);
                                                            break;
                                                        }
                                                    }
                                                    if (killL) {
                                                        Timber.i("mDataManager.pattern==" + mDataManager.pattern);
                                                        if (mDataManager.pattern != 2) {
                                                            // Integer.parseInt needs a numeric key; a
                                                            // non-numeric key throws into the catch below.
                                                            mDataManager.commExecuteOfficialProAction(Integer.parseInt(key));
                                                        }
                                                        return;
                                                    }
                                                }
                                                UnityInterface.EVENT_UNITY_ACTION.onNext(bundle);
                                                Utils.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        UnityInterface.tellUnityActionExecute("0");
                                                        if (getView() != null) getView().showNegativeToast(com.lanbera.neuro.R.string.cr_custom_action_upload_error, "");

                                                    }
                                                });
                                            } catch (Exception e) {
                                                // On the error path, the bundle and the error toast
                                                // are posted only while a view is attached.
                                                if (getView() != null) {
                                                    UnityInterface.EVENT_UNITY_ACTION.onNext(bundle);
                                                    Utils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            UnityInterface.tellUnityActionExecute("0");
                                                            if (getView() != null) getView().showNegativeToast(com.lanbera.neuro.R.string.cr_custom_action_upload_error, "");

                                                        }
                                                    });
                                                }


                                                e.printStackTrace();

                                            }

                                        } else if (jsonTypeData.jsonType == 3) {
                                            JSONObject jObject = new JSONObject(json);
                                            // jsonType 3 forwards the rename value on
                                            // EVENT_BRAIN_SEND_DATA.
                                            if (jObject.has("rename")) {
                                                int rename = jObject.getInt("rename");

                                                mDataManager.EVENT_BRAIN_SEND_DATA.onNext(rename);
                                            }
                                        } else if (jsonTypeData.jsonType == 201) {
                                            JSONObject jObject = new JSONObject(json);
                                            // jsonType 201 shows a non-empty error text. Whenever
                                            // the error key exists, it also sends graphic-program
                                            // command 0x68.
                                            if (jObject.has("error")) {
                                                final String errorInfo = jObject.getString("error");
                                                if (!TextUtils.isEmpty(errorInfo) && getView() != null) {
                                                    Utils.runOnUiThread(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            getView().showNegativeToast(errorInfo, "");
                                                        }
                                                    });
                                                }
                                                mDataManager.commExecuteGraphicProgram((short) 0x68);
                                            }
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;

                                case 14:
                                    try {
                                        // body: json length (4 bytes), json, file length (4 bytes), file
                                        byte[] payload = receiveDataBean.body;
                                        int offset = 0;
                                        // The body holds a 4-byte json length, the json, a 4-byte
                                        // file length, then the file. The file length is read
                                        // right after the json. For example, with a 118-byte
                                        // payload, jsonLength 10 and byteLength 100, the check
                                        // compares 118 with 4+10+4+100 = 118 and passes, and the
                                        // offset reaches 18 after the json. A shorter payload is
                                        // logged and skipped.
                                        int jsonLength = ByteUtils.bytesToInt(payload, offset);
                                        offset += 4;
                                        int byteLength = ByteUtils.bytesToInt(payload, offset + jsonLength);
                                        if (payload.length < offset + jsonLength + 4 + byteLength) {
                                            Timber.e("数据不正确 data length = %d , jsonLength = %d ,fileLength = %d",
                                                    payload.length,
                                                    jsonLength,
                                                    byteLength);
                                            break;
                                        }
                                        Timber.d("ata length = %d ，jsonLength = %d , fileLength = %d",
                                                payload.length,
                                                jsonLength,
                                                byteLength);
                                        byte[] jsonByte = new byte[jsonLength];
                                        System.arraycopy(payload, offset, jsonByte, 0, jsonLength);
                                        offset += jsonLength + 4;
                                        String json = new String(jsonByte);
                                        Timber.d("json = %s", json);
                                        Gson gson = new Gson();
                                        BrainSourceBaseInfo brainSourceBaseInfo = gson.fromJson(json, BrainSourceBaseInfo.class);
                                        // fileType 0 replaces the face source folder with the
                                        // zip's content. fileType 1 passes every byte after the
                                        // file-length field to the save-photo dialog, not just
                                        // byteLength bytes. fileType 2 is ignored.
                                        switch (brainSourceBaseInfo.fileType) {
                                            case 0:
                                                byte[] dataFileByte = new byte[byteLength];
                                                System.arraycopy(payload, offset, dataFileByte, 0, byteLength);
                                                FileManager.delFolder(Constant.BRAIN_VERIFACE_SOURCE_PATH);
                                                FileManager.writeByteToFile(dataFileByte, Constant.BRAIN_SOURCE_HOME, "veriface.zip");
                                                // Extraction happens only when every zip entry
                                                // resolves inside the target folder; the zip file is
                                                // deleted either way.
                                                if (isZipInsideFolder(Constant.BRAIN_SOURCE_HOME + "veriface.zip", Constant.BRAIN_VERIFACE_SOURCE_PATH)) {
                                                    ZipUtils.unzipFile(Constant.BRAIN_SOURCE_HOME + "veriface.zip", Constant.BRAIN_VERIFACE_SOURCE_PATH);
                                                }
                                                new File(Constant.BRAIN_SOURCE_HOME + "veriface.zip").delete();
                                                break;
                                            case 1:
                                                if (payload.length > offset) {

                                                    byte[] fileByte = new byte[payload.length - offset];
                                                    System.arraycopy(payload, offset, fileByte, 0, payload.length - offset);
                                                    showSaveBrainPhoto2GalleryDialog(fileByte);
                                                }
                                                break;
                                            case 2:
                                                break;
                                        }
                                        break;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                            }
                        }
                    }, new DefaultErrorConsumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            super.accept(throwable);
                        }
                    });
        }
    }

    /**
     * Local handle to the instance shared through mDataManager.officialMatchUtils; it stays null
     * until creatofficialMatch first runs.
     */
    OfficialMatchUtils officialMatchUtils;


    /**
     * Creates the shared OfficialMatchUtils only once. When the data manager already holds one, it
     * reuses it for this presenter's field.
     */
    private void creatofficialMatch() {
        if (mDataManager.officialMatchUtils != null) {
            officialMatchUtils = mDataManager.officialMatchUtils;
            return;
        }
        OfficialConfigurationInfo officialConfigurationInfo = null;
        OfficialConfiguration2 officialConfiguration = null;
        // If there is no official helper, nulls are passed for both configurations to the
        // OfficialMatchUtils constructor.
        OfficialConfigurationOperateHelper helper = (OfficialConfigurationOperateHelper) mDataManager.getOperateHelper(1);
        if (helper != null) {
            officialConfigurationInfo = helper.getNewOfficialConfigurationInfo();
            officialConfiguration = helper.getOfficialConfiguration();
        }

        officialMatchUtils = mDataManager.officialMatchUtils = new OfficialMatchUtils(officialConfiguration, officialConfigurationInfo, this);
    }

    /**
     * Clears the official matcher's pending handler work and tells it the brain disconnected
     * before any other step. This happens even when a reconnect dialog is already showing.
     */
    public void showBrainConnectDialog() {
        clearofficialHandler(true);
        Timber.i("showBrainConnectDialog==" + (connectDialog == null ? "null" : connectDialog.isShowing()));
        if (connectDialog != null && connectDialog.isShowing()) return;
        if (getView() != null) {
            getView().hideLoading();
        }
        connectDialog = DialogManager.showCommentBrainConnectDialog();
    }

    /**
     * 保存脑子照片到本地
     *
     * @param photoByte
     */
    public void showSaveBrainPhoto2GalleryDialog(byte[] photoByte) {
        final BaseTitleDialogFragment dialogFragment = new BaseTitleDialogFragment();
        dialogFragment.setTitle(R.string.cr_tcp_game_photos);
        dialogFragment.setMessage(R.string.cr_tcp_game_photos2);
        dialogFragment.setCanceledOnTouchOutside(false);
        dialogFragment.setCancelClickListener(R.string.cr_discard, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    getView().hideDialog(dialogFragment, "brain_game_photo_save_dialog");
                }

            }
        });
        // Save closes this dialog first, then writes and scans the photo in the background.
        dialogFragment.setConfirmClickListener(R.string.cr_save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getView() != null) {
                    getView().hideDialog(dialogFragment, "brain_game_photo_save_dialog");
                }
                showSaveBrainPhoto2GalleryProgressDialog(photoByte);

            }
        });
        if (getView() != null) {
            getView().showDialog(dialogFragment, "brain_game_photo_save_dialog");
        }
    }

    /**
     * 保存脑子照片到本地
     *
     * @param photoByte
     */
    public void showSaveBrainPhoto2GalleryProgressDialog(final byte[] photoByte) {
        // Writing runs on the io scheduler, and a failed write skips everything else. After the
        // zip is unpacked (only when its entries stay inside the folder) and deleted, every
        // non-.zip file in the photo folder is sent to the media scanner. That includes files left
        // from earlier saves.
        Observable.just(photoByte)
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<byte[]>() {
                    @Override
                    public void accept(byte[] bytes) throws Exception {
                        if (FileManager.writeByteToFile(photoByte, Constant.BRAIN_PHOTO_PATH, "GamePhoto.zip")) {
                            if (isZipInsideFolder(Constant.BRAIN_PHOTO_PATH + "GamePhoto.zip", Constant.BRAIN_PHOTO_PATH)) {
                                ZipUtils.unzipFile(Constant.BRAIN_PHOTO_PATH + "GamePhoto.zip", Constant.BRAIN_PHOTO_PATH);
                            }
                            FileManager.delFile(Constant.BRAIN_PHOTO_PATH + "GamePhoto.zip");
                            File file = new File(Constant.BRAIN_PHOTO_PATH);
                            if (file.exists() && file.isDirectory()) {
                                File[] files = file.listFiles(new FileFilter() {
                                    @Override
                                    public boolean accept(File pathname) {
                                        return !pathname.getName().contains(".zip");
                                    }
                                });
                                if (files == null) return;
                                for (int i = 0; i < files.length; i++) {
                                    galleryAddPic(files[i].getAbsolutePath());

                                }
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The guards run in order. First it returns while user-configuration matching is ongoing,
     * before the matcher's handler is cleared. It then clears the handler, and returns if a prompt
     * is already showing or during guide/activation.
     */
    public void showMatchDialog() {
        Timber.e("showMatchDialog matchDialog == null ? %b  isShowing = %b    isMatchOffice==%b", matchDialog == null, matchDialog == null ? false : matchDialog.isShowing(), isMatchOffice);
        if (mDataManager.getMatching() && mDataManager.getIsUserConfiguration()) return;
        clearofficialHandler(false);
        if (matchDialog != null && matchDialog.isShowing()) return;
        if (mDataManager.guideOrActivate != 0) return;
        // The open-change message goes to the brain before the foreground check. It is therefore
        // sent even when the app is in the background and no dialog appears.
        MatchUtils.sendOpenBrainChange(mDataManager);
        if (!Utils.isAppForeground()) return;
        matchDialog = BaseDialogFactory.createConfigurationMatchDialog(new ConfigurationMatchDialog.ConfigurationMatchListener() {

            @Override
            public void onGotoMatchClick(BaseDialogFragment dialog) {
                // Clearing the cancel flag lets structure replies be processed again during user
                // matching.
                mDataManager.setCancleMatch(false);
                if (getView() != null) {
                    getView().gotoMatchConfiguration();
                }
                matchDialog = null;
            }

            @Override
            public void onCancelClick(BaseDialogFragment dialog) {
                if (isMatchOffice) {
                    Timber.i("mDataManager.isOfficialPro==" + mDataManager.isOfficialPro + "    mDataManager.isFree==" + mDataManager.isFree);
                    // With the brain connected and a Pro or free official context, two
                    // official-brain commands are sent and the Pro id is cleared. The exit event
                    // then depends on whether matching was in progress.
                    if (mDataManager.isBrainConnect() && (mDataManager.isOfficialPro > 0 || mDataManager.isFree == 1)) {
                        mDataManager.isFree = 1;
                        mDataManager.commExecuteOfficialBrain(1, mDataManager.isOfficialPro, 3);
                        mDataManager.commExecuteOfficialBrain(2, mDataManager.isOfficialPro, 2);
                        mDataManager.isOfficialPro = 0;
                    }
                    if (mDataManager.getMatching()) {
                        mDataManager.EVENT_BRAIN_SEND_DATA.onNext(Constant.EVENT_OFFICIAL_MATCH_EXIT);
                    } else {
                        mDataManager.EVENT_BRAIN_SEND_DATA.onNext(Constant.EVENT_OFFICIAL_EXIT);
                    }
                    // Repeats the Pro id reset for the case where the brain was disconnected and
                    // the block above was skipped.
                    if (mDataManager.isOfficialPro > 0 || mDataManager.isFree == 1)
                        mDataManager.isOfficialPro = 0;
                }

                // Watch mode 0 is sent only while connected, but the cancel flag and the
                // match-failure flag are set either way.
                if (mDataManager.isBrainConnect()) {
                    mDataManager.commWatchStructureChange((byte) 0);
                }
                mDataManager.setCancleMatch(true);
                mDataManager.setMachSucess(false);


                finishMatchDialog();
            }
        });
        if (getView() != null) {
            getView().showDialog(matchDialog, "match_dialog", true);
        }
    }

    /**
     * Passing true also tells the matcher that the brain disconnected; showMatchDialog passes
     * false.
     */
    private void clearofficialHandler(boolean isBrain2Disconnect) {
        if (officialMatchUtils != null) {
            officialMatchUtils.clearHandler();
            if (isBrain2Disconnect) officialMatchUtils.brainDisConnect();
        }
    }

    /**
     * Hides the dialog by tag only when it is showing, but always drops the reference, so the next
     * showMatchDialog can build a new one.
     */
    public void finishMatchDialog() {
        Timber.i("finishMatchDialog  mDataManager.pattern==" + mDataManager.pattern + "   matchDialog.isShowing()==" + (matchDialog == null ? "null" : matchDialog.isShowing()));
        if (matchDialog != null && matchDialog.isShowing()) {
            if (getView() != null) getView().hideDialog(null, "match_dialog");
        }
        matchDialog = null;

    }


    /**
     * Sends official or Pro contexts to startOfficialMatch. For user configurations it closes the
     * prompt, gives Unity the model's local XML path, requests the current structure from the
     * brain, and opens the user match screen.
     */
    public void startMatch() {
        Timber.d("isMatchOffice = %b", isMatchOffice);
        if (isMatchOffice || mDataManager.isOfficialPro > 0) {
            startOfficialMatch();
        } else {
            finishMatchDialog();
            UserConfigurationOperateHelper helper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);

            UserConfiguration model = helper.getUserConfiguration();
            if (model != null) {
                UnityInterface.tellUnityMatchEnter(Constant.USER_MODEL_LOCAL_XML_PATH + model.model_xml_local_path);
            }
            mDataManager.commGetConfigurationStructure();
            int matchMode = helper.getMatchMode();
            // A match mode of 0 becomes 1 only when pattern is 0. For example, mode 0 with pattern
            // 2 stays 0, and mode 3 stays 3.
            matchMode = matchMode == 0 && mDataManager.pattern == 0 ? 1 : matchMode;
            int mGraphicalProgramId = helper.mGraphicalProgramId;
            int mEditMode = helper.mEditMode;
            Timber.d("getMatchMode = %d , mGraphicalProgramId = %d , mEditMode = %d ", matchMode, mGraphicalProgramId, mEditMode);
            Bundle bundle = new Bundle();
            if (helper != null) bundle.putInt("local_id", helper.getRecentUserModelId());
            bundle.putInt("match_mode", matchMode);
            bundle.putInt("graphical_id", mGraphicalProgramId);
            UserConfigurationMatchFragment.startUserMatchFragment(flContentContainer, bundle);
        }

    }

    /**
     * Always opens the official match screen with match_mode 1. When a Pro id is set, command (5,
     * 1, 0) is sent to the brain first.
     */
    private void startOfficialMatch() {
        finishMatchDialog();
        if (mDataManager.isOfficialPro > 0) mDataManager.commExecuteOfficialBrain(5, 1, 0);
        Timber.i("startOfficialMatch");
        final Bundle bundle = new Bundle();
        bundle.putInt("match_mode", 1);
        // With a Pro id but no known model id, the configuration is looked up by Pro number on the
        // io scheduler. The model id is stored and the fragment opens only after a configuration
        // is found. The subscription is registered through add with LIFECYCLE_DESTROY.
        if (mDataManager.isOfficialPro > 0 && mDataManager.OfficialModelId == 0) {
            add(Observable.create(new ObservableOnSubscribe<OfficialConfiguration2>() {
                @Override
                public void subscribe(ObservableEmitter<OfficialConfiguration2> emitter) throws Exception {
                    OfficialConfiguration2 configuration = mDataManager.mDbHelper.getOfficialConfigurationByProNumber(mDataManager.isOfficialPro);
                    Timber.i("mDataManager.isOfficialPro==" + mDataManager.isOfficialPro + "   configuration==" + configuration);
                    emitter.onNext(configuration);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OfficialConfiguration2>() {
                        @Override
                        public void accept(OfficialConfiguration2 officialConfiguration2) throws Exception {
                            if (officialConfiguration2 != null) {
                                mDataManager.OfficialModelId = officialConfiguration2.model_id;
                                bundle.putInt("local_id", mDataManager.OfficialModelId);
                                OfficialConfigurationMatchFragment.startOfficialMatchFragment(flContentContainer, bundle);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.i(throwable);
                        }
                    }), LIFECYCLE_DESTROY);
        } else {
            bundle.putInt("local_id", mDataManager.OfficialModelId);
            OfficialConfigurationMatchFragment.startOfficialMatchFragment(flContentContainer, bundle);
        }
    }


    /**
     * Returns true only when every entry's canonical path equals the destination or lies below it.
     * An unreadable zip returns false, so callers skip extraction. For example, with destination
     * /a/b, the entry ../x resolves to /a/x and fails the check.
     */
    private static boolean isZipInsideFolder(String zipPath, String destDirPath) {
        try (ZipFile zipFile = new ZipFile(zipPath)) {
            String destPath = new File(destDirPath).getCanonicalPath();
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String entryPath = new File(destDirPath, entries.nextElement().getName()).getCanonicalPath();
                // The separator is appended so that a sibling such as /a/bc does not pass as being
                // inside /a/b.
                if (!entryPath.equals(destPath) && !entryPath.startsWith(destPath + File.separator)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Asks the media scanner to index one file through a broadcast with its file Uri, so the photo
     * shows up in the gallery.
     */
    private void galleryAddPic(String mCurrentPhotoPath) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(mCurrentPhotoPath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        Utils.getApp().sendBroadcast(mediaScanIntent);
    }


    public void registerNetworkStatusChangedListener() {
        Timber.d("NetworkUtils registerNetworkStatusChangedListener");
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    public void unregisterNetworkStatusChangedListener() {
        Timber.d("NetworkUtils unregisterNetworkStatusChangedListener");
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    @Override
    public void onDisconnected() {
        Timber.d("NetworkUtils onDisconnected");
        mDataManager.setNetworkAvailable(false);
        mDataManager.setWifiAvailable(false);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        Timber.d("NetworkUtils onConnected networkType : %s", networkType.toString());
        mDataManager.checkNetworkIsAvailable();
        mDataManager.checkWifiIsAvailable();
    }

    @Override
    protected void onDestroy() {
        // The two field subscriptions released here, plus the handler, are disposed by hand. The
        // other monitors have their own cancel methods. Removing queued messages and nulling
        // myHandler stops the periodic message poll.
        super.onDestroy();
        if (brainSourceDataDisposable != null && !brainSourceDataDisposable.isDisposed()) {
            brainSourceDataDisposable.dispose();
        }
        cancelMonitorBrainConnectState();
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
    }

    public void getMessageList() {
        // Runs only when the user is logged in, and is called again every poll tick.
        if (User_SP.isLogin()) {
            add(  mDataManager.mApiHelper.getMessageList(User_SP.getMessgeLastTime(),0,1,12)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<NewMessageListResponse>() {
                        @Override
                        public void accept(NewMessageListResponse messageListResponse) throws Exception {
                            if (messageListResponse != null) {
                                // The last-fetch time moves to now on every non-null response,
                                // even when count is 0. A positive count is added to the stored
                                // total and published with the extra value 1. For example, 3
                                // stored plus 2 new gives 5.
                                User_SP.setMessgeLastTime(DateUtils.getSecond());
                                if (messageListResponse.count > 0) {
                                    int messageChange = User_SP.getMessageChangeCount() + messageListResponse.count;
                                    User_SP.setMessageChangeCount(messageChange);
                                    AppDataManager.EVENT_MESSAGE_ORCREATCOUNTCHANGE.onNext(new BaseConnectBrainFragment.MessagOrCreatCountChange(messageChange, 1));
                                }

                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors are ignored; the next timer tick tries again.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Poll interval in milliseconds (300000 ms = 5 minutes). It is read on each tick, so a change
     * applies from the next reschedule.
     */
    int time = 300_000;
    MyHandler myHandler;

    public void initHandler() {
        // Fetches immediately and schedules the first poll; each later tick reschedules itself.
        myHandler = new MyHandler(this);
        myHandler.sendEmptyMessageDelayed(0, time);
        getMessageList();
    }

    public void wakeupApp() {
        // The response is only logged, and any error is only logged.
        add(mDataManager.mApiHelper.wakeupApp()
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) {
                        Timber.i("BaseResponse" + baseResponse.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.i(throwable);
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Holds the presenter weakly, so a queued message does not keep it alive. Each what-0 message
     * fetches messages and reschedules itself. Polling stops once the presenter is collected or
     * onDestroy removes pending messages.
     */
    static class MyHandler extends Handler {

        WeakReference<MainPresenter> mainPresenterWeakReference;

        MyHandler(MainPresenter reference) {
            mainPresenterWeakReference = new WeakReference<MainPresenter>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainPresenter presenter = mainPresenterWeakReference.get();
            if (msg.what == 0 && presenter != null){
                presenter.getMessageList();
                sendEmptyMessageDelayed(0, presenter.time);
            }
        }
    }

    /**
     * Shows loading while the request runs. A missing or empty list, like any error, shows the
     * not-exist text through showLoading instead of calling getBlogDetails.
     */
    public void getBlogDetails(int com_id) {
        if (getView()!=null)getView().showLoading("");
        add(mDataManager.mApiHelper.getBlogDetailsById(com_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse quickCourseList) throws Exception {
                        if (getView()!=null) {
                            getView().hideLoading();
                            if (quickCourseList == null || quickCourseList.list == null || quickCourseList.list.isEmpty()){
                                getView().showLoading(R.string.cr_cm_noexist);
                            }else {
                                getView().getBlogDetails(quickCourseList);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView()!=null){
                            getView().hideLoading();
                            getView().showLoading(R.string.cr_cm_noexist);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Shows loading while the request runs. On success the view receives the course detail; on
     * error loading is only hidden.
     */
    public void quickCourseDetail(int course_id) {
        if (getView()!=null)getView().showLoading("");
        add(mDataManager.mApiHelper.quickCourseDetail(course_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<QuickCourseDetail>() {
                    @Override
                    public void accept(QuickCourseDetail quickCourseList) throws Exception {
                        if (getView()!=null) {
                            getView().hideLoading();
                            getView().quickCourseDetailSuccess(quickCourseList);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView()!=null){
                            getView().hideLoading();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }
}
