/*
 * Lets the edit presenter show a portrait URL or a local file path.
 */
package com.lanbera.neuro.account.portrait;

import com.lanbera.neuro.base.BaseView;

public interface UserPortraitEditMenuView extends BaseView {
    void setUserPortrait(String portrait_url);
}
