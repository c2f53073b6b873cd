/*
 * Callbacks the search-and-connect presenter uses to refresh the device list, manage the
 * confirmation dialog and report connection results.
 */
package com.lanbera.neuro.device.newconnect;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.device.bean.DeviceInfo;

public interface BrainSearchConnectView extends BaseView {

    void notifyDataSetChanged();

    void onConnectSuccess();
    void showConfirmConnectDialog(DeviceInfo deviceInfo);
    void hintConfirmConnectDialog();
    void onConnectFailed();
}
