// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: the client that runs requests.
package com.tencent.qcloud.core.http;

public class QCloudHttpClient {

    private static final QCloudHttpClient DEFAULT = new QCloudHttpClient();

    public static QCloudHttpClient getDefault() {
        return DEFAULT;
    }

    public <T> HttpTask<T> resolveRequest(HttpRequest<T> request) {
        return new HttpTask<>();
    }
}
