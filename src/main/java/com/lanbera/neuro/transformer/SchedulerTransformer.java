package com.lanbera.neuro.transformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformer {

    private SchedulerTransformer() {
    }

    /** Work on the IO scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> IO2MainThread() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Subscribe on the main thread, results on the IO scheduler. */
    public static <T> ObservableTransformer<T, T> Main2IOThread() {
        return upstream -> upstream.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io());
    }
}
