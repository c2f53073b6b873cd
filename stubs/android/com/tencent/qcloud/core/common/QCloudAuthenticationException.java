// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: a failure to get credentials.
package com.tencent.qcloud.core.common;

public class QCloudAuthenticationException extends QCloudClientException {

    public QCloudAuthenticationException(String message) {
        super(message);
    }
}
