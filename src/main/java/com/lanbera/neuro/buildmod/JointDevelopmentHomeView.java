/*
 * Callbacks through which JointDevelopmentHomePresenter reports results: success methods for most
 * of its requests, failure methods for the home, comment and child comment loads, and isLoadMore
 * echoed back for paged loads. Loading indicators and toasts arrive through methods inherited from
 * BaseView.
 */
package com.lanbera.neuro.buildmod;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.buildmod.bean.Empower;
import com.lanbera.neuro.buildmod.bean.JointDevelopment;
import com.lanbera.neuro.community.bean.Blog;

public interface JointDevelopmentHomeView extends BaseView {
    void getBuildModHomeSuccess(JointDevelopment jointDevelopment,boolean isLoadMore);
    void getBuildModHomeFailed(boolean isLoadMore);
    void getCommentSuccess(CommentBean response,boolean isLoadMore);
    void getChildCommentSuccess(CommentBean response);
    void getChildCommentFailed();
    void getCommentFailed(boolean isLoadMore);
    void deleteCommentSuccess(int position);
    void onGetBlogSuccess(Blog blog);
    void empowerSuccess(Empower response);
    void selectTitleSuccess();
}
