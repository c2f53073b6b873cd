/*
 * View contract for the user info card, adding setTitle, which takes an int title id.
 */
package com.lanbera.neuro.account;

import com.lanbera.neuro.base.BaseCardFragmentView;

public interface UserInfoView extends BaseCardFragmentView {

    void setTitle(int title_id);
}
