/*
 * Contract of the comment editor screen: back handling and the publish-success callback that the
 * presenter calls.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Comment;

public interface CommentEditView extends BaseView {
    /**
     * 按了返回键
     */
    boolean onBackPressed();

    /**
     * 评论成功
     */
    void onPublishSuccess(Comment comment);
}
