/*
 * Holds the data of a personal home page as one object: two counts, two user records and two blog
 * lists, each reached through a plain getter and setter pair with no checks or copying.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public class PersonalCenterHomeResponse {
    /**
     * The counts are primitive ints, so a value that is never set reads as 0, while the user and
     * list fields below stay null until set.
     */
    private int community_count;
    private int thumb_count;
    private UserInfo user_info;
    private UserInfo oth_user;
    /**
     * Both lists are stored and returned as the same reference, so changes a caller makes to a
     * list show through the getters.
     */
    private List<Blog> community_list;
    private List<Blog> thumb_list;

    public int getCommunity_count() {
        return community_count;
    }

    public void setCommunity_count(int community_count) {
        this.community_count = community_count;
    }

    public int getThumb_count() {
        return thumb_count;
    }

    public void setThumb_count(int thumb_count) {
        this.thumb_count = thumb_count;
    }

    public UserInfo getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfo user_info) {
        this.user_info = user_info;
    }

    public UserInfo getOth_user() {
        return oth_user;
    }

    public void setOth_user(UserInfo oth_user) {
        this.oth_user = oth_user;
    }

    public List<Blog> getCommunity_list() {
        return community_list;
    }

    public void setCommunity_list(List<Blog> community_list) {
        this.community_list = community_list;
    }

    public List<Blog> getThumb_list() {
        return thumb_list;
    }

    public void setThumb_list(List<Blog> thumb_list) {
        this.thumb_list = thumb_list;
    }
}
