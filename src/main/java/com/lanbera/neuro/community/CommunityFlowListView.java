/*
 * Declares the screen callbacks the presenter uses for feed load results, opening the comment list
 * and recording a read blog, on top of BaseView and the adapter's operate listener.
 */
package com.lanbera.neuro.community;

import com.lanbera.neuro.base.BaseView;

public interface CommunityFlowListView extends BaseView, CommunityFlowListAdapter.OnOperateListener {

    void onGetBlogListSuccess();

    void onGetBlogListFail(Throwable e);

    void showCommentListFragment(int comId, int allCommentCount);

    void sendMessageToRecordReadBlog(int comId);
}
