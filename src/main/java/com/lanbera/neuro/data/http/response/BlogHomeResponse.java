/*
 * Public-field holder for the blog home reply: one Slide list and four Blog lists, each null until
 * assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Slide;

import java.util.List;

public class BlogHomeResponse {
    //轮播
    public List<Slide> slide;
    //推荐
    public List<Blog> recommend;
    //官方示例
    public List<Blog> offical;
    //分类
    public List<Blog> category_list;
    public List<Blog> list;
}
