/*
 * Presenter for the user info card that overrides each of the card base presenter's hooks with an
 * empty body, so none of these events does anything for this screen.
 */
package com.lanbera.neuro.account;

import com.lanbera.neuro.base.BaseCardFragmentPresenter;

public class UserInfoPresenter extends BaseCardFragmentPresenter<UserInfoView> {
    @Override
    public void replaceRightFormFragment(String arguments) {

    }


    @Override
    public void replaceTitleBarFragment(String arguments) {

    }

    @Override
    public void onLeftMenuChanged() {

    }

    @Override
    public void onRightFormChanged() {

    }

    @Override
    public void onBackImageClicked() {

    }

    @Override
    public void replaceLeftMenuFragment(String arguments) {

    }
}
