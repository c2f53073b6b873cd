/*
 * Holds app-wide state in one lazily created singleton and connects the screens to storage, the
 * server and the brain connection. Login data lives in User_SP, configuration and program rows go
 * through DbHelper, and server calls and file downloads go through ApiHelper. Every comm* method
 * first checks isBrainConnect(), then packs its arguments into a Bundle and queues a numbered
 * command on SocketManager; most of them call requestBrainConnect() when there is no connection.
 * Many of these methods, the spline and program uploads and the simulate* helpers read
 * mOperateHelper, so getOperateHelper(type) must be called first. Static PublishSubjects act as
 * event buses and are handed out as Flowables that keep only the latest item.
 */
package com.lanbera.neuro.data;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.base.BaseConnectBrainFragment;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.BlogEditCache;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.configuration.bean.ModelPostureInfo;
import com.lanbera.neuro.configuration.bean.ModelStructureInfo;
import com.lanbera.neuro.configuration.bean.OfficialConfigurationInfo;
import com.lanbera.neuro.configuration.bean.ProActionInfo;
import com.lanbera.neuro.configuration.bean.StructureMatchInfo2Brain;
import com.lanbera.neuro.configuration.bean.UserConfigurationInfo;
import com.lanbera.neuro.configuration.bean.VideoBean;
import com.lanbera.neuro.configuration.custom.action.pro.ProToBrain;
import com.lanbera.neuro.configuration.custom.action.pro.ProToBrain.ActionProToBrain;
import com.lanbera.neuro.configuration.custom.action.pro.ProToBrain.ActionProToBrain.DATABean;
import com.lanbera.neuro.configuration.custom.action.pro.ProToBrain.ActionProToBrain.DATABean.ValueBean;
import com.lanbera.neuro.configuration.official.match.OfficialMatchUtils;
import com.lanbera.neuro.configuration.program.bean.ActionJsData;
import com.lanbera.neuro.configuration.program.bean.BaseJsData;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.db.DbHelper;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.entity.RoleGraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.AppVersionResponse;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.CollectBlogResponse;
import com.lanbera.neuro.data.http.response.CollectBlogResponse.CollectGraphicalProgram;
import com.lanbera.neuro.data.http.response.CollectBlogResponse.CollectUserConfiguration;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.GraphicalProgramResponse;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;
import com.lanbera.neuro.data.http.response.UserConfigurationResponse;
import com.lanbera.neuro.data.operate.BaseConfigurationOperateHelper;
import com.lanbera.neuro.data.operate.ModelMatchBean;
import com.lanbera.neuro.data.operate.OfficialConfigurationOperateHelper;
import com.lanbera.neuro.data.operate.RoleConfigurationOperateHelper;
import com.lanbera.neuro.data.operate.StructureParse;
import com.lanbera.neuro.data.operate.SyncOfficialConfigurationModel;
import com.lanbera.neuro.data.operate.SyncUserConfigurationModel;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.bean.StepInfo;
import com.lanbera.neuro.device.socket.CommDataFactory;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.device.socket.bean.ReceiveDataBean;
import com.lanbera.neuro.guide.ActivateGuideData;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.ByteUtils;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.ParcelHelper;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ZipUtils;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * 数据管理器
 */
public class AppDataManager {
    public static Set<String> tags;
    /**
     * The static subjects are shared app-wide event buses. A PublishSubject delivers an item only
     * to observers subscribed at the moment onNext runs and replays nothing, so anyone who
     * subscribes late misses earlier events.
     */
    public static final PublishSubject<Integer> EVENT_UNITY_GOTO = PublishSubject.create();
    public static final PublishSubject<BrainVersionJsonData> EVENT_BRAIN_VERSION = PublishSubject.create();
    public static final PublishSubject<ActivateGuideData> EVENT_BRAIN_ACTIVATE_GUIDE = PublishSubject.create();
    public static final PublishSubject<Map<Object, Object>> EVENT_BRAIN_REPLY = PublishSubject.create();
    /**
     * clearLoginInfo and resetUserConfigurationHome emit on this subject. MESSAGECHANGECOUNT or
     * CREATCHANGECOUNT travels as the second argument and tells which counter the new value
     * belongs to.
     */
    public static final PublishSubject<BaseConnectBrainFragment.MessagOrCreatCountChange> EVENT_MESSAGE_ORCREATCOUNTCHANGE = PublishSubject.create();
    public static final PublishSubject<Integer> EVENT_LANGUAGE_CHANGE = PublishSubject.create();
    public static final PublishSubject<String> EVENT_USER_PORTRAIT = PublishSubject.create();
    public static final PublishSubject<Integer> EVENT_USER_LOGIN = PublishSubject.create();
    /**
     * Passed as the second constructor argument of MessagOrCreatCountChange to pick the
     * unread-message counter; CREATCHANGECOUNT below picks the creation counter.
     */
    public static final int MESSAGECHANGECOUNT = 1;
    public static final int CREATCHANGECOUNT = 2;
    public static final int BRAINRENAMESUCCESS = 1;
    public static final int BRAINRENAMEFAILE = 0;
    public static final int BRAINCONNECTSUCCESSONNEXT = 2;
    /**
     * This is an instance field, unlike the static subjects above, so it is reached through
     * getInstance(); getBrainSendData wraps it.
     */
    public final PublishSubject<Integer> EVENT_BRAIN_SEND_DATA = PublishSubject.create();
    /**
     * The constructor assigns the three final references once. The singleton keeps the application
     * context from Utils.getApp(), so it never holds an Activity context.
     */
    public final Context mContext;
    public final DbHelper mDbHelper;
    public final ApiHelper mApiHelper;
    public BaseJsData<ActionJsData> actionJsData;
    public BridgeWebView mWebView;
    public CallBackFunction mCallBackFunction;
    private boolean backGroundMachsucess;
    public String new_location = "";
    public String portrait_url = "";
    public Uri portrait_uri = null;
    public DeviceInfo mDeviceInfo;
    public AppVersionResponse.AppVersionInfo appVersionInfo;
    public BrainVersionJsonData brainVersionJsonData;
    public Runnable delayedRunnable;
    public byte[] zip_data = null;
    public Bundle bundle;
    public String brainVersionCode;
    public int mBrainVersion = 0;
    public UserConfiguration tempConfiguration;
    public OfficialMatchUtils officialMatchUtils;
    /**
     * Holds the face byte from the last commWatchStructureChange that found a connection; calls
     * made while disconnected leave it unchanged.
     */
    public byte lastFaceTurnIndex;
    public boolean isInitSuccessHome;
    public boolean isFromBackGround;
    public boolean isSystemMessageDialogChecked;
    public boolean isBlocklyLocal = true;// 是否使用本地的blockly
    public boolean isCheckedAppVision = false;
    public boolean isReConnect;
    public String pushJson;
    public int pattern;
    public CourseInfo lastCourse;
    public int currentBatteryLevel;
    private boolean unityInitSuccess;
    private boolean isUserConfiguration;
    private List<SystemMessageDialogResponse.SystemMessageDialogInfo> systemMessageDialogs;
    public List<BaseDialogFragment> dialogFragments = new ArrayList<>();
    public int guideOrActivate = 0;
    public int guideCheckFirmwareUpdata = 0;
    public int guideUpdataMaterial = 0;
    public boolean bacBrainBorn = false;
    public int guideActiviteProgress = -1;
    public boolean isInOperateMode = false;
    private boolean isCancleMatch;
    private boolean isMatching;
    /**
     * getMachSucess and setMachSucess read and write this flag; nothing else in this class touches
     * it.
     */
    private boolean isMachSucess;//是否匹配成功，
    private boolean isHostSport;
    /**
     * commExecuteOfficialBrain(command, p1, p2) resets this to 0 when command is 2, p1 is at least
     * 3 and p2 is 2, before it checks the connection.
     */
    public int isFree = 0;
    public int isOfficialPro = 0;//是否是官方编程
    public int OfficialModelId = 0;//官方模型id
    private boolean isProModle;
    public SocketManager mSocketManager;
    public boolean isNetworkAvailable = false;
    public boolean isWifiAvailable = false;
    /**
     * Starts at 1. getBrainState and setBrainState read and write it with a log line and do no
     * other checks.
     */
    public int mBrainState = 1;
    /**
     * setBrainConnectStateOnPause records this and isNeedReConnectOnResume reads it back, so a
     * lost connection can be detected after the screen resumes.
     */
    public boolean isBrainConnectOnPause = false;
    public int brainCameraState = 1;
    /**
     * When true, isBrainConnect() reports a connection even with no socket, so every comm* method
     * queues its command instead of calling requestBrainConnect.
     */
    public boolean isBrainDebug = false;//脑神经是否处于调试模式
    private boolean isConnectBraining; //脑神经是否处于连接中
    /**
     * Starts as true in the constructor. Only setUserFirstMatch changes it.
     */
    private boolean isUserFirstMatch;
    private Blog blog;
    private CommunityHomeResponse.MarkBean markBean;
    private List<LocalMedia> selectedMedias;
    private int myHomeTagRecord;
    /**
     * Kept only through the getter and setter below; the reference stays until setMainActivity is
     * called again.
     */
    private MainActivity mainActivity;
    /**
     * Stays null until getOperateHelper runs. The correct*, getNewStructureList and
     * getMatchBeanList calls in the comm methods, and the simulate* helpers, dereference it
     * without a null check.
     */
    private BaseConfigurationOperateHelper mOperateHelper;
    /**
     * Only SingletonHolder calls this private constructor, so all callers share one instance, the
     * SocketManager, DbHelper and ApiHelper singletons, and all public mutable fields below.
     */
    private AppDataManager() {
        mSocketManager = SocketManager.getInstance();
        mContext = Utils.getApp();
        mDbHelper = DbHelper.getInstance();
        mApiHelper = ApiHelper.getInstance();
        isUserFirstMatch = true;
    }

    public boolean getUserFirstMatch() {
        // Logs the flag together with the instance's identity, which shows in the log whether
        // different callers reached the same singleton.
        Timber.e("是否第一次匹配==" + isUserFirstMatch + "    mDataManager==" + this);
        return isUserFirstMatch;
    }

    public void setUserFirstMatch(boolean isUserFirstMatch) {
        this.isUserFirstMatch = isUserFirstMatch;
    }

    public boolean getMachSucess() {
        Timber.e("是否匹配成功getMachSucess==" + isMachSucess + "    mDataManager==" + this);
        return isMachSucess;
    }

    public void setMachSucess(boolean machSucess) {
        isMachSucess = machSucess;
    }

    public boolean getUnityInitSuccess() {
        Timber.d("getUnityInitSuccess   unityInitSuccess==%b", unityInitSuccess);
        return unityInitSuccess;
    }

    public void setUnityInitSuccess(boolean unityInitSuccess) {
        Timber.d("setUnityInitSuccess   unityInitSuccess==%b", unityInitSuccess);
        this.unityInitSuccess = unityInitSuccess;
    }

    /**
     * resetUserConfigurationHome sets this flag back to false; setUserConfiguration is the only
     * other writer.
     */
    public boolean getIsUserConfiguration() {
        return isUserConfiguration;
    }

    public void setUserConfiguration(boolean userConfiguration) {
        isUserConfiguration = userConfiguration;
    }

    public boolean getCancleMatch() {
        return isCancleMatch;
    }

    public void setCancleMatch(boolean cancleMatch) {
        isCancleMatch = cancleMatch;
    }

    public boolean getMatching() {
        return isMatching;
    }

    public void setMatching(boolean matching) {
        isMatching = matching;
    }

    public boolean getBackGroundMachsucess() {
        return backGroundMachsucess;
    }

    public void setBackGroundMachsucess(boolean backGroundMachsucess) {
        this.backGroundMachsucess = backGroundMachsucess;
    }

    public boolean isProModle() {
        return isProModle;
    }

    public void setProModle(boolean proModle) {
        isProModle = proModle;
    }

    /**
     * Returns the instance created when SingletonHolder is first loaded. The JVM runs class
     * initialisation once and thread-safely, so no locking is needed here.
     */
    public static AppDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Delegates to GlobalData's own getInstance; no state of this class is involved.
     */
    public static GlobalData getGlobalData() {
        return GlobalData.getInstance();
    }

    public boolean isConnectBraining() {
        return isConnectBraining;
    }

    public void setConnectBraining(boolean connectBraining) {
        isConnectBraining = connectBraining;
    }

    public boolean isHostSport() {
        return isHostSport;
    }

    public void setHostSport(boolean hostSport) {
        isHostSport = hostSport;
    }

    /**
     * The prefix that saveUserInfo, collectBlogSync and the mod download methods put before
     * server-relative file paths to build download URLs.
     */
    public String getBaseFileUrl() {
        return mApiHelper.getBaseFileUrl();
    }

    /**
     * Type 0 picks the user-configuration helper, 1 the official one, and any other value the role
     * helper. The choice is also stored in mOperateHelper, so the most recent call decides which
     * helper later comm* and simulate* calls use.
     */
    public BaseConfigurationOperateHelper getOperateHelper(int type) {
        if (type == 0) {
            mOperateHelper = UserConfigurationOperateHelper.getInstance();
        } else if (type == 1) {
            mOperateHelper = OfficialConfigurationOperateHelper.getInstance();
        } else {
            mOperateHelper = RoleConfigurationOperateHelper.getInstance();
        }
        return mOperateHelper;
    }

