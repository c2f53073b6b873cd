/*
 * Groups an official configuration record with its comment list and a list of related community
 * blogs.
 */
package com.lanbera.neuro.configuration.official.home.bean;

import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;

import java.util.List;

public class OfficialConfigurationDetail {

    public OfficialConfiguration2 list;
    public CommentListBean comment_list;
    public List<Blog> community_list;

    public static class CommentListBean {

        public List<OfficialComment> list;
        /**
         * The count field is stored separately, and nothing here keeps it equal to the size of
         * list.
         */
        public int count;
    }
}
