/*
 * Wraps the single UserInfo record that comes back after user info is changed.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.data.entity.UserInfo;

public class UserInfoModifyResponse {
    public UserInfo user_info;
}
