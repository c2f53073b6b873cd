/*
 * Fetches temporary session credentials for the QCloud SDK. When the base lifecycle provider needs
 * fresh credentials, this class takes either a ready request or one built from a builder and runs
 * it through the default QCloud HTTP client. It then parses the JSON reply into
 * SessionQCloudCredentials, passing the secret key through RSA.decryptByPrivateKey first.
 * Subclasses can override the buildRequest hooks and parseServerResponse to change how the request
 * is made or how the reply is read.
 */
package com.lanbera.neuro.data.http;

import com.lanbera.neuro.data.security.RSA;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudAuthenticationException;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.core.common.QCloudServiceException;
import com.tencent.qcloud.core.http.HttpRequest;
import com.tencent.qcloud.core.http.HttpResult;
import com.tencent.qcloud.core.http.QCloudHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MyCredentialProvider extends BasicLifecycleCredentialProvider {

    /**
     * Each constructor sets exactly one of these two fields, and the other stays null.
     */
    private HttpRequest<String> httpRequest;
    private HttpRequest.Builder<String> requestBuilder;

    public MyCredentialProvider(HttpRequest<String> httpRequest) {
        super();
        this.httpRequest = httpRequest;
    }

    public MyCredentialProvider(HttpRequest.Builder<String> requestBuilder) {
        super();
        this.requestBuilder = requestBuilder;
    }

    /**
     * Implements the base class hook that produces new credentials. It fails with a
     * QCloudClientException when no request can be obtained or the call does not succeed.
     */
    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

        // A ready request takes precedence over the builder. With neither set, request stays null
        // and the method throws below.
        HttpRequest<String> request = null;
        if (httpRequest != null) {
            request = buildRequest(httpRequest);
        } else if (requestBuilder != null) {
            // build() is called again on every fetch rather than once at construction.
            request = buildRequest(requestBuilder);
        }
        if (request == null) {
            throw new QCloudClientException(new QCloudAuthenticationException("please pass http request object for fetching"));
        }
        try {
            QCloudHttpClient httpClient = QCloudHttpClient.getDefault();
            // The raw HttpResult is cast because the request was typed for String content.
            HttpResult<String> result = (HttpResult) httpClient.resolveRequest(request).executeNow();
            if (result.isSuccessful()) {
                return parseServerResponse(result.content());
            } else {
                // A non-success result and a thrown QCloudServiceException are reported the same
                // way: a client exception wrapping an authentication exception that carries the
                // original message.
                throw new QCloudClientException("fetch new credentials error ", new QCloudAuthenticationException(result.asException().getMessage()));
            }
        } catch (QCloudServiceException e) {
            throw new QCloudClientException("fetch new credentials error ", new QCloudAuthenticationException(e.getMessage()));
        }

    }

    protected HttpRequest<String> buildRequest(HttpRequest.Builder<String> httpRequestBuilder) {
        return httpRequestBuilder.build();
    }

    protected HttpRequest<String> buildRequest(HttpRequest<String> httpRequest) {
        return httpRequest;
    }


    protected SessionQCloudCredentials parseServerResponse(String jsonContent) throws QCloudClientException {
        return parseStandardSTSJsonResponse(jsonContent);
    }

    /**
     * Reads the fields either at top level or, when a "data" object is present, inside it. For
     * example, {"data":{"credentials":{...},"expiredTime":9}} is read from the inner object.
     */
    static SessionQCloudCredentials parseStandardSTSJsonResponse(String jsonContent) throws QCloudClientException {
        if (jsonContent != null) {
            Timber.d("Tencent credentials response received");
            try {
                JSONObject jsonObject = new JSONObject(jsonContent);
                JSONObject dataObj = jsonObject.optJSONObject("data");
                if (dataObj != null)
                    jsonObject = dataObj;
                final JSONObject credentialObject = jsonObject.optJSONObject("credentials");
                // code defaults to -1 when absent, so a reply without it never counts as an error.
                int errorCode = jsonObject.optInt("code", -1);
                if (credentialObject != null) {
                    long expiredTime = jsonObject.optLong("expiredTime");
                    long startTime = jsonObject.optLong("startTime");

                    String token = credentialObject.optString("sessionToken");

                    String tmpSecretId = credentialObject.optString("tmpSecretId");
                    String tmpSecretKey = credentialObject.optString("tmpSecretKey");
                    // If decryption throws, the stack trace is printed and null goes on as the
                    // secret key. The log line records only whether a value came out, never the
                    // key itself.
                    String decrypt = null;
                    try {
                        decrypt = RSA.decryptByPrivateKey(tmpSecretKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Timber.d("tmpSecretKey decrypted : %s", decrypt != null);

                    // optLong gives 0 for a missing startTime, which selects the constructor
                    // without a start time.
                    if (startTime > 0) {
                        return new SessionQCloudCredentials(tmpSecretId, decrypt, token, startTime, expiredTime);
                    } else {
                        return new SessionQCloudCredentials(tmpSecretId, decrypt, token, expiredTime);
                    }
                } else if (errorCode > 0) {
                    // error
                    throw new QCloudClientException(new QCloudAuthenticationException("get credentials error : " + jsonObject.toString()));
                }
            } catch (JSONException e) {
                throw new QCloudClientException("parse session json fails", new QCloudAuthenticationException(e.getMessage()));
            }
        }
        // Reached when the content is null, or when there is no credentials object and code is 0
        // or less.
        return null;
    }


}
