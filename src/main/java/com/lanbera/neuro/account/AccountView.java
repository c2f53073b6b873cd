/*
 * Card view contract that also takes a title resource id and input-rule text.
 */
package com.lanbera.neuro.account;

import com.lanbera.neuro.base.BaseCardFragmentView;

public interface AccountView extends BaseCardFragmentView {
    void setTitle(int titleId);

    void setInputRule(String rule);
}
