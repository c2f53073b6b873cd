// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: temporary session
// credentials. There is no service to sign requests for, so they are not kept.
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
    }

    public SessionQCloudCredentials(String secretId, String secretKey, String token, long expiredTime) {
    }
}
