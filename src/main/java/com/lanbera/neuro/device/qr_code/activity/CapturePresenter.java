/*
 * Connects the phone to a device first over Wi-Fi and then over a socket, and reports each step to
 * a CaptureView. connectInit stores the device and subscribes to socket state events. connectBrain
 * then either asks the view to join the device's network or schedules a socket connect. A
 * main-looper Handler carries numbered messages: 1 is a Wi-Fi switch failure, 2 a timeout, 3 a
 * retry-or-give-up decision and 4 a delayed success. Socket state events clear that queue and post
 * new messages, and network callbacks restart the connect once the phone is on the device's SSID.
 * The fail counters are shared between the state subscription and the handler.
 */
package com.lanbera.neuro.device.qr_code.activity;

import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.utils.NetworkUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class CapturePresenter extends RxMvpPresenter<CaptureView> implements NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Device being connected, set by connectInit. The delayed connect runnables read it later,
     * which is why each of them null-checks it first.
     */
    public DeviceInfo mDeviceInfo;
    public AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Held so that monitorBrainSendData subscribes only while no live subscription exists.
     */
    Disposable brainSendDataDisposable;
    /**
     * Guards monitorBrainCheckVersion in the same way, so repeated calls do not stack
     * subscriptions.
     */
    Disposable disposable;
    private SocketManager mSocketManager = SocketManager.getInstance();
    /**
     * Number of retries already taken after a failure. It is reset by connectBrain, by a
     * successful connect, and when message 3 gives up at 2.
     */
    private int connectFailCount = 0;

    /**
     * Decides which toast message 3 shows when it gives up. 0 means unset, 1 means the first
     * connect attempt failed, and 2 means an open connection broke abnormally.
     */
    private int connectFailType;

    public boolean isBrainConnect() {
        return mSocketManager != null && mSocketManager.isConnect();
    }

    /**
     * Each version emission cancels the pending delayed-success message 4 and hides the loading
     * view. Observable.just with subscribeOn the main thread makes the inner consumer run on the
     * main thread, where the view is touched.
     */
    public void monitorBrainCheckVersion() {
        if (disposable == null || disposable.isDisposed()) {
            add(disposable = AppDataManager.getBrainVersion()
                    .subscribe(new Consumer<BrainVersionJsonData>() {
                                   @Override
                                   public void accept(BrainVersionJsonData brainVersionJsonData) throws Exception {
                                       io.reactivex.Observable.just(brainVersionJsonData)
                                               .subscribeOn(AndroidSchedulers.mainThread())
                                               .subscribe(
                                                       new Consumer<BrainVersionJsonData>() {
                                                           @Override
                                                           public void accept(BrainVersionJsonData version) throws Exception {
                                                               if (mHandler != null) {
                                                                   mHandler.removeMessages(4);
                                                               }
                                                               if (getView() != null) {
                                                                   getView().hideLoading();
                                                               }
                                                           }
                                                       },
                                                       new Consumer<Throwable>() {
                                                           @Override
                                                           public void accept(Throwable throwable) throws Exception {
                                                               Timber.e(throwable);
                                                           }
                                                       }
                                               );
                                   }
                               }
                            , new DefaultErrorConsumer()), LIFECYCLE_DESTROY);
        }
    }

    /**
     * A send state of 2 counts as confirmed. Message 4 is removed so success is reported here at
     * once instead of by the delayed handler, and then the network status is queried.
     */
    public void monitorBrainSendData() {
        if (brainSendDataDisposable == null || brainSendDataDisposable.isDisposed()) {
            add(brainSendDataDisposable = mDataManager.getBrainSendData()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer mSendState) throws Exception {
                            if (mSendState == 2) {
                                if (mHandler != null) {
                                    mHandler.removeMessages(4);
                                }
                                if (getView() != null) {
                                    getView().connectSuccess();
                                }
                                getNetworkStatusAfterConnect();
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Must be called before connectBrain, which otherwise shows a connect-fail toast because
     * mDeviceInfo is null. Passing true replaces any earlier socket state subscription.
     */
    public void connectInit(DeviceInfo deviceInfo) {
        Timber.d("connectInit %s", new Gson().toJson(deviceInfo));
        mDeviceInfo = deviceInfo;
        monitorBrainState(true);
    }

    public void stopConnectBrain() {
        if (mSocketManager != null) {
            mSocketManager.disConnect();
        }
    }

    /**
     * Drops an existing connection first, so the new connect uses the current mDeviceInfo.
     */
    public void startConnectBrain() {
        Timber.d("startConnectBrain");
        if (mSocketManager.isConnect()) {
            mSocketManager.disConnect();

        }
        connectBrain();
    }

    /**
     * Exits early if Wi-Fi is off or no device is set. Otherwise it shows loading with a 30-second
     * timeout, then takes one of two paths depending on whether the phone is already on the
     * device's SSID.
     */
    public void connectBrain() {

        Timber.d("connectBrain");

        if (!NetworkUtils.getWifiEnabled()) {
            if (getView() != null) {
                getView().checkWifiEnabled();
                getView().connectFailed();
            }
            return;
        }

        if (mDeviceInfo == null) {
            if (getView() != null) {
                getView().showPositiveToast(R.string.cr_tcp_connect_fail, "");
            }
            return;
        }

        if (getView() != null) {
            getView().showLoading("");
            if (mHandler != null) {
                // This 30-second timeout is posted only while a view is attached. Like every
                // queued message, it is cleared when a socket state event arrives.
                mHandler.sendEmptyMessageDelayed(2, 30 * 1000);
            }
        }
        Timber.i("当前 WifiConnectionInfo ： %s",
                String.valueOf(NetworkUtils.getWifiConnectionInfo()));

        // Resets the counters so each user-started attempt gets its full retry budget.
        connectFailCount = 0;
        connectFailType = 0;
        //Brain当前的wifi name = SSID
        if (NetworkUtils.getWifiConnectionInfo() == null || NetworkUtils.getWifiConnectionInfo().getSSID() == null ||
                !NetworkUtils.getWifiConnectionInfo().getSSID().replace("\"", "").equals(mDeviceInfo.getSsid().trim())) {
            // Reached when there is no Wi-Fi info or the SSID differs. Quotes are stripped before
            // comparing, so the reported "\"Lab\"" matches a device SSID of " Lab ". The view is
            // asked to join the network, and the socket connect then comes from onConnected.
            Timber.i("切换wifi ssid = %s", mDeviceInfo.getSsid());
            if (getView() != null) {
                getView().hideLoading();
                getView().showAndroidQWifiSetDialog(mDeviceInfo.getSsid(), mDeviceInfo.getPassword());
            }
        } else {
            Timber.i("当前wifi直连");
            // The runnable re-checks mDeviceInfo, which may be cleared during the 500 ms delay.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mDeviceInfo != null) {
                        connectSocket(mDeviceInfo.getIp(), mDeviceInfo.getPort() + "");
                    }
                }
            }, 500);
            // A shorter 5-second timeout on the direct path. It reports a timeout unless a socket
            // state event clears the queue first.
            mHandler.sendEmptyMessageDelayed(2, 5 * 1000);

        }

    }

    /**
     * On success, schedules the same 500 ms connect and 5-second timeout as the direct path, but
     * only if the socket is not already connected. On failure, posts message 1.
     */
    private void checkResult(boolean isSuccess) {
        //存在直接获取到Brain的socket ip， 但是没有连接上
        Timber.i("checkResult    isSuccess==" + isSuccess);

        if (isSuccess) {
            if (!mSocketManager.isConnect() && mDeviceInfo != null) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mDeviceInfo != null) {
                                connectSocket(mDeviceInfo.getIp(), mDeviceInfo.getPort() + "");
                            }
                        }
                    }, 500);
                    mHandler.sendEmptyMessageDelayed(2, 5 * 1000);
                }
            }
        } else {
            Timber.e("wifi切换失败！！！");
            mHandler.sendEmptyMessage(1);

        }
        // Runs in both branches, so onConnected can react to later network changes whatever the
        // outcome.
        registerNetworkStatusChangedListener();
        Timber.d("Brain切换wifi后的网络状态");
        mDataManager.checkNetworkIsAvailable();
        mDataManager.checkWifiIsAvailable();
    }

    /**
     * Registers for network callbacks and asks the data manager to check network and Wi-Fi
     * availability. Every handler message runs it after reporting its outcome.
     */
    public void getNetworkStatusAfterConnect() {
        Timber.d("getNetworkStatusAfterConnect");
        //查询网络状态
        registerNetworkStatusChangedListener();
        mDataManager.checkNetworkIsAvailable();
        mDataManager.checkWifiIsAvailable();
    }


    /**
     * Saves the device before connecting, so the paired device is stored even if the connect then
     * fails. The port arrives as a string built from the device's numeric port.
     */
    private void connectSocket(String item, String port) {
        // 保存已配对的设备
        mDataManager.saveDeviceInfo(mDeviceInfo);

        mSocketManager.initSocketConnection(item, port);
        mSocketManager.connect();
    }

    public void registerNetworkStatusChangedListener() {
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    public void unregisterNetworkStatusChangedListener() {
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    /**
     * Only prompts the user when Wi-Fi itself is off. mDeviceInfo is left untouched.
     */
    @Override
    public void onDisconnected() {
        Timber.d("NetworkUtils onDisconnected");
        // mDeviceInfo is kept, so the following connect callback can connect to the device.
        if (!NetworkUtils.getWifiEnabled()) {
            if (getView() != null) {
                getView().checkWifiEnabled();
            }
        }
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        Timber.d("NetworkUtils onConnected networkType : %s", networkType.toString());
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            WifiInfo wifiInfo = NetworkUtils.getWifiConnectionInfo();
            Timber.i("wifiInfo %s ,\n mDeviceInfo %s", wifiInfo.toString(), mDeviceInfo == null ? "null" : mDeviceInfo.toString());
            //获取当前wifi名称
            if (mDeviceInfo != null && mDeviceInfo.getSsid() != null &&
                    wifiInfo.getSSID().replace("\"", "").equals(mDeviceInfo.getSsid().trim())) {
            } else {
                if (getView() != null && !NetworkUtils.getWifiEnabled()) {
                    getView().checkWifiEnabled();
                    getView().hideLoading();
                    getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                }
                return;
            }

            // Reached only on an SSID match. It schedules a connect unless the socket is already
            // up, so a phone rejoining the device network after a drop reconnects on its own.
            if (!mSocketManager.isConnect()) {
                if (mHandler != null) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mDeviceInfo != null) {
                                connectSocket(mDeviceInfo.getIp(), mDeviceInfo.getPort() + "");
                            }
                        }
                    }, 500);
                    mHandler.sendEmptyMessageDelayed(2, 5 * 1000);
                }
            }

        } else {
            if (getView() != null && !NetworkUtils.getWifiEnabled()) {
                getView().checkWifiEnabled();
            }
        }
    }

    private Disposable socketStateDisposable;

    /**
     * Brain的socket状态监听
     *
     * @param switcher 开关
     */
    private void monitorBrainState(boolean switcher) {
        // false disposes and forgets the subscription. true disposes any previous one before
        // subscribing, so only one state listener is ever active.
        if (!switcher) {
            if (socketStateDisposable != null && !socketStateDisposable.isDisposed())
                socketStateDisposable.dispose();
            socketStateDisposable = null;
        } else {
            if (socketStateDisposable != null && !socketStateDisposable.isDisposed())
                socketStateDisposable.dispose();
            add(socketStateDisposable = SocketManager.getSocketStateChangeEvent()
                    .subscribe(new Consumer<Integer>() {
                                   @Override
                                   public void accept(Integer socketState) throws Exception {
                                       // Switches to the main thread, because the handler and the
                                       // view are touched below.
                                       io.reactivex.Observable.just("")
                                               .subscribeOn(AndroidSchedulers.mainThread())
                                               .subscribe(new Consumer<String>() {
                                                   @Override
                                                   public void accept(String s) throws Exception {
                                                       // Clears every queued message and runnable,
                                                       // including timeouts and pending retries, so each
                                                       // state event decides the next step from an empty
                                                       // queue.
                                                       mHandler.removeCallbacksAndMessages(null);
                                                       switch (socketState) {
                                                           case SocketManager.BRAIN_CONNECT_SUCCESS:
                                                               Timber.i(" 连接成功！！ connectFailCount = %d", connectFailCount);
                                                               connectFailCount = 0;
                                                               // Success is reported 5 seconds later through
                                                               // message 4. The version stream or the send-data
                                                               // stream can remove that message first, and the
                                                               // send-data stream then reports success itself.
                                                               mHandler.sendEmptyMessageDelayed(4, 5000);
                                                               break;
                                                           case SocketManager.BRAIN_CONNECT_DEVICE_BREAK:
                                                               if (getView() != null) {
                                                                   getView().showNegativeToast(R.string.cr_tcp_disconnect_already, "");
                                                               }
                                                               break;
                                                           case SocketManager.BRAIN_CONNECT_FAIL:
                                                               // The type is set to 1 only on the first failure, so
                                                               // a type of 2 from an earlier abnormal break
                                                               // survives the failed retries that follow it.
                                                               if (connectFailCount == 0) {
                                                                   connectFailType = 1;
                                                               }
                                                               mHandler.sendEmptyMessageDelayed(3, 1000);
                                                               break;
                                                           case SocketManager.BRAIN_CONNECT_BREAK_ANOMALY:
                                                               // Listens for network changes so onConnected can
                                                               // reconnect. The fail type is set to 2, so running
                                                               // out of retries shows the disconnect message.
                                                               registerNetworkStatusChangedListener();
                                                               connectFailType = 2;
                                                               mHandler.sendEmptyMessageDelayed(3, 1000);
                                                               break;

                                                       }
                                                   }
                                               });
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Timber.i(throwable.toString());
                                }
                            }), LIFECYCLE_DESTROY);
        }
    }


    /**
     * Bound to the main looper, so messages and posted runnables run on the UI thread and may call
     * the view.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Wi-Fi switch failure, posted by checkResult.
                case 1:
                    if (getView() != null) {
                        getView().showNegativeToast(R.string.brain_connect_wifi_fail, "");
                        getView().connectFailed();
                    }
                    getNetworkStatusAfterConnect();
                    break;
                // Timeout from connectBrain, checkResult or onConnected, left in the queue because
                // no socket state event cleared it.
                case 2:
                    if (getView() != null) {
                        getView().showNegativeToast(R.string.cr_tcp_connect_timeout, "");
                        getView().connectFailed();
                    }
                    getNetworkStatusAfterConnect();
                    break;
                // Delayed success posted 5 seconds after a connect succeeds.
                case 4:
                    if (getView() != null) {
                        getView().connectSuccess();
                    }
                    getNetworkStatusAfterConnect();
                    break;
                case 3:
                    Timber.d("connectFailCount = " + connectFailCount);
                    // Example: after the first failure the count goes from 0 to 1 and a retry
                    // runs, and after the second it goes from 1 to 2 with another retry. The third
                    // failure finds 2 and gives up, so there are three attempts in all.
                    if (connectFailCount >= 2) {
                        connectFailCount = 0;
                        mHandler.removeMessages(3);
                        if (getView() != null) {
                            switch (connectFailType) {
                                case 1:
                                    getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                                    break;
                                case 2:
                                    getView().showNegativeToast(R.string.cr_tcp_brain_disconnect, "");
                                    break;
                                default:
                                    getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                                    break;
                            }
                            getView().connectFailed();
                        }
                    } else {
                        connectFailCount++;
                        if (mHandler == null) {
                            return;
                        }
                        Timber.d("connectSocket ip " );
                        // The retry runs 2 seconds after this message, which itself came 1 second
                        // after the failure event, so 3 seconds in total.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mDeviceInfo != null) {
                                    connectSocket(mDeviceInfo.getIp(),
                                            mDeviceInfo.getPort() + "");
                                }
                            }
                        }, 2000);

                    }
                    // Runs after every message 3, whether it retried or gave up.
                    getNetworkStatusAfterConnect();

                    break;
            }
        }
    };

    /**
     * Empties the handler queue before the view is torn down, so no delayed message or connect
     * runnable fires afterwards.
     */
    @Override
    protected void onHostDestroyView() {
        Timber.d("onHostDestroyView");
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onHostDestroyView();
    }

}
