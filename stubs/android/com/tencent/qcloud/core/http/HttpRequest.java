// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: a request to the service.
package com.tencent.qcloud.core.http;

public class HttpRequest<T> {

    public static class Builder<T> {
        public HttpRequest<T> build() {
            return new HttpRequest<>();
        }
    }
}
