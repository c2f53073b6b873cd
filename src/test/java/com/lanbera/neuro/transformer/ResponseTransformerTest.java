/*
 * Feeds single BaseResponse values, or upstream errors, through ResponseTransformer.handleResult
 * and checks what a subscriber gets: the data for result 200, and otherwise an ApiException built
 * from the response or from the error.
 */
package com.lanbera.neuro.transformer;

import com.google.gson.JsonParseException;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.exception.ApiException;

import org.junit.Test;

import java.net.ConnectException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

/** What a presenter receives from an API call through handleResult. */
public class ResponseTransformerTest {

    /**
     * Sets BaseResponse's public fields directly, so any result code, message and data can be
     * tried.
     */
    private static <T> BaseResponse<T> response(int result, String msg, T data) {
        BaseResponse<T> response = new BaseResponse<>();
        response.result = result;
        response.msg = msg;
        response.data = data;
        return response;
    }

    @Test
    public void result200GivesTheData() {
        Observable.just(response(200, "ok", "payload"))
                .compose(ResponseTransformer.handleResult())
                .test()
                .assertValue("payload")
                .assertComplete();
    }

    @Test
    public void otherResultFailsWithTheServersCodeAndMessage() {
        // The cast on null and the type witness fix T as String, since a bare null carries no
        // type.
        TestObserver<String> observer = Observable.just(response(403, "token expired", (String) null))
                .compose(ResponseTransformer.<String>handleResult())
                .test();

        observer.assertNoValues();
        // The first error must be an ApiException; any other type fails here with a
        // ClassCastException.
        ApiException error = (ApiException) observer.errors().get(0);
        assertEquals(403, error.getCode());
        assertEquals("token expired", error.getDisplayMessage());
    }

    @Test
    public void transportAndParseErrorsAreMappedByHandleException() {
        // A ConnectException is a transport failure and a JsonParseException a body that cannot be
        // parsed; each must come out with its own ApiException code.
        ApiException network = (ApiException) Observable.<BaseResponse<String>>error(new ConnectException("refused"))
                .compose(ResponseTransformer.handleResult())
                .test().errors().get(0);
        ApiException parse = (ApiException) Observable.<BaseResponse<String>>error(new JsonParseException("bad json"))
                .compose(ResponseTransformer.handleResult())
                .test().errors().get(0);

        assertEquals(ApiException.NETWORK_ERROR, network.getCode());
        assertEquals(ApiException.PARSE_ERROR, parse.getCode());
    }
}
