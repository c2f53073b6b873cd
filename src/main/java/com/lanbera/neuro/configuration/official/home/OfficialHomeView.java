/*
 * Callbacks the home presenter drives: the local list, sync progress, failure and end, paged
 * detail results, downloads, score results and the module hint.
 */
package com.lanbera.neuro.configuration.official.home;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;

import java.util.List;

public interface OfficialHomeView extends BaseView {

    void getOfficialConfigurationsSuccess(List<OfficialConfiguration2> officialConfigurations);

    void refreshConfigurationList();

    /**
     * A whole percentage from emitted sync results; the final result closes the dialog through
     * hideDataSyncDialog instead.
     */
    void setDataSyncProgress(int progress);

    void onDataSyncFail(Throwable throwable);

    void hideDataSyncDialog();

    //获取官方设计详细信息
    void getDetailOfficeModelSuccess(OfficialConfigurationDetail detail,boolean isLoadMore);
    //获取官方设计信息失败
    void getDetailOfficeModelFailed();
    //获取下载构型
    void downLoadConfigurationSuccess(int id);

    //设置评分
    void setScoreSuccess(float score);

    void setScoreFailed();

    //设置用户信息
    void setUserInfo(int desTexTitle,int src);
}
