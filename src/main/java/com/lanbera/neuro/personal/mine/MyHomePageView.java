/*
 * Callbacks the home page screen gives its presenter: show user info, open or close the comment
 * editor, and switch pages.
 */
package com.lanbera.neuro.personal.mine;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.entity.UserInfo;

public interface MyHomePageView extends BaseView {

    void setUserInfo(UserInfo userInfo);

    void showCommentEditFragment(int blog_id, int type, int id, String nickname);

    void hideCommentEditFragment();

    void switchPages(int position);
}
