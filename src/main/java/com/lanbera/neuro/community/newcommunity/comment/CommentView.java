/*
 * Callbacks for a comment screen: top-level and child comment loads, deleting the comment at a
 * list position, and receiving a blog. Only the top-level loads carry isLoadMore.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.community.bean.Blog;

public interface CommentView  extends BaseView {
    void getCommentSuccess(CommentBean commentBean, boolean isLoadMore);

    void getCommentFailed(boolean isLoadMore);

    void getChildCommentSuccess(CommentBean commentBean);

    void getChildCommentFailed();

    void deleteCommentSuccess(int position);

    void onGetBlogSuccess(Blog blogStruct);

}
