package com.briritia.damon.rxjava;

import io.reactivex.disposables.Disposable;

/**
 * Base presenter. Its host creates it, attaches itself as the view and reports its lifecycle
 * through the public methods; subclasses override the protected hooks and call super.
 */
public class RxMvpPresenter<V> implements DisposableHelper {
    // Socket callbacks read the view from worker threads.
    private volatile V mView;
    private final DisposableDelegateFactory mDisposableDelegate = new DisposableDelegateFactory();

    /**
     * The attached view, or null before the host attaches it and after the host is destroyed.
     */
    public final V getView() {
        return mView;
    }

    @Override
    public void add(Disposable disposable, int lifecycle) {
        mDisposableDelegate.add(disposable, lifecycle);
    }

    @Override
    public void remove(Disposable disposable, int lifecycle) {
        mDisposableDelegate.remove(disposable, lifecycle);
    }

    public final void takeView(V view) {
        mView = view;
    }

    public final void hostPause() {
        mDisposableDelegate.clearPause();
    }

    public final void hostDestroyView() {
        onHostDestroyView();
    }

    public final void hostDestroy() {
        onHostDestroy();
    }

    public final void destroy() {
        onDestroy();
    }

    /**
     * The host's view hierarchy is gone; the view stays attached, since a fragment may reuse it.
     */
    protected void onHostDestroyView() {
    }

    /**
     * The host is destroyed. The view is still attached on entry and dropped here.
     */
    protected void onHostDestroy() {
        mView = null;
    }

    /**
     * The presenter is finished: everything given to add is disposed.
     */
    protected void onDestroy() {
        mDisposableDelegate.dispose();
    }
}
