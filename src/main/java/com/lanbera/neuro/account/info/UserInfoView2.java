/*
 * Callback UserInfoPresenter2 uses to hand a loaded profile to its view.
 */
package com.lanbera.neuro.account.info;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

public interface UserInfoView2 extends BaseView {
    void setUserInfo(UserInfo userInfo);
}
