/*
 * Callbacks the presenter uses: list pages with their load-more flag, list load failures, and the
 * model id of a downloaded configuration.
 */
package com.lanbera.neuro.challagen;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.ChallengeHomeResponse;

public interface ChallengeView extends BaseView {

    void setChallengeHomeApi(ChallengeHomeResponse appHomeResponse, boolean isLoadMore);

    void getChallengeHomeApiFailed(boolean isLoadMore);

    void downLoadConfigurationSuccess(int model_id);

}
