/*
 * Holds a PHPSESSID string and a UserInfo, both as public fields.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.UserInfo;

public class LoginResponse {

    public String PHPSESSID;
    public UserInfo user_info;

}
