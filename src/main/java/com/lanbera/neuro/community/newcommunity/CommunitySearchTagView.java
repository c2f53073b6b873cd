/*
 * Callback the tag search presenter uses to hand a hot tag response to its screen.
 */
package com.lanbera.neuro.community.newcommunity;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.CommunitySearchHotTagResponse;

public interface CommunitySearchTagView extends BaseView {
    void setHotSearchResult(CommunitySearchHotTagResponse communitySearchHotTagResponse);
}
