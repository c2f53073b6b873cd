/*
 * Callbacks through which RegisterPresenter reports verification code sends, registration results
 * and login mode changes.
 */
package com.lanbera.neuro.account.register;

import com.lanbera.neuro.base.BaseView;

public interface RegisterView extends BaseView {
    void onVerifyCodeSendSuccess();
    void onVerifyCodeSendError(Throwable e);
    void onRegisterSuccess();
    void onRegisterError(Throwable e);
    void onRegisterModeChange(int loginMode);
}
