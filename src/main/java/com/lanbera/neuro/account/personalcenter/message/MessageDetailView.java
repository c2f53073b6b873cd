/*
 * Callbacks that MessageDetailPresenter invokes with request results, adding message-list,
 * status-change and blog-detail outcomes to the toast and loading methods inherited from BaseView.
 */
package com.lanbera.neuro.account.personalcenter.message;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.http.response.NewMessageListResponse;

public interface MessageDetailView extends BaseView {

  void setMessageChangeStatu(int status, int position);

  void setNewMessageListResponse(NewMessageListResponse resp, boolean isLoadMore);

  void getNewMessageListResponseFailed(boolean isLoadMore);

  void onGetBlogSuccess(Blog blog );
}
