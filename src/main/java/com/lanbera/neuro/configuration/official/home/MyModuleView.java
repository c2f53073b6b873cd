package com.lanbera.neuro.configuration.official.home;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

/**
 * Adds the callback the presenter uses to deliver loaded user info.
 */
public interface MyModuleView extends BaseView{

    void setUserInfo(UserInfo userInfo);
}
