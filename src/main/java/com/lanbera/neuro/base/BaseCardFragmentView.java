/*
 * Declares what a card screen offers its children and callers: argument keys for setup, card
 * sizing, navigation after the exit slide, and replacing the title bar, left menu and right form
 * with or without animation. It also covers the entry and exit slides and a registry of swap
 * listeners.
 */
package com.lanbera.neuro.base;

import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;

public interface BaseCardFragmentView extends BaseView {
    /**
     * Bundle keys shared by the argument reader and writer; the three fragment keys hold simple
     * class names.
     */
    String TAG_CARD_HEIGHT = "card_height";
    String TAG_TITLE = "title";
    String TAG_IS_BLUR = "blur";
    String TAG_TITLE_BAR = "title_bar_fragment";
    String TAG_LEFT_MENU = "left_menu_fragment";
    String TAG_RIGHT_FORM = "right_form_fragment";

    void setCardLayout(); //设置左右卡view的宽高

    void setNavActionId(int navActionId, Bundle bundle);

    void setNavAction(NavDirections navAction);

    boolean onBackPressed();

    void onLayoutOutAnimatorEnd();

    void replaceTitleBar(String identifier);

    void replaceTitleBarWithAnim(String identifier);

    Fragment getCurrentTitleBarFragment();

    void replaceRightFormView(String identifier);

    void replaceRightFormViewWithAnim(String identifier);

    Fragment getCurrentRightForm();

    void replaceLeftMenuView(String identifier);

    void replaceLeftMenuViewWithAnim(String identifier);

    Fragment getCurrentLeftMenu();

    void layoutInAnimator();

    void layoutOutAnimator();

    void jumpToOtherFragment(AnimatorListenerAdapter adapter);

    void addBaseCardViewListener(BaseCardFragment.BaseCardViewListener listener);

    void removeBaseCardViewListener(BaseCardFragment.BaseCardViewListener listener);

    void clearBaseCardViewListeners();
}
