// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: a request being run. There is no service here, so it ends unsuccessful.
package com.tencent.qcloud.core.http;

import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudServiceException;

public class HttpTask<T> {

    public HttpResult<T> executeNow() throws QCloudClientException, QCloudServiceException {
        return new HttpResult<>(null, new QCloudServiceException("qcloud service not available"));
    }
}
