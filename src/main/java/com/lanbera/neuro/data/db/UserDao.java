/*
 * Declares single and varargs insert, delete and update operations on user records plus a full
 * listing and an id lookup; UserDao_Impl in this package implements it on top of Room.
 */
package com.lanbera.neuro.data.db;

import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public interface UserDao {

    Long insertUser(UserInfo user);

    List<Long> insertUsers(UserInfo... users);

    int deleteUser(UserInfo user);

    int deleteUsers(UserInfo... users);

    int updateUserInfo(UserInfo user);

    int updateUserInfos(UserInfo... users);

    List<UserInfo> getAll();

    UserInfo getUserInfoById(int user_id);
}
