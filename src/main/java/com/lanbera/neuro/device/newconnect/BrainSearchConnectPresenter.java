/*
 * Runs the device search-and-connect screen. A BrainSearchManager fills a shared device list from
 * JSON replies, and connectInit subscribes to socket-state and version events before opening a TCP
 * socket through SocketManager. Each socket state first clears every pending Handler message and
 * callback, then schedules its own follow-up: a retry, an invite deadline or a delayed success.
 * The main-looper Handler turns these into view calls. connectFailCount and connectFailType are
 * shared between the state subscriber and the Handler and cap automatic retries at two. Each
 * failure path reports to the view and restarts the search.
 */
package com.lanbera.neuro.device.newconnect;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.gson.JsonSyntaxException;
import com.lanbera.neuro.R;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.connect.BrainSearchManager;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.utils.JsonTricks;
import com.lanbera.neuro.utils.NetworkUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.nio.charset.Charset;
import java.util.List;

import timber.log.Timber;

/**
 * A view is optional at every step: each view call is guarded by getView() != null, so events that
 * arrive while detached still update state and schedule messages.
 */
public class BrainSearchConnectPresenter extends RxMvpPresenter<BrainSearchConnectView> implements NetworkUtils.OnNetworkStatusChangedListener {

    public AppDataManager mDataManager = AppDataManager.getInstance();
    private SocketManager mSocketManager = SocketManager.getInstance();
    /**
     * Owned by the caller through setDeviceList; it must be set before startSearch or stopSearch,
     * which both clear it without a null check.
     */
    private List<DeviceInfo> mDeviceList;
    private BrainSearchManager searchManager;
    /**
     * The device chosen in connectInit; the delayed connect, retries and the invite dialog all
     * read it at the time they run.
     */
    public DeviceInfo mDeviceInfo;
    /**
     * This field and disposable act as guards, so their monitor methods subscribe only while no
     * live subscription exists.
     */
    Disposable brainSendDataDisposable;
    Disposable disposable;
    private Disposable socketStateDisposable;

    /**
     * Retries made in the current connect attempt, reset by connectBrain and by a successful
     * connect.
     */
    private int connectFailCount = 0;
    /**
     * 1 for a plain connect failure and 2 for an abnormal break; it picks the toast shown when
     * retries run out.
     */
    private int connectFailType;

