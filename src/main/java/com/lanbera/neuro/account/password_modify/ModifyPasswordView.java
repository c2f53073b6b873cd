/*
 * Callbacks through which the presenter delivers user info, results of code sending and password
 * reset, and account-mode changes to the fragment.
 */
package com.lanbera.neuro.account.password_modify;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

public interface ModifyPasswordView extends BaseView {

    void setUserInfo(UserInfo userInfo);

    void onVerifyCodeSendSuccess();

    void onVerifyCodeSendError(Throwable throwable);

    void onFindBackPasswordSuccess();

    void onFindBackPasswordError(Throwable throwable);

    void onFindBackModeChange(Integer findBackMode);
}
