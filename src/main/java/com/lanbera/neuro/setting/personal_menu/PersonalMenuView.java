/*
 * Receives the log-out texts fetched by PersonalMenuPresenter on success.
 */
package com.lanbera.neuro.setting.personal_menu;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.setting.bean.LogOutText;

public interface PersonalMenuView extends BaseView {
    void getLogOutTextSuccess(LogOutText logOutText);
}
