/*
 * Callbacks the log-out presenter uses to report the request's outcome.
 */
package com.lanbera.neuro.setting.personal_menu;

import com.lanbera.neuro.base.BaseView;

public interface LogOutView  extends BaseView {
    void logOutSuccess();

    void logOutFailed();
}
