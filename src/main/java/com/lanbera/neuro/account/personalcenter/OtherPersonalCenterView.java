/*
 * Callbacks the presenter uses to return personal-center page results, load failures and a
 * collected configuration's model id to the screen.
 */
package com.lanbera.neuro.account.personalcenter;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;

public interface OtherPersonalCenterView extends BaseView {
    void setPersonalCenterHomeResponse(PersonalCenterHomeResponse personalCenterHomeResponse, int page, boolean isLoadMore);

    void getPersonalCenterHomeResponseFailed(boolean isLoadMore);

    void downLoadConfigurationSuccess(int model_id);
}
