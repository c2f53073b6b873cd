/*
 * Drives the presenter named by RequiresPresenter through the activity lifecycle: build and attach
 * in onCreate, clear pause-level work in onPause, detach and dispose in onDestroy.
 */
package com.briritia.damon.support;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.briritia.damon.PresenterFactory;
import com.briritia.damon.rxjava.RxMvpPresenter;

/**
 * Activity that owns the presenter named by its RequiresPresenter: created and attached in
 * onCreate, before the subclass's own setup.
 */
public abstract class MvpAppCompatActivity<P extends RxMvpPresenter> extends AppCompatActivity {
    /**
     * Null when no presenter is named; the activity has no disposable container of its own.
     */
    private P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = PresenterFactory.create(this);
        if (mPresenter != null) {
            mPresenter.takeView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPresenter != null) {
            mPresenter.hostPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.hostDestroy();
            // Runs after hostDestroy, so the view is gone before the presenter's work is disposed.
            mPresenter.destroy();
        }
    }
}
