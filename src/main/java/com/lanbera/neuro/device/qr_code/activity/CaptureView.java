/*
 * Callbacks the presenter uses to report connect results and to request Wi-Fi actions from the
 * screen.
 */
package com.lanbera.neuro.device.qr_code.activity;

import com.lanbera.neuro.base.BaseView;

public interface CaptureView extends BaseView {
    void connectSuccess();

    void connectFailed();

    void checkWifiEnabled();

    void showAndroidQWifiSetDialog(String deviceSSID,String devicePwd);//设置连接wifi AndroidQ手机
}
