/*
 * Base activity that sets a fixed setup order: the full-screen hook first, then layout inflation
 * and view binding. After that it makes the root view focusable, then calls initView before
 * initData.
 */
package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.briritia.damon.rxjava.RxMvpPresenter;
import com.briritia.damon.rxjava.support.RxMvpAppCompatActivity;

public abstract class BaseActivity<P extends RxMvpPresenter> extends RxMvpAppCompatActivity<P> implements BaseView{
    private ViewGroup rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so subclasses can change the window before any content
        // exists.
        initFullScreen();
        setContentView(getLayout());
        ButterKnife.bind(this);

        // Child 0 of the content frame is the root of the layout inflated from getLayout.
        rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);

        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract int getLayout();

    protected void initFullScreen() {}

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

}
