/*
 * Base for fragments hosted inside a card. init links the parent card when it implements
 * BaseCardFragmentView.
 */
package com.lanbera.neuro.base;

import com.briritia.damon.rxjava.RxMvpPresenter;

public abstract class BaseCardChildFragment<P extends RxMvpPresenter> extends BaseFragment<P>{
    public BaseCardFragmentView baseCardFragmentView;
    @Override
    public void init() {
        if(getParentFragment() instanceof BaseCardFragmentView){
            baseCardFragmentView = (BaseCardFragmentView) getParentFragment();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, meaning the back press is not handled here.
        return false;
    }
}
