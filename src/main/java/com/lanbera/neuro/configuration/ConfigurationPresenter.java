/*
 * Presenter for the configuration screen that forwards its two reset calls to the shared
 * AppDataManager instance: it clears operate data on helper 0 and resets the user configuration
 * home.
 */
package com.lanbera.neuro.configuration;

import com.lanbera.neuro.data.AppDataManager;
import com.briritia.damon.rxjava.RxMvpPresenter;

public class ConfigurationPresenter extends RxMvpPresenter<ConfigurationView> {

    AppDataManager mDataManager= AppDataManager.getInstance();

    public void clearOldOperateData() {
        mDataManager.getOperateHelper(0).clearCurrentOperateData();
    }



    public void resetUserConfigurationHome() {
        mDataManager.resetUserConfigurationHome();
    }

    @Override
    protected void onHostDestroyView() {
        super.onHostDestroyView();
    }
}
