// Stand-in for PictureSelector's PictureThreadUtils: runs a task on one background thread and hands its
// result to the main thread.
package com.luck.picture.lib.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public final class PictureThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static ExecutorService singlePool;

    private PictureThreadUtils() {
    }

    public static synchronized ExecutorService getSinglePool() {
        if (singlePool == null || singlePool.isShutdown()) {
            singlePool = Executors.newSingleThreadExecutor();
        }
        return singlePool;
    }

    public static <T> void executeBySingle(final Task<T> task) {
        getSinglePool().execute(() -> {
            try {
                final T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (Throwable e) {
                // A throw from doInBackground is only logged here and the task gets no callback.
                // PictureSelector's Task also has onFail and onCancel, which it calls on failure
                // or cancel.
                Timber.e(e);
            }
        });
    }

    public static synchronized void cancel(ExecutorService service) {
        if (service != null) {
            service.shutdownNow();
            if (service == singlePool) {
                singlePool = null;
            }
        }
    }

    public abstract static class Task<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);
    }

    public abstract static class SimpleTask<T> extends Task<T> {
    }
}
