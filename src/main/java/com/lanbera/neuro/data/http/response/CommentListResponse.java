/*
 * Wraps one public list of Comment entries, null until assigned.
 */
package com.lanbera.neuro.data.http.response;

import com.lanbera.neuro.community.bean.Comment;

import java.util.List;

public class CommentListResponse {
    public List<Comment> list;
}
