/*
 * Callbacks the edit presenter uses to show a loaded profile and report an edit's outcome.
 */
package com.lanbera.neuro.account.info;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

public interface UserInfoEditView extends BaseView {
    void setUserInfoView(UserInfo userInfo);
    void onModifySuccess();
    void onModifyFail(Throwable throwable);
}
