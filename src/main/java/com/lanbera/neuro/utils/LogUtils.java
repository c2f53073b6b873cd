/*
 * Sets up Timber logging for the process.
 */
package com.lanbera.neuro.utils;

import timber.log.Timber;

public final class LogUtils {

    private LogUtils() {
    }

    /** Sends Timber's output to logcat. */
    public static void initLogUtils() {
        // Planting is skipped if any tree exists, so repeat calls add none.
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
    }
}
