/*
 * Callbacks that a view implements to receive the results of user-configuration menu operations,
 * either as a success carrying data (a list of configurations, one configuration, a list of
 * actions, an index, or an action with its program) or as a failure with no data, plus signals to
 * start or stop a preview and to show or hide a restoration dialog.
 */
package com.lanbera.neuro.configuration.custom.menu;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;

import java.util.List;

public interface UserConfigurationMenuView extends BaseView {
    void getBuildModListSuccess(List<UserConfiguration> list);

    void swichModSuccess(UserConfiguration modConfiguration);

    void swichModFailed();

    void uninstallModSuccess(int modIndex);

    void onRematchSuccess(List<ActionInfo> actionInfoList);

    void onInitSuccess(UserConfiguration configuration);

    void onInitFailed();

    void onConfigurationStructChanged();

    void startPreviewAction();

    void stopPreviewAction();

    void callActionToLocalSuccess(ActionInfo actionInfo, GraphicalProgram program);

    void callActionToLocalFailed();

    void showRestorationDialog();

    void hideRestorationDialog();
}
