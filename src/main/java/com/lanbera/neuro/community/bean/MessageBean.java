/*
 * Holds one user message: sender, text, timestamps, score fields, and a type that decides how the
 * message is shown.
 */
package com.lanbera.neuro.community.bean;

public class MessageBean {
    public int user_id;
    public String head_path;
    public long create_time;
    public String rate;
    public int score_id;
    public String create_ip;
    public int mess_id;
    public String content;
    public String nick_name;
    public int com_id;
    public int type; //0以外的（null）都是普通消息，1为点赞消息，可点击跳转详情；2为游戏评分消息，不能点击；
    public int act_id;
    public int cot_id;
    public int score;
    public int display;
}
