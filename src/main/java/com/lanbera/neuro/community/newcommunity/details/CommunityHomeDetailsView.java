/*
 * Declares the callbacks through which the results of a community details screen's requests come
 * back: group posts, a personal home page, challenge details, comments, an official configuration,
 * a build detail and a finished download. Most requests report through a pair of methods, one
 * carrying the response and one reporting failure.
 */
package com.lanbera.neuro.community.newcommunity.details;

import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;

public interface CommunityHomeDetailsView extends BaseView {


    /**
     * 群组帖子
     */
    void getCommunityHomeResponseFailed(boolean loadMore);

    /**
     * The success side also receives an int type, along with the same loadMore flag that its
     * failure callback gets.
     */
    void setCommunityHomeResponse(CommunityHomeResponse communityHomeResponse, int type, boolean loadMore);

    /**
     * 获取个人主页
     */
    void getPersonalCenterHomeResponseFailed(boolean loadMore);

    void setPersonalCenterHomeResponse(PersonalCenterHomeResponse personalCenterHomeResponse, int type, boolean loadMore);

    /**
     * 获取挑战详情
     */

    void getChallengeDetailsFailed(boolean loadMore);

    void setChallengeDetailsBean(ChallengeDetailsResponse challengeDetailsBean, boolean loadMore);

    /**
     * 获取评论
     */

    void setCommentListResponse(CommentListResponse commentListResponse);

    /**
     * 官方构型详情
     */
    void getDetailOfficeModelFailed();

    /**
     * Here the failure callback takes no argument, while the success callback adds an officeModel
     * flag.
     */
    void getDetailOfficeModelSuccess(OfficialConfigurationDetail officialConfigurationDetail, boolean officeModel);

    /**
     * 搭建详情
     */
    void detailBuildFailed(boolean buildModel);

    void detailBuildSuccess(JointDeveLopmentDetais jointDeveLopmentDetais, boolean buildModel);

    /**
     * 下载成功
     */
    void downLoadConfigurationSuccess(int officeModelOrDetail);
}
