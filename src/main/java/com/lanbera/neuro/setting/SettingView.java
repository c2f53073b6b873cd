/*
 * Callback contract the presenter uses to hand loaded user info to the settings screen.
 */
package com.lanbera.neuro.setting;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

public interface SettingView extends BaseView {
    void setUserInfo(UserInfo userInfo);
}
