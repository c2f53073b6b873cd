/*
 * Callbacks through which the login presenter reports login failure, login mode changes, the
 * tourist data dialog, sync progress, sync completion or failure, and loaded user info.
 */
package com.lanbera.neuro.account.login;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public interface LoginView extends BaseView {

    /**
     * 显示 登录成功页面
     */
    void onLoginSuccess();

    /**
     * 登录方式变更
     */
    void onLoginModeChange(Integer loginMode);

    /**
     * 登录失败
     */
    void onLoginFail(Throwable throwable);

    /**
     * 显示 数据同步对话框
     */
    void showTouristDataSyncDialog(List<UserConfiguration> list);

    /**
     * 隐藏 数据同步对话框
     */
    void hideDataSyncDialog();

    /**
     * 数据同步 进度
     */
    void setDataSyncProgress(int progress);

    /**
     * 数据同步 完成
     */
    void onDataSyncFinish(boolean shouldNextPager);

    /**
     * 数据同步失败
     */
    void onDataSyncFail(Throwable throwable);

    /**
     * The presenter calls this only with a non-null user info.
     */
    void setUserInfo(UserInfo userInfo);
}
