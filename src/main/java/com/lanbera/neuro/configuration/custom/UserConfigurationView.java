/*
 * Callbacks the presenter uses to drive the configuration list screen: sync progress and failures,
 * the count that gates creation, navigation and item actions.
 */
package com.lanbera.neuro.configuration.custom;

import com.lanbera.neuro.base.BaseView;

public interface UserConfigurationView extends BaseView, UserConfigurationAdapter.ItemOperateListener {
    void onDataSyncFail(Throwable throwable);
    
    void showBrainConnectDialog();

    void hideDataSyncDialog();

    void onGetUserConfigurationCount(int count);

    void navToCreate();

    void setDataSyncProgress(int progress);

}
