/*
 * Holds one user's profile as public fields and offers two partial copy methods that overwrite
 * selected fields from another instance, leaving every other field untouched.
 */
package com.lanbera.neuro.data.entity;

public class UserInfo {

    public int user_id;// 用户ID
    public String nick_name;// 用户昵称
    public String login_time;// 登录时间
    public String mobile;// 用户手机号
    public int birth;// 用户生日时间戳
    public int count;
    public String gender;// 用户性别
    public String head_path;// 头像路径
    public String language;// 语言
    public String region;// 所在城市
    public int type;// 类型
    public String salt;// 盐
    public String sys_msg_read_record;//系统消息已读记录
    public String sys_msg_delete_record;//系统消息删除记录

    public String year;
    public String month;
    public String day;
    public String country;//国家
    public String country_pre;
    public String area;

    //首页赞数
    public int thumb_count;

    //首页转发数
    public int share_count;

    //首页收藏数
    public int collect_count;

    //首页评论数
    public int comment_count;


    //评论得分总数
    public int com_score;

    //搭建数
    public int mod_count;

    //模型编号
    public String model_number;

    public String email;

    /**
     * Copies only language and the two system-message record strings from userInfo; a null
     * userInfo throws NullPointerException, and null fields in it overwrite the current values.
     */
    public void update(UserInfo userInfo) {
        this.language = userInfo.language;
        this.sys_msg_read_record = userInfo.sys_msg_read_record;
        this.sys_msg_delete_record = userInfo.sys_msg_delete_record;
    }

    /**
     * Copies the nickname, avatar path and five counters (thumb, share, collect, comment and
     * com_score); login_time, mobile, salt, email and the other fields keep their current values.
     */
    public void update1(UserInfo userInfo) {
        this.nick_name = userInfo.nick_name;
        this.head_path = userInfo.head_path;
        this.thumb_count = userInfo.thumb_count;
        this.share_count = userInfo.share_count;
        this.collect_count = userInfo.collect_count;
        this.comment_count = userInfo.comment_count;
        this.com_score = userInfo.com_score;
    }
}
