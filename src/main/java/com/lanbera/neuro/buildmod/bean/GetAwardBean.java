/*
 * Holds a count plus a list of entries, each pairing a user's id, nickname and avatar path with a
 * content id, title, type and collect count.
 */
package com.lanbera.neuro.buildmod.bean;

import java.util.List;

public class GetAwardBean {
    public int count;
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
