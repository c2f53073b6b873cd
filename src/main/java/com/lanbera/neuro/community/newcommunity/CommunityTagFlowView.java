/*
 * Declares the callbacks CommunityTagFlowPresenter uses to deliver the tag-flow post list, to
 * report a failed fetch with the same isLoadMore flag, and to pass on the model_id of a collected
 * configuration.
 */
package com.lanbera.neuro.community.newcommunity;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;

public interface CommunityTagFlowView extends BaseView {

    /**
     * 获取社区主页响应
     */
    void setCommunityResponse(CommunityHomeResponse communityHomeResponse, boolean isLoadMore);

    /**
     * 获取社区主页失败响应
     */
    void getCommunityResponseFailed(boolean isLoadMore);

    /**
     * 下载配置文件成功的回调
     *
     */
    void downLoadConfigurationSuccess(int model_ID);

}
