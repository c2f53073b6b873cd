/*
 * Callbacks the presenter uses to push results into the reset screen: user prefill, code-send and
 * reset outcomes, and login-mode changes.
 */
package com.lanbera.neuro.account.password_retrieve;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

public interface ForgetPasswordView extends BaseView {
    
    void setUserInfo(UserInfo us);
  
    void onVerifyCodeSendSuccess();

    void onVerifyCodeSendError(Throwable t);
    
    void onFindBackPasswordSuccess();

    void onFindBackPasswordError(Throwable t);
    
    void onFindBackModeChange(Integer register_mode);
}
