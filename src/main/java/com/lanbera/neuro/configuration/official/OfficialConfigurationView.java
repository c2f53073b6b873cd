/*
 * Callbacks through which the presenter hands the screen configuration lists and sync progress,
 * completion and failure.
 */
package com.lanbera.neuro.configuration.official;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;

import java.util.List;

public interface OfficialConfigurationView extends BaseView {

    void getOfficialConfigurationsFail(Throwable throwable,String errorMsg);

    void getOfficialConfigurationsSuccess(List<OfficialConfiguration2> configurationList);

    void refreshConfigurationList();
    /**
     * With a positive totalCount the presenter only sends 0 to 99 here; completion goes to
     * hideDataSyncDialog instead.
     */
    void setDataSyncProgress(int progress);
    void hideDataSyncDialog();
    void onDataSyncFail(Throwable throwable);
}
