/*
 * Holds a total count and a list of search hits, each a build record with the same fields as
 * JointDevelopment.BuildListBean except rank_list.
 */
package com.lanbera.neuro.buildmod.bean;

import java.util.List;

public class SearchResultBean {

    public int count;
    public List<ListBean> list;

    public static class ListBean {

        public int build_id;
        public String x_number;
        public String build_title;
        public String build_content;
        public String thumb_pic;
        public String json_path;
        public int auth_id;
        public int cot_count;
        public int total_mod;
        public int create_time;
        public int update_time;
        public String nick_name;
    }
}
