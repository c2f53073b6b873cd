// Stand-in for the Tencent Cloud (qcloud) SDK, a cloud storage service not served here: a provider that fetches temporary credentials.
package com.tencent.qcloud.core.auth;

import com.tencent.qcloud.core.common.QCloudClientException;

public abstract class BasicLifecycleCredentialProvider {

    public BasicLifecycleCredentialProvider() {
    }

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException;
}
