/*
 * Declares the client's server calls, each returning an RxJava Observable, so results and errors
 * arrive through a subscription rather than as plain return values. Almost every result is wrapped
 * in BaseResponse, typed with a payload class where the method names one and left raw where
 * callers only need the outcome; downloadFile alone emits a String. List calls take a page and
 * page size, or a fetch count and page, and several also take a lastTime.
 */
package com.lanbera.neuro.data.http;

import com.androidnetworking.interfaces.DownloadProgressListener;
import com.androidnetworking.interfaces.UploadProgressListener;
import com.lanbera.neuro.community.bean.BlogUploadRequest;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.request.ModifyPasswordRequest;
import com.lanbera.neuro.data.http.request.ModifyUserInfoRequest;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogHomeResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.data.http.response.BlogTagListResponse;
import com.lanbera.neuro.data.http.response.BlogUploadResponse;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.data.http.response.CourseListResponse;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.data.http.response.OfficialConfigurationResponse;
import com.lanbera.neuro.data.http.response.SystemMessageListResponse;
import com.lanbera.neuro.data.http.response.UserConfigurationResponse;
import com.lanbera.neuro.data.http.response.UserInfoModifyResponse;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

public interface IApiHelper {

    Observable<BaseResponse<BlogHomeResponse>> getBlogHomeList(int page, int pageSize);

    /**
     * The code argument comes before the mobile number here, and sendRegisterVerifyCode,
     * sendPasswordVerifyCode and findBackPassword use the same code-then-mobile order.
     */
    Observable<BaseResponse<LoginResponse>> login(String code, String mobile, String password);

    /**
     * Carries password and confirmPassword as two separate arguments, alongside the code, the
     * mobile number and the verification code.
     */
    Observable<BaseResponse<Object>> register(String code, String mobile, String password, String confirmPassword, String verifyCode);

    Observable<BaseResponse<Object>> sendRegisterVerifyCode(String code, String mobile, String verifyCode);

    Observable<BaseResponse<BlogListResponse>> getBlogFlowList(int page, int pageSize, List<Integer> sortInfo);

    /**
     * blogID is a String here, unlike the int IDs taken by getBlogDetailsById, deleteBlog and
     * likeBlog.
     */
    Observable<BaseResponse<BlogListResponse>> getBlogListByCategory(int
                                                                             page, int pageSize, String blogID);

    Observable<BaseResponse<BlogListResponse>> getBlogListByKeyword(int page, int pageSize,
                                                                    String keyword);

    Observable<BaseResponse<BlogListResponse>> getBlogListByLike(int page, int pageSize);

    Observable<BaseResponse<BlogListResponse>> getBlogListByUserID(int page, int pageSize,
                                                                   int userID);

    /**
     * Takes no arguments, so whatever it sends comes from state held by the implementation.
     */
    Observable<BaseResponse<LoginResponse>> autoLogin();

    Observable<BaseResponse<UserInfoModifyResponse>> modifyUserInfo(ModifyUserInfoRequest request, File file);

    Observable<BaseResponse<BlogListResponse>> getBlogDetailsById(int blogID);

    /**
     * Takes the media as a list of LocalMedia items, plus an UploadProgressListener that is handed
     * upload progress.
     */
    Observable<BaseResponse<BlogUploadResponse>> uploadBlog(BlogUploadRequest request, List<LocalMedia> files, UploadProgressListener listener);

    /**
     * These single-ID actions return a raw BaseResponse, so callers check only the outcome and get
     * no typed payload.
     */
    Observable<BaseResponse> deleteBlog(int blogID);

    Observable<BaseResponse> likeBlog(int blogID);

    Observable<BaseResponse> invisibleLikeBlog(int blogID);

    Observable<BaseResponse> collectBlog(int blogID);

    Observable<BaseResponse> reportBlog(int blogId, int type);

    Observable<BaseResponse<CommentListResponse>> getBlogCommentList(int sort, int page, int pageSize);

    /**
     * replyCommentId and commentType also pick the target in deleteComment and reportComment;
     * imagePaths is a single String, not a list.
     */
    Observable<BaseResponse> publishComment(int replyCommentId, int commentType, int resourceId, String imagePaths, String content);

    Observable<BaseResponse> deleteComment(int replyCommentId, int commentType);

    Observable<BaseResponse> reportComment(int replyCommentId, int commentType);

    Observable<BaseResponse<BlogTagListResponse>> getHotBlogTag(int page, int pageSize);

    Observable<BaseResponse<BlogTagListResponse>> searchBlogTag(int page, int pageSize, String tag);

    Observable<BaseResponse<MessageListResponse>> getCoinChangeList(int page, int pageSize);

    Observable<BaseResponse> getCoinExchangeDetail(int orderId);

    Observable<BaseResponse> exchangeCoinToTicket(int orderId);

    Observable<BaseResponse<Object>> sendPasswordVerifyCode(String code, String mobile, String verifyCode);

    Observable<BaseResponse<Object>> findBackPassword(String code, String mobile, String verifyCode, String password, String newPassword);

    Observable<BaseResponse> passwordReset(ModifyPasswordRequest request);

    Observable<BaseResponse<UserConfigurationResponse>> uploadUserConfiguration(UserConfiguration ucParam);

    /**
     * lastTime is a long, as it is in getSystemMessageList, getMessageList and
     * getCurriculumHomeList.
     */
    Observable<BaseResponse<OfficialConfigurationResponse>> getOfficialConfigurationList(long lastTime);

    Observable<BaseResponse<UserConfigurationResponse>> updateUserConfiguration(UserConfiguration userConfiguration);

    /**
     * Declared with varargs, so one call can pass zero, one or many configurations.
     */
    Observable<BaseResponse> deleteUserConfigurations(UserConfiguration... userConfigurations);

    Observable<BaseResponse<UserConfigurationResponse>> getUserConfigurationList();

    Observable<BaseResponse> sendCrashInfo(String crashInfo);

    /**
     * fetchCount comes before fetchPage here, the reverse of the page-then-pageSize order used by
     * the blog calls.
     */
    Observable<BaseResponse<SystemMessageListResponse>> getSystemMessageList(int fetchCount, int fetchPage, long lastTime);

    Observable<BaseResponse<MessageListResponse>> getMessageList(int fetchCount, int fetchPage, long lastTime);

    Observable<BaseResponse<Object>> logout();

    Observable<BaseResponse> deleteMessage(int type);

    Observable<BaseResponse<CourseListResponse>> getCurriculumHomeList(int page, int pageSize, long lastTime);

    Observable<BaseResponse<CourseListResponse>> getCurriculumCategoryList(int page, int pageSize, int categoryId);

    /**
     * Emits a String rather than a BaseResponse; destinationDirectory and fileName say where the
     * file is written, and listener is passed download progress.
     */
    Observable<String> downloadFile(String url, String destinationDirectory, String fileName, DownloadProgressListener listener);
}
