/*
 * Callbacks a graphical-program screen implements: restoration dialog display, data handling and
 * forwarding, save and send results, match navigation, and program execute or exit events.
 */
package com.lanbera.neuro.configuration.program;

import com.lanbera.neuro.base.BaseView;

public interface GraphicalProgramView extends BaseView {
    void hideRestorationDialog();

    void handleSendData(String data);

    void showRestorationDialog();

    void onSendSuccess();

    void navGotoMatch(int matchRoleId, int type, int modelIndex);

    void onSaveSuccess();

    void sendWebViewData(String data);

    void unityExit();

    void onBrainExecuteProgram();

    void onBrainExitProgram();
}
