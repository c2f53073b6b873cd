package com.lanbera.neuro.base;

import com.briritia.damon.rxjava.RxMvpPresenter;

/**
 * Presenter of a card screen (BaseCardFragment): it decides what fills the title bar, the left
 * menu and the right form.
 */
public abstract class BaseCardFragmentPresenter<V extends BaseCardFragmentView> extends RxMvpPresenter<V> {

    public abstract void replaceTitleBarFragment(String arguments);

    public abstract void replaceLeftMenuFragment(String arguments);

    public abstract void replaceRightFormFragment(String arguments);

    public abstract void onLeftMenuChanged();

    public abstract void onRightFormChanged();

    public abstract void onBackImageClicked();
}
