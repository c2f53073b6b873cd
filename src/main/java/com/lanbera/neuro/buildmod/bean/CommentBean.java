/*
 * Pairs an int count with a list of Comment objects.
 */
package com.lanbera.neuro.buildmod.bean;

import com.lanbera.neuro.community.bean.Comment;

import java.util.List;

public class CommentBean {
    public int count;
    public List<Comment> list;
}
