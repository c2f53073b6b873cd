/*
 * Holds one slide: picture, title, text and a link.
 */
package com.lanbera.neuro.community.bean;

public class Slide {
    //link: 跳转h5页面的url
    public String link;
    public String pic_path;
    public String title;
    public String content;

}
