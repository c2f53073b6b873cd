/*
 * Lets the presenter ask the configuration screen to show the brain-connection dialog.
 */
package com.lanbera.neuro.configuration;

import com.lanbera.neuro.base.BaseView;

public interface ConfigurationView  extends BaseView {
    void showBrainConnectDialog();
}
