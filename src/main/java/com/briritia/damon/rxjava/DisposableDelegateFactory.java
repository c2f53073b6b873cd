/*
 * Sorts disposables by lifecycle value into a pause container and a destroy container, so pause
 * work can be cleared many times while the object stays usable, and both containers end together
 * in dispose.
 */
package com.briritia.damon.rxjava;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds one container for the pause lifecycle and one for the destroy lifecycle. Once disposed,
 * anything added is disposed at once.
 */
public class DisposableDelegateFactory implements DisposableDelegate, Disposable {
    private final CompositeDisposable mPauseDisposables = new CompositeDisposable();
    private final CompositeDisposable mDestroyDisposables = new CompositeDisposable();

    private CompositeDisposable of(int lifecycle) {
        // Only LIFECYCLE_PAUSE selects the pause container; LIFECYCLE_DESTROY and any other int,
        // such as 0, go to the destroy container.
        return lifecycle == LIFECYCLE_PAUSE ? mPauseDisposables : mDestroyDisposables;
    }

    @Override
    public void add(Disposable disposable, int lifecycle) {
        if (disposable != null) {
            of(lifecycle).add(disposable);
        }
    }

    @Override
    public void remove(Disposable disposable, int lifecycle) {
        if (disposable != null) {
            of(lifecycle).remove(disposable);
        }
    }

    @Override
    public void clearPause() {
        mPauseDisposables.clear();
    }

    @Override
    public void dispose() {
        mPauseDisposables.dispose();
        mDestroyDisposables.dispose();
    }

    @Override
    public boolean isDisposed() {
        // Reports only the destroy container; since dispose ends both together, this also tells
        // whether adds of either lifecycle are now disposed at once.
        return mDestroyDisposables.isDisposed();
    }
}
