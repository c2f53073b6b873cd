/*
 * Declares the callbacks the detail presenter uses to hand results to the screen: paged detail
 * loads, mod install outcomes, module-check text and icon resources, build downloads and local
 * configuration lookups.
 */
package com.lanbera.neuro.buildmod.detail;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.data.entity.UserConfiguration;

public interface JointDevelopmentDetailView extends BaseView {

    void detailBuildSuccess(JointDeveLopmentDetais jointDeveLopmentDetais, boolean isLoadMore);

    void detailBuildFailed(boolean isLoadMore);

    void installModSuccess(String type, int position,int collectorCount);

    void setUserInfo(int string,int drawable);

    void buildDownLoadSuccess(int modelId);

    void buildDownLoadFailed();

    void getBuildModSuccess(UserConfiguration userConfiguration);

    void getBuildModFailed();
}
