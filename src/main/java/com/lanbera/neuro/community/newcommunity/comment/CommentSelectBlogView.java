/*
 * Callbacks through which the presenter hands the fragment one loaded page or a failure, echoing
 * isLoadMore so the right indicator is closed.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;

public interface CommentSelectBlogView extends BaseView {
    void setCommentSelectBlogResponse(PersonalCenterHomeResponse personalCenterHomeResponse, int page, boolean isLoadMore);
    void getCommentSelectBlogResponseFailed(boolean isLoadMore);

}
