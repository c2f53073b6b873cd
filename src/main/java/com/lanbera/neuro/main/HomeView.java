/*
 * Callbacks through which home-screen logic hands results to its view: home data with a flag
 * marking database-cache origin, the portrait URL, a load failure, a configuration download and
 * blog details.
 */
package com.lanbera.neuro.main;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.AppHomeResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;

public interface HomeView extends BaseView {

    void homeApiResult(AppHomeResponse appHomeListResponse, boolean isDatabaseCache);

    void setUserPortrait(String portraitUrl);

    void gethomeApiResultFailed();

    void downLoadConfigurationSuccess(int brainSeriaNumber);

    void getBlogDetails(BlogListResponse blogListResponse);

}
