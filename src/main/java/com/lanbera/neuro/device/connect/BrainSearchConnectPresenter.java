/*
 * Finds devices on the local network, lists them, and opens a socket connection to the one the
 * user picks. Search replies are parsed from JSON into DeviceInfo and added on the main thread to
 * a list kept without duplicates, which the list layout mirrors row for row. To connect, the phone
 * may first have to join the device's own Wi-Fi: below API 29 WifiUtils switches networks, and on
 * API 29 and later the view shows a dialog instead. After that, a socket connect is posted 500 ms
 * later, together with a 5 s timeout message. Socket state events, subscribed in connectInit,
 * clear every pending handler message and then drive the view, saving the device, retries and
 * re-registration of network monitoring. Without that subscription, a connect attempt can only end
 * by timing out.
 */
package com.lanbera.neuro.device.connect;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserInfo;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.DeviceIdUtil;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.BrainListLayout;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BrainSearchConnectPresenter extends RxMvpPresenter<BrainSearchConnectView> implements NetworkUtils.OnNetworkStatusChangedListener {
    private AppDataManager mDataManager = AppDataManager.getInstance();
    private SocketManager mSocketManager = SocketManager.getInstance();
    /**
     * Device being connected to. It is set by connectInit and cleared when the user disconnects or
     * a Wi-Fi switch fails, and delayed connect runnables read it when they run, not when they are
     * posted.
     */
    public DeviceInfo mDeviceInfo;
    private Disposable networkStateDisposable;
    private Disposable socketStateDisposable;
    private BrainListManager brainListManager;
    private BrainSearchManager searchManager;
    /**
     * Indexes match the row positions in brainListManager, because entries and rows are added in
     * the same step and cleared together.
     */
    private List<DeviceInfo> mDeviceList = new ArrayList<>();
    /**
     * Retries already made in the current connect cycle. It is reset by connectBrain and on
     * success. Failures at 0 and 1 each retry, and a failure at 2 gives up, so the third failure
     * in a row is shown to the user.
     */
    private int connectFailCount = 0;
    /**
     * Picks the failure toast: 0 after a reset, 1 when the first failure of a cycle is a connect
     * failure, 2 after an abnormal break from the device.
     */
    private int connectFailType;


    public boolean isBrainConnect() {
        return mSocketManager != null && mSocketManager.isConnect();
    }

    /**
     * 开始搜索脑盒
     */
    public void startSearch() {
        // The list and the rows are cleared together so that a position chosen later still indexes
        // the right device.
        mDeviceList.clear();
        if (brainListManager != null) {
            brainListManager.clearView();
        }
        if (searchManager == null) {
            searchManager = new BrainSearchManager();
        }
        // A fresh listener is attached on every start, replacing any earlier one.
        searchManager.setListener(new MySearchListener());
        searchManager.startSearch();
    }

    /**
     * 停止搜索
     */
    public void stopSearch() {
        // If no search was ever started there is nothing to stop, and the list is left as it is.
        if (searchManager == null) {
            return;
        }
        mDeviceList.clear();
        if (brainListManager != null) {
            brainListManager.clearView();
        }
        searchManager.stopSearch();
    }

    public boolean isSearching() {
        if (searchManager == null) {
            return false;
        } else {
            return searchManager.isSearching();
        }
    }

    public void bindBrainListLayout(BrainListLayout brainListLayout) {
        // Only the first layout bound creates the manager, and later calls keep that first layout.
        if (brainListManager == null) {
            brainListManager = new BrainListManager(brainListLayout);
            brainListManager.setCallback(new MyBrainListManagerCallback());
        }
    }


    @SuppressLint("CheckResult")
    public void connectInit(DeviceInfo selectDevice) {
        // Resubscribing disposes any previous socket state subscription, so calling this again
        // does not duplicate state handling.
        this.mDeviceInfo = selectDevice;
        //注册Presenter Socket状态监听
        monitorBrainState(true);

    }

    public void onConnectButtonClick() {
        // Toggles the connection; disconnecting also forgets the selected device, so the next
        // connect requires a new selection.
        if (mSocketManager.isConnect()) {
            //断开连接把当前选中的设备设置为空
            mDeviceInfo = null;
            stopConnectBrain();
        } else {
            startConnectBrain();
        }
    }

    public void stopConnectBrain() {
        if (mSocketManager != null) {
            mSocketManager.disConnect();
        }
        if (getView() != null) {
            getView().stopConnectBrain();
        }
    }


    public void startConnectBrain() {
        // Already connected: only the button is reset to its disconnect label, and no new
        // connection is made.
        if (mSocketManager.isConnect()) {
            if (getView() != null) {
                getView().stopConnectBrain();
                getView().setConnectButtonTips(Utils.getApp().getString(R.string.cr_tcp_disconnect));
            }
        } else {
            if (getView() != null) {
                getView().startConnectBrain();
            }
            this.connectBrain();
        }
    }


    public void connectBrain() {
        // With Wi-Fi off, this only turns it on and returns; connecting needs another call.
        if (NetworkUtils.getWifiEnabled()) {
            if (mDeviceInfo == null) {
                if (getView() != null) {
                    getView().showPositiveToast(R.string.cr_tcp_connect_fail, "");
                    getView().showSearchView();
                }
                return;
            }
            Timber.i("当前 WifiConnectionInfo ： %s", NetworkUtils.getWifiConnectionInfo().toString());
            // Every new attempt starts a fresh retry cycle.
            connectFailCount = 0;
            connectFailType = 0;

            // A device that has both an SSID and a password is reached through its own network.
            // Without both, it is assumed reachable from the current network, and the socket is
            // opened directly.
            if (mDeviceInfo.getSsid() != null && mDeviceInfo.getPassword() != null) {
                // 判断要连接的wifi和当前手机的wifi一样吗
                if (NetworkUtils.getWifiConnectionInfo().getSSID().replace("\"", "").equals(mDeviceInfo.getSsid().trim())) {
                    Timber.i("当前wifi直连");
                    // The connect runs 500 ms later. Any socket state event removes the 5 s
                    // timeout queued alongside it, so the timeout fires only if the socket reports
                    // nothing.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectSocket(mDeviceInfo.getIp(), "" + mDeviceInfo.getPort());
                        }
                    }, 500);
                    mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 5000L);
                } else {
                    // 切换wifi到指定设备wifi
                    Timber.i("切换wifi ssid = %s", mDeviceInfo.getSsid());
                    // On API 29 and later no switch is attempted here; the view gets the
                    // credentials to show in a dialog.
                    if (Build.VERSION.SDK_INT >= 29) {
                        if (getView() != null) {
                            getView().showAndroidQWifiSetDialog(mDeviceInfo.getSsid(), mDeviceInfo.getPassword());
                        }
                    } else {

                        WifiUtils.enableLog(true);

                        //注销网络监听
                        unregisterNetworkStatusChangedListener();

                        // The switch is given 20 s, and its outcome goes to checkResult.
                        WifiUtils.withContext(Utils.getApp()).connectWith(mDeviceInfo.getSsid(), mDeviceInfo.getPassword())
                                .setTimeout(20000L)
                                .onConnectionResult(new ConnectionSuccessListener() {
                                    @Override
                                    public void isSuccessful(boolean success) {
                                        checkResult(success);
                                    }
                                }).start();
                    }
                }
            } else {
                Timber.i("直连");
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connectSocket(mDeviceInfo.getIp(), "" + mDeviceInfo.getPort());
                    }
                }, 500);
                mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 5000L);
            }
        } else {
            NetworkUtils.setWifiEnabled(true);
        }
    }

    @SuppressLint("CheckResult")
    private void checkResult(final boolean success) {
        // On success the socket is opened only if it is not already connected and a device is
        // still selected; otherwise nothing is queued.
        if (success) {
            if (!mSocketManager.isConnect() && mDeviceInfo != null) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectSocket(mDeviceInfo.getIp(), "" + mDeviceInfo.getPort());
                        }
                    }, 500);
                    mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 5000L);
                }
            }
        } else {
            Timber.e("wifi切换失败！！！");
            // MSG_CONNECT_WIFI_FAIL updates the view and registers the network listener again.
            mHandler.sendEmptyMessage(MSG_CONNECT_WIFI_FAIL);
            // An ongoing search is restarted; otherwise the selected device is forgotten and the
            // view returns to search.
            if (isSearching()) {
                Timber.d("startSearch");
                startSearch();
            } else {
                Timber.d("stopConnectBrain");
                mDeviceInfo = null;
                stopConnectBrain();
                if (getView() != null) {
                    getView().showSearchView();
                }
            }
        }
        Timber.d("Brain切换wifi后的网络状态");
    }

    /**
     * Resumes network monitoring and asks the data manager to recheck the network and Wi-Fi. It is
     * called at the end of every handler outcome.
     */
    public void getNetworkStatusAfterConnect() {
        Timber.d("getNetworkStatusAfterConnect");
        //注册网络监听
        registerNetworkStatusChangedListener();
        mDataManager.checkNetworkIsAvailable();
        mDataManager.checkWifiIsAvailable();
    }

    /**
     * 建立与 Brain 的 Socket 连接
     *
     * @param ip   ip
     * @param port 端口
     */
    private void connectSocket(String ip, String port) {
        // The connection result is not returned; it arrives later as a SocketManager state event
        // handled in monitorBrainState.
        mSocketManager.initSocketConnection(ip, port);
        mSocketManager.connect();
    }

    public void registerNetworkStatusChangedListener() {
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    public void unregisterNetworkStatusChangedListener() {
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    @Override
    public void onDisconnected() {
        Timber.d("NetworkUtils onDisconnected");
        // With Wi-Fi still on, a running search is restarted, or else the selection is dropped and
        // the connection stopped; with Wi-Fi off, the view is asked to deal with it.
        if (NetworkUtils.getWifiEnabled()) {
            if (isSearching()) {
                Timber.d("startSearch");
                startSearch();
            } else {
                Timber.d("stopConnectBrain");
                mDeviceInfo = null;
                stopConnectBrain();
            }
        } else {
            if (getView() != null) {
                getView().checkWifiEnabled();
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        Timber.d("NetworkUtils onConnected networkType : %s", networkType.toString());
        // Joining the selected device's network opens the socket if it is not already open. Any
        // other network, or no selected device, restarts the search.
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            WifiInfo wifiInfo = NetworkUtils.getWifiConnectionInfo();
            Timber.i("wifiInfo %s ,\n mDeviceInfo %s", wifiInfo.toString(),
                    mDeviceInfo == null ? "null" : mDeviceInfo.toString());
            if (mDeviceInfo != null && mDeviceInfo.getSsid() != null &&
                    wifiInfo.getSSID().replace("\"", "").equals(mDeviceInfo.getSsid().trim())) {
                if (!mSocketManager.isConnect()) {
                    if (mHandler != null) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                connectSocket(mDeviceInfo.getIp(), "" + mDeviceInfo.getPort());
                            }
                        }, 500);
                        mHandler.sendEmptyMessageDelayed(MSG_CONNECT_TIMEOUT, 5000L);
                    }
                }
            } else {
                startSearch();
                // The view is prompted only when Wi-Fi is actually disabled.
                if (getView() != null && !NetworkUtils.getWifiEnabled()) {
                    getView().checkWifiEnabled();
                }
            }
        } else {
            startSearch();
            if (getView() != null && !NetworkUtils.getWifiEnabled()) {
                getView().checkWifiEnabled();
            }
        }
    }


    /**
     * Bridges BrainSearchManager callbacks into the device list and the list rows.
     */
    public class MySearchListener implements BrainSearchManager.DeviceSearchListener {

        @Override
        public boolean parseUserReceiveData(int port, byte[] receiveData) {
            try {
                String dataStr = new String(receiveData, Charset.defaultCharset());
                final DeviceInfo device = new Gson().fromJson(dataStr, DeviceInfo.class);
                // The list is read and changed on the main thread only, together with the rows,
                // so row positions match list indexes.
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                // Devices are deduplicated by IP alone, so a later reply from the
                                // same IP with a different name is ignored.
                                for (DeviceInfo deviceInfo : mDeviceList) {
                                    if (deviceInfo.getIp().equals(device.getIp())) {
                                        return;
                                    }
                                }
                                Log.d("BrainSearchManager", "ReceiveThread : " + dataStr);
                                // The list entry and the row are added together, keeping the index
                                // equal to the row position.
                                mDeviceList.add(device);
                                if (brainListManager != null) {
                                    brainListManager.addBrain(device.name);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                            }
                        });
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        public void onSearchStart() {
            // The clear is posted to the main thread like the adds, so it stays in order with
            // them.
            Observable.just("")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            mDeviceList.clear();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                        }
                    });
        }

        @Override
        public void onSearchFinish() {
            Timber.i("BrainSearchManager onSearchFinish");
        }

        @Override
        public String packUserSearchData(final int port) {
            // No custom data is added to the search request.
            return "";
        }
    }

    public class MyBrainListManagerCallback implements BrainListManager.BrainListManagerCallBack {

        @Override
        public void onBrainSelected(int position) {
            // Valid because rows are added in the same order as mDeviceList entries.
            DeviceInfo deviceInfo = mDeviceList.get(position);
            Timber.i(new Gson().toJson(deviceInfo));
            if (getView() != null) {
                getView().onBrainSelected(deviceInfo);
            }
        }
    }


    /**
     * 监听上层BrainSocketState
     *
     * @param isRegister true 注册监听，false 注销监听
     */
    private void monitorBrainState(boolean isRegister) {
        // Both branches dispose any live subscription first, so at most one subscription is active
        // at a time.
        if (!isRegister) {
            if (socketStateDisposable != null && !socketStateDisposable.isDisposed()) {
                socketStateDisposable.dispose();
            }
            socketStateDisposable = null;
        } else {
            if (socketStateDisposable != null && !socketStateDisposable.isDisposed()) {
                socketStateDisposable.dispose();
            }
            socketStateDisposable = SocketManager.getSocketStateChangeEvent()
                    .subscribe(new Consumer<Integer>() {
                        @SuppressLint("CheckResult")
                        @Override
                        public void accept(final Integer state) throws Exception {
                            // Each event is handled on the main thread, where the handler, the
                            // counters and the view are used.
                            Observable.just("")
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<String>() {
                                        @Override
                                        public void accept(String s) throws Exception {
                                            // Clears the pending timeout, any queued
                                            // MSG_CONNECT_FAIL and any pending retry or delayed
                                            // connect runnable before acting on the new state.
                                            mHandler.removeCallbacksAndMessages(null);
                                            switch (state) {
                                                case SocketManager.BRAIN_CONNECT_SUCCESS:
                                                    // 已连接
                                                    Timber.i("connectFailCount = %d", connectFailCount);
                                                    connectFailCount = 0;
                                                    // Only a successful connection saves the device.
                                                    mDataManager.saveDeviceInfo(mDeviceInfo);
                                                    sendClientInfo();
                                                    mHandler.sendEmptyMessage(MSG_CONNECT_BRAIN_SUCCESS);
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_FAIL:
                                                    // 连接失败
                                                    if (connectFailCount == 0) {
                                                        connectFailType = 1;
                                                    }
                                                    // Processing waits 1 s, and a newer state event
                                                    // cancels it.
                                                    mHandler.sendEmptyMessageDelayed(MSG_CONNECT_FAIL, 1000L);
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_APP_BREAK:
                                                    getView().showSearchView();
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_BREAK_ANOMALY:
                                                    // Brain 断开
                                                    connectFailType = 2;
                                                    mHandler.sendEmptyMessageDelayed(MSG_CONNECT_FAIL, 1000L);
                                                    break;
                                                case SocketManager.BRAIN_CONNECT_DEVICE_BREAK:
                                                    // 已断开连接
                                                    getView().showNegativeToast(R.string.cr_tcp_disconnect_already, "");
                                                    getView().showSearchView();
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                    });

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.i(throwable.toString());
                        }
                    });
            // Tied to the presenter's destroy lifecycle so the subscription ends with it.
            add(socketStateDisposable, LIFECYCLE_DESTROY);
        }
    }


    /**
     * 发送host端数据
     */
    @SuppressLint("CheckResult")
    private void sendClientInfo() {
        if (mDataManager.getUserId() == 0) {
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.jsonType = 1;
            clientInfo.userId = 0;
            //游客
            clientInfo.userName = Utils.getApp().getResources().getString(R.string.tourist);
            clientInfo.deviceName = Build.MODEL;
            clientInfo.platform = "Android";
            clientInfo.brainAppVersion = "1.0";
            clientInfo.deviceToken = DeviceIdUtil.getDeviceId(Utils.getApp());
            String clientInfoJson = new Gson().toJson(clientInfo);
            Timber.i("sendClientInfo : %s", clientInfoJson);
            mDataManager.commSendJsonData(clientInfoJson);
        } else {
            mDataManager.getUserInfoById()
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<UserInfo>() {
                        @Override
                        public void accept(UserInfo userInfo) throws Exception {
                            ClientInfo clientInfo = new ClientInfo();
                            clientInfo.jsonType = 1;
                            clientInfo.userId = userInfo.user_id;
                            // The name falls back from nickname to mobile to email. For example,
                            // an empty nickname and an empty mobile send the email.
                            clientInfo.userName = TextUtils.isEmpty(userInfo.nick_name) ? (TextUtils.isEmpty(userInfo.mobile) ? userInfo.email : userInfo.mobile) : userInfo.nick_name;
                            clientInfo.platform = "Android";
                            clientInfo.deviceName = Build.MODEL;
                            clientInfo.brainAppVersion = "1.0";
                            clientInfo.deviceToken = DeviceIdUtil.getDeviceId(Utils.getApp());
                            String clientInfoJson = new Gson().toJson(clientInfo);
                            Timber.i("sendClientInfo : %s", clientInfoJson);
                            mDataManager.commSendJsonData(clientInfoJson);
                        }
                    }, new DefaultErrorConsumer());
        }
    }


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CONNECT_WIFI_FAIL:
                    if (getView() != null) {
                        getView().stopConnectBrain();
                        getView().showNegativeToast(R.string.brain_connect_wifi_fail, "");
                        getView().showSearchView();
                    }
                    getNetworkStatusAfterConnect();
                    break;
                case MSG_CONNECT_TIMEOUT:
                    if (getView() != null) {
                        getView().stopConnectBrain();
                        getView().showNegativeToast(R.string.cr_tcp_connect_timeout, "");
                        getView().showSearchView();
                    }
                    getNetworkStatusAfterConnect();
                    break;
                case MSG_CONNECT_FAIL:
                    // Trace: the first failure (count 0) becomes count 1 and a retry, the second
                    // becomes count 2 and a retry, and the third, with count at 2, resets the
                    // count and gives up.
                    if (connectFailCount >= 2) {
                        // 连接Brain端口失败
                        connectFailCount = 0;
                        mHandler.removeMessages(MSG_CONNECT_FAIL);
                        if (getView() != null) {
                            getView().stopConnectBrain();
                            // Types 0 and 1 and any other value show the same connect-fail toast;
                            // only 2 shows the device-disconnected toast.
                            switch (connectFailType) {
                                case 0:
                                    getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                                    break;
                                case 1:
                                    getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                                    break;
                                case 2:
                                    getView().showNegativeToast(R.string.cr_tcp_brain_disconnect, "");
                                    break;
                                default:
                                    getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                            }
                            getView().showSearchView();
                        }
                    } else {
                        connectFailCount++;
                        if (mHandler == null) {
                            return;
                        }
                        // The retry starts 2 s after this message, which itself came 1 s after the
                        // failure, and is skipped if the selection has been cleared.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mDeviceInfo != null) {
                                    connectSocket(mDeviceInfo.getIp(), "" + mDeviceInfo.getPort());
                                }
                            }
                        }, 2000);
                    }
                    // Runs on both branches, including while a retry is still pending.
                    getNetworkStatusAfterConnect();
                    break;
                case MSG_CONNECT_BRAIN_SUCCESS:
                    if (getView() != null) {
                        getView().showConnectView();
                        getView().stopConnectBrain();
                        getView().setConnectButtonTips(Utils.getApp().getString(R.string.cr_tcp_disconnect));
                    }
                    getNetworkStatusAfterConnect();

                // The success case has no break, falls through to here, and does nothing more.
                default:
            }
        }
    };

    /**
     * Only the distinctness of these codes matters to the handler.
     */
    private static final int MSG_CONNECT_WIFI_FAIL = 0x01;
    private static final int MSG_CONNECT_TIMEOUT = 0x02;
    private static final int MSG_CONNECT_FAIL = 0x03;
    private static final int MSG_CONNECT_BRAIN_SUCCESS = 0x04;

    /**
     * Serialized with Gson, so field names become JSON keys; jsonType is always 1 here.
     */
    public class ClientInfo {
        public int jsonType;
        public int userId;
        public String userName;
        public String deviceName;
        public String platform;
        public String brainAppVersion;
        public String deviceToken;
    }

    @Override
    protected void onHostDestroyView() {
        Timber.d("onHostDestroyView");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onHostDestroyView();
    }
}
