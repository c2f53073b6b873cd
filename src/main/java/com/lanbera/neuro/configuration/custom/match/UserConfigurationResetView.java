/*
 * Callbacks the reset screen provides, on top of BaseView, for switching match mode, model and
 * structure updates, dialogs and moving back or forward.
 */
package com.lanbera.neuro.configuration.custom.match;

import com.lanbera.neuro.base.BaseView;

public interface UserConfigurationResetView extends BaseView {

    void swichMatch(boolean matchMode);

    void onModelInitFinish();
    void onConfigurationMatchSuccess(boolean graphicalState);
    void refreshViewOnReceiveStructureData();
    void backFinish();
    void gotoNext();
    void showBrainStatePromptDialog(int what);
    void showMatchModeChangeDialog(boolean graphicalState);

    void hideMatchModeChangeDialog();
}
