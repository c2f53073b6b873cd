/*
 * Callbacks the blogger home page presenter makes on its screen: user info, empty state, load
 * success or failure, and opening a blog's details.
 */
package com.lanbera.neuro.personal.blogger;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

public interface BloggerHomePageView extends BaseView {

    void setUserInfo(UserInfo userInfo);

    void showEmpty(boolean empty);

    void onGetBlogListSuccess();

    void onGetBlogListFail(Throwable throwable);

    void gotoBlogDetailsFragment(int forComId, Blog blog);
}
