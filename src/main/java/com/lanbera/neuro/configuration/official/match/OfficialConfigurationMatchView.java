/*
 * Declares the callbacks, on top of BaseView, that an implementing view must supply for this
 * screen; none of them returns a value.
 */
package com.lanbera.neuro.configuration.official.match;

import com.lanbera.neuro.base.BaseView;

public interface OfficialConfigurationMatchView extends BaseView {
    void onModelInitFinish();
    void hintAllDialog();
    void gotoNext();
    void onConfigurationMatchSuccess(boolean isOnline);

    void hideMatchModeChangeDialog();

    void showMatchModeChangeDialog(boolean isDegradeToOff);

    void showRestorationDialog();
    void hideRestorationDialog();
    void exitMatch();
    void showBrainStatePromptDialog(int state);

    void sendProResourceFailed();
}
