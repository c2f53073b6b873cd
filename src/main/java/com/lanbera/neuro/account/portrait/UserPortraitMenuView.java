/*
 * View contract for the read-only card: a portrait URL and a display name.
 */
package com.lanbera.neuro.account.portrait;

import com.lanbera.neuro.base.BaseView;

public interface UserPortraitMenuView extends BaseView {
    void setUserPortrait(String portrait_url);
    void setUserName(String name);
}
