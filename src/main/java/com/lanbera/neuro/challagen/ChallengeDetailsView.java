/*
 * Declares the callbacks the challenge-details presenter uses to deliver fetched data, fetch
 * failures and collected configuration ids.
 */
package com.lanbera.neuro.challagen;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;

public interface ChallengeDetailsView extends BaseView {

    void setChallengeDetailsBean(ChallengeDetailsResponse challengeDetailsResponse, boolean isLoadMore);

    void getChallengeDetailsFailed(boolean isLoadMore);

    void downLoadConfigurationSuccess(int modelId);
}
