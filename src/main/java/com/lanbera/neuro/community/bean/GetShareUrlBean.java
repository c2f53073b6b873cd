/*
 * Public-field holder for a url, a share_id and a nested pair of an id and a share count.
 */
package com.lanbera.neuro.community.bean;

public class GetShareUrlBean {

    public String url;
    public String share_id;
    public ListBean list;
    public static class ListBean{
        public int com_id;//博客id
        public int share_count;//分享次数
    }
}