    /**
     * Bound to the main looper, so every case runs on the UI thread. Codes: 2 is the connect
     * timeout, 3 a retry-or-give-up step, 4 the invite-confirmation deadline and 5 a delayed
     * success.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (getView() != null) {
                        getView().showNegativeToast(R.string.brain_connect_wifi_fail, "");
                    }
                    onConnectFailed();
                    getNetworkStatusAfterConnect();
                    break;
                case 2:
                    if (getView() != null) {
                        getView().showNegativeToast(R.string.cr_tcp_connect_timeout, "");
                    }
                    onConnectFailed();
                    getNetworkStatusAfterConnect();
                    break;
                case 3:
                    Timber.d("connectFailCount = " + connectFailCount);
                    // Counting from 0, the first failure gives 1 and the second gives 2, each
                    // scheduling a retry; the third sees 2 and gives up, so a connect is tried
                    // three times in all.
                    if (connectFailCount >= 2) {
                        connectFailCount = 0;
                        // The count is reset first so a later connect starts a fresh retry chain.
                        mHandler.removeMessages(3);
                        if (getView() != null) {
                            switch (connectFailType) {
                                case 1:
                                    if (getView() != null) {
                                        getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                                    }
                                    break;
                                case 2:
                                    if (getView() != null) {
                                        getView().showNegativeToast(R.string.cr_tcp_brain_disconnect, "");
                                    }
                                    break;
                                default:
                                    if (getView() != null) {
                                        getView().showNegativeToast(R.string.cr_tcp_connect_fail, "");
                                    }
                                    break;
                            }
                            onConnectFailed();
                        }
                    } else {
                        connectFailCount++;
                        if (mHandler == null) {
                            return;
                        }
                        Timber.d("connectSocket ip ");
                        // The retry calls connectSocket directly and does not schedule a new
                        // timeout message 2.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mDeviceInfo != null) {
                                    connectSocket(mDeviceInfo.getIp(), mDeviceInfo.getPort() + "");
                                }
                            }
                        }, 2000);
                    }
                    getNetworkStatusAfterConnect();
                    break;
                case 4:
                    // Code 4 fires when the invite dialog was not answered within two minutes, so
                    // the socket is dropped and the dialog hidden.
                    stopConnectBrain();
                    if (getView() != null) {
                        getView().hintConfirmConnectDialog();
                        getView().showNegativeToast(R.string.cr_connect_failed, "");
                    }
                    break;
                case 5:
                    if (getView() != null) {
                        getView().onConnectSuccess();
                    }
                    break;
            }
        }
    };


    /**
     * True only when a SocketManager exists and reports an open connection.
     */
    public boolean isBrainConnect(){
        if(mSocketManager!=null && mSocketManager.isConnect()){
            return true;
        }else {
            return false;
        }
    }
    /**
     * Every failure path ends here: the view is told, then searching restarts, which also empties
     * the device list.
     */
    private void onConnectFailed(){
        if (getView() != null) {
            getView().onConnectFailed();
        }
        startSearch();
    }
    public void setDeviceList(List<DeviceInfo> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    /**
     * The manager is created once and reused, but a new listener is attached on every start.
     */
    public void startSearch(){
        mDeviceList.clear();
        notifyDataSetChanged();
        if(searchManager==null)
            searchManager = new BrainSearchManager();
        searchManager.setListener(new MySearchListener());
        Timber.d("startSearch ");
        searchManager.startSearch();
    }

    public void stopSearch() {
        // If no search was ever started, the list is left as it is.
        if (searchManager == null) return;
        mDeviceList.clear();
        searchManager.stopSearch();
    }

    public boolean isSearching() {
        if(searchManager==null)
            return false;
        return  searchManager.isSearching();
    }

    /**
     * Subscribes to socket-state and version events before connecting, so the handlers are in
     * place when the first state arrives; monitorBrainState replaces any earlier state
     * subscription, so repeated calls do not stack subscribers.
     */
    public void connectInit(DeviceInfo info) {
        mDeviceInfo = info;
        monitorBrainState(true);
        monitorBrainCheckVersion();
        connectBrain();
    }

    public void stopConnectBrain() {
        if(mSocketManager!=null)
            mSocketManager.disConnect();
    }

    public void connectBrain() {
        // Turning WiFi on does not continue the connect; the method returns and connectBrain must
        // be called again.
        if (!NetworkUtils.getWifiEnabled()) {
            NetworkUtils.setWifiEnabled(true);
            return;
        }
        // With no selected device the failure is reported only when a view is attached, and the
        // search is not restarted otherwise.
        if(mDeviceInfo==null){
            if (getView() != null) {
                getView().showPositiveToast(R.string.cr_tcp_connect_fail, "");
                onConnectFailed();
            }
            return;
        }
        Timber.i("当前 WifiConnectionInfo ： %s", NetworkUtils.getWifiConnectionInfo().toString());
        // Resetting both values here keeps an earlier attempt's retries and failure type from
        // leaking into this one.
        connectFailCount = 0;
        connectFailType = 0;
        Timber.i("直连");
        // The socket opens 500 ms after the call, and the 5000 ms timeout below counts from the
        // same moment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mDeviceInfo != null) {
                    connectSocket(mDeviceInfo.getIp(), mDeviceInfo.getPort() + "");
                }
            }
        }, 500);
        if (getView() != null) {
            getView().showLoading("");
        }
        // Fires only if no socket state arrives within 5 s, because every state event clears all
        // pending messages.
        mHandler.sendEmptyMessageDelayed(2, 5000);
    }


    /**
     * Registers for network changes, then asks the data manager to check network and WiFi
     * availability, so onConnected or onDisconnected can react to the result.
     */
    public void getNetworkStatusAfterConnect() {
        Timber.d("getNetworkStatusAfterConnect");
        registerNetworkStatusChangedListener();
        mDataManager.checkNetworkIsAvailable();
        mDataManager.checkWifiIsAvailable();
    }

    private void connectSocket(String ip, String port) {
        // The selected device is saved before each attempt, including retries, using mDeviceInfo
        // rather than the ip and port arguments.
        mDataManager.saveDeviceInfo(mDeviceInfo);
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
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged(){
        if (getView() != null) {
            getView().notifyDataSetChanged();
        }
    }
    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        Timber.d("NetworkUtils onConnected networkType : %s", networkType.toString());
        if (networkType == NetworkUtils.NetworkType.NETWORK_WIFI) {
            onConnectFailed();
        }else {
            notifyDataSetChanged();
        }
    }

    public void monitorBrainSendData() {
        // Subscribes once per lifetime; the subscription is released on host destroy.
        if (brainSendDataDisposable == null || brainSendDataDisposable.isDisposed()) {
            brainSendDataDisposable = mDataManager.getBrainSendData()
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(final Integer integer) throws Exception {
                            // Each value is moved to the main thread before it touches the Handler
                            // or the view.
                            Observable.just(integer)
                                    .subscribeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Integer>() {
                                        @Override
                                        public void accept(Integer integer) throws Exception {
                                            // A value of 2 reports success at once and cancels the
                                            // delayed success (code 5), so onConnectSuccess is not
                                            // called twice.
                                            if (integer == 2) {
                                                if(mHandler!=null){
                                                    mHandler.removeMessages(5);
                                                }
                                                if (getView() != null) {
                                                    getView().onConnectSuccess();
                                                }
                                            }
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable t) throws Exception {
                                        }
                                    });
                        }
                    });
            add(brainSendDataDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Reused by startSearch for each new search; it feeds parsed replies into the shared device
     * list on the main thread.
     */
    public class MySearchListener  implements BrainSearchManager.DeviceSearchListener{

        @Override
        public void onSearchStart() {
            // Clearing runs on the main thread because the list backs the view.
            Observable.just("")
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            mDeviceList.clear();
                            notifyDataSetChanged();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable t) throws Exception {
                            Timber.e(t);
                        }
                    });
        }

        @Override
        public void onSearchFinish() {
            Timber.i("BrainSearchManager onSearchFinish");
        }

        @Override
        public String packUserSearchData(int data) {
            return "";
        }

        @Override
        public boolean parseUserReceiveData(int i, byte[] bytes) {
            try {

                // Bytes are decoded with the platform default charset before JSON parsing.
                final String json = new String(bytes, Charset.defaultCharset());
                Timber.i("parseUserReceiveData   json%s==",json);
                final DeviceInfo info = JsonTricks.getSimpleObject(json, DeviceInfo.class);
                // The list backs the view's adapter, so it is read and changed on the main thread
                // only.
                Observable.just("")
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                for (DeviceInfo deviceInfo : mDeviceList) {
                                    // Devices are keyed by IP. A repeat reply only refreshes
                                    // brain_state, so no duplicate row appears.
                                    if (deviceInfo.getIp().equals(info.getIp())) {
                                        deviceInfo.brain_state = info.brain_state;//同步大脑状态
                                        return;
                                    }
                                }
                                // The list is capped at 10. Replies beyond that are dropped.
                                if(mDeviceList.size()<10){
                                    mDeviceList.add(info);
                                    if (getView() != null) {
                                        getView().notifyDataSetChanged();
                                    }
                                }
                            }

                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable t) throws Exception {
                                Timber.e(t);
                            }
                        });
                // Whether a row was added is known only on the main thread; the search manager
                // does not read this result.
                return true;
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Reached only when the reply is not valid JSON.
            return false;
        }


    }


    /**
     * Runs once while the subscription is alive; errors go to DefaultErrorConsumer.
     */
    private void monitorBrainCheckVersion() {
        if (disposable == null || disposable.isDisposed()) {
            disposable = AppDataManager.getBrainVersion().subscribe(new Consumer<BrainVersionJsonData>() {
                @Override
                public void accept(final BrainVersionJsonData json) throws Exception {
                    Observable.just(json)
                            .subscribeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<BrainVersionJsonData>() {
                                @Override
                                public void accept(BrainVersionJsonData json) throws Exception {
                                    if (getView() != null) {
                                        if (mHandler != null) {
                                            // A version reply ends both the invite deadline (code
                                            // 4) and the delayed success (code 5), but only when a
                                            // view is attached; otherwise they stay pending.
                                            mHandler.removeMessages(4);
                                            mHandler.removeMessages(5);
                                        }
                                        // A cType of 2 is shown as a failed connect; any other
                                        // value closes the dialog and starts the network status
                                        // check.
                                        if(json.getcType()!=2) {
                                            getView().hintConfirmConnectDialog();
                                            getNetworkStatusAfterConnect();
                                        }else {
                                            getView().showNegativeToast(R.string.cr_connect_failed, "");
                                            getView().hintConfirmConnectDialog();
                                        }
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable t) throws Exception {
                                    Timber.e(t);
                                }
                            });

                }
            }, new DefaultErrorConsumer());
            add(disposable, LIFECYCLE_DESTROY);
        }
    }


    //状态切换处理
    private void monitorBrainState(boolean enable) {
        // With enable false, any live subscription is disposed and the field nulled; with true,
        // the old one is replaced.
        if (!enable) {
            if (socketStateDisposable != null && !socketStateDisposable.isDisposed()) socketStateDisposable.dispose();
            socketStateDisposable = null;
            return;
        }
        if (socketStateDisposable != null && !socketStateDisposable.isDisposed()) socketStateDisposable.dispose();
        socketStateDisposable = SocketManager.getSocketStateChangeEvent()
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(final Integer socketState) throws Exception {
                                   Observable.just("")
                                           .subscribeOn(AndroidSchedulers.mainThread())
                                           .subscribe(new Consumer<String>() {
                                               @Override
                                               public void accept(String s) throws Exception {
                                                   // Clears the timeout, pending retries and codes 4
                                                   // and 5, so only what this state schedules below
                                                   // remains.
                                                   mHandler.removeCallbacksAndMessages(null);
                                                   switch (socketState) {
                                                       case SocketManager.BRAIN_CONNECT_SUCCESS:
                                                           if (getView() != null) {
                                                               getView().hideLoading();
                                                           }
                                                           Timber.i("connectFailCount = %d   mDeviceInfo=%s", connectFailCount, String.valueOf(mDeviceInfo));
                                                           connectFailCount = 0;
                                                           // Invite devices need confirmation within 1000 * 60
                                                           // * 2 = 120000 ms before code 4 disconnects; others
                                                           // get success after 1000 * 5 = 5000 ms unless
                                                           // send-data value 2 or a version reply cancels it
                                                           // first.
                                                           if(mDeviceInfo!=null && mDeviceInfo.invite==1) {
                                                               mHandler.sendEmptyMessageDelayed(4, 1000 * 60 * 2);
                                                               if (getView() != null) {
                                                                   getView().showConfirmConnectDialog(mDeviceInfo);
                                                               }
                                                           }else {
                                                               mHandler.sendEmptyMessageDelayed(5,1000 * 5);
                                                           }
                                                           break;
                                                       case SocketManager.BRAIN_CONNECT_FAIL:
                                                           // The type is recorded only on the first failure, so
                                                           // a retry chain keeps its first cause. Example: an
                                                           // abnormal break sets 2, the retry then fails with
                                                           // count 1, the type stays 2, and giving up shows the
                                                           // disconnect message.
                                                           if (connectFailCount == 0) {
                                                               connectFailType = 1;
                                                           }
                                                           // The retry-or-give-up decision runs 1 s later
                                                           // through code 3.
                                                           mHandler.sendEmptyMessageDelayed(3,1000 );
                                                           break;
                                                       case SocketManager.BRAIN_CONNECT_APP_BREAK:
                                                           onConnectFailed();
                                                           break;
                                                       case SocketManager.BRAIN_CONNECT_BREAK_ANOMALY:
                                                           // Network changes are watched here as well, so a
                                                           // WiFi reconnect during retries restarts the search.
                                                           registerNetworkStatusChangedListener();
                                                           connectFailType = 2;
                                                           mHandler.sendEmptyMessageDelayed(3,1000);
                                                           break;
                                                       case SocketManager.BRAIN_CONNECT_DEVICE_BREAK:
                                                           if (getView() != null) {
                                                               // The extra toast appears only when the stored brain
                                                               // state is 5; the failure is reported either way,
                                                               // but only with a view attached.
                                                               if (mDataManager.getBrainState() == 5) {
                                                                   getView().showNegativeToast(R.string.cr_tcp_disconnect_already, "");
                                                               }
                                                               onConnectFailed();
                                                           }
                                                           break;
                                                   }
                                               }
                                           });
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.i(throwable.toString());
                            }
                        });
        add(socketStateDisposable, LIFECYCLE_DESTROY);
    }
    @Override
    protected void onHostDestroyView() {
        Timber.d("onHostDestroyView");
        // Pending messages are dropped first so none of them reach a view that is being destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // A screen left in the back stack gets no socket states for its destroyed view.
        monitorBrainState(false);
        super.onHostDestroyView();
    }

}
