/*
 * Callbacks the connection presenter uses to prompt for Wi-Fi, report a picked device, set
 * connect-button state, swap search and connected views, and show network credentials.
 */
package com.lanbera.neuro.device.connect;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.device.bean.DeviceInfo;

public interface BrainSearchConnectView extends BaseView {

    void checkWifiEnabled();

    void onBrainSelected(DeviceInfo deviceInfo);

    void startConnectBrain();

    void stopConnectBrain();

    void showSearchView();

    void showConnectView();

    void setConnectButtonTips(String tips);

    void showAndroidQWifiSetDialog(String ssid, String password);
}
