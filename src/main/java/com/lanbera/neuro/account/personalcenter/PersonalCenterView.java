/*
 * Callbacks that PersonalCenterPresenter invokes on the main thread to deliver feed pages, load
 * failures, un-like, delete and configuration-download results to the screen.
 */
package com.lanbera.neuro.account.personalcenter;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;

public interface PersonalCenterView extends BaseView {

    void setPersonalCenterHomeResponse(PersonalCenterHomeResponse personalCenterHomeResponse, int page, boolean isLoadMore);

    void getPersonalCenterHomeResponseFailed(boolean isLoadMore);

    void cancleLikeSuccess(int position);

    void deletePublish(int position);

    void downLoadConfigurationSuccess(int id);

}
