/*
 * Sends a new comment or reply for the comment editor and reports the outcome to its view.
 * postComment forwards every argument unchanged to the API helper of the AppDataManager singleton.
 * It unwraps the response with ResponseTransformer, runs the call on an IO thread with results on
 * the main thread, and registers the subscription through add under LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.community.newcommunity.comment;

import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

public class CommentEditPresenter extends RxMvpPresenter<CommentEditView> {

    /**
     * Package-visible because CommentEditFragment reads and clears the attached blog through it.
     */
    AppDataManager mDataManager;

    public CommentEditPresenter() {
        mDataManager = AppDataManager.getInstance();
    }

    public void postComment(int catagory, int com_id, int parentId, int level_id, int auth_id, String par_nick_name, String content, int ref_com_id, String com_pic_path, String ref_com_title) {
        add(mDataManager.mApiHelper.postComment(catagory, com_id, parentId, level_id, auth_id, par_nick_name, content, ref_com_id, com_pic_path, ref_com_title)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Comment>() {
            @Override
            public void accept(Comment comment) throws Exception {
                // The view may already be detached when the response arrives; in that case the
                // result is dropped with no toast.
                if (getView() != null) {
                    getView().showPositiveToast(R.string.cr_send_success, "");
                    getView().onPublishSuccess(comment);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().showCommonExceptionToast(throwable);
                }
            }
        }), LIFECYCLE_DESTROY);
    }
}
