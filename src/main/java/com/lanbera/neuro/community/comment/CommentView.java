/*
 * Callbacks CommentPresenter uses to reach the fragment: supplying the adapter, ending loading
 * states, showing or hiding the comment menu, and updating the count and empty view.
 */
package com.lanbera.neuro.community.comment;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Comment;

public interface CommentView extends BaseView {

  CommentAdapter getAdapter();

  void onGetCommentListSuccess();

  void onGetCommentListFail(Throwable throwable);

  void showCommentMenuView(float x, float y, boolean isMine,int position,Comment comment);

  void hideCommentMenuView();

  void setCommentCount(int itemCount);

  void showEmpty(boolean isEmpty);
}
