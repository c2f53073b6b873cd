package com.briritia.damon.rxjava;

public interface DisposableDelegate extends DisposableHelper {

    /**
     * Disposes what was added with LIFECYCLE_PAUSE; later adds are kept again.
     */
    void clearPause();
}
