package com.lanbera.neuro.transformer;

import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public class ResponseTransformer {

    public static final int SUCCESS = 200;

    private ResponseTransformer() {
    }

    /**
     * Unwraps the envelope: result 200 gives its data, any other result an ApiException with the
     * server's code and msg. Errors on the way are mapped by ApiException.handleException.
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return upstream -> upstream
                .onErrorResumeNext((Throwable t) -> Observable.error(ApiException.handleException(t)))
                .flatMap(response -> response.result == SUCCESS
                        ? Observable.just(response.data)
                        : Observable.error(new ApiException(response.result, response.msg)));
    }
}
