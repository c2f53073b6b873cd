// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: a failure reported by the service.
package com.tencent.qcloud.core.common;

public class QCloudServiceException extends Exception {

    public QCloudServiceException(String message) {
        super(message);
    }
}
