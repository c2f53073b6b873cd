/*
 * Callbacks driven by CommunityHomePresenter: page results or failures tagged with the load-more
 * flag, and the model id after a collected configuration downloads.
 */
package com.lanbera.neuro.community.newcommunity;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;

public interface CommunityHomeView extends BaseView{
    /**
     * 下载构型成功
     */
    void downLoadConfigurationSuccess(int modelId);

    void setCommunityHomeResponse(CommunityHomeResponse communityHomeResponse, int page, boolean isLoadMore);
    void getCommunityHomeResponseFailed(boolean isLoadMore);
}
