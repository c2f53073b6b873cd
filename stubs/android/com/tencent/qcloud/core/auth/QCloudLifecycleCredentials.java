// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: credentials with a lifetime.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
