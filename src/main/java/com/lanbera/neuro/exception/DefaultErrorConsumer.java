/*
 * RxJava error consumer that uses Timber to log an ApiException as its code and display message,
 * and any other Throwable with its stack trace.
 */
package com.lanbera.neuro.exception;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class DefaultErrorConsumer<T extends Throwable> implements Consumer<T> {

    @Override
    public void accept(T e) throws Exception {
        if (e instanceof ApiException) {
            ApiException exception = (ApiException) e;
            Timber.e("ApiException: code = %d , message = %s",
                exception.getCode(), exception.getDisplayMessage());
        } else {
            Timber.e(e);
        }
    }
}
