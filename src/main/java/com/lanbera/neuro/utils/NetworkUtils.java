/*
 * Maps the active network to a NetworkType and passes connectivity broadcasts on to registered
 * listeners. The listener set and sLastType are static state shared by the register methods and
 * the receiver. The receiver is registered when the first listener arrives and unregistered when
 * the last one leaves. A broadcast notifies listeners only when the type differs from sLastType.
 * The async checks query on a new thread and post the answer through Utils.runOnUiThread.
 */
package com.lanbera.neuro.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

/**
 * Network and Wi-Fi state of the device, and a listener for its changes.
 */
public final class NetworkUtils {

    /**
     * NETWORK_NO means there is no connected active network. NETWORK_UNKNOWN means a connection
     * whose type matches none of Wi-Fi, mobile or ethernet.
     */
    public enum NetworkType {
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_ETHERNET,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    /**
     * It is changed only inside Utils.runOnUiThread blocks and is read in onReceive.
     */
    private static final Set<OnNetworkStatusChangedListener> LISTENERS = new HashSet<>();
    /**
     * This holds the last type reported, or the type seen at the first registration. It is null
     * before any listener registers.
     */
    private static NetworkType sLastType;
    private static final BroadcastReceiver RECEIVER = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkType type = getNetworkType();
            // For example, a broadcast during Wi-Fi with sLastType already NETWORK_WIFI stops
            // here. A switch from Wi-Fi to mobile arrives as onConnected(NETWORK_MOBILE) with no
            // onDisconnected before it.
            if (type == sLastType) {
                return;
            }
            sLastType = type;
            // The loop runs over a copy, so a listener that unregisters from its callback does not
            // change the set being iterated.
            for (OnNetworkStatusChangedListener listener : new HashSet<>(LISTENERS)) {
                if (type == NetworkType.NETWORK_NO) {
                    listener.onDisconnected();
                } else {
                    listener.onConnected(type);
                }
            }
        }
    };

    private NetworkUtils() {
    }

    public static void registerNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        Utils.runOnUiThread(() -> {
            // The set is checked before adding: an empty set means no receiver is registered yet.
            // Adding a listener that is already there leaves the set as it is and does not
            // register the receiver again.
            boolean first = LISTENERS.isEmpty();
            LISTENERS.add(listener);
            if (first) {
                // Because it starts with the current type, a first broadcast that reports the same
                // state notifies no one.
                sLastType = getNetworkType();
                Utils.getApp().registerReceiver(RECEIVER, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        });
    }

    public static void unregisterNetworkStatusChangedListener(OnNetworkStatusChangedListener listener) {
        Utils.runOnUiThread(() -> {
            // remove is false for a listener that was never added, so such a call never
            // unregisters the receiver.
            if (LISTENERS.remove(listener) && LISTENERS.isEmpty()) {
                Utils.getApp().unregisterReceiver(RECEIVER);
            }
        });
    }

    /** Answers on the main thread whether a network is connected. */
    public static void isAvailableAsync(Utils.Callback<Boolean> callback) {
        new Thread(() -> {
            // Each call starts its own thread for the check, and the callback gets the answer
            // through Utils.runOnUiThread.
            boolean available = isConnected();
            Utils.runOnUiThread(() -> callback.onCall(available));
        }).start();
    }

    /** Answers on the main thread whether Wi-Fi is on and connected. */
    public static void isWifiAvailableAsync(Utils.Callback<Boolean> callback) {
        new Thread(() -> {
            boolean available = getWifiEnabled() && isWifiConnected();
            Utils.runOnUiThread(() -> callback.onCall(available));
        }).start();
    }

    public static boolean isWifiConnected() {
        return getNetworkType() == NetworkType.NETWORK_WIFI;
    }

    public static boolean getWifiEnabled() {
        WifiManager wm = wifiManager();
        return wm != null && wm.isWifiEnabled();
    }

    @SuppressWarnings("deprecation")
    public static void setWifiEnabled(boolean enabled) {
        WifiManager wm = wifiManager();
        // Nothing is called when Wi-Fi is already in the requested state.
        if (wm != null && wm.isWifiEnabled() != enabled) {
            wm.setWifiEnabled(enabled);
        }
    }

    @SuppressWarnings("deprecation")
    public static WifiInfo getWifiConnectionInfo() {
        WifiManager wm = wifiManager();
        return wm == null ? null : wm.getConnectionInfo();
    }

    public static void openWifiSettings() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the application context, not an activity,
        // starts the settings screen.
        Utils.getApp().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static boolean isConnected() {
        NetworkInfo info = activeNetworkInfo();
        return info != null && info.isConnected();
    }

    @SuppressWarnings("deprecation")
    private static NetworkType getNetworkType() {
        NetworkInfo info = activeNetworkInfo();
        // A network that exists but is not connected, for example one still connecting, counts as
        // NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }

    @SuppressWarnings("deprecation")
    private static NetworkInfo activeNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    private static WifiManager wifiManager() {
        return (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
