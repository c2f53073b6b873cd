/*
 * Loads a blog's comments page by page into the fragment's adapter and reports the results through
 * CommentView. init must run first: it takes the adapter from the view and makes item clicks open
 * the comment menu. A refresh always asks for page 1 and replaces the list; a load more asks for
 * currentCommentPage and appends. After a non-empty page, currentCommentPage becomes the page
 * requested plus one. Each request is registered through add with LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.community.comment;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.lanbera.neuro.community.bean.Comment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import timber.log.Timber;

public class CommentPresenter extends RxMvpPresenter<CommentView> {

    private CommentAdapter mAdapter;
    private AppDataManager mDataManager = AppDataManager.getInstance();
    /**
     * Next page that a load more asks for; it starts at 1 and is reset to 1 only by an empty
     * refresh.
     */
    private int currentCommentPage = 1;
    private int pageSize = 10;


    public void init(){
         mAdapter = getView().getAdapter();
         mAdapter.setListener(new CommentAdapter.OnItemClickListener() {
             @Override
             public void onItemClick(float x, float y, int position, Comment comment) {
                 Timber.i("x = %f , y =%f ,comment = %s",x,y,new Gson().toJson(comment));
                 // isMine is true when the current user's id equals the comment's user_id, which
                 // decides whether the menu shows delete.
                 getView().showCommentMenuView(x,y,mDataManager.getUserId() == comment.user_id,position,comment);
             }

         });
    }

    public void refreshCommentList(int blogId) {
        getCommentList(blogId, 1, pageSize);
    }

    public void loadMoreCommentList(int blogId) {
        getCommentList(blogId, currentCommentPage, pageSize);
    }

    @SuppressLint("CheckResult")
    public void getCommentList(int blogId, int firstPage, int pageSize) {
        add(mDataManager.mApiHelper.getBlogCommentList(blogId, firstPage, pageSize).compose(ResponseTransformer.handleResult()).compose(SchedulerTransformer.IO2MainThread()).subscribe(new Consumer<CommentListResponse>() {
            @Override
            public void accept(CommentListResponse commentListResponse) throws Exception {
                Timber.i(new Gson().toJson(commentListResponse));
                onGetCommentListSuccess(firstPage,commentListResponse);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (getView() != null) {
                    getView().onGetCommentListFail(throwable);
                }
            }
        }),LIFECYCLE_DESTROY);
    }

    /**
     * Example: refresh gets 10 comments, so the list is replaced, count becomes 10 and the next
     * page is 2; load more gets 4, so they are appended, count becomes 14 and the next page is 3;
     * an empty page 3 only stops the indicators and leaves the next page at 3. An empty refresh
     * clears the list, shows the empty view, sets count 0 and resets the page to 1.
     */
    private void onGetCommentListSuccess(int firstPage, CommentListResponse commentList) {
        if (commentList != null) {
            if (commentList.list != null && commentList.list.size() > 0) {
                if (firstPage == 1) {
                    if(getView()!=null){
                        getView().showEmpty(false);
                    }
                    mAdapter.setCommentList(commentList.list, true);
                } else {
                    mAdapter.setCommentList(commentList.list, false);
                }
                if (getView() != null) {
                    getView().onGetCommentListSuccess();
                    // The count shown is the adapter's item count, so it grows as pages are
                    // appended.
                    getView().setCommentCount(mAdapter.getItemCount());
                }
                currentCommentPage = firstPage + 1;
            } else {
                if (firstPage == 1) {
                    mAdapter.setCommentList(new ArrayList<>(), true);
                    currentCommentPage = 1;
                }
                if(getView()!=null) {
                    if (firstPage == 1) {
                        getView().showEmpty(true);
                        getView().setCommentCount(mAdapter.getItemCount());
                               }
                    getView().onGetCommentListSuccess();
                }
            }
        }
    }
}
