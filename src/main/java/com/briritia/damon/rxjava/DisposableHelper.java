package com.briritia.damon.rxjava;

import io.reactivex.disposables.Disposable;

/**
 * Ties a Disposable to its owner's lifecycle: LIFECYCLE_PAUSE is cleared on pause, any other value
 * is disposed when the owner is destroyed.
 */
public interface DisposableHelper {
    int LIFECYCLE_PAUSE = 1;
    int LIFECYCLE_DESTROY = 2;

    void add(Disposable disposable, int lifecycle);

    void remove(Disposable disposable, int lifecycle);
}
