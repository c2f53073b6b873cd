/*
 * Declares the screen callbacks for configuration matching on top of BaseView: model load done,
 * match success, moving on, brain-state, restoration and mode-switch dialogs, mode switching, and
 * a refresh when structure data arrives.
 */
package com.lanbera.neuro.configuration.custom.match;

import com.lanbera.neuro.base.BaseView;

public interface UserConfigurationMatchView extends BaseView {

    void onModelInitFinish();
    void onConfigurationMatchSuccess(boolean isNeedGotoSave);
    void gotoNext();
    void showBrainStatePromptDialog(int brainState);
    void showRestorationDialog();
    void hideRestorationDialog();
    void showMatchModeChangeDialog(boolean isFullMatch);
    void hideMatchModeChangeDialog();
    void swichMatch(boolean isFullMatch);

    void refreshViewOnReceiveStructureData();
}
