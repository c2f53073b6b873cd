/*
 * An OkHttp interceptor that lets each call complete and then replaces the body of every HTTP 200
 * response with the text RSA.encryptByPublicKey makes from it. Responses with other status codes
 * pass through unchanged.
 */
package com.lanbera.neuro.data.http.interceptor;

import com.lanbera.neuro.data.security.RSA;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DataEncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        MediaType mediaType = MediaType.parse("text/plain; charset=utf-8");
        Response proceed = chain.proceed(request);
        try {
            // If reading or encrypting throws, the exception is printed and the original response
            // is returned.
            if (proceed.code() == 200) {
                ResponseBody body = proceed.body();
                // The original body is closed once encryption succeeds, so a new body has to be
                // attached below.
                String data = RSA.encryptByPublicKey(proceed.peekBody(Long.MAX_VALUE).string());
                body.close();
                // The replacement body is always labelled text/plain UTF-8, whatever the original
                // content type was.
                ResponseBody responseBody = ResponseBody.create(mediaType, data);
                proceed = proceed.newBuilder().body(responseBody).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return proceed;


    }
}
