/*
 * Ties an optional presenter and the fragment's own disposables to the fragment lifecycle:
 * onCreate builds the presenter and attaches the fragment as its view, onPause clears pause-level
 * work on both sides, onDestroyView only notifies, and onDestroy detaches the view, disposes the
 * presenter and then the fragment's own disposables.
 */
package com.briritia.damon.rxjava.support;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briritia.damon.PresenterFactory;
import com.briritia.damon.rxjava.DisposableDelegateFactory;
import com.briritia.damon.rxjava.DisposableHelper;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;

/**
 * Fragment counterpart of RxMvpAppCompatActivity. The presenter is created and attached in
 * onCreate, so it is ready when the view is built.
 */
public abstract class RxMvpSupportFragment<P extends RxMvpPresenter> extends Fragment implements DisposableHelper {
    /**
     * Null when the class carries no RequiresPresenter; every lifecycle call below checks for
     * that.
     */
    private P mPresenter;
    /**
     * Separate from the presenter's container: add and remove here never reach the presenter.
     */
    private final DisposableDelegateFactory mDisposableDelegate = new DisposableDelegateFactory();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = PresenterFactory.create(this);
        if (mPresenter != null) {
            mPresenter.takeView(this);
        }
    }

    @Override
    public void add(Disposable disposable, int lifecycle) {
        mDisposableDelegate.add(disposable, lifecycle);
    }

    @Override
    public void remove(Disposable disposable, int lifecycle) {
        mDisposableDelegate.remove(disposable, lifecycle);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDisposableDelegate.clearPause();
        if (mPresenter != null) {
            mPresenter.hostPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.hostDestroyView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A fragment instance is not reused after onDestroy, so its presenter ends with it.
        if (mPresenter != null) {
            mPresenter.hostDestroy();
            // hostDestroy runs first so the view is dropped before the presenter's subscriptions
            // are disposed.
            mPresenter.destroy();
        }
        // After this, any add disposes its argument at once.
        mDisposableDelegate.dispose();
    }
}
