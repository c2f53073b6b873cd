/*
 * Holds one system message: title, text, picture, timestamps, and a type that decides how the
 * content is shown.
 */
package com.lanbera.neuro.community.bean;

public class SystemMessage {
    public long update_time;
    public int mess_id;
    public String pic_path;
    public long create_time;
    public String content;
    public String create_ip;
    public String title;
    public int type;  //消息类型：0官方消息，1替换成用户昵称

}
