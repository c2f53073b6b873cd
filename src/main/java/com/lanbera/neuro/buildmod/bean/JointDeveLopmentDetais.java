/*
 * Models one build's detail response: its entries as Blog objects, a result message, a counted
 * list of users, a counted comment list and the build record itself. Each nested class reuses the
 * simple name ListBean, and inside a nested class that name resolves to its own member, so the
 * three ListBean types are unrelated despite sharing a name.
 */
package com.lanbera.neuro.buildmod.bean;

import com.lanbera.neuro.community.bean.Blog;

import java.util.List;

public class JointDeveLopmentDetais {


    public List<Blog> mod_list;
    public ModelNumberBean model_number;
    public CommentListBean comment_list;
    public ModUserBean mod_user;
    /**
     * Refers to the outer JointDeveLopmentDetais.ListBean, the build record, and holds a single
     * object rather than a list.
     */
    public ListBean list;


    public static class ModelNumberBean {
        public String msg;
        public int result;
    }
    public static class ModUserBean {
        public int count;
        /**
         * Resolves to ModUserBean.ListBean, not to the outer build record type.
         */
        public List<ListBean> list;

        public static class ListBean {
            public int collect_count;
            public int com_id;
            public String com_title;
            public int com_type;
            public String head_path;
            public String nick_name;
            public int user_id;
        }
    }

    public static class CommentListBean {
        public int count;
        /**
         * Resolves to CommentListBean.ListBean, the comment entry type.
         */
        public List<ListBean> list;

        public static class ListBean {

            public int auth_id;
            public int build_id;
            public int children_count;
            public String com_pic_path;
            public String content;
            public int cot_id;
            public int count;
            public String create_ip;
            /**
             * Times here are long, while the build record below declares its times as int.
             */
            public long create_time;
            public int flag;
            public String head_path;
            public int level_id;
            public String nick_name;
            public int order_by;
            public String par_nick_name;
            public int parent_id;
            public int ref_com_id;
            public String ref_com_title;
            public int status;
            public int update_ip;
            public long update_time;
            public int user_id;


        }
    }


    public static class ListBean {
        public int build_id;
        public String x_number;
        public String build_title;
        public String build_content;
        public String nick_name;
        public String reply_language;
        public String thumb_pic;
        public String json_path;
        public int auth_id;
        public int cot_count;
        public int status;
        public int is_deleted;
        public int create_time;
        public int start_time;
        public int end_time;
        public int total_mod;
        public int examine_status;


    }
}
