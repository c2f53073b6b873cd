/*
 * Callbacks the message screen gives its presenter: user info display, list result and empty-state
 * signals, blog navigation, the shared RecyclerView, switching between own and system lists, and
 * the reply listener.
 */
package com.lanbera.neuro.personal.message;

import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

public interface MessageListView extends BaseView {

    void setUserInfo(UserInfo userInfo);

    void onGetListSuccess();

    void onGetListFail();

    void showEmpty(boolean showEmpty);

    void gotoBlogDetails(Blog blog);

    void gotoBlogDetails(int blogId);

    RecyclerView getMessageListView();

    void showMyMessageList();

    void showSystemMessageList();

    MessageListFragment.OnReplyListener getOnReplyListener();
}
