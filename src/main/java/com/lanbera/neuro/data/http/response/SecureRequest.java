/*
 * Pairs an app token with an argument string as two public fields, with no behavior.
 */
package com.lanbera.neuro.data.http.response;

public class SecureRequest {
    public String app_token;
    public String arg;
}
