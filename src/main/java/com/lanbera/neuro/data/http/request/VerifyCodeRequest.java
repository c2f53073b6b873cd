/*
 * Holder for the email and mobile values of a verification-code request.
 */
package com.lanbera.neuro.data.http.request;

public class VerifyCodeRequest {
    String email;
    String mobile;

    public VerifyCodeRequest(String email, String mobile) {
        this.email = email;
        this.mobile = mobile;
    }
}
