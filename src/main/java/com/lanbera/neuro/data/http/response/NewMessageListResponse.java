package com.lanbera.neuro.data.http.response;

import java.util.List;

/**
 * Messages of the personal centre: system, user and coupon messages, and the count of new
 * official ones.
 */
public class NewMessageListResponse {
    public int count;
    public List<MessBean> sysmess;
    public List<MessBean> usermess;
    public List<MessBean> youhuima;

    public static class MessBean {
        public int mess_id;
        public int type;
        public int category;
        public int flag;
        public int display;
        public int cancle;
        public int com_id;
        public int act_id;
        public int cot_id;
        public int level_id;
        public int build_id;
        public String nick_name;
        public String head_path;
        public String content;
        public long create_time;
        public String youhuima;
        public String link;
    }
}
