/*
 * Loads and changes the data behind the joint development home screen. Each public method sends
 * one request through the shared AppDataManager's mApiHelper, applies
 * SchedulerTransformer.IO2MainThread, and reports the outcome to the attached
 * JointDevelopmentHomeView. Six requests first pass through ResponseTransformer.handleResult, so
 * their success consumers receive the payload type directly, while deleteComment and
 * applyBuildAuthisopen read the raw BaseResponse result code themselves. Every subscription is
 * handed to add with LIFECYCLE_DESTROY, and every callback re-reads getView() and skips view calls
 * when it is null.
 */
package com.lanbera.neuro.buildmod;

import com.lanbera.neuro.R;
import com.lanbera.neuro.buildmod.bean.CommentBean;
import com.lanbera.neuro.buildmod.bean.Empower;
import com.lanbera.neuro.buildmod.bean.JointDevelopment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class JointDevelopmentHomePresenter extends RxMvpPresenter<JointDevelopmentHomeView> {

    /**
     * Taken once from AppDataManager.getInstance() in the constructor; every request in this class
     * goes through its mApiHelper.
     */
    private AppDataManager mDataManager;

    public JointDevelopmentHomePresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    /**
     * Returns the same manager instance the requests here use.
     */
    public AppDataManager getAppDataManager(){
        return mDataManager;
    }

    /**
     * isLoadMore is never sent to the server; it is only carried through to whichever view
     * callback fires, success or failure, so the view receives it with either outcome.
     */
    public void getBuildModHome(int type,int pageNo,int pageSize,final boolean isLoadMore){
        add(mDataManager.mApiHelper
                .getBuildModHome(type,pageNo,pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<JointDevelopment>() {
                    @Override
                    public void accept(JointDevelopment jointDevelopment) throws Exception {
                        // The response can arrive after the view is gone, and calling through a
                        // null getView() would throw NullPointerException, so each callback in
                        // this class checks first.
                        if (getView() != null){
                            getView().getBuildModHomeSuccess(jointDevelopment,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null){
                            // Only isLoadMore is passed on; the Throwable is dropped here, whereas
                            // several other requests toast it.
                            getView().getBuildModHomeFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }

    //获取评论列表
    public void getNewCommentList(int type, int id, int pageSize, final boolean isLoadMore){
        // Unlike getBuildModHome, no page number is sent: the request carries only type, id and
        // pageSize, and isLoadMore again goes only to the view.
        add(mDataManager.mApiHelper
                .getNewCommentList(type,id,pageSize)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommentBean>() {
                    @Override
                    public void accept(CommentBean commentBean) throws Exception {
                        if (getView() != null){
                            getView().getCommentSuccess(commentBean,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null){
                            getView().getCommentFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }


    //获取子评论列表
    public void getChildCommentList(int type, int id,int cot_id){
        // Child comments are requested for one parent comment id, cot_id, with no paging arguments
        // and no load-more flag.
        add(mDataManager.mApiHelper
                .getChildCommentList(type, id, cot_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommentBean>() {
                    @Override
                    public void accept(CommentBean commentBean) throws Exception {
                        if (getView() != null){
                            getView().getChildCommentSuccess(commentBean);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null){
                            // A failure here both notifies the view and toasts the error, whereas
                            // a failed top-level comment load only notifies.
                            getView().getChildCommentFailed();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }

    //删除评论
    public void deleteComment(int type, int id,int cot_id,int position){
        // This request skips handleResult, so the raw BaseResponse arrives here. Only a result code
        // of 200 counts as a deletion; any other code shows the server's msg. position is only
        // echoed back to the view.
        add(mDataManager.mApiHelper
                .deleteComment(type, id, cot_id)
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<BaseResponse>() {
                            @Override
                            public void accept(BaseResponse commentBean) throws Exception {
                                if (getView() != null){
                                    if (commentBean.result == 200) {
                                        getView().deleteCommentSuccess(position);
                                    } else {
                                        getView().showNegativeToast(commentBean.msg, "");
                                    }
                                }

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if (getView() != null){
                                    // Transport or conversion errors land here instead of reaching
                                    // the result-code check, and they only toast;
                                    // deleteCommentSuccess is not called.
                                    getView().showCommonExceptionToast(throwable);
                                }
                            }
                        }), LIFECYCLE_DESTROY
        );
    }


    //评论举报
    public void reportComment(int id, int cot_type){
        // An id of 0 or below sends no request and gives the view no feedback at all.
        if (id > 0) {
            add(mDataManager.mApiHelper
                    .reportComment(id,cot_type,1)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                                   @Override
                                   public void accept(Object object) throws Exception {
                                       if (getView() != null) {
                                           // The payload is ignored; reaching this consumer is
                                           // enough to show the success toast.
                                           getView().showPositiveToast(R.string.cr_cm_report_success, "");
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       if (getView() != null) {
                                           getView().showCommonExceptionToast(throwable);
                                       }
                                   }
                               }
                    ), LIFECYCLE_DESTROY
            );
        }
    }

    //获取帖子详情
    public void getBlogDetails(int com_id){
        // Loading is shown before subscribing and hidden in both callbacks below.
        if (getView() != null){
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.getBlogDetailsById(com_id).compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse response) throws Exception {
                        if(getView() != null){
                            getView().hideLoading();
                            // Only the first list entry is used. It counts as found only when the
                            // response, the list, that entry and a non-zero com_id are all
                            // present. For example, an empty list, or a first blog with com_id 0,
                            // shows the not-exist toast instead of calling onGetBlogSuccess.
                            if(response != null && response.list != null && response.list.size()> 0 &&
                                    response.list.get(0) != null && response.list.get(0).com_id != 0){
                                getView().onGetBlogSuccess(response.list.get(0));
                            }
                            else{
                                getView().showNegativeToast(R.string.cr_cm_noexist,"");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView() != null){
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }


    //获取用户授权信息
    public void empoweruser(){
        if (getView() != null){
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.empoweruser().compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Empower>() {
                    @Override
                    public void accept(Empower response) throws Exception {
                        if(getView() != null){
                            getView().hideLoading();
                            // A null payload hides loading but calls no other view method, so the
                            // view gets neither a success nor an error.
                            if(response != null){
                               getView().empowerSuccess(response);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView() != null){
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }

    //作为作者上传title
    public void applyBuildAuthisopen(String title){
        // As in getBlogDetails, loading is shown before the request and hidden in both callbacks.
        if (getView() != null){
            getView().showLoading("");
        }
        // handleResult is not applied here, so the raw BaseResponse is checked below: result 200
        // calls selectTitleSuccess, and any other code shows the server's msg.
        add(mDataManager.mApiHelper.applyBuildAuthisopen(title)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse object) throws Exception {
                            // Loading is hidden before the result code is read, so it closes
                            // whether or not the code is 200; each later view call re-checks
                            // getView() on its own.
                            if (getView() != null){
                                getView().hideLoading();
                            }
                        if(object.result == 200){
                            if (getView() != null){
                                getView().selectTitleSuccess();
                            }
                        }else{
                            if (getView() != null){
                                getView().showNegativeToast(object.msg, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null){
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY
        );
    }
}
