package com.lanbera.neuro.community.bean;

/**
 * For a reply, set level_id to 2 and set parent_id to the comment being answered.
 */
public class CommentUploadInfo {

    public int com_id;  //原作品id
    public int level_id; //1为评论作品  2为子评论
    public int auth_id;  //用户id
    public int parent_id;  //原评论id
    public String content; //评论/回复内容
    public String ref_com_title;
    public String par_nick_name; //回复父节点作者昵称
    public String com_pic_path; //原作品首页的图片url
    public int ref_com_id;  //被评论的自身id

}
