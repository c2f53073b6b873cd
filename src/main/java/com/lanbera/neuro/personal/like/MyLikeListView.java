/*
 * Callbacks the presenter drives for the liked-blog list: stopping indicators, reporting failures,
 * toggling the empty layout, opening details and passing on user info.
 */
package com.lanbera.neuro.personal.like;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.data.entity.UserInfo;

public interface MyLikeListView extends BaseView {

    void onGetBlogListSuccess();

    void onGetBlogListFail(Throwable t);

    void showEmpty(boolean isEmpty);

    void gotoBlogDetailsFragment(int com_id, Blog blog);

    void setUserInfo(UserInfo userInfo);

}
