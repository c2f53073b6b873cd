package com.lanbera.neuro.widget.refresh.callback;

/**
 * How a load of the next page ended.
 *
 * @param <T> the page's data
 */
public interface LoadingCallBack<T> {

    /** The page came and more may follow. */
    void onSuccess();

    /** There is nothing more to load. */
    void onEmpty();

    void onError(String msg, int code);
}
