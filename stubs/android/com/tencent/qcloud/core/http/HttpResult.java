// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: the outcome of a request.
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.common.QCloudServiceException;

public class HttpResult<T> {

    private final T content;
    private final QCloudServiceException exception;

    HttpResult(T content, QCloudServiceException exception) {
        this.content = content;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T content() {
        return content;
    }

    public QCloudServiceException asException() {
        return exception;
    }
}
