/*
 * Works on the system WifiManager. The current connection info comes from NetworkUtils, and
 * removeWifi forgets saved networks that match a plain SSID.
 */
package com.lanbera.neuro.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public final class WifiUtils {

    private WifiUtils() {
    }

    public static WifiInfo getWifiConnectionInfo() {
        return NetworkUtils.getWifiConnectionInfo();
    }

    /** Forgets the saved network with this SSID; false when none was removed. */
    @SuppressWarnings("deprecation")
    public static boolean removeWifi(String ssid) {
        WifiManager wm = (WifiManager) Utils.getApp().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null || ssid == null) {
            return false;
        }
        List<WifiConfiguration> configs = wm.getConfiguredNetworks();
        if (configs == null) {
            return false;
        }
        boolean removed = false;
        for (WifiConfiguration config : configs) {
            // Saved configurations hold the SSID wrapped in double quotes, so MyNet is compared as
            // "MyNet". Every matching entry is removed, not just the first.
            if (("\"" + ssid + "\"").equals(config.SSID) && wm.removeNetwork(config.networkId)) {
                removed = true;
            }
        }
        // True only when at least one network was removed and the save succeeded; when nothing
        // matches, the configuration is not saved.
        return removed && wm.saveConfiguration();
    }
}
