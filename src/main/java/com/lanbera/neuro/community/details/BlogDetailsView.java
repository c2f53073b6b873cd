/*
 * Callbacks the blog details presenter uses to push results to the screen: the loaded blog, count
 * rebinding, comment-list outcome and empty state, and a comment menu whose isMyComment flag the
 * presenter computes.
 */
package com.lanbera.neuro.community.details;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.bean.Comment;

public interface BlogDetailsView extends BaseView {

    void bindBlogView();

    void onGetBlogSuccess(Blog blog);

    void bindCountView();

    void onGetCommentListSuccess();

    void onGetCommentListFail(Throwable throwable);

    void showEmpty(boolean empty);

    void showCommentMenuView(float x, float y, boolean isMyComment, int position, Comment comment);

    void hideCommentMenuView();
}
