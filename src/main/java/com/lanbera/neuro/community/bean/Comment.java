/*
 * Holds one comment on a post as public fields: author, text, timestamps, and the ids that link it
 * to a post, a parent comment and its replies. It has no logic.
 */
package com.lanbera.neuro.community.bean;

public class Comment {

    //com_id: Blog id
    public String ref_com_title;
    public int com_id;
    public int count;

    public String nick_name;
    public String update_ip;
    public String head_path;
    public long update_time;
    public String content;
    public int build_id;
    public int model_id;
    public String create_ip;
    public String par_nick_name;
    public int user_id;
    public int parent_id;
    public int cot_id;
    /**
     * The number of replies under this comment.
     */
    public int children_count;
    public String com_pic_path;
    public int ref_com_id;
    public int course_id;
    public int flag;

    public int level_id;
    public long create_time;

}
