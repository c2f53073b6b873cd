/*
 * Pairs one UserInfo with a list of Blog entries; both are public and null until set.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

import java.util.List;

public class BlogListResponse {

    public UserInfo user_info;
    public List<Blog> list;
}
