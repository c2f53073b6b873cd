// Stand-in for WifiUtils: turns Wi-Fi on, scans and joins a WPA network through Android's WifiManager; callbacks on the main thread.
package com.thanosfisherman.wifiutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import java.util.ArrayList;

import timber.log.Timber;

public final class WifiUtils {
    private static final long WIFI_ON_TIMEOUT_MS = 10000;
    private static final long SCAN_TIMEOUT_MS = 10000;
    private static boolean logEnabled;

    private final Context context;
    private final WifiManager wifiManager;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private WifiUtils(Context context) {
        this.context = context.getApplicationContext();
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils withContext(Context context) {
        return new WifiUtils(context);
    }

    public static void enableLog(boolean enabled) {
        logEnabled = enabled;
    }

    private static void log(String message, Object... args) {
        if (logEnabled) {
            Timber.d(message, args);
        }
    }

    /** Calls done(true) once the condition holds after a broadcast of action, or done(false) after timeoutMs. */
    private void await(String action, final Condition condition, long timeoutMs, final Done done) {
        final Runnable[] timeout = new Runnable[1];
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (condition.holds(intent)) {
                    handler.removeCallbacks(timeout[0]);
                    finish(this, true, done);
                }
            }
        };
        timeout[0] = new Runnable() {
            @Override
            public void run() {
                finish(receiver, false, done);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(action));
        handler.postDelayed(timeout[0], timeoutMs);
    }

    private void finish(BroadcastReceiver receiver, boolean result, Done done) {
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException alreadyDone) {
            return;
        }
        done.run(result);
    }

    private void post(final Done done, final boolean result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                done.run(result);
            }
        });
    }

    public void enableWifi(final WifiStateListener listener) {
        Done done = new Done() {
            @Override
            public void run(boolean result) {
                log("enableWifi %b", result);
                listener.isSuccess(result);
            }
        };
        if (wifiManager.isWifiEnabled()) {
            post(done, true);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || !wifiManager.setWifiEnabled(true)) {
            post(done, false);
        } else {
            await(WifiManager.WIFI_STATE_CHANGED_ACTION, new Condition() {
                @Override
                public boolean holds(Intent intent) {
                    return intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED;
                }
            }, WIFI_ON_TIMEOUT_MS, done);
        }
    }

    public ScanBuilder scanWifi(ScanResultsListener listener) {
        return new ScanBuilder(listener);
    }

    public ConnectBuilder connectWith(String ssid, String password) {
        return new ConnectBuilder(ssid, password);
    }

    public class ScanBuilder {
        private final ScanResultsListener listener;

        ScanBuilder(ScanResultsListener listener) {
            this.listener = listener;
        }

        // Results come when the scan ends, or what the system holds when it does not end in time.
        public void start() {
            Done done = new Done() {
                @Override
                public void run(boolean result) {
                    log("scan finished %b", result);
                    listener.onScanResults(wifiManager.getScanResults() == null
                            ? new ArrayList<>() : wifiManager.getScanResults());
                }
            };
            await(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION, new Condition() {
                @Override
                public boolean holds(Intent intent) {
                    return true;
                }
            }, SCAN_TIMEOUT_MS, done);
            wifiManager.startScan();
        }
    }

    public class ConnectBuilder {
        private final String ssid;
        private final String password;
        private long timeoutMs = 30000;
        private ConnectionSuccessListener listener;

        ConnectBuilder(String ssid, String password) {
            this.ssid = ssid;
            this.password = password;
        }

        public ConnectBuilder setTimeout(long ms) {
            timeoutMs = ms;
            return this;
        }

        public ConnectBuilder onConnectionResult(ConnectionSuccessListener listener) {
            this.listener = listener;
            return this;
        }

        // Joins a WPA network, or an open one without a password; apps may do so below API 29 only.
        public void start() {
            final String quotedSsid = "\"" + ssid + "\"";
            Done done = new Done() {
                @Override
                public void run(boolean result) {
                    log("connect %s %b", ssid, result);
                    if (listener != null) {
                        listener.isSuccessful(result);
                    }
                }
            };
            // WEP is not handled here, unlike WifiUtils: a non-empty password always means
            // WPA-PSK, and an empty or null one means an open network.
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = quotedSsid;
            if (password == null || password.isEmpty()) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + password + "\"";
            }
            int networkId = wifiManager.addNetwork(config);
            if (networkId == -1 || !wifiManager.enableNetwork(networkId, true)) {
                post(done, false);
                return;
            }
            await(WifiManager.NETWORK_STATE_CHANGED_ACTION, new Condition() {
                @Override
                public boolean holds(Intent intent) {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    return networkInfo != null && networkInfo.isConnected()
                            && wifiInfo != null && quotedSsid.equals(wifiInfo.getSSID());
                }
            }, timeoutMs, done);
            wifiManager.reconnect();
        }
    }

    private interface Condition {
        boolean holds(Intent intent);
    }

    private interface Done {
        void run(boolean result);
    }
}
