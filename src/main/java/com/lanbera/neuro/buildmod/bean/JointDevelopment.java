/*
 * Models a build listing response: one build_module with its settings and recent joiners, and a
 * list of builds, each with its own ranking entries. build_module.list is a single ListBean
 * object, not a collection, despite the name.
 */
package com.lanbera.neuro.buildmod.bean;

import java.util.List;

public class JointDevelopment {

    public BuildModuleBean build_module;
    public List<BuildListBean> build_list;


    public static class BuildModuleBean {
        public ListBean list;
        public List<LastJoinBean> last_join;


        public static class LastJoinBean {
            public String nick_name;
            public int user_id;
            /**
             * Stored as double, while the module's amounts below use float.
             */
            public double user_get_bux_count;

        }


        public static class ListBean {
            public String title;
            /**
             * Typed Object, so its runtime type depends on how the response is deserialized.
             */
            public Object content;
            public float bux_count;
            public float pre_bux_count;
            public String rule;
            public int is_open;
            public String poster_pic;
            public long create_time;
            public long update_time;
            public long start_time;
            public long end_time;
            public int module_id;


        }
    }

    public static class BuildListBean {

        public int build_id;
        public int cot_count;
        public String x_number;
        public String build_title;
        public String build_content;
        public String thumb_pic;
        public String nick_name;
        public String json_path;
        public int auth_id;
        public int create_time;
        public int update_time;
        public int total_mod;
        /**
         * Per-build ranking entries carrying only user fields and a collect count.
         */
        public List<RankListBean> rank_list;


        public static class RankListBean {

            public int collect_count;
            public int user_id;
            public String head_path;
            public String nick_name;
        }

    }
}
