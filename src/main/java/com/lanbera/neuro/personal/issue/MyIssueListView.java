/*
 * Callbacks the presenter uses to drive the fragment: stopping the swipe indicators, showing the
 * empty layout, opening a blog's details and passing on user info.
 */
package com.lanbera.neuro.personal.issue;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

public interface MyIssueListView extends BaseView {

    void onGetBlogListSuccess();

    void onGetBlogListFail(Throwable throwable);

    void showEmpty(boolean isEmpty);

    void gotoBlogDetailsFragment(int position, Blog item);

    void setUserInfo(UserInfo userInfo);

}