    /**
     * 与Unity之间的数据交互
     */
    public static Flowable<Integer> getUnityGotoEvent() {
        // Every Flowable accessor below uses BackpressureStrategy.LATEST. A slow subscriber keeps
        // only the newest pending item, and the older ones are dropped.
        return EVENT_UNITY_GOTO.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<BrainVersionJsonData> getBrainVersion() {
        return EVENT_BRAIN_VERSION.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Instance method over the instance-level EVENT_BRAIN_SEND_DATA, unlike the static accessors
     * around it.
     */
    public Flowable<Integer> getBrainSendData() {
        return EVENT_BRAIN_SEND_DATA.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<ActivateGuideData> getBrainActivateGuideData() {
        return EVENT_BRAIN_ACTIVATE_GUIDE.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<Map<Object, Object>> getBrainReplyData() {
        return EVENT_BRAIN_REPLY.toFlowable(BackpressureStrategy.LATEST);
    }

    public void setNetworkAvailable(boolean isAvailable) {
        this.isNetworkAvailable = isAvailable;
        Timber.d("NetworkUtils isNetworkAvailable = %b", isAvailable);
    }

    /**
     * Returns the cached flag; call checkNetworkIsAvailable to refresh it.
     */
    public boolean isNetworkAvailable() {
        Timber.i("isNetworkAvailable==" + isNetworkAvailable);
        return isNetworkAvailable;
    }

    public void checkNetworkIsAvailable() {
        Timber.d("checkNetworkIsAvailable");
        // The check runs asynchronously. isNetworkAvailable keeps its old value until this
        // callback calls setNetworkAvailable, so reading right after checkNetworkIsAvailable can
        // give a stale answer.
        NetworkUtils.isAvailableAsync(new Utils.Callback<Boolean>() {
            @Override
            public void onCall(Boolean data) {
                Timber.d("NetworkUtils isAvailableAsync : %b", data);
                setNetworkAvailable(data);
            }
        });
    }

    public void setWifiAvailable(boolean isAvailable) {
        this.isWifiAvailable = isAvailable;
        Timber.d("NetworkUtils isWifiAvailable = %b", isAvailable);
    }

    public boolean isWifiAvailable() {
        return isWifiAvailable;
    }

    public void checkWifiIsAvailable() {
        Timber.d("checkWifiIsAvailable");

        // Same asynchronous pattern as the network check: isWifiAvailable changes only when the
        // callback runs.
        NetworkUtils.isWifiAvailableAsync(new Utils.Callback<Boolean>() {
            @Override
            public void onCall(Boolean data) {
                Timber.d("NetworkUtils isWifiAvailableAsync : %b", data);
                setWifiAvailable(data);
            }
        });
    }

    /**
     * The token, id, type and region are stored before saveUserInfo runs, so the avatar download
     * it starts uses the new region's base file URL. The login mark is set only after the user row
     * is written.
     */
    public void saveLoginInfo(LoginResponse response) {
        setToken(response.PHPSESSID);
        setUserId(response.user_info.user_id);
        setUserType(response.user_info.type);
        setRegion(response.user_info.region);
        saveUserInfo(response.user_info);
        setLoginMark(true);
        // clearLoginInfo makes the same call, so login and logout both reset it.
        mApiHelper.clearUserCosXmlService();
    }

    /**
     * Logout clears the token, login mark and region but keeps the stored user id and type. Both
     * unread counters are set to 0 and the new values are sent on EVENT_MESSAGE_ORCREATCOUNTCHANGE
     * so that subscribers see the zero counts.
     */
    public void clearLoginInfo() {
        setToken("");
        setLoginMark(false);
        setRegion("");
        User_SP.setMessageChangeCount(0);//退出登录后应该将未读消息置为0
        User_SP.setCreatChangeCount(0);//退出登录后应该将创建未读消息置为0
        EVENT_MESSAGE_ORCREATCOUNTCHANGE.onNext(
            new BaseConnectBrainFragment.MessagOrCreatCountChange(0, MESSAGECHANGECOUNT));
        EVENT_MESSAGE_ORCREATCOUNTCHANGE.onNext(
            new BaseConnectBrainFragment.MessagOrCreatCountChange(0, CREATCHANGECOUNT));

        mApiHelper.clearUserCosXmlService();
    }

    public boolean isLogin() {
        return User_SP.isLogin();
    }

    public void setLoginMark(boolean isLogin) {
        User_SP.setLoginMark(isLogin);
    }

    /**
     * 返回用户token
     */
    public String getToken() {
        return User_SP.getToken();
    }


    public void setToken(String token) {
        User_SP.setToken(token);
    }

    public int getUserId() {
        return User_SP.getUserId();
    }

    public void setUserId(int user_id) {
        User_SP.setUserId(user_id);
    }


    public void setUserType(int type) {
        User_SP.setUserType(type);
    }


    public int getUserType() {
        return User_SP.getUserType();
    }

    /**
     * 设置用户登录区域
     */
    public void setRegion(String region) {
        mApiHelper.setRegion(region);
    }

    public String getRegion() {
        return mApiHelper.getRegion();
    }

    /**
     * 用户类型为 2 或 3 时，构型的开放受限
     */
    public boolean isOpenConfigurationLimited() {
        // Reads the persisted user type each time, so the answer follows the last saveLoginInfo
        // without any caching here.
        int type = getUserType();
        return type == 2 || type == 3;
    }

    public boolean isChina() {
        // A non-empty region decides on its own, ignoring case: "cn" or "CN" gives true and "US"
        // gives false. Only an empty region falls back to the device locale, where language "zh"
        // (for example from locale zh_TW) gives true.
        String region = getRegion();
        Timber.i("region  = " + region);
        if (!TextUtils.isEmpty(region)) {
            return region.toUpperCase().equals("CN");
        } else {
            String language = Utils.getApp().getResources().getConfiguration().locale.getLanguage();
            language = language.toUpperCase();
            Timber.i("language  = " + language);
            return "ZH".equals(language);
        }
    }

    public Observable<UserInfo> getUserInfoById() {
        // The lookup uses User_SP.getLastUserId(), not getUserId(). With no matching row it
        // completes without emitting anything. No scheduler is set, so the database read runs on
        // whichever thread subscribes.
        return Observable.create(new ObservableOnSubscribe<UserInfo>() {
            @Override
            public void subscribe(ObservableEmitter<UserInfo> emitter) throws Exception {
                int user_id = User_SP.getLastUserId();
                Timber.i("user_id = %d", user_id);
                UserInfo userInfo = mDbHelper.getUserInfoById(user_id);
                if (userInfo != null) {
                    emitter.onNext(userInfo);
                }
                emitter.onComplete();
            }
        });
    }

    public Disposable updataOfficialConfiguration(
        final OfficialConfiguration2 officialConfiguration) {
        // Fire-and-forget: the write runs on the io scheduler, and errors are only printed. The
        // caller can cancel it through the returned Disposable before it runs.
        return Observable.just("")
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    mDbHelper.updateOfficialConfigurations(officialConfiguration);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
    }

    //保存用户信息
    public boolean saveUserInfo(UserInfo userInfo) {
        // The avatar is fetched from the base file URL plus head_path and saved as head_path.jpg.
        // The download is only subscribed and not waited for, so the method's result reflects only
        // the database write.
        String online_url = getBaseFileUrl() + userInfo.head_path;
        mApiHelper.downloadFile(online_url, Constant.USER_MODEL_USER_SOURCE_PATH,
            "head_path.jpg", null)
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String downLoadPath) throws Exception {
                    Timber.i("downLoadPath==%s", downLoadPath);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Timber.i("throwable==%s", throwable);
                }
            });

        boolean result;
        // Inserts when no row with this user_id exists. Otherwise userInfo.update is called with
        // the stored row before the update is written. The result is true when the insert returns
        // an id above 0 or the update touches at least one row.
        UserInfo localUserInfo = mDbHelper.getUserInfoById(userInfo.user_id);
        if (localUserInfo == null) {
            result = mDbHelper.insertUserInfo(userInfo) > 0;
        } else {
            userInfo.update(localUserInfo);
            result = mDbHelper.updateUserInfo(userInfo) > 0;
        }
        return result;
    }

    //更新用户信息
    public boolean updateUserInfo(UserInfo userInfo) {
        return mDbHelper.updateUserInfo(userInfo) > 0;
    }

    public static Flowable<BaseConnectBrainFragment.MessagOrCreatCountChange>
    getMessageOrCreatCountChange() {
        return EVENT_MESSAGE_ORCREATCOUNTCHANGE.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * Returns EVENT_LANGUAGE_CHANGE as a Flowable for subscribers; despite its name it sets
     * nothing.
     */
    public static Flowable<Integer> setLanguageChange() {
        return EVENT_LANGUAGE_CHANGE.toFlowable(BackpressureStrategy.LATEST);
    }

    public static Flowable<String> getUserPortraitChangeEvent() {
        return EVENT_USER_PORTRAIT.toFlowable(BackpressureStrategy.LATEST);
    }


    public void setCountry(String country) {
        User_SP.setCountry(country);
    }

    public String getCountry() {
        return User_SP.getCountry();
    }

    /**
     * 返回 登录方式
     *
     * @return -1:未设置国家 0:中国大陆 2:其他国家或地区
     */
    public int getLoginMode() {
        // The stored country has the form name|rest, and only the part before the first "|"
        // counts. "中国大陆|X" gives 0 and any other non-empty name gives 2. An empty stored value
        // gives -1, while "|X" has an empty first part and also gives 2.
        int loginMode = -1;
        String country = getCountry();
        if (TextUtils.isEmpty(country)) {
            return loginMode;
        }
        String[] split = country.split("\\|");
        String countryName = "";
        if (split.length > 0) {
            countryName = split[0];
        }
        loginMode = 2;
        if (!TextUtils.isEmpty(countryName)) {
            if ("中国大陆".equals(countryName)) {
                loginMode = 0;
            }
        }
        return loginMode;
    }

    public CommunityHomeResponse.MarkBean getMarkBean() {
        return markBean;
    }

    public void setMarkBean(CommunityHomeResponse.MarkBean markBean) {
        this.markBean = markBean;
    }


    /**
     * 登录状态的通知事件
     */
    public static Flowable<Integer> getUserLoginChangeEvent() {
        return EVENT_USER_LOGIN.toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * 获取所有官方构型
     */
    public Observable<List<OfficialConfiguration2>> getOfficialConfigurations() {
        // When DbHelper returns null the Observable completes without any item, so downstream
        // operators such as the flatMap in syncOfficialConfigurations never run.
        return Observable.create(new ObservableOnSubscribe<List<OfficialConfiguration2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OfficialConfiguration2>> emitter)
                throws Exception {
                List<OfficialConfiguration2> datas = mDbHelper.getOfficialConfigurations();
                if (datas != null) {
                    emitter.onNext(datas);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * 获取有序的 官方构型
     *
     * @param type 排序方式
     */
    public Observable<List<OfficialConfiguration2>> getOrderedOfficialConfigurations(
        final int type) {
        return Observable.create(new ObservableOnSubscribe<List<OfficialConfiguration2>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OfficialConfiguration2>> emitter)
                throws Exception {
                // Same contract as getOfficialConfigurations: a null result completes empty. The
                // meaning of type is left to DbHelper.getOrderedOfficialConfigurations.
                List<OfficialConfiguration2> datas = mDbHelper.getOrderedOfficialConfigurations(
                    type);
                if (datas != null) {
                    emitter.onNext(datas);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * 从本地获取 官方 OfficialConfiguration
     */
    public static OfficialConfigurationInfo getOfficialConfigurationInfoFromLocal(
        OfficialConfiguration2 configuration) {
        // The full path is the official folder from Constant.getOfficialPath("") plus the record's
        // model_xml_path; reading and parsing are done by the String overload below.
        return getOfficialConfigurationInfoFromLocal(
            Constant.getOfficialPath("") + configuration.model_xml_path);
    }

    /**
     * 通过id获取单个 官方 OfficialConfiguration
     */
    public Observable<OfficialConfiguration2> getOfficialConfigurationById(
        final int configuration_id) {
        return Observable.create(new ObservableOnSubscribe<OfficialConfiguration2>() {
            @Override
            public void subscribe(ObservableEmitter<OfficialConfiguration2> emitter)
                throws Exception {
                // Emits at most one item: a missing id completes empty rather than with an error,
                // unlike getLocalUserConfigurationById.
                OfficialConfiguration2 datas = mDbHelper.getOfficialConfigurationById(
                    configuration_id);
                if (datas != null) {
                    emitter.onNext(datas);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * 将 OfficialConfiguration 保存到本地数据库 里
     */
    public List<Long> saveOfficialConfigurationsToLocal(OfficialConfiguration2... configurations) {
        return mDbHelper.insertOfficialConfigurations(configurations);
    }

    /**
     * 将 OfficialConfiguration 更新到本地数据里中
     */
    public int updateOfficialConfigurationOfDataBase(OfficialConfiguration2... configurations) {
        return mDbHelper.updateOfficialConfigurations(configurations);
    }

    /**
     * 从本地数据库中删除 官方模型信息
     *
     * @param configurations
     *     需要删除的模型的信息
     */
    public int deleteOfficialConfigurationsOfDataBase(OfficialConfiguration2... configurations) {
        return mDbHelper.deleteOfficialConfigurations(configurations);
    }

    /**
     * 同步官方 OfficialConfiguration 到本地 db
     *
     * @param remoteList
     *     从服务器获取到的远程官方构型信息
     */
    public Observable<ConfigurationSyncResult> syncOfficialConfigurations(
        final List<OfficialConfiguration2> remoteList) {
        // The local rows are loaded first and the remote list is captured by the closure.
        // SyncOfficialConfigurationModel.syncConfiguration compares the two and builds the result
        // stream. If the local query yields null, no result is emitted at all.
        return getOfficialConfigurations().flatMap(
            new io.reactivex.functions.Function<List<OfficialConfiguration2>,
                ObservableSource<ConfigurationSyncResult>>() {
                @Override
                public ObservableSource<ConfigurationSyncResult> apply(
                    List<OfficialConfiguration2> localList)
                    throws Exception {
                    return SyncOfficialConfigurationModel.syncConfiguration(remoteList, localList);
                }
            });
    }

    /**
     * 通过用户id获取本地数据库中 用户自定义构型 的数量
     *
     * @param user_id
     *     用户id
     */
    public Observable<Integer> getUserConfigurationCountByUserId(final int user_id) {
        return Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Always emits exactly one count and then completes.
                int count = mDbHelper.getUserConfigurationCountByUserId(user_id);
                emitter.onNext(count);
                emitter.onComplete();
            }
        });
    }

    /**
     * 通过用户id获取本地数据库中的 用户自定义构型
     *
     * @param user_id
     *     用户id
     */
    public Observable<List<UserConfiguration>> getLocalUserConfigurationsByUserId(
        final int user_id) {
        return Observable.create(new ObservableOnSubscribe<List<UserConfiguration>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserConfiguration>> emitter)
                throws Exception {
                List<UserConfiguration> datas = mDbHelper.getUserConfigurationsByUserId(user_id);
                // A null query result is replaced by an empty list, so subscribers always get one
                // list and never an error for "no rows".
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                emitter.onNext(datas);
                emitter.onComplete();
            }
        });
    }

    /**
     * 通过构型id获取本地数据库中的 用户自定义构型
     *
     * @param configuration_id
     *     构型id
     */
    public Observable<UserConfiguration> getLocalUserConfigurationById(final int configuration_id) {
        return Observable.create(new ObservableOnSubscribe<UserConfiguration>() {
            @Override
            public void subscribe(ObservableEmitter<UserConfiguration> emitter)
                throws Exception {
                UserConfiguration datas = mDbHelper.getUserConfigurationById(configuration_id);
                // A missing row becomes an onError, so a subscriber needs an error handler to
                // learn that the id is absent.
                if (datas == null) {
                    emitter.onError(
                        new Throwable("No UserConfiguration " + configuration_id + " in DataBase "));
                } else {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * 从本地获取UserConfigurationInfo
     */
    public static UserConfigurationInfo getUserConfigurationInfoFromLocal(
        UserConfiguration configuration) {
        // The stored model_xml_local_path is a file name relative to USER_MODEL_LOCAL_XML_PATH and
        // is joined by plain string concatenation.
        return getUserConfigurationInfoFromLocal(
            Constant.USER_MODEL_LOCAL_XML_PATH + configuration.model_xml_local_path);
    }

    /**
     * 从本地获取 UserConfigurationInfo
     * 通过本地文件地址
     * localPath：本地完成路径 = 文件夹路径 + 文件名字
     */
    public static UserConfigurationInfo getUserConfigurationInfoFromLocal(
        String localPath) {
        Timber.i("ConfigurationInfo localPath = %s", localPath);
        // Returns null when the file is missing or when reading or parsing throws; the exception
        // is only printed.
        UserConfigurationInfo configurationInfo = null;
        File file = new File(localPath);
        if (file.exists()) {
            Timber.i("initData: model_xml_local_path = %s", file.getAbsolutePath());
            try {
                String data = FileManager.readFile(localPath);
                configurationInfo = JsonTricks.getSimpleObject(
                    data, UserConfigurationInfo.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        /**
         * 将所有 ACTIONSPRO 的 actType 统一设为 3
         */
        if (configurationInfo != null && configurationInfo.ACTIONSPRO != null) {
            // Every non-null ACTIONSPRO entry leaves with actType 3 whatever the file said, so
            // callers can rely on that value for actions read through this method.
            for (int i = 0; i < configurationInfo.ACTIONSPRO.size(); i++) {
                ProActionInfo tmpActionInfo = configurationInfo.ACTIONSPRO.get(i);
                if (tmpActionInfo != null && tmpActionInfo.actType != 3) {
                    tmpActionInfo.actType = 3;
                }
            }
        }
        Timber.i(
            "configurationInfo==%s",
            configurationInfo == null ? "" : JsonTricks.getSimpleString(configurationInfo));
        return configurationInfo;
    }

    /**
     * 从本地获取 官方OfficialConfigurationInfo
     * 通过本地文件地址
     * localPath：本地完成路径 = 文件夹路径 + 文件名字
     */
    public static OfficialConfigurationInfo getOfficialConfigurationInfoFromLocal(
        String localPath) {
        Timber.i("ConfigurationInfo localPath = %s", localPath);
        // Same file rules as the user variant: a missing file or a parse error gives null. Parsing
        // uses a plain Gson instance, and no fields are rewritten afterwards.
        OfficialConfigurationInfo configurationInfo = null;
        File file = new File(localPath);
        if (file.exists()) {
            Timber.i("initData: model_xml_local_path = %s", file.getAbsolutePath());
            try {
                String data = FileManager.readFile(localPath);
                Gson g = new Gson();
                configurationInfo = g.fromJson(data, OfficialConfigurationInfo.class);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return configurationInfo;
    }

    /**
     * 将 用户自定义构型 保存到本地数据库 里
     */
    public List<Long> saveUserConfigurationsToLocal(UserConfiguration... configurations) {
        return mDbHelper.insertUserConfigurations(configurations);
    }

    /**
     * 上传用户自定义构型到远程数据库
     */
    public Observable<BaseResponse<UserConfigurationResponse>> uploadUserConfigurationToRemote(
        UserConfiguration configuration) {
        Timber.i("uploadUserConfigurationToRemote : %s", new Gson().toJson(configuration));
        return mApiHelper.uploadUserConfiguration(configuration);
    }

    /**
     * 将 用户自定义构型更新到本地数据里中
     */
    public int updateUserConfigurationsOfLocal(UserConfiguration... configurations) {
        // Stamps update_time in whole seconds on every passed object, which changes the caller's
        // objects before the rows are written.
        long currentTime = System.currentTimeMillis() / 1000;
        for (int i = 0; i < configurations.length; i++) {
            configurations[i].update_time = currentTime;
        }
        return mDbHelper.updateUserConfigurations(configurations);
    }

    public Observable<BaseResponse<UserConfigurationResponse>> updateUserConfigurationOfRemote(
        UserConfiguration configurations) {
        Timber.i("updateUserConfigurationOfRemote : %s", new Gson().toJson(configurations));
        return mApiHelper.updateUserConfiguration(configurations);
    }

    /**
     * 从本地数据库中删除 自定义构型
     *
     * @param configurations
     *     需要删除的模型的信息
     */
    public int deleteUserConfigurationsOfLocal(UserConfiguration... configurations) {
        return mDbHelper.deleteUserConfigurations(configurations);
    }

    public Observable<BaseResponse> deleteUserConfigurationsOfRemote(
        UserConfiguration... configurations) {
        return mApiHelper.deleteUserConfigurations(configurations);
    }

    public int deleteUserGraphicalProgramsOfLocal(GraphicalProgram... programs) {
        return mDbHelper.deleteGraphicalPrograms(programs);
    }

    public Observable<BaseResponse> deleteUserGraphicalProgramsOfRemote(
        GraphicalProgram... programs) {
        return mApiHelper.deleteUserGraphicalPrograms(programs);
    }

    /**
     * 将用户图形化编辑保存到本地数据库 里
     */
    public List<Long> saveUserGraphicalProgramsToLocal(GraphicalProgram... programs) {
        return mDbHelper.insertGraphicalPrograms(programs);
    }

    /**
     * 上传图形化编程信息到远程数据库 里
     */
    public Observable<BaseResponse<GraphicalProgramResponse>> uploadUserGraphicalProgramToRemote(
        GraphicalProgram programs) {
        Timber.i("uploadUserGraphicalProgramToRemote : %s", new Gson().toJson(programs));
        return mApiHelper.uploadUserGraphicalProgram(programs);
    }

    /**
     * 将 用户图形化程序 更新到远程数据库中
     */
    public Observable<BaseResponse<GraphicalProgramResponse>> updateUserGraphicalProgramOfRemote(
        GraphicalProgram program) {
        Timber.i("updateUserGraphicalProgramOfRemote : %s", new Gson().toJson(program));
        return mApiHelper.updateUserGraphicalProgram(program);
    }

    /**
     * 将 用户图形化程序 更新到本地数据里中
     */
    public int updateUserGraphicalProgramsOfLocal(GraphicalProgram... programs) {
        return mDbHelper.updateGraphicalPrograms(programs);
    }

    /**
     * 同步 UserConfiguration 到本地 db
     *
     * @param localList
     *     本地数据库中查出来的用户自定义构型信息
     */
    public Observable<ConfigurationSyncResult> syncUserConfigurations(
        final List<UserConfiguration> localList) {
        // The remote model and program lists come from one API call; the handleResult transformer
        // yields the UserConfigurationResponse that the flatMap receives. Local programs are
        // loaded inside the flatMap for the current getUserId().
        return mApiHelper.getUserConfigurationList()
            .compose(ResponseTransformer.<UserConfigurationResponse>handleResult())
            .flatMap(new Function<UserConfigurationResponse,
                ObservableSource<ConfigurationSyncResult>>() {
                @Override
                public ObservableSource<ConfigurationSyncResult> apply(
                    UserConfigurationResponse response) throws Exception {
                    List<UserConfiguration> remoteList = response.model_list;
                    List<GraphicalProgram> remoteGuiList = response.gui_list;
                    List<GraphicalProgram> localGuiList =
                        mDbHelper.getGraphicalProgramsOfUser(getUserId());

                    Timber.tag("自定义同步").i(
                        "localList size = %d : %s , \nremoteList size = %d : %s ",
                        localList == null ? 0 : localList.size(),
                        localList == null ? "null" : new Gson().toJson(localList),
                        remoteList == null ? 0 : remoteList.size(),
                        remoteList == null ? "null" : new Gson().toJson(remoteList));
                    Timber.tag("自定义同步").i(
                        "localGuiList size = %d : %s , \nremoteGuiList size = %d : %s ",
                        localGuiList == null ? 0 : localGuiList.size(),
                        localGuiList == null ? "null" : new Gson().toJson(localGuiList),
                        remoteGuiList == null ? 0 : remoteGuiList.size(),
                        remoteGuiList == null ? "null" : new Gson().toJson(remoteGuiList));
                    // The shortcut runs only when the local models, remote models and local
                    // programs are all empty; remote programs are not checked here. The result
                    // reports totalCount 0 and syncNum 0.
                    if ((localList == null || localList.size() <= 0)
                        && (remoteList == null || remoteList.size() <= 0)
                        && (localGuiList == null || localGuiList.size() <= 0)) {
                        ConfigurationSyncResult result = new ConfigurationSyncResult();
                        result.totalCount = 0;
                        result.syncNum = 0;
                        Timber.tag("自定义同步").d(" 没有任何数据需要处理 ");
                        return Observable.just(result);
                    }

                    // SyncUserConfigurationModel decides which uploads, downloads or deletes are
                    // needed and returns one Observable per task.
                    List<Observable<ConfigurationSyncResult>> syncList =
                        SyncUserConfigurationModel.getSyncList(remoteList, localList, remoteGuiList,
                            localGuiList);
                    Timber.tag("自定义同步").d(" syncList size = %d", syncList.size());

                    if (syncList.size() <= 0) {
                        ConfigurationSyncResult result = new ConfigurationSyncResult();
                        result.totalCount = 0;
                        result.syncNum = 0;
                        Timber.tag("自定义同步").d(" 没有任何数据需要处理 ");
                        return Observable.just(result);
                    }
                    // concatDelayError runs the tasks one after another in list order. An error in
                    // one task is held back until all tasks have finished, so later tasks still
                    // run.
                    return Observable.concatDelayError(syncList);
                }
            });
    }

    public int getNewModelId() {
        return mDbHelper.getNewModelId();
    }

    /**
     * 复制 UserConfiguration
     *
     * @param configuration
     *     被拷贝的 UserConfiguration
     * @param newName
     *     复制后的新的模型名字
     */
    public Observable<UserConfiguration> copyUserConfiguration(
        final UserConfiguration configuration,
        final String newName) {
        // A null source fails at once with an error Observable, before any file or database work.
        if (configuration == null) {
            return Observable.error(new Throwable("configuration can't be NULL"));
        }
        return Observable.create(new ObservableOnSubscribe<UserConfiguration>() {
            @Override
            public void subscribe(
                ObservableEmitter<UserConfiguration> emitter)
                throws Exception {
                // The copy gets a new model id, the new name and fresh timestamps in seconds. Its
                // sync state, sync flags and remote paths are reset, so the server-side paths of
                // the source are not carried over.
                UserConfiguration copyConfiguration =
                    (UserConfiguration) ParcelHelper.copy(configuration);
                copyConfiguration.model_id = getNewModelId();
                copyConfiguration.model_name = newName;
                copyConfiguration.user_id = configuration.user_id;

                copyConfiguration.create_time = System.currentTimeMillis() / 1000;
                copyConfiguration.update_time = copyConfiguration.create_time;

                copyConfiguration.db_sync_state = 0;

                copyConfiguration.is_xml_sync = false;
                copyConfiguration.is_pic_sync = false;
                copyConfiguration.model_pic_path = "";
                copyConfiguration.model_xml_path = "";

                // One random name is shared by the copied picture and JSON. If createRandomName
                // returns "abc", the files become abc.png and abc.json in their two folders.
                String mLocalFolderName = FileManager.createRandomName();
                if (!TextUtils.isEmpty(copyConfiguration.model_pic_local_path)) {
                    String oldPicPath = Constant.USER_MODEL_LOCAL_IMG_PATH
                        + copyConfiguration.model_pic_local_path;
                    File oldPicFile = new File(oldPicPath);
                    try {
                        FileInputStream copyPicInputStream = new FileInputStream(oldPicFile);
                        String newPicPath = mLocalFolderName + ".png";
                        // If the picture copy returns false, the failure is only logged and the
                        // copy keeps the source's picture file name; an exception during the copy
                        // still ends the stream with onError.
                        boolean copyPicRes = FileManager.writeInputStreamToFile(copyPicInputStream,
                            Constant.USER_MODEL_LOCAL_IMG_PATH, newPicPath);
                        if (copyPicRes) {
                            copyConfiguration.model_pic_local_path = newPicPath;
                        } else {
                            Timber.e("构型截图保存失败！");
                        }
                    } catch (Exception ex) {
                        Timber.e(ex.getMessage());
                        emitter.onError(ex);
                        return;
                    }
                }

                if (!TextUtils.isEmpty(copyConfiguration.model_xml_local_path)) {
                    String oldPath = Constant.USER_MODEL_LOCAL_XML_PATH
                        + copyConfiguration.model_xml_local_path;
                    File oldFile = new File(oldPath);
                    try {
                        FileInputStream copyInputStream = new FileInputStream(oldFile);
                        String newPath = mLocalFolderName + ".json";
                        boolean copyRes = FileManager.writeInputStreamToFile(copyInputStream,
                            Constant.USER_MODEL_LOCAL_XML_PATH, newPath);
                        // Unlike the picture, a failed JSON copy is fatal: the stream errors
                        // before any program or row is written.
                        if (copyRes) {
                            copyConfiguration.model_xml_local_path = newPath;
                        } else {
                            Timber.i("构型文件保存失败！");
                            emitter.onError(new Exception("构型文件保存失败！"));
                            return;
                        }
                    } catch (Exception ex) {
                        Timber.e(ex.getMessage());
                        emitter.onError(ex);
                        return;
                    }
                }

                List<GraphicalProgram> oldProgramList =
                    mDbHelper.getGraphicalProgramsOfModel(configuration.model_id);
                // Each graphical program of the source gets a new gui id and a new random folder
                // under the new model id's folder. The folder and its sibling .zip are copied and
                // a new row is inserted with the same gui_name.
                if (oldProgramList != null && oldProgramList.size() > 0) {
                    for (int i = 0; i < oldProgramList.size(); i++) {
                        GraphicalProgram oldProgram = oldProgramList.get(i);
                        Timber.d("oldProgram : " + new Gson().toJson(oldProgram));
                        int newGuiId = getNewGraphicalProgramId();
                        String newLocalFolderName = FileManager.createRandomName();
                        String oldPath =
                            Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH
                                + configuration.model_id
                                + File.separator
                                + oldProgram.model_gui_source_local_path;
                        String newPath =
                            Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH
                                + copyConfiguration.model_id
                                + File.separator
                                + newLocalFolderName;
                        Timber.d(
                            "newGuiId : "
                                + newGuiId
                                + " mLocalFolderName : "
                                + newLocalFolderName
                                + " \noldPath : "
                                + oldPath
                                + " \nnewPath : "
                                + newPath);
                        Timber.d("复制文件夹");
                        FileManager.copyAllFiles2NewPath(oldPath, newPath);
                        Timber.d("复制zip");
                        FileManager.copyFile(oldPath + ".zip", newPath + ".zip");
                        GraphicalProgram newProgram = new GraphicalProgram();
                        newProgram.model_id = copyConfiguration.model_id;
                        newProgram.user_id = copyConfiguration.user_id;
                        newProgram.gui_name = oldProgram.gui_name;
                        newProgram.gui_id = newGuiId;
                        newProgram.gui_create_time = System.currentTimeMillis() / 1000;
                        // The copied program's update time is 0 while its create time is now.
                        newProgram.gui_update_time = 0;
                        newProgram.db_sync_state = 0;
                        newProgram.src_sync_state = 0;
                        newProgram.com_from = copyConfiguration.com_from;
                        newProgram.build_id = copyConfiguration.build_id;
                        newProgram.model_gui_source_local_path = newLocalFolderName;
                        newProgram.model_gui_source_old_list =
                            oldProgram.model_gui_source_old_list;

                        Timber.d("newProgram : " + new Gson().toJson(newProgram));
                        // Program rows are inserted as the loop goes, and the configuration row is
                        // written only after the loop.
                        insertGraphicalProgramsOfLocal(newProgram);
                    }
                }
                Timber.i("configuration = %s ,\ncopyConfiguration = %s",
                    new Gson().toJson(configuration), new Gson().toJson(copyConfiguration));
                // The insert returns a list of row ids; an empty list is treated as failure and
                // ends the stream with onError.
                int result = saveUserConfigurationsToLocal(copyConfiguration).size();
                if (result <= 0) {
                    emitter.onError(new Exception("构型保存失败！"));
                    return;
                }
                Timber.i(" configuration = %s \n newConfiguration = %s",
                    new Gson().toJson(configuration), new Gson().toJson(copyConfiguration));
                emitter.onNext(copyConfiguration);
                emitter.onComplete();
            }
        });
    }

    public Integer getNewGraphicalProgramId() {
        return mDbHelper.getNewGraphicalProgramId();
    }

    /**
     * 获取一个可用的行为index
     */
    public int getNewActionId(List<ActionInfo> mLocalActionList) {
        // Returns the smallest non-negative actIndex not used by any listed action. Indexes {0, 1,
        // 3} give 2 and {1, 2} give 0; a null or empty list gives 0. Duplicate indexes collapse in
        // the set and change nothing.
        List<ActionInfo> usableActionList = new ArrayList<>();
        if (mLocalActionList != null && !mLocalActionList.isEmpty()) {
            usableActionList.addAll(mLocalActionList);
        }
        if (!usableActionList.isEmpty()) {
            Set<Integer> usableIndex = new HashSet<>();
            for (ActionInfo info : usableActionList) {
                usableIndex.add(info.actIndex);
            }
            int newIndex = 0;
            while (usableIndex.contains(newIndex)) {
                newIndex++;
            }
            return newIndex;
        } else {
            return 0;
        }
    }

    /**
     * description: 获取模型下所有的图形化程序
     */
    public Observable<List<GraphicalProgram>> getLocalGraphicalProgramsOfModel(
        final int model_id) {
        return Observable.create(new ObservableOnSubscribe<List<GraphicalProgram>>() {
            @Override
            public void subscribe(ObservableEmitter<List<GraphicalProgram>> emitter)
                throws Exception {
                List<GraphicalProgram> datas = mDbHelper.getGraphicalProgramsOfModel(model_id);
                Timber.i("programList : %s",
                    datas == null ? "null" : new Gson().toJson(datas));
                // A null result is an error, but an empty list is emitted normally.
                if (datas == null) {
                    emitter.onError(
                        new Throwable("No GraphicalProgram of " + model_id + " in DataBase "));
                } else {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }
        });
    }

    public Observable<GraphicalProgram> getLocalGraphicalProgramById(final int programId) {
        return Observable.create(new ObservableOnSubscribe<GraphicalProgram>() {
            @Override
            public void subscribe(ObservableEmitter<GraphicalProgram> emitter)
                throws Exception {
                GraphicalProgram datas = mDbHelper.getGraphicalProgramById(programId);
                if (datas == null) {
                    emitter.onError(
                        new Throwable("No GraphicalProgram of " + programId + " in DataBase "));
                } else {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * 获取模型下所有的角色图形化程序
     */
    public Observable<List<RoleGraphicalProgram>> getLocalRoleGraphicalProgramsOfModel(
        final int model_id) {
        return Observable.create(new ObservableOnSubscribe<List<RoleGraphicalProgram>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RoleGraphicalProgram>> emitter)
                throws Exception {
                List<RoleGraphicalProgram> datas =
                    mDbHelper.getRoleGraphicalProgramsOfModel(model_id);
                Timber.i("programList : %s",
                    datas == null ? "null" : new Gson().toJson(datas));
                if (datas == null) {
                    emitter.onError(
                        new Throwable("No GraphicalProgram of " + model_id + " in DataBase "));
                } else {
                    emitter.onNext(datas);
                    emitter.onComplete();
                }
            }
        });
    }

    public List<Long> insertGraphicalProgramsOfLocal(GraphicalProgram... programs) {
        return mDbHelper.insertGraphicalPrograms(programs);
    }

    public int updateGraphicalProgramsOfLocal(GraphicalProgram... programs) {
        // Stamps gui_update_time in seconds on each passed program, mutating the caller's objects,
        // before the update.
        long currentTime = System.currentTimeMillis() / 1000;
        for (int i = 0; i < programs.length; i++) {
            programs[i].gui_update_time = currentTime;
        }
        return mDbHelper.updateGraphicalPrograms(programs);
    }

    public int updateRoleGraphicalProgramsOfLocal(RoleGraphicalProgram... programs) {
        long currentTime = System.currentTimeMillis() / 1000;
        for (int i = 0; i < programs.length; i++) {
            programs[i].gui_update_time = currentTime;
        }
        return mDbHelper.updateRoleGraphicalPrograms(programs);
    }

    /**
     * 模拟固件下发姿态角，用于测试
     */
    public void simulateCreatePostureData() {
        // Builds angle bytes from the current helper's old configuration STRUCTURE and pushes them
        // on SocketManager.EVENT_SOCKET_RECEIVE_DATA as if the device had sent them, with command
        // 1003. Subscribers cannot tell the difference. getOperateHelper must have been called
        // first.
        byte[] modules = StructureParse.createAngle(
            mOperateHelper.getOldConfigurationInfo().STRUCTURE);
        ReceiveDataBean receiveDataBean = new ReceiveDataBean((short) 0, (short) 1003,
            modules);
        SocketManager.EVENT_SOCKET_RECEIVE_DATA.onNext(receiveDataBean);
    }

    /**
     * 模拟固件下发当前舵机方向旋转角度，用于测试
     */
    public void simulateCreateRotateData() {
        // Same as simulateCreatePostureData, but it builds rotation bytes and uses command 1011.
        byte[] modules = StructureParse.createRotate(
            mOperateHelper.getOldConfigurationInfo().STRUCTURE);
        ReceiveDataBean receiveDataBean = new ReceiveDataBean((short) 0, (short) 1011,
            modules);
        SocketManager.EVENT_SOCKET_RECEIVE_DATA.onNext(receiveDataBean);
    }

    public List<SystemMessageDialogResponse.SystemMessageDialogInfo> getSystemMessageDialogInfo() {
        return systemMessageDialogs;
    }

    public void setSystemMessageDialogInfo(
        List<SystemMessageDialogResponse.SystemMessageDialogInfo> info) {
        // Marks the dialogs as checked even when info is null or empty.
        this.isSystemMessageDialogChecked = true;
        this.systemMessageDialogs = info;
    }

    /**
     * 卸载mod：删除本地构型文件、构型记录及其图形化程序
     */
    public void unintalMod(int com_id) {
        // Works by community id. With no matching configuration nothing is deleted. The JSON and
        // picture files are deleted first, then the program list is read, then the configuration
        // row is removed, and finally each program's row, source folder and zip.
        UserConfiguration configuration = mDbHelper.getUserConfigurationByComId(com_id);
        if (configuration == null) {
            return;
        }
        String xmlPath = Constant.USER_MODEL_LOCAL_XML_PATH + configuration.model_xml_local_path;
        String picPath = Constant.USER_MODEL_LOCAL_IMG_PATH + configuration.model_pic_local_path;
        if (!TextUtils.isEmpty(xmlPath)) {
            File xmlFile = new File(xmlPath);
            if (xmlFile.exists()) {
                xmlFile.delete();
            }
        }
        if (!TextUtils.isEmpty(picPath)) {
            File picFile = new File(picPath);
            if (picFile.exists()) {
                picFile.delete();
            }
        }
        // The program list is read before the configuration row is deleted, so the programs can
        // still be found through this model's id.
        List<GraphicalProgram> programsOfModel =
            mDbHelper.getGraphicalProgramsOfModel(configuration.model_id);
        int deleteCount = deleteUserConfigurationsOfLocal(configuration);
        Timber.d("programsOfModel : size==%d   deletUserConfiguration==%d",
            programsOfModel == null ? 0 : programsOfModel.size(), deleteCount);
        if (programsOfModel != null) {
            GraphicalProgram[] programArray =
                programsOfModel.toArray(new GraphicalProgram[0]);
            Timber.d("programArray : " + new Gson().toJson(programArray));
            deleteUserGraphicalProgramsOfLocal(programArray);
            for (int i = 0; i < programsOfModel.size(); i++) {
                GraphicalProgram program = programsOfModel.get(i);
                // Program folders live under USER_MODEL_GUI_LOCAL_SOURCE_PATH/<model_id>/<folder>,
                // and the zip sits beside the folder with the same name plus .zip.
                String sourcePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH + program.model_id
                    + File.separator + program.model_gui_source_local_path;
                String zipPath = sourcePath + ".zip";
                Timber.i("sourcePath = %s \nzipPatch = %s", sourcePath, zipPath);
                if (!TextUtils.isEmpty(sourcePath.trim())) {
                    FileManager.delFolder(sourcePath);
                    FileManager.delFile(zipPath);
                }
            }
        }
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public int getBrainState() {
        Timber.e("getBrainState ==" + mBrainState);
        return mBrainState;
    }

    public void setBrainState(int state) {
        Timber.e("setBrainState ==" + state);
        mBrainState = state;
    }

    public Blog getBlog() {
        return blog;
    }

    public void setBlog(Blog blog) {
        this.blog = blog;
    }

    /**
     * description:请求连接脑神经
     */
    public void requestBrainConnect() {
        // Every comm* method that finds no connection ends up here, unless its
        // beRequestBrainConnect or beAutoConect flag turns it off; the request is the value 5
        // emitted on SocketManager.EVENT_SOCKET_STATE.
        Timber.i("requestBrainConnect");
        // 重新请求连接脑神经
        SocketManager.EVENT_SOCKET_STATE.onNext(5);
    }

    public void setBrainCameraState(int brainCameraState) {
        this.brainCameraState = brainCameraState;
    }

    public int getBrainCameraState() {
        return this.brainCameraState;
    }

    public void setBrainConnectStateOnPause() {
        // True only when a connection exists (or debug mode is on) and device info is known,
        // either in memory or from User_SP.
        isBrainConnectOnPause = isBrainConnect() && (getDeviceInfo() != null);
    }

    public void clearBrainConnectOnPause() {
        isBrainConnectOnPause = false;
    }

    public boolean isNeedReConnectOnResume() {
        // While still connected nothing needs doing. Otherwise it returns whatever
        // setBrainConnectStateOnPause recorded, so a connection lost during the pause asks for a
        // reconnect.
        if (isBrainConnect()) {
            return false;
        } else {
            return isBrainConnectOnPause;
        }
    }

    /**
     * description: 保存设备连接信息
     */
    public void saveDeviceInfo(DeviceInfo info) {
        // The device info is kept in memory and persisted, so getDeviceInfo can restore it after
        // the process restarts.
        mDeviceInfo = info;
        User_SP.setDeviceInfo(info);
    }

    public DeviceInfo getDeviceInfo() {
        // Loads the persisted value only when the memory copy is null; it may still return null if
        // nothing was ever saved.
        if (mDeviceInfo == null) {
            mDeviceInfo = User_SP.getDeviceInfo();
        }
        return mDeviceInfo;
    }

    public boolean isBrainConnect() {
        // Debug mode short-circuits the socket check.
        if (isBrainDebug) {
            return true;
        }
        return mSocketManager.isConnect();
    }

    public boolean commSendMatchResultInfo(int matchValid, int originalIndex,
        StructureMatchInfo2Brain resultInfo) {
        // Unlike most comm methods, this one returns false without asking for a connection when
        // disconnected; commSendJsonData still checks the connection again.
        if (isBrainConnect()) {
            StringBuilder data = new StringBuilder("{\"jsonType\":105,\"list\":");
            if (resultInfo != null) {
                // STRUCTURE entries come first and SENSOR entries follow in one JSON array. With
                // matchValid 1, originalIndex 3 and a null resultInfo, the text sent is
                // {"jsonType":105,"list":null,"matchState":1,"mIndex":3}.
                int structureSize = (resultInfo.STRUCTURE == null ? 0
                                                                  : resultInfo.STRUCTURE.size());
                int sensorSize = (resultInfo.SENSOR == null ? 0 : resultInfo.SENSOR.size());
                List<Object> listInfo = new ArrayList<>(structureSize + sensorSize);
                if (structureSize > 0) {
                    listInfo.addAll(resultInfo.STRUCTURE);
                }
                if (sensorSize > 0) {
                    listInfo.addAll(resultInfo.SENSOR);
                }
                data.append(new Gson().toJson(listInfo));
            } else {
                data.append("null");
            }
            data.append(",\"matchState\":");
            data.append(matchValid);
            data.append(",\"mIndex\":");
            data.append(originalIndex);
            data.append("}");
            Timber.i("commSendMatchResultInfo comm : %s", data.toString());
            return commSendJsonData(data.toString());
        }
        return false;
    }

    /**
     * description:发送实际模型关节调整数据
     */
    public boolean commSendModelMatchInfo() {
        Timber.i("commSendModelMatchInfo");
        if (isBrainConnect()) {
            // Needs mOperateHelper set. Two JSON objects keyed by oldIndex are built. Pairs (1→4,
            // offset 10) and (2→5, offset -5) give
            // {"jsonType":102,"mapNumber":{"1":4,"2":5},"mapAngle":{"1":10,"2":-5}}.
            List<ModelMatchBean> list = mOperateHelper.getMatchBeanList();
            StringBuilder sb_map = null;
            StringBuilder sb_angle = null;
            if (list != null && list.size() > 0) {
                sb_map = new StringBuilder("{");
                sb_angle = new StringBuilder("{");
                for (int i = 0; i < list.size(); i++) {
                    if (i != 0) {
                        sb_map.append(",");
                        sb_angle.append(",");
                    }
                    ModelMatchBean item = list.get(i);
                    sb_map.append("\"");
                    sb_map.append(item.oldIndex);
                    sb_map.append("\":");
                    sb_map.append(item.currentIndex);

                    sb_angle.append("\"");
                    sb_angle.append(item.oldIndex);
                    sb_angle.append("\":");
                    sb_angle.append(item.angleOffset);
                }
                sb_map.append("}");
                sb_angle.append("}");
            }

            // A null or empty match list leaves both builders null, so nothing is sent and false
            // is returned. A disconnected brain also gives false with no connection request.
            if (sb_map != null && sb_angle != null) {
                String comm = "{\"jsonType\":102,\"mapNumber\":"
                    + sb_map.toString()
                    + ",\"mapAngle\":"
                    + sb_angle.toString()
                    + "}";
                Timber.i(" comm : %s", comm);
                return commSendJsonData(comm);
            }
        }
        return false;
    }

    /**
     * description: 获取构型的结构信息
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commGetConfigurationStructure() {
        Timber.d("commGetConfigurationStructure");
        if (isBrainConnect()) {
            // Command 1000 carries no Bundle. The boolean is SocketManager's answer on whether the
            // command was queued.
            return mSocketManager.addDataSync((short) 1000, null);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:获取模块姿态
     *
     * @param isRequest
     *     连接失败时，是否要重新重新请求
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commGetConfigurationPosture(boolean isRequest) {
        if (isBrainConnect()) {
            // Prefers the helper's new structure list and otherwise falls back to the old
            // configuration's STRUCTURE. The cast needs the list to be an actual ArrayList, or a
            // ClassCastException is thrown.
            List<ModelStructureInfo> listStrInfo =
                mOperateHelper.getNewStructureList() != null ? mOperateHelper.getNewStructureList()
                                                             :
                                                             mOperateHelper.getOldConfigurationInfo().STRUCTURE;
            Bundle b = new Bundle();
            b.putParcelableArrayList("comm_extra_struct_list",
                (ArrayList<? extends Parcelable>) listStrInfo);
            return mSocketManager.addDataSync((short) 1002, b);
        } else {
            if (isRequest) {
                requestBrainConnect();
            }
            return false;
        }
    }

    /**
     * description: 切换当前构型朝向 100指令
     *
     * @param face
     *     构型朝向
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commWatchStructureChange(byte face) {
        Timber.d("commWatchStructureChange  100 = %d", face);
        if (isBrainConnect()) {
            // The face is recorded before queuing, so lastFaceTurnIndex follows the latest attempt
            // even when addDataSync returns false.
            lastFaceTurnIndex = face;
            Bundle bundle = new Bundle();
            bundle.putByte("comm_extra_byte", face);
            return mSocketManager.addDataSync((short) 100, bundle);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * 设置伺服锁死指令
     *
     * @param modelIndex
     *     模型序号
     * @param isLockDead
     *     是否锁死  true:锁死、false:释放
     */
    public boolean commLockCorrectModel(int modelIndex, boolean isLockDead) {
        if (isBrainConnect()) {
            int newModelIndex;
            // The index is mapped through the helper's correctModelIndex before it is sent with
            // command 1016; the log line shows both values.
            newModelIndex = mOperateHelper.correctModelIndex(modelIndex);
            Timber.tag("伺服锁死").d(
                "index = " + modelIndex + " ; newIndex = " + newModelIndex + " ; isLock = "
                    + isLockDead);

            Bundle b = new Bundle();
            b.putInt("comm_extra_integer", newModelIndex);
            b.putBoolean("comm_extra_boolean", isLockDead);
            return mSocketManager.addDataSync((short) 1016, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:舵机转到指定姿态 - 舵机转动 输入-当前模型的姿态数据列表
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commServoToPosture(List<ModelPostureInfo> listPosture) {
        // Defaults to command 1008; the two-argument overload lets callers send the same payload
        // under another code.
        return commServoToPosture(listPosture, (short) 1008);
    }

    public boolean commServoToPosture(List<ModelPostureInfo> listPosture, short commandCode) {
        if (isBrainConnect()) {
            // The null check comes after the connection check, so a null list on a disconnected
            // brain still asks for a connection.
            if (listPosture == null) {
                return false;
            }
            Bundle b = new Bundle();
            b.putParcelableArrayList("comm_extra_posture_list",
                (ArrayList<? extends Parcelable>) listPosture);
            return mSocketManager.addDataSync(commandCode, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:舵机转到指定矫正姿态 - 舵机转动 输入-当前矫正模型的姿态数据列表
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commServoToCorrectPosture(List<ModelPostureInfo> listCorrectPosture) {
        return commServoToCorrectPosture(listCorrectPosture, (short) 1008);
    }

    public boolean commServoToCorrectPosture(List<ModelPostureInfo> listCorrectPosture,
        short commandCode) {
        if (isBrainConnect()) {
            if (listCorrectPosture == null) {
                return false;
            }
            // Corrects a copy, so the caller's posture angles stay as they were and repeated calls
            // do not correct them twice.
            List<ModelPostureInfo> listNew =
                ParcelHelper.copyList(listCorrectPosture);
            // 矫正当前姿态角数据为新角度
            mOperateHelper.correctPostureAngle2New(listNew);
            Bundle b = new Bundle();
            b.putParcelableArrayList("comm_extra_posture_list",
                (ArrayList<? extends Parcelable>) listNew);
            return mSocketManager.addDataSync(commandCode, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:舵机转到指定旋转角度 - 轮组转动
     *
     * @param listRotate
     *     当前模型的轮组转动角度列表
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commRotateToPosture(List<ModelPostureInfo> listRotate) {
        if (isBrainConnect()) {
            if (listRotate == null) {
                return false;
            }
            Bundle b = new Bundle();
            // The same list travels under the rotate key with command 1004, with no correction.
            b.putParcelableArrayList("comm_extra_rotate_list",
                (ArrayList<? extends Parcelable>) listRotate);
            return mSocketManager.addDataSync((short) 1004, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:舵机转到指定矫正旋转角度 - 轮组转动
     *
     * @param listCorrectRotate
     *     当前矫正模型的轮组转动角度列表
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commRotateToCorrectPosture(List<ModelPostureInfo> listCorrectRotate) {
        if (isBrainConnect()) {
            if (listCorrectRotate == null) {
                return false;
            }
            // As in the posture variant, the correction is applied to a copy made by ParcelHelper.
            List<ModelPostureInfo> listNew =
                ParcelHelper.copyList(listCorrectRotate);
            // 矫正当前姿态角数据为新角度
            mOperateHelper.correctPostureAngle2New(listNew);

            Bundle b = new Bundle();
            b.putParcelableArrayList("comm_extra_rotate_list",
                (ArrayList<? extends Parcelable>) listNew);
            return mSocketManager.addDataSync((short) 1004, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description: 发送样条资源到脑协议
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commUploadServoSplineResource(ActionInfo actionInfo) {
        if (isBrainConnect()) {
            if (actionInfo == null) {
                return false;
            }
            // The ActionInfo is copied before it goes into the Bundle, and is then sent with
            // command 1022.
            ActionInfo action = (ActionInfo) ParcelHelper.copy(actionInfo);
            Timber.i("commUploadServoSplineResource: %s", new Gson().toJson(action));
            Bundle b = new Bundle();
            b.putParcelable("comm_extra_action_info", action);
            return mSocketManager.addDataSync((short) 1022, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description: 发送矫正样条资源到脑协议（主要用于关节匹配后会用到的）
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commUploadCorrectServoSplineResource(ActionInfo actionInfo) {
        if (isBrainConnect()) {
            if (actionInfo == null) {
                return false;
            }
            // The helper's correctAction works on the copy; the logs show the action before and
            // after correction.
            ActionInfo action = (ActionInfo) ParcelHelper.copy(actionInfo);
            Timber.i("CorrectServoSplineResource 矫正之前: %s", new Gson().toJson(action));
            mOperateHelper.correctAction(action);
            Timber.i("CorrectServoSplineResource : %s", new Gson().toJson(action));
            Bundle b = new Bundle();
            b.putParcelable("comm_extra_action_info", action);
            return mSocketManager.addDataSync((short) 1022, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * 图形化编程区执行动作
     *
     * @param proActionInfo
     *     指定的图形化动作详情数据
     */
    public void executeProAction(ProActionInfo proActionInfo) {
        // Runs on the io scheduler. Spline data is built only when the action has more than one
        // step, so a single-step action is sent with an empty DATA list.
        if (proActionInfo == null) return;

        Observable.just("")
            .subscribeOn(Schedulers.io())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String data) throws Exception {
                    List<StepInfo> listStep = proActionInfo.STEP;

                    // Filled by proActionDisopse with one entry per module id.
                    List<DATABean> listDataToBrain = new ArrayList<>();
                    if (listStep != null && listStep.size() > 1) {
                        proActionDisopse(listStep, listDataToBrain);
                    }

                    //最终的压缩文件列表
                    List<String> fileList = new ArrayList<String>();

                    ActionProToBrain actionProToBrain =
                        newActionProToBrain(proActionInfo, listDataToBrain, fileList);
                    List<ActionProToBrain> listActionPro = new ArrayList<>();
                    listActionPro.add(actionProToBrain);

                    // Packs this single action into the payload and queues it through
                    // commGraphicSourceUpdate.
                    zipProFile(listActionPro, fileList);
                }
            });
    }

    public void executeProAction(SparseArray<ActionInfo> proActionInfoList) {
        if (proActionInfoList == null) return;

        // Each SparseArray value is cast to ProActionInfo, and entries with null STEP are skipped.
        // Unlike the single-action overload, one-step actions still get spline data. All actions
        // share one fileList and go out in one payload and one zip.
        Observable.just("").subscribeOn(Schedulers.io()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String data) throws Exception {
                //最终的压缩文件列表
                List<String> fileList = new ArrayList<String>();
                List<ActionProToBrain> listActionPro = new ArrayList<>();
                for (int i = 0; i < proActionInfoList.size(); i++) {
                    ProActionInfo proActionInfo =
                        (ProActionInfo) proActionInfoList.valueAt(i);
                    if (proActionInfo == null || proActionInfo.STEP == null) {
                        continue;
                    }
                    List<StepInfo> listStep = proActionInfo.STEP;

                    List<DATABean> listDataToBrain = new ArrayList<>();
                    proActionDisopse(listStep, listDataToBrain);

                    ActionProToBrain actionProToBrain =
                        newActionProToBrain(proActionInfo, listDataToBrain, fileList);
                    listActionPro.add(actionProToBrain);
                }

                zipProFile(listActionPro, fileList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from building or sending are only logged.
                Timber.e(throwable);
            }
        });
    }

    private void zipProFile(List<ActionProToBrain> listActionPro, List<String> fileList) {
        // The payload always names the archive temp.zip with file type 10 and lists every action
        // passed in.
        ProToBrain proToBrain = new ProToBrain();
        proToBrain.setFileName("temp.zip");
        proToBrain.setFileType(10);
        proToBrain.setACTIONSPRO(listActionPro);

        String zipPath =
            Constant.USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH + "temp.zip";
        // The zip is written to a fixed path and replaced on every call. With no media files, a
        // zip left from an earlier run is deleted instead. The path is still passed to
        // commGraphicSourceUpdate either way.
        try {
            if (fileList != null && !fileList.isEmpty()) {
                ZipUtils.zipFiles(fileList, zipPath);
            } else {
                FileManager.delFile(zipPath);
            }

            commGraphicSourceUpdate(JsonTricks.getSimpleString(proToBrain),
                zipPath);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the per-action part of the upload. VIDEO and AUDIO are copied, and the loop below
     * rewrites avPath on the copies only, so the caller's ProActionInfo keeps its paths. SCREEN
     * entries are passed through but are never added to fileList. fileList may be shared across
     * calls and receives each existing file only once.
     */
    private ActionProToBrain newActionProToBrain(ProActionInfo proActionInfo,
        List<DATABean> listDataToBrain, List<String> fileList) {
        // The index sent is the action's own actIndex plus 20, so actIndex 0 goes out as 20 and 5
        // as 25.
        int actIndex = proActionInfo.actIndex + 20;
        ActionProToBrain actionProToBrain = new ActionProToBrain();
        actionProToBrain.setActIndex(actIndex);
        actionProToBrain.setActName(proActionInfo.actName);
        actionProToBrain.setActTime(getMaxActTime(proActionInfo));//最大执行时间
        actionProToBrain.setDATA(listDataToBrain);

        List<VideoBean> fileBeans = new ArrayList<>();
        if (proActionInfo.VIDEO == null) {
            actionProToBrain.setVIDEO(new ArrayList<>());
        } else {
            List<VideoBean> video = ParcelHelper.copyList(proActionInfo.VIDEO);
            fileBeans.addAll(video);
            actionProToBrain.setVIDEO(video);
        }

        if (proActionInfo.AUDIO == null) {
            actionProToBrain.setAUDIO(new ArrayList<>());
        } else {
            List<VideoBean> audio = ParcelHelper.copyList(proActionInfo.AUDIO);
            fileBeans.addAll(audio);
            actionProToBrain.setAUDIO(audio);
        }

        if (proActionInfo.getSCREEN() == null) {
            actionProToBrain.setSCREEN(new ArrayList<>());
        } else {
            actionProToBrain.setSCREEN(proActionInfo.getSCREEN());
        }

        //收集需要打包的音视频文件，并将路径改为文件名
        for (int i = 0; i < fileBeans.size(); i++) {
            VideoBean item = fileBeans.get(i);
            if (item == null) {
                continue;
            }
            // avPath is taken as relative to USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH. For avPath
            // "sub/clip.mp4", the full path is added to the zip list if it exists and the payload
            // gets "clip.mp4".
            String fileName = item.getAvPath();
            if (!TextUtils.isEmpty(fileName)) {
                String asolutePath = Constant.USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH + fileName;
                File f = new File(asolutePath);
                if (f.exists() && !fileList.contains(asolutePath)) {
                    fileList.add(asolutePath);
                }
                item.setAvPath(f.getName());
            }
        }
        return actionProToBrain;
    }

    /**
     * Takes the largest of every step's startTime and every video or audio clip's start plus
     * duration. Steps at 0 and 1.5 with a video starting at 1 and lasting 2 give 3. Null entries
     * are skipped, and the result is never below 0.
     */
    private float getMaxActTime(ProActionInfo proActionInfo) {
        float maxTime = 0;

        if (proActionInfo == null) {
            return maxTime;
        }

        if (proActionInfo.STEP != null && !proActionInfo.STEP.isEmpty()) {
            for (int i = 0; i < proActionInfo.STEP.size(); i++) {
                StepInfo stepInfo = proActionInfo.STEP.get(i);
                if (stepInfo == null) {
                    continue;
                }
                if (stepInfo.startTime > maxTime) {
                    maxTime = stepInfo.startTime;
                }
            }
        }
        if (proActionInfo.VIDEO != null && !proActionInfo.VIDEO.isEmpty()) {
            for (int i = 0; i < proActionInfo.VIDEO.size(); i++) {
                VideoBean videoBean = proActionInfo.VIDEO.get(i);
                if (videoBean == null) {
                    continue;
                }
                if (videoBean.getAvStartTime() + videoBean.getAvTime() > maxTime) {
                    maxTime = videoBean.getAvStartTime() + videoBean.getAvTime();
                }
            }
        }
        if (proActionInfo.AUDIO != null && !proActionInfo.AUDIO.isEmpty()) {
            for (int i = 0; i < proActionInfo.AUDIO.size(); i++) {
                VideoBean videoBean = proActionInfo.AUDIO.get(i);
                if (videoBean == null) {
                    continue;
                }
                if (videoBean.getAvStartTime() + videoBean.getAvTime() > maxTime) {
                    maxTime = videoBean.getAvStartTime() + videoBean.getAvTime();
                }
            }
        }

        return maxTime;
    }

    private Map<Integer, DATABean> proActionDisopse(List<StepInfo> listStep,
        List<DATABean> result) {
        // Groups keyframes by module id. Steps at times 0 and 1 with module 5 at angles 10 and 30
        // give one DATABean for module 5 with values (x 0, y 10) and (x 1, y 30), y being the
        // corrected angle.
        Map<Integer, DATABean> allModuleStepMap = new HashMap<>();
        if (listStep != null) {
            for (int i = 0; i < listStep.size(); i++) {
                StepInfo step = listStep.get(i);
                if (step == null || step.POSTURE == null) {
                    continue;
                }
                // correctPostureAngle2New works on a ParcelHelper copy, as the comm*Correct*
                // methods do, so the caller's ProActionInfo is not corrected again on every run.
                List<ModelPostureInfo> listPosture = ParcelHelper.copyList(step.POSTURE);
                mOperateHelper.correctPostureAngle2New(listPosture);

                for (int j = 0; j < listPosture.size(); j++) {
                    ModelPostureInfo item = listPosture.get(j);
                    // A module id of 0 is skipped.
                    if (item == null || item.moduleId == 0) {
                        //模块id为0不处理
                        continue;
                    }
                    int moduleId = item.moduleId;
                    // A module's type is taken from its first posture; later steps only append
                    // values.
                    if (!allModuleStepMap.containsKey(moduleId)) {
                        ArrayList<ValueBean> moduleValue = new ArrayList<>();
                        int type = item.type;
                        DATABean dataBean = new DATABean();
                        dataBean.setModuleId(moduleId);
                        dataBean.setType(type);
                        dataBean.setValue(moduleValue);
                        allModuleStepMap.put(moduleId, dataBean);
                    }
                    DATABean dataBean = allModuleStepMap.get(moduleId);
                    if (dataBean != null) {
                        ValueBean valueBean = new ValueBean();
                        valueBean.setX(step.startTime);
                        valueBean.setInTangent(item.getInTangent());
                        valueBean.setInWeight(item.getInWeight());
                        valueBean.setOutTangent(item.getOutTangent());
                        valueBean.setOutWeight(item.getOutWeight());
                        valueBean.setY(item.angle);
                        dataBean.getValue().add(valueBean);
                    }
                }
            }
        }

        // HashMap order decides the order of the output list, so modules do not come out in step
        // order.
        for (DATABean item : allModuleStepMap.values()) {
            result.add(item);
        }

        return allModuleStepMap;
    }

    /**
     * description : 将模型中多步骤的普通行为批量上传到脑神经
     */
    public void commUploadAllServoSplineData(List<ActionInfo> listAction) {
        // One-step actions and actions whose actType is not 0 are skipped. Every qualifying action
        // is sent separately with command 1022, and a disconnected brain causes only one
        // connection request.
        if (isBrainConnect()) {
            if (listAction == null || listAction.size() <= 0) {
                return;
            }

            for (ActionInfo item : listAction) {
                if (item.actType == 0 && item.STEP != null && item.STEP.size() > 1) {
                    Timber.i("commUploadAllServoSplineData: actionInfo = %s", new Gson().toJson(item));
                    commUploadServoSplineResource(item);
                }
            }
        } else {
            requestBrainConnect();
        }
    }

    /**
     * description:组装并发送运动数据到脑协议
     *
     * @param direction
     *     运动方向
     * @param power
     *     强度
     * @param angle
     *     角度
     * @param map
     *     SparseArray---key=actIndex,value=Map--- key=moduleId,
     *     value=ModelPostureInfo
     *
     * @return 是否调用成功
     */
    public boolean commSendSteeringOperateData(int direction, int power, double angle,
        SparseArray<HashMap<Integer, ModelPostureInfo>> map) {
        // CommDataFactory fills listPosture and listRotate from the direction, power, angle, the
        // new structure list and the per-action map. Both lists then go out together with command
        // 1012.
        if (isBrainConnect()) {
            ArrayList<ModelPostureInfo> listPosture = new ArrayList<>();
            ArrayList<ModelPostureInfo> listRotate = new ArrayList<>();
            CommDataFactory.prepareSteeringOperateData(direction, power, angle,
                mOperateHelper.getNewStructureList(), map, listPosture, listRotate);
            Bundle b = new Bundle();
            b.putParcelableArrayList("comm_extra_rotate_list", listRotate);
            b.putParcelableArrayList("comm_extra_posture_list", listPosture);
            return mSocketManager.addDataSync((short) 1012, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * Same as the SparseArray overload, except that the per-action map is a HashMap keyed by
     * action index and the postures are logged.
     */
    public boolean commSendSteeringOperateData(int direction, int power, double angle,
        HashMap<Integer, HashMap<Integer, ModelPostureInfo>> map) {
        if (isBrainConnect()) {
            ArrayList<ModelPostureInfo> listPosture = new ArrayList<>();
            ArrayList<ModelPostureInfo> listRotate = new ArrayList<>();
            CommDataFactory.prepareSteeringOperateData(direction, power, angle,
                mOperateHelper.getNewStructureList(), map, listPosture, listRotate);
            Timber.d("postureInfo : %s", new Gson().toJson(listPosture));
            Bundle b = new Bundle();
            b.putParcelableArrayList("comm_extra_rotate_list", listRotate);
            b.putParcelableArrayList("comm_extra_posture_list", listPosture);
            return mSocketManager.addDataSync((short) 1012, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * 判断当前帧到前一帧是否有运动，以及填充当前帧的最小执行时间
     */
    public boolean currentMinExecuteTime(StepInfo currentStepInfo, StepInfo lastStepInfo) {
        // Only modules present in both frames count, and the largest wrap-around difference drives
        // the timing. A 108 difference gives minTime 108/216 = 0.5. executeTime becomes the
        // largest of 0.5, its old value and 108/151.2 ≈ 0.714. The method returns true once the
        // difference reaches 4.32 (0.02 × 216).
        if (currentStepInfo == null || lastStepInfo == null) {
            return false;
        }

        float currentDifferMaxAngle = 0;
        Map<Integer, ModelPostureInfo> lastPostures = lastStepInfo.getPostureMap();
        Map<Integer, ModelPostureInfo> currentPostures = currentStepInfo.getPostureMap();
        for (Integer moudleId : currentPostures.keySet()) {
            ModelPostureInfo currentModule = currentPostures.get(moudleId);
            if (lastPostures.containsKey(moudleId)) {
                ModelPostureInfo lastModule = lastPostures.get(moudleId);
                float differAngle = currentAngleDiffer(currentModule, lastModule);
                currentDifferMaxAngle = Math.max(currentDifferMaxAngle, differAngle);
            }
        }
        float minTime = currentDifferMaxAngle / 216.0F;
        // Floored at 0.02, so even a frame with no movement gets a non-zero minimum time.
        currentStepInfo.minExecuteTime = Math.max(minTime, 0.02F);

        currentStepInfo.executeTime = Math.max(currentStepInfo.minExecuteTime,
            Math.max(currentStepInfo.executeTime,
                currentDifferMaxAngle / 151.2F));

        return !(minTime < 0.02F);
    }

    public float currentAngleDiffer(ModelPostureInfo currentModule, ModelPostureInfo lastModule) {
        // Gives the shorter way round a 360 circle. Last 350 and current 10 give 340, which is
        // over 180, so 10 + 360 − 350 = 20. Last 10 and current 350 give 360 − 350 + 10 = 20.
        // Equal angles give 0.
        float differAngle = 0;
        if (lastModule.angle > currentModule.angle) {
            differAngle = lastModule.angle - currentModule.angle;
            // 属于负向移动，但是绝对值大于180的情况
            if (differAngle > 180) {
                differAngle = currentModule.angle + 360 - lastModule.angle;
            }
        } else {
            if (lastModule.angle < currentModule.angle) {
                differAngle = currentModule.angle - lastModule.angle;
                // 属于正向移动，但是绝对值大于180的情况
                if (differAngle > 180) {
                    differAngle = 360 - currentModule.angle + lastModule.angle;
                }
            }
        }
        return differAngle;
    }

    /**
     * description: 脑协议执行动作
     *
     * @param actionById
     *     脑准备好的样条资源行为 id
     */
    public boolean commExecuteServoSplineActionById(int actionById) {
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putInt("comm_extra_integer", actionById);
            return mSocketManager.addDataSync((short) 1014, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commExecuteActivateBrain(int command, int parameter) {
        // Defaults to asking for a connection when the brain is not connected.
        return commExecuteActivateBrain(command, parameter, true);
    }

    /**
     * description:激活脑连接服务器
     */
    public boolean commExecuteActivateBrain(int command, int parameter,
        boolean beRequestBrainConnect) {
        Timber.i("commExecuteActivateBrain  command==%d  parameter==%d  isBrainConnect==%b",
            command, parameter, isBrainConnect());
        if (isBrainConnect()) {
            // Command 300 carries the command and its parameter under separate keys.
            Bundle b = new Bundle();
            b.putInt("comm_extra_integer", command);
            b.putInt("comm_extra_activate_guide", parameter);
            return mSocketManager.addDataSync((short) 300, b);
        } else {
            if (beRequestBrainConnect) {
                requestBrainConnect();
            }
            return false;
        }
    }

    public boolean commExecuteOfficialBrain(int command, int parameter1, int parameter2) {
        // The isFree reset happens in this overload only and runs even when the send then fails
        // for lack of a connection.
        if (command == 2 && parameter1 >= 3 && parameter2 == 2) {
            isFree = 0;
        }
        return commExecuteOfficialBrain(command, parameter1, parameter2, true);
    }

    /**
     * description:官方功能脑命令
     */
    public boolean commExecuteOfficialBrain(int command, int parameter1, int parameter2,
        boolean beRequestBrainConnect) {
        // The log prints parameter1 only; parameter2 is sent but not logged.
        Timber.i("commExecuteOfficialBrain  command==%d  parameter==%d  isBrainConnect==%b",
            command, parameter1, isBrainConnect());
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putInt("comm_extra_integer", command);
            b.putInt("comm_extra_official_parameter1", parameter1);
            b.putInt("comm_extra_official_parameter2", parameter2);
            return mSocketManager.addDataSync((short) 400, b);
        } else {
            if (beRequestBrainConnect) {
                requestBrainConnect();
            }
            return false;
        }
    }

    /**
     * description:执行官方编程动作
     */
    public boolean commExecuteOfficialProAction(int actionIndex) {
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putInt("comm_extra_integer", actionIndex);
            // This overload sends one action index with command 1032; the four-argument overload
            // uses 1034.
            return mSocketManager.addDataSync((short) 1032, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commExecuteOfficialProAction(int proNumber, int buttonId, int actionId, int parameter) {
        Timber.d(
            "commExecuteOfficialProAction  proNumber==" + proNumber + "   buttonId==" + buttonId
                + "   actionId==" + actionId + "    parameter==" + parameter);
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putInt("comm_extra_official_parameter1", proNumber);
            b.putInt("comm_extra_official_parameter2", buttonId);
            b.putInt("comm_extra_official_parameter3", actionId);
            b.putInt("comm_extra_official_parameter4", parameter);
            return mSocketManager.addDataSync((short) 1034, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description: 通讯模块-控制推送开关
     */
    public boolean commEnablePushMode(boolean isEnable) {
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putBoolean("comm_extra_boolean", isEnable);
            // Command 1010 carries only the on/off flag.
            return mSocketManager.addDataSync((short) 1010, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commStopAndLockStructure(boolean isLock) {
        // Alone among these methods, it sets a priority (PRIORITY_COVER) and uses addDataAsync,
        // with command 10160. A null new structure list returns false without sending.
        if (isBrainConnect()) {
            List<ModelStructureInfo> listStrInfo = mOperateHelper.getNewStructureList();
            if (listStrInfo == null) {
                return false;
            }
            Bundle b = new Bundle();
            b.putInt("comm_extra_priority", CommDataFactory.PRIORITY_COVER);
            b.putBoolean("comm_extra_boolean", isLock);
            b.putParcelableArrayList("comm_extra_struct_list",
                (ArrayList<? extends Parcelable>) listStrInfo);
            return mSocketManager.addDataAsync((short) 10160, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:舵机泄力/锁死 输入-当前模型的姿态数据列表
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commStopAndLockPosture(boolean isLock, List<ModelPostureInfo> listPosture) {
        if (isBrainConnect()) {
            // listPosture is put in the Bundle as given with no null check, unlike the corrected
            // variant below, which copies it first.
            Bundle b = new Bundle();
            b.putBoolean("comm_extra_boolean", isLock);
            b.putParcelableArrayList("comm_extra_posture_list",
                (ArrayList<? extends Parcelable>) listPosture);
            return mSocketManager.addDataSync((short) 10161, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    /**
     * description:舵机泄力/锁死 输入-当前矫正模型的姿态数据列表
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commStopAndLockCorrectPosture(boolean isLock,
        List<ModelPostureInfo> listCorrectPosture) {
        if (isBrainConnect()) {
            if (listCorrectPosture == null) {
                return false;
            }
            List<ModelPostureInfo> listNew =
                ParcelHelper.copyList(listCorrectPosture);

            // 这里用矫正的新数据来进行锁死角度设定
            mOperateHelper.correctPostureAngle2New(listNew);

            Bundle b = new Bundle();
            b.putBoolean("comm_extra_boolean", isLock);
            b.putParcelableArrayList("comm_extra_posture_list",
                (ArrayList<? extends Parcelable>) listNew);
            return mSocketManager.addDataSync((short) 10161, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commFullStop(boolean is_lock, int effectModelType) {
        Timber.d("commFullStop is_lock : %b", is_lock);
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            // Command 1020 carries the lock flag and the effect model type.
            b.putBoolean("comm_extra_boolean", is_lock);
            b.putInt("comm_extra_integer", effectModelType);
            return mSocketManager.addDataSync((short) 1020, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commExecutorControl(int modelIndex, int modelType, byte controlParam) {
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            // The index and type are narrowed to bytes through ByteUtils.int2Byte before they are
            // put in the Bundle.
            b.putByte("comm_extra_model_index", ByteUtils.int2Byte(modelIndex));
            b.putByte("comm_extra_model_type", ByteUtils.int2Byte(modelType));
            b.putByte("comm_extra_byte", controlParam);
            return mSocketManager.addDataSync((short) 200, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commGraphicSourceUpdate(String sourceInfo, String zipFile) {
        Timber.i("commGraphicSourceUpdate  json==%s   zipFilePath==%s", sourceInfo, zipFile);
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putString("comm_extra_string", sourceInfo);
            b.putString("comm_extra_file_path", zipFile);
            // Command 13 carries the JSON description and the path of the zip to transfer;
            // zipProFile sends through here.
            return mSocketManager.addDataSync((short) 13, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }


    public boolean executeSubPackageSource(String sourceInfo, String zipFile, int currentPage,
        int totalCount, int subPackagLength) {
        if (isBrainConnect()) {
            Timber.d("executeSubPackageSource   totalCount==%d  currentPage==%d", totalCount,
                currentPage);
            Bundle b = new Bundle();
            b.putString("comm_extra_string", sourceInfo);
            b.putString("comm_extra_file_path", zipFile);
            // The Bundle keys do not follow the parameter order: currentPage goes in parameter1,
            // subPackagLength in parameter2 and totalCount in parameter3.
            b.putInt("comm_extra_official_parameter1", currentPage);
            b.putInt("comm_extra_official_parameter2", subPackagLength);
            b.putInt("comm_extra_official_parameter3", totalCount);
            return mSocketManager.addDataSync((short) 401, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commExecuteGraphicProgram(short actIndex) {
        Timber.i("commExecuteGraphicProgram");
        // Uses command 103 with the same short key as commChangeBrainState. Unlike that method, it
        // does not ask for a connection when disconnected.
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putShort("comm_extra_short", actIndex);
            return mSocketManager.addDataSync((short) 103, b);
        }
        return false;
    }

    public boolean commSendJsonData(String json) {
        return commSendJsonData(json, true);
    }

    /**
     * description:向固件发送json数据
     *
     * @param json
     *     数据详情
     * @param beAutoConect
     *     是否需要在未连接脑的情况下，立即触发脑连接请求
     *
     * @return 是否开始向调度层发送指令
     */
    public boolean commSendJsonData(String json, boolean beAutoConect) {
        Timber.i("commSendJsonData  json==%s  isBrainConnect==%b", json, isBrainConnect());
        // Command 9 carries the raw JSON string that commSendMatchResultInfo and
        // commSendModelMatchInfo build.
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putString("comm_extra_string", json);
            return mSocketManager.addDataSync((short) 9, b);
        } else {
            if (beAutoConect) {
                requestBrainConnect();
            }
            return false;
        }
    }

    public boolean commChangeBrainState(short state) {
        Timber.d("commChangeBrainState SocketManager: 103 %d", state);
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putShort("comm_extra_short", state);
            return mSocketManager.addDataSync((short) 103, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public boolean commExecuteBacRoleAction(short index) {
        if (isBrainConnect()) {
            Bundle b = new Bundle();
            b.putShort("comm_extra_short", index);
            return mSocketManager.addDataSync((short) 1028, b);
        } else {
            requestBrainConnect();
            return false;
        }
    }

    public void addToSearchTagHistoryList(CommunityHomeResponse.MarkBean searchMark) {
        // Trims only when more than 10 entries are stored, before adding. A list of 10 grows to
        // 11, and a list of 11 loses its last entry and returns to 11. Entries with the same
        // mark_name are removed so the new one appears once, at the front. A null stored list
        // means nothing is saved.
        List<CommunityHomeResponse.MarkBean> searchTagHistoryList =
            User_SP.getSearchTagHistoryList();
        if (searchTagHistoryList != null) {
            if (searchTagHistoryList.size() > 10) {
                searchTagHistoryList.remove(searchTagHistoryList.size() - 1);
            }
            for (Iterator<CommunityHomeResponse.MarkBean> it = searchTagHistoryList.iterator();
                 it.hasNext(); ) {
                CommunityHomeResponse.MarkBean s = it.next();
                if (s != null &&
                    searchMark != null &&
                    TextUtils.equals(s.getMark_name(), searchMark.getMark_name())) {
                    it.remove();
                }
            }
            searchTagHistoryList.add(0, searchMark);
            User_SP.setSearchTagHistoryList(searchTagHistoryList);
        }
    }

    public List<String> getBlogSearchHistoryList() {
        return User_SP.getBlogSearchHistoryList();
    }

    public void addToBlogSearchHistoryList(String search) {
        List<String> historyList = User_SP.getBlogSearchHistoryList();
        // The same trimming as the tag history. remove(search) uses the Object overload, so it
        // drops the first equal string rather than an index, and the new search is then put first.
        if (historyList.size() > 10) {
            historyList.remove(historyList.size() - 1);
        }
        historyList.remove(search);
        historyList.add(0, search);
        User_SP.setBlogSearchHistoryList(historyList);
    }

    public List<String> removeFromBlogSearchHistoryList(int position) {
        List<String> historyList = User_SP.getBlogSearchHistoryList();
        // An out-of-range position leaves the stored list untouched; either way the current list
        // is returned.
        if (position >= 0 && position < historyList.size()) {
            historyList.remove(position);
            User_SP.setBlogSearchHistoryList(historyList);
        }
        return historyList;
    }

    public void clearBlogSearchHistoryList() {
        User_SP.setBlogSearchHistoryList(new ArrayList<>());
    }

    public List<Integer> getBlogReadList() {
        return User_SP.getBlogReadRecord();
    }

    public void addBlogReadRecord(int blogId) {
        List<Integer> readList = User_SP.getBlogReadRecord();
        // The id is boxed, so contains compares by value and each blog id is stored at most once.
        if (!readList.contains(blogId)) {
            readList.add(blogId);
            User_SP.setBlogReadRecord(readList);
        }
    }

    public long getSystemMessageTimestamp() {
        return User_SP.getSystemMessageTimestamp();
    }

    public void setSystemMessageTimestamp(long timestamp) {
        User_SP.setSystemMessageTimestamp(timestamp);
    }

    public void setMyHomeTagRecord(int tag) {
        myHomeTagRecord = tag;
    }

    public NavController getNavigation(View view) {
        return Navigation.findNavController(view);
    }

    public void addToJointDevelopSearchTagHistoryList(CommunityHomeResponse.MarkBean searchMark) {
        // Same rules as addToSearchTagHistoryList, applied to the joint-develop history in
        // User_SP.
        List<CommunityHomeResponse.MarkBean> searchTagHistoryList =
            User_SP.getJointDevelopSearchTagHistoryList();
        if (searchTagHistoryList != null) {
            if (searchTagHistoryList.size() > 10) {
                searchTagHistoryList.remove(searchTagHistoryList.size() - 1);
            }
            for (Iterator<CommunityHomeResponse.MarkBean> it = searchTagHistoryList.iterator();
                 it.hasNext(); ) {
                CommunityHomeResponse.MarkBean s = it.next();
                if (s != null &&
                    searchMark != null &&
                    TextUtils.equals(s.getMark_name(), searchMark.getMark_name())) {
                    it.remove();
                }
            }
            searchTagHistoryList.add(0, searchMark);
            User_SP.setJointDevelopSearchTagHistoryList(searchTagHistoryList);
        }
    }

    public List<LocalMedia> getSelectedMedias() {
        // Never returns null; the returned list is the stored one, so callers' changes affect it
        // directly.
        if (selectedMedias == null) {
            selectedMedias = new ArrayList<>();
        }
        Timber.d("getSelectedMedias : %s", new Gson().toJson(selectedMedias));
        return selectedMedias;
    }

    public void saveSelectedMedias(List<LocalMedia> newMedias) {
        // Keeps its own new list, so later add or remove calls on the argument list do not change
        // the stored selection.
        selectedMedias = new ArrayList<>();
        if (newMedias != null) {
            selectedMedias.addAll(newMedias);
        }
        Timber.d("saveSelectedMedias : %s", new Gson().toJson(selectedMedias));
    }

    public BlogEditCache getBlogEditCache() {
        // Reads a fixed file in BLOG_CACHE_PATH. A missing file or a read or parse error gives
        // null.
        String filePath = Constant.BLOG_CACHE_PATH
            + "blog_cache_source.json";
        Timber.d("path : %s", filePath);

        if (FileManager.isFileExist(filePath)) {
            String json = null;
            try {
                json = FileManager.readFile(filePath);
                return new Gson().fromJson(json, BlogEditCache.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void clearBlogEditCache() {
        // Deletes everything in the blog cache folder, not only the cache file read above.
        FileManager.delAllFile(Constant.BLOG_CACHE_PATH);
    }

    /**
     * 收藏作品到自己的构型库中（下载文章中对应的自定义构型、图形化编程）
     *
     * @param blog_id 作品id
     */
    public Observable<CollectResult> collectBlogSync(int blog_id) {
        // Only the first configuration of the response is used; without one the result reports
        // failure. collect_count is copied whatever happens next. Each early return below keeps
        // whatever was already written to the database.
        return mApiHelper.collectBlogSync(blog_id)
            .compose(ResponseTransformer.<CollectBlogResponse>handleResult())
            .flatMap(
                new Function<CollectBlogResponse, ObservableSource<CollectResult>>() {
                    @Override
                    public ObservableSource<CollectResult> apply(
                        final CollectBlogResponse response) throws Exception {
                        final CollectResult result = new CollectResult();
                        result.isCollectSuccess = true;
                        result.collect_count = response.collect_count;

                        if (response.list == null || response.list.size() <= 0
                            || response.list.get(0) == null) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }
                        final CollectBlogResponse.CollectUserConfiguration itemConfiguration =
                            response.list.get(0);
                        result.userConfiguration = itemConfiguration;
                        //1.下载pic文件
                        if (itemConfiguration.tmp_model_xml_pic == null || itemConfiguration
                            .tmp_model_xml_pic.trim().isEmpty()) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }

                        String picPath =
                            AppDataManager.getInstance().getBaseFileUrl()
                                + itemConfiguration.tmp_model_xml_pic;
                        // The local name is the last path segment: "a/b/c.png" gives "c.png", and
                        // a path without "/" is used whole.
                        final String picSaveName = itemConfiguration.tmp_model_xml_pic.substring(
                            itemConfiguration.tmp_model_xml_pic.lastIndexOf("/") == -1 ? 0
                                                                                        :
                                itemConfiguration
                                    .tmp_model_xml_pic.lastIndexOf(
                                    "/") + 1);
                        String picSavePath = Constant.USER_MODEL_LOCAL_IMG_PATH;
                        // isDirectChild rejects names that would resolve outside the image folder,
                        // such as ones containing "..".
                        if (!isDirectChild(picSavePath, picSaveName)) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }

                        // The download is subscribed and not waited for. Its callbacks set the
                        // local path and sync flag, or record a picture error, on
                        // itemConfiguration and result whenever they run.
                        mApiHelper.downloadFile(picPath, picSavePath, picSaveName, null)
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    itemConfiguration.model_pic_local_path = picSaveName;
                                    itemConfiguration.is_pic_sync = true;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    result.isCollectSuccess = false;
                                    SyncUserConfigurationModel.setErrType(itemConfiguration, 1, 0,
                                        0);
                                    throwable.printStackTrace();
                                }
                            });
                        //2.下载json文件
                        if (itemConfiguration.tmp_model_xml_path == null || itemConfiguration
                            .tmp_model_xml_path.trim().isEmpty()) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }
                        String onlinePath = AppDataManager.getInstance().getBaseFileUrl()
                            + itemConfiguration.tmp_model_xml_path;
                        final String saveName = itemConfiguration.tmp_model_xml_path.substring(
                            itemConfiguration.tmp_model_xml_path.lastIndexOf("/") == -1 ? 0 :
                                itemConfiguration
                                    .tmp_model_xml_path.lastIndexOf(
                                    "/") + 1);
                        final String savePath = Constant.USER_MODEL_LOCAL_XML_PATH;
                        if (!isDirectChild(savePath, saveName)) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }

                        Timber.tag("自定义同步")
                            .i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s",
                                onlinePath, saveName, savePath);

                        // Same pattern for the JSON file: the callbacks fill model_xml_local_path
                        // and is_xml_sync, or record a JSON error, when the download finishes.
                        mApiHelper.downloadFile(onlinePath, savePath, saveName, null)
                            .subscribe(new Consumer<String>() {
                                @Override
                                public void accept(String s) throws Exception {
                                    itemConfiguration.model_xml_local_path = saveName;
                                    itemConfiguration.is_xml_sync = true;
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    result.isCollectSuccess = false;
                                    SyncUserConfigurationModel.setErrType(itemConfiguration, 0, 1,
                                        0);
                                    throwable.printStackTrace();
                                }
                            });

                        // The row is inserted right after the downloads are started, with
                        // db_sync_state 1 and the fields itemConfiguration holds at that moment.
                        itemConfiguration.db_sync_state = 1;
                        Timber.d("configuration ： %s", new Gson().toJson(itemConfiguration));
                        mDbHelper.insertUserConfigurations(itemConfiguration).size();

                        //至此保存到本地 数据库中

                        if (response.gui_list != null && response.gui_list.size() > 0) {
                            for (int j = 0; j < response.gui_list.size(); j++) {
                                final CollectBlogResponse.CollectGraphicalProgram itemProgram =
                                    response.gui_list.get(j);
                                // A program path must be non-empty, at least 26 characters once
                                // trimmed and contain ".zip". The first program that fails ends
                                // the method with failure, skipping the remaining programs.
                                if (itemProgram.tmp_source_path == null || itemProgram
                                    .tmp_source_path.trim().isEmpty() || itemProgram
                                    .tmp_source_path.trim().length() < 26 || !itemProgram
                                    .tmp_source_path.contains(".zip")) {
                                    result.isCollectSuccess = false;
                                    return Observable.just(result);
                                }
                                String gui_onlinePath =
                                    AppDataManager.getInstance().getBaseFileUrl()
                                        + itemProgram.tmp_source_path;

                                // Splits the path at the last "/": "x/y/z.zip" gives prefix "x/y/"
                                // and save name "z.zip".
                                String gui_timePath = itemProgram.tmp_source_path.substring(0,
                                    itemProgram.tmp_source_path.lastIndexOf("/") + 1);
                                final String gui_saveName =
                                    itemProgram.tmp_source_path.replace(gui_timePath, "");
                                final String gui_savePath =
                                    Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH
                                        + itemProgram.model_id + File.separator;
                                // Both the zip and the folder it unpacks into must stay directly
                                // inside the model's program folder.
                                if (!isDirectChild(gui_savePath, gui_saveName)
                                    || !isDirectChild(gui_savePath,
                                    gui_saveName.replace(".zip", ""))) {
                                    result.isCollectSuccess = false;
                                    return Observable.just(result);
                                }

                                Timber.tag("自定义同步").i(
                                    "getConfigurationGuiSource: onlinePath = %s ,timePath = %s ,saveName = %s ,savePath = %s",
                                    gui_onlinePath, gui_timePath, gui_saveName,
                                    gui_savePath);

                                mApiHelper.downloadFile(gui_onlinePath, gui_savePath, gui_saveName,
                                    null)
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            String localResourceName =
                                                gui_saveName.replace(".zip", "");
                                            String localResourceZipPath =
                                                gui_savePath + localResourceName;
                                            // Unpacks into a folder named after the zip without
                                            // ".zip", deletes the zip, and stores the folder's
                                            // file names as a JSON array string, or "" when the
                                            // folder is empty.
                                            ZipUtils.unzipFile(gui_savePath + gui_saveName,
                                                gui_savePath + localResourceName);

                                            File file2 = new File(gui_savePath + gui_saveName);
                                            if (file2.exists()) {
                                                file2.delete();
                                            }

                                            List<String> listResourceFile =
                                                new ArrayList<>(Arrays.asList(new File(
                                                        localResourceZipPath).list()));
                                            String source_old_list = "";
                                            if (listResourceFile.size() > 0) {
                                                source_old_list =
                                                    new Gson().toJson(listResourceFile);
                                            }

                                            itemProgram.model_gui_source_old_list =
                                                source_old_list;
                                            itemProgram.model_gui_source_local_path =
                                                localResourceName;
                                            itemProgram.db_sync_state = 1;
                                            itemProgram.src_sync_state = 1;
                                            long currentTime = System.currentTimeMillis() / 1000;
                                            itemProgram.gui_create_time = currentTime;
                                            itemProgram.gui_update_time = currentTime;

                                            mDbHelper.insertGraphicalPrograms(itemProgram);
                                            Timber.tag("自定义同步").d("graphic = %s",
                                                new Gson().toJson(itemProgram));
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            result.isCollectSuccess = false;
                                            throwable.printStackTrace();
                                        }
                                    });
                            }
                        }
                        // Returned once the synchronous steps are done. Download callbacks that
                        // run later still write into this same result object.
                        return Observable.just(result);
                    }
                });
    }

    /**
     * 下载mod
     *
     * @param com_id 作品id
     */
    public Observable<CollectResult> downLoadBuildMod(int com_id) {
        // Both the model list and the build list must have a first entry, or the result fails. The
        // build entry becomes result.userConfiguration. Both configurations are checked and
        // downloaded, then both program lists.
        return mApiHelper.installMod("2", com_id)
            .compose(ResponseTransformer.<CollectBlogResponse>handleResult())
            .flatMap(
                new Function<CollectBlogResponse, ObservableSource<CollectResult>>() {
                    @Override
                    public ObservableSource<CollectResult> apply(
                        final CollectBlogResponse response) throws Exception {
                        Timber.i("downLoadBuildMod flatMap");
                        final CollectResult result = new CollectResult();
                        result.isCollectSuccess = true;
                        result.collect_count = response.collect_count;
                        List<CollectUserConfiguration> build_list = response.build_list;
                        List<CollectUserConfiguration> list = response.list;
                        List<CollectGraphicalProgram> gui_list = response.gui_list;
                        List<CollectGraphicalProgram> build_gui_list = response.build_gui_list;
                        if (list == null || list.isEmpty() || list.get(0) == null) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }
                        if (build_list == null || build_list.isEmpty() || build_list.get(0) == null) {
                            result.isCollectSuccess = false;
                            return Observable.just(result);
                        }
                        result.userConfiguration = build_list.get(0);

                        CollectUserConfiguration itemConfiguration = list.get(0);
                        checkUserConfiguration(itemConfiguration, result);

                        CollectUserConfiguration build_Configuration = build_list.get(0);
                        checkUserConfiguration(build_Configuration, result);

                        downLoadGui(gui_list, itemConfiguration, result);
                        downLoadGui(build_gui_list, build_Configuration, result);
                        Timber.i("downLoadBuildMod 下载mod   mod操作结束");
                        return Observable.just(result);
                    }
                });
    }

    public void checkUserConfiguration(CollectUserConfiguration itemConfiguration,
        CollectResult result) {
        // A null configuration only marks failure and logs; nothing is downloaded or written.
        if (itemConfiguration == null) {
            if (result != null) {
                result.isCollectSuccess = false;
            }
            Timber.tag("自定义同步").i("downLoadBuildMod 共建 构型异常");
            return;
        }
        UserConfiguration oldConfiguration =
            mDbHelper.getUserConfigurationById(itemConfiguration.model_id);
        if (oldConfiguration != null) {
            //本地已有记录，但曾下载失败或文件缺失时重新下载
            Map errType =
                SyncUserConfigurationModel.getErrType(oldConfiguration);
            // An existing row is downloaded again when a picture or JSON error is recorded, or
            // when either local file name is empty or its file is gone. A row with both files
            // present and no error is left as it is.
            if ((errType != null
                && (((Integer) errType.get("pic")) > 0 || ((Integer) errType.get("json")) > 0))
                || TextUtils.isEmpty(
                oldConfiguration.model_pic_local_path) || !new File(
                Constant.USER_MODEL_LOCAL_IMG_PATH
                    + oldConfiguration
                    .model_pic_local_path).exists() || TextUtils.isEmpty(
                oldConfiguration.model_xml_local_path) || !new File(
                Constant.USER_MODEL_LOCAL_XML_PATH
                    + oldConfiguration
                    .model_xml_local_path).exists()) {
                downUserConfiguration(itemConfiguration, result);
                // The row is updated right after the downloads start, so it holds the paths set by
                // then.
                mDbHelper.updateUserConfigurations(itemConfiguration);
            }
        } else {
            downUserConfiguration(itemConfiguration, result);
            mDbHelper.insertUserConfigurations(itemConfiguration).size();
        }
    }

    public void downLoadGui(final List<CollectGraphicalProgram> gui_list,
        final UserConfiguration itemConfiguration,
        final CollectResult result) {
        if (gui_list != null && gui_list.size() > 0) {
            for (int j = 0; j < gui_list.size(); j++) {
                final CollectGraphicalProgram itemProgram = gui_list.get(j);
                //数据库中有记录但本地文件可能已被删除，因此需要判断本地目录是否存在
                if (itemProgram == null) {
                    continue;
                }
                GraphicalProgram oldProgram =
                    mDbHelper.getGraphicalProgramById(itemProgram.gui_id);
                // A program already in the database is skipped when its folder exists and its
                // db_sync_state is not 5. 5 is what downGraphic writes on a failed download, so
                // failures get downloaded again.
                if (oldProgram != null) { // 数据库中有没有这条数据
                    String localFilePath =
                        Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH
                            + itemConfiguration.model_id + File.separator
                            + oldProgram.model_gui_source_local_path;
                    if (new File(localFilePath).exists()
                        && oldProgram.db_sync_state != 5) {
                        continue;//排除掉已经下载过了的图形化程序的下载
                    }
                }

                String onlinePath = null;
                // Uses tmp_source_path when it passes the same checks as in collectBlogSync,
                // otherwise source_path.
                if (!TextUtils.isEmpty(itemProgram.tmp_source_path)
                    && !itemProgram.tmp_source_path.trim().isEmpty()
                    && itemProgram.tmp_source_path.trim().length() >= 26
                    && itemProgram.tmp_source_path.contains(".zip")) {
                    onlinePath = itemProgram.tmp_source_path;
                }
                if (TextUtils.isEmpty(onlinePath)) {
                    onlinePath = itemProgram.source_path;
                }

                // With no usable path, failure is marked and the method returns, so the programs
                // after this one are not downloaded.
                if (TextUtils.isEmpty(onlinePath)) {
                    if (result != null) {
                        result.isCollectSuccess = false;
                    }
                    return;
                }

                String itemOnlinePath = getInstance().getBaseFileUrl()
                    + onlinePath;

                // The folder prefix is cut off at the last "/": "p/q/r.zip" gives saveName
                // "r.zip", saved under the program's own model_id folder.
                String timePath =
                    onlinePath.substring(0, onlinePath.lastIndexOf("/") + 1);
                final String saveName = onlinePath.replace(timePath, "");

                final String savePath = Constant.USER_MODEL_GUI_LOCAL_SOURCE_PATH
                    + itemProgram.model_id + File.separator;

                Timber.tag("自定义同步").i(
                    "getConfigurationGuiSource: onlinePath = %s ,timePath = %s ,saveName = %s ,savePath = %s",
                    itemOnlinePath, timePath, saveName, savePath);
                downGraphic(itemProgram, itemOnlinePath, savePath, saveName, result);
            }
        }
    }

    public void downUserConfiguration(final CollectUserConfiguration itemConfiguration,
        final CollectResult result) {
        String picIsOnlinePath = null;
        String jsonOnlinePath = null;
        // The tmp_ paths are preferred as download sources, falling back to model_pic_path and
        // model_xml_path. With no picture or JSON source, failure is marked and nothing is
        // downloaded.
        if (!TextUtils.isEmpty(itemConfiguration.tmp_model_xml_pic)) {
            picIsOnlinePath = itemConfiguration.tmp_model_xml_pic;
        }
        if (!TextUtils.isEmpty(itemConfiguration.tmp_model_xml_path)) {
            jsonOnlinePath = itemConfiguration.tmp_model_xml_path;
        }
        if (TextUtils.isEmpty(picIsOnlinePath)) {
            picIsOnlinePath = itemConfiguration.model_pic_path;
        }
        if (TextUtils.isEmpty(jsonOnlinePath)) {
            jsonOnlinePath = itemConfiguration.model_xml_path;
        }
        if (TextUtils.isEmpty(picIsOnlinePath) || TextUtils.isEmpty(
            jsonOnlinePath)) {
            if (result != null) {
                result.isCollectSuccess = false;
            }
            return;
        }

        String picOnlinePath = getInstance().getBaseFileUrl()
            + picIsOnlinePath;
        // The local file names always come from model_pic_path and model_xml_path, even when the
        // download used a tmp_ path.
        final String picSaveName = itemConfiguration.model_pic_path.substring(
            itemConfiguration.model_pic_path.lastIndexOf("/") == -1 ? 0
                                                                     :
                itemConfiguration.model_pic_path.lastIndexOf("/") + 1);
        String picSavePath = Constant.USER_MODEL_LOCAL_IMG_PATH;

        Timber.tag("下载mod")
            .i("updateList: picOnlinePath = %s ,picSaveName = %s ,pisSavePath = %s",
                picOnlinePath, picSaveName, picSavePath);
        downPic(itemConfiguration, picOnlinePath, picSavePath, picSaveName, result);
        String jsonPath = getInstance().getBaseFileUrl()
            + jsonOnlinePath;
        final String saveName = itemConfiguration.model_xml_path
            .substring(itemConfiguration.model_xml_path.lastIndexOf("/") == -1 ? 0
                                                                               :
                itemConfiguration.model_xml_path.lastIndexOf("/") + 1);
        final String savePath = Constant.USER_MODEL_LOCAL_XML_PATH;
        Timber.tag("下载mod").i("updateList: onlinePath = %s ,saveName = %s ,savePath = %s",
            jsonPath,
            saveName,
            savePath);
        downJson(itemConfiguration, jsonPath, savePath, saveName, result);
        // Set right after both downloads are started, not after they complete.
        itemConfiguration.db_sync_state = 1;
        Timber.tag("下载mod").i("configuration ： %s", new Gson().toJson(itemConfiguration));
    }

    /**
     * 下载图片
     *
     * @param itemConfiguration 需要保存的模型
     * @param picOnlinePath     需要下载图片的网络地址
     * @param pisSavePath       需要保存图片的本地存储路径
     * @param picSaveName       需要保存的图片名字
     */
    public void downPic(final UserConfiguration itemConfiguration, String picOnlinePath,
        final String pisSavePath,
        final String picSaveName, final CollectResult result) {
        // A name that would escape the folder records a picture error and does not download.
        if (!isDirectChild(pisSavePath, picSaveName)) {
            if (result != null) {
                result.isCollectSuccess = false;
            }
            SyncUserConfigurationModel.setPicErrType(itemConfiguration, 1);
            return;
        }
        mApiHelper.downloadFile(picOnlinePath, pisSavePath, picSaveName, null)
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    itemConfiguration.model_pic_local_path = picSaveName;
                    itemConfiguration.is_pic_sync = true;
                    // A successful download clears the picture error and records the local name
                    // and sync flag on the shared configuration object.
                    SyncUserConfigurationModel.setPicErrType(itemConfiguration, 0);
                    File file = new File(pisSavePath + picSaveName);
                    Timber.tag("下载mod")
                        .i("downPic    pisSavePath==" + pisSavePath + "    picSaveName==" + picSaveName + "     file.exists==" + file.exists());
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (result != null) {
                        result.isCollectSuccess = false;
                    }
                    SyncUserConfigurationModel.setPicErrType(itemConfiguration, 1);
                    throwable.printStackTrace();
                }
            });
    }

    /**
     * 下载json文件
     *
     * @param itemConfiguration 需要的保存的模型
     * @param jsonOnlinePath    自定义构型json文件的网络存在地址
     * @param jsonSavePath      需要保存json文件的本地存储路径
     * @param jsonSaveName      需要保存的json文件名字
     */
    public void downJson(final UserConfiguration itemConfiguration, String jsonOnlinePath,
        final String jsonSavePath,
        final String jsonSaveName, final CollectResult result) {
        // Same guard as downPic: an unsafe name records a JSON error and skips the download.
        if (!isDirectChild(jsonSavePath, jsonSaveName)) {
            if (result != null) {
                result.isCollectSuccess = false;
            }
            SyncUserConfigurationModel.setJsonErrType(itemConfiguration, 1);
            return;
        }
        mApiHelper.downloadFile(jsonOnlinePath, jsonSavePath, jsonSaveName, null)
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    Timber.tag("下载mod").i("downJson");
                    SyncUserConfigurationModel.setJsonErrType(itemConfiguration, 0);
                    itemConfiguration.model_xml_local_path = jsonSaveName;
                    itemConfiguration.is_xml_sync = true;
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (result != null) {
                        result.isCollectSuccess = false;
                    }
                    SyncUserConfigurationModel.setJsonErrType(itemConfiguration, 1);
                    throwable.printStackTrace();
                }
            });
    }

    /**
     * 下载图形化工程
     *
     * @param itemProgram    图形化工程
     * @param itemOnlinePath 需要下载工程的网络地址
     * @param savePath       工程保存的本地地址
     * @param saveName       工程的保存名字;
     */
    public void downGraphic(final GraphicalProgram itemProgram, String itemOnlinePath,
        final String savePath,
        final String saveName, final CollectResult result) {
        // Both the zip name and its unpack folder name must resolve directly inside savePath.
        if (!isDirectChild(savePath, saveName)
            || !isDirectChild(savePath, saveName.replace(".zip", ""))) {
            if (result != null) {
                result.isCollectSuccess = false;
            }
            return;
        }
        mApiHelper.downloadFile(itemOnlinePath, savePath, saveName, null)
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String s) throws Exception {
                    String localResourceName = saveName.replace(".zip", "");
                    String localResourceZipPath = savePath + localResourceName;
                    // Unpacks next to the zip into a folder named without ".zip", deletes the zip,
                    // and records the unpacked file names as a JSON array string, or "" when none.
                    ZipUtils.unzipFile(savePath + saveName, savePath + localResourceName);

                    File file2 = new File(savePath + saveName);
                    if (file2.exists()) {
                        file2.delete();
                    }

                    List<String> listResourceFile =
                        new ArrayList<>(Arrays.asList(new File(localResourceZipPath).list()));
                    String source_old_list = "";
                    if (listResourceFile.size() > 0) {
                        source_old_list = new Gson().toJson(listResourceFile);
                    }

                    itemProgram.model_gui_source_old_list = source_old_list;
                    itemProgram.model_gui_source_local_path = localResourceName;
                    itemProgram.db_sync_state = 1;
                    itemProgram.src_sync_state = 1;
                    long currentTime = System.currentTimeMillis() / 1000;
                    itemProgram.gui_create_time = currentTime;
                    itemProgram.gui_update_time = currentTime;
                    // Updates the row when this gui_id already exists, otherwise inserts it.
                    if (mDbHelper.getGraphicalProgramById(itemProgram.gui_id) != null) {
                        mDbHelper.updateGraphicalPrograms(itemProgram);
                    } else {
                        mDbHelper.insertGraphicalPrograms(itemProgram);
                    }
                    Timber.tag("下载mod").d("graphic = %s", new Gson().toJson(itemProgram));
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (result != null) {
                        result.isCollectSuccess = false;
                    }
                    // On failure the row gets db_sync_state 5, or a new row is inserted with 5.
                    // downLoadGui checks for that value to try again later.
                    GraphicalProgram graphicalProgramById =
                        mDbHelper.getGraphicalProgramById(itemProgram.gui_id);
                    if (graphicalProgramById != null) {
                        graphicalProgramById.db_sync_state = 5;
                        mDbHelper.updateGraphicalPrograms(graphicalProgramById);
                    } else {
                        itemProgram.db_sync_state = 5;
                        mDbHelper.insertGraphicalPrograms(itemProgram);
                    }
                    throwable.printStackTrace();
                }
            });
    }

    private static boolean isDirectChild(String folder, String name) {
        // True only when name resolves to an entry directly in folder, after canonical resolution
        // including symbolic links. "a.png" is accepted. "../a.png" and "sub/a.png" are rejected
        // because their parent is not the folder. An empty name or an IOException also gives
        // false.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        try {
            File base = new File(folder).getCanonicalFile();
            File parent = new File(base, name).getCanonicalFile().getParentFile();
            return parent != null && parent.equals(base);
        } catch (IOException e) {
            return false;
        }
    }

    public void clearOnExitGraphicalProgram() {
        Timber.d("图形化编程： clearOnExitGraphicalProgram");
        // The WebView is taken out of its parent before the references are dropped; the bridge
        // callback and JS action data are cleared with it.
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
        }
        mWebView = null;
        mCallBackFunction = null;
        actionJsData = null;

        // The temporary program folders are emptied on the io scheduler so the caller does not
        // wait for file deletion.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                //清除图形化编程临时目录下的所有文件
                FileManager.delAllFile(Constant.GRAPHICAL_TMP_SOURCE);
                FileManager.delAllFile(Constant.GRAPHICAL_LOCAL_HOME + "send_tmp");
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

    public void resetUserConfigurationHome() {
        // Resets the creation counter to 0 for subscribers, asks UnityInterface to load the
        // EmptyPage scene and clears the user-configuration flag.
        EVENT_MESSAGE_ORCREATCOUNTCHANGE.onNext(
            new BaseConnectBrainFragment.MessagOrCreatCountChange(0, CREATCHANGECOUNT));
        UnityInterface.tellUnityLoadScene("EmptyPage");
        setUserConfiguration(false);
        // The face reset (0) is sent only when connected, because commWatchStructureChange would
        // otherwise request a connection.
        if (isBrainConnect()) {
            commWatchStructureChange((byte) 0);
        }
    }

    /**
     * 根据已存在的图形化编程的名字，让其产生一个复制的名字：不重复的名字
     */
    public String getCopyGuiName(String guiName, List<GraphicalProgram> guis) {
        // A name that no program uses comes back unchanged. Otherwise the base is the name up to
        // its last "_" when it ends in "_digits", or the name plus "_", and the suffix is one more
        // than the highest number found. "Run" among "Run_1" and "Run_3" gives "Run_4", and so
        // does "Run_3".
        boolean isRepeat = false;
        String mLocalGuiCopyName = guiName;
        for (int i = 0; i < guis.size(); i++) {
            GraphicalProgram item = guis.get(i);
            if (item != null && TextUtils.equals(item.gui_name, guiName)) {
                isRepeat = true;
                break;
            }
        }
        if (isRepeat) {
            int index = 1;
            String repeatName = "";
            // \S also matches "_", so "a_b_2" gives the base "a_b_".
            if (guiName.matches("^\\S{1,}_{1}[0-9]{1,}$")) {
                repeatName = guiName.substring(0, guiName.lastIndexOf("_") + 1);
            } else {
                repeatName = guiName + "_";
            }
            for (int i = 0; i < guis.size(); i++) {
                GraphicalProgram item = guis.get(i);
                if (item == null || TextUtils.isEmpty(item.gui_name)) {
                    continue;
                }
                if (item.gui_name.contains(repeatName)) {
                    try {
                        // The suffix is read from the position just after the last "_" in the
                        // base. Names whose suffix is not a number throw NumberFormatException,
                        // which is printed and skipped.
                        int mCurrentIndex = Integer.parseInt(item.gui_name.substring(
                            repeatName.lastIndexOf("_") + 1));
                        if (mCurrentIndex >= index) {
                            index = mCurrentIndex + 1;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            mLocalGuiCopyName = repeatName + index;
        }
        return mLocalGuiCopyName;
    }

    /**
     * 根据已存在的自定义行为名字，让其产生一个复制的名字：不重复的名字
     */
    public String getCopyActioName(String actionName, List<ActionInfo> allActions) {
        // Same algorithm as getCopyGuiName, applied to actName: "Walk" with "Walk_2" present gives
        // "Walk_3".
        boolean isRepeat = false;
        String mLocalActionCopyName = actionName;
        for (int i = 0; i < allActions.size(); i++) {
            ActionInfo item = allActions.get(i);
            if (item != null && TextUtils.equals(item.actName, actionName)) {
                isRepeat = true;
                break;
            }
        }
        if (isRepeat) {
            int index = 1;
            String repeatActionName = "";
            if (actionName.matches("^\\S{1,}_{1}[0-9]{1,}$")) {
                repeatActionName = actionName.substring(0, actionName.lastIndexOf("_") + 1);
            } else {
                repeatActionName = actionName + "_";
            }
            for (int i = 0; i < allActions.size(); i++) {
                ActionInfo item = allActions.get(i);
                if (item == null || TextUtils.isEmpty(item.actName)) {
                    continue;
                }
                if (item.actName.contains(repeatActionName)) {
                    try {
                        int mCurrentIndex = Integer.parseInt(item.actName.substring(
                            repeatActionName.lastIndexOf("_") + 1));
                        if (mCurrentIndex >= index) {
                            index = mCurrentIndex + 1;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
            mLocalActionCopyName = repeatActionName + index;
        }
        return mLocalActionCopyName;
    }

    // *********************************************** 内部类单例 *****************************************************
    private static class SingletonHolder {
        private static final AppDataManager INSTANCE = new AppDataManager();
    }
}
