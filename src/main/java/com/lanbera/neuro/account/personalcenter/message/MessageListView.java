/*
 * Callbacks that MessageListPresenter calls with its results: a loaded or failed message page plus
 * its load-more flag, a changed status with type and position, and a fetched blog.
 */
package com.lanbera.neuro.account.personalcenter.message;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;

public interface MessageListView extends BaseView {
	void setNewMessageListResponse(NewMessageListResponse newMessageListResponse, boolean isloadMore);
	void	getNewMessageListResponseFailed(boolean isloadMore);
	void setMessageChangeStatu(int type, int position);
	void onGetBlogSuccess(Blog mBlog);
}
