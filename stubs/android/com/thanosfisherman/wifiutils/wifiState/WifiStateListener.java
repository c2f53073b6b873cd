// Stand-in for WifiUtils: result of turning Wi-Fi on.
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
