/*
 * Drives the community blog feed. It fetches pages of blogs and feeds them to a
 * CommunityFlowListAdapter attached to the RecyclerView. It starts inline video when scrolling
 * stops and releases it once the video scrolls out of sight. It also sends like, report, collect
 * and comment-delete requests. initListView must run first, because mAdapter and mBlogListView are
 * set only there and nearly every other method reads them. Results come back through RxJava
 * streams registered with add(..., LIFECYCLE_DESTROY); success paths update Blog objects, rebind
 * visible rows and notify the attached CommunityFlowListView, whose presence is checked before
 * most view calls.
 */
package com.lanbera.neuro.community;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.R;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.community.comment.CommentFragment;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.BlogListResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public class CommunityFlowListPresenter extends RxMvpPresenter<CommunityFlowListView> {

    /**
     * This public list is shared with the adapter: on first setup it is taken from the adapter,
     * and when initListView runs again while the list is non-empty, it is pushed into the new
     * adapter.
     */
    public List<Blog> mBlogList;
    private CommunityFlowListAdapter mAdapter;
    private AppDataManager mDataManager = AppDataManager.getInstance();
    private RecyclerView mBlogListView;
    /**
     * This is the next page loadMoreBlogList requests; it starts at 1 and moves to page + 1 only
     * after a page returns items. Example: a refresh gets page 1 with 10 blogs, so this becomes 2;
     * loadMore then fetches page 2 and, if it has items, sets 3. An empty page leaves the value as
     * is, so the next loadMore asks for that page again.
     */
    private int currentBlogPage = 1;
    /**
     * Refresh and load-more both pass this as the page size for each request.
     */
    private int pageSize = 10;

    public void initListView(RecyclerView blogListView){
        mBlogListView = blogListView;
        // Initialize adapter
        mAdapter = new CommunityFlowListAdapter();
        // The view is also the adapter's operate listener, since CommunityFlowListView extends
        // OnOperateListener; getView() is read once, so the listener is whichever view is attached
        // at this moment.
        mAdapter.setOnOperateListener(getView());
        // The true flag matches the one used for a page-1 load below, while later pages pass
        // false.
        if (mBlogList != null && mBlogList.size() > 0){
            Timber.i("mBlogList size = %d",mBlogList.size());
            mAdapter.setBlogList(mBlogList,true);
        } else {
            mBlogList = mAdapter.getBlogList();
        }
        mBlogListView.setAdapter(mAdapter);
        mBlogListView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Waiting for SCROLL_STATE_IDLE starts playback only after the list has settled,
                // not on every frame of a fling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showPlayerVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Other layout managers skip the release check, because the first and last visible
                // positions come from LinearLayoutManager.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    // Find last view visible
                    int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    // Find first view visible
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // A negative play position means nothing is playing. Otherwise the tag check
                    // limits the release to playback started by this adapter. Example: a video
                    // playing at position 3 while positions 5 to 9 are visible is outside the
                    // range and is released; one at position 6 keeps playing.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        // Get to play the location of the video
                        int position = GSYVideoManager.instance().getPlayPosition();
                        // If the playing location of the video is not within the first visible and last visible
                        if (GSYVideoManager.instance().getPlayTag()
                                .equals(CommunityFlowListAdapter.class.getSimpleName())
                                && (position < firstVisibleItem || position > lastVisibleItem)) {
                            // In full screen mode the player is not released,
                            // otherwise the video cannot be resumed
                            if (GSYVideoManager.isFullState(getView().getAttachedActivity())) {
                                return;
                            }
                            // Release all videos
                            GSYVideoManager.releaseAllVideos();
                            Timber.i("releaseAllVideos");
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the inline player only for the first visible row, and only when that row's holder is
     * a BlogVideoHolder; any other holder type, or no holder at that position, leaves playback
     * untouched. It is called when scrolling stops and shortly after page 1 loads.
     */
    public void showPlayerVideo(@NonNull RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

            // Find first view visible
           int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // such as the -1 an empty list yields, so the instanceof test covers that case as
            // well.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisibleItem);
            if (viewHolder instanceof BlogVideoHolder){
                ((BlogVideoHolder)viewHolder).vVideoPlayer.startPlayLogic();
            }
            Timber.i("firstVisibleItem = %d",firstVisibleItem);
        }
    }

    /**
     * This always asks for page 1, whatever currentBlogPage holds, and onGetBlogListSuccess then
     * treats the result as a full replacement.
     */
    public void refreshBlogList() {
        getBlogFlowList(1,pageSize);
    }

    /**
     * currentBlogPage is used as is; if no page has loaded yet, it is 1 and the result replaces
     * the list as a refresh does.
     */
    public void loadMoreBlogList() {
        getBlogFlowList(currentBlogPage,pageSize);
    }

    /**
     * The success callback captures page, so each reply is handled by the page it answers rather
     * than by currentBlogPage when it arrives. The ids returned by getBlogReadList are sent with
     * the request. The pageSize parameter shadows the field of the same name. Errors reach the
     * view only if one is attached.
     */
    @SuppressLint("CheckResult")
    public void getBlogFlowList(int page,int pageSize) {
        List<Integer> readedBlogList = mDataManager.getBlogReadList();
        add(mDataManager.mApiHelper.getBlogFlowList(page,pageSize,readedBlogList)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogListResponse>() {
                    @Override
                    public void accept(BlogListResponse response) throws Exception {
                        onGetBlogListSuccess(page,response);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null)
                            getView().onGetBlogListFail(throwable);
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * A null response does nothing, so the view is not told that the load ended. A non-empty list
     * replaces the adapter's items for page 1, or is handed over with false for later pages, and
     * only then does currentBlogPage advance. An empty list still reports success to the view
     * without moving the page.
     */
    public void onGetBlogListSuccess(int page,BlogListResponse response){
        Timber.i(new Gson().toJson(response));
        if (response != null){
            if (response.list != null && response.list.size() > 0){
                if (page == 1){
                    mAdapter.setBlogList(response.list,true);
                    // The 100 ms delay lets the RecyclerView lay out the new rows first, because
                    // showPlayerVideo looks up holders by position and finds none before layout.
                    mBlogListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showPlayerVideo(mBlogListView);
                        }
                    },100);

                } else {
                    mAdapter.setBlogList(response.list,false);
                }
                if (getView() != null)
                    getView().onGetBlogListSuccess();
                currentBlogPage = page + 1;
            } else {
                if (getView() != null)
                    getView().onGetBlogListSuccess();
            }
        }
    }

    /**
     * Toggles the like on the blog at this position; a position with no blog sends nothing. This
     * stream has no ResponseTransformer, so the raw result code is read: 200 marks the blog liked
     * and adds one to thumb_count, 300 marks it unliked and subtracts one, and any other code
     * shows response.msg. Example: thumb_count 4 with reply 300 becomes 3, with thumb_flag 0.
     */
    @SuppressLint("CheckResult")
    public void likeBlog(final int position){
        Blog blog = mAdapter.getBlogByPosition(position);
        if (blog != null){
            add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse response) throws Exception {
                            Timber.i(new Gson().toJson(response));
                            switch (response.result){
                                case 200:
                                    blog.thumb_flag = 1;
                                    blog.thumb_count++;
                                    notifyBlogDataChange(position,blog);
                                    if (getView() != null)
                                        getView().showPositiveToast(R.string.cr_cm_like_yes,"");
                                    break;
                                case 300:
                                    blog.thumb_flag = 0;
                                    blog.thumb_count--;
                                    notifyBlogDataChange(position,blog);
                                    if (getView() != null)
                                        getView().showPositiveToast(R.string.cr_cm_like_no,"");
                                    break;
                                default:
                                    if (getView() != null)
                                        getView().showNegativeToast(response.msg,"");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null)
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    // 社区文章举报
    @SuppressLint("CheckResult")
    public void reportBlog(final int position,final int jubaoType){
        // jubaoType is passed to the request untouched. Success only shows a toast; the Blog
        // itself is not changed locally. A position with no blog sends nothing.
        Blog blog = mAdapter.getBlogByPosition(position);
        if (blog != null){
            add(mDataManager.mApiHelper.reportBlog(blog.com_id,jubaoType)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (getView() != null)
                                getView().showPositiveToast(R.string.cr_cm_report_success,"");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null)
                                getView().showCommonExceptionToast(throwable);
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Collects the blog at this position and shows a loading indicator first. The emitted
     * CollectResult chooses a success or failure toast. An error shows the collect_fail text
     * through the common exception toast. On completion the whole adapter is refreshed and, if a
     * view is attached, the success toast is shown, collect_count goes up by one and the row is
     * rebound. hideLoading is called on each of these paths.
     */
    @SuppressLint("CheckResult")
    public void collectConfiguration(final int position) {
        Blog blog = mAdapter.getBlogByPosition(position);
        if (blog != null){
            if (getView() != null)
                getView().showLoading("");
            add(mDataManager.collectBlogSync(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<CollectResult>() {
                        @Override
                        public void accept(CollectResult collectResult) throws Exception {
                            boolean isSuccess = collectResult.isCollectSuccess;
                            Timber.tag("社区收藏构型").e("社区收藏构型 ： %b", isSuccess);
                            if (getView() != null){
                                getView().hideLoading();
                                if (isSuccess) {
                                    getView().showPositiveToast(R.string.collect_success,"");
                                } else {
                                    getView().showNegativeToast(R.string.collect_fail,"");
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型异常");
                            if (getView() != null){
                                getView().hideLoading();
                                getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.collect_fail)));
                            }
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            Timber.tag("社区收藏构型").e("社区收藏构型完成");
                            // This goes to the adapter, not the view, so it runs even when no view
                            // is attached.
                            mAdapter.notifyDataSetChanged();
                            if (getView() != null){
                                getView().hideLoading();
                                getView().showPositiveToast(R.string.collect_success,"");
                                blog.collect_count++;
                                notifyBlogDataChange(position,blog);
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    @SuppressLint("CheckResult")
    public void reportComment(int commentId, int type) {
        // Ids of 0 or below are ignored, with no request and no feedback.
        if (commentId > 0){
            add(mDataManager.mApiHelper.reportComment(commentId,type)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (getView() != null)
                                getView().showPositiveToast(R.string.cr_cm_report_success,"");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null)
                                getView().showCommonExceptionToast(throwable);
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    public void deleteComment(int commentId, int type,final int position,final CommentFragment commentFragment) {
        // On success the row is removed from the given CommentFragment by position, so that
        // position must still refer to the deleted comment when the reply arrives. Ids of 0 or
        // below send nothing.
        if (commentId > 0){
            add(mDataManager.mApiHelper.deleteComment(commentId,type)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            commentFragment.removeItemByPosition(position);

                            if (getView() != null)
                                getView().showPositiveToast(R.string.cr_cm_delete_success,"");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null)
                                getView().showCommonExceptionToast(throwable);
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * This delegates to the adapter, so initListView must have run first.
     */
    public Blog getBlogByPosition(int position) {
        return mAdapter.getBlogByPosition(position);
    }

    /**
     * Only a row whose holder is currently laid out is rebound; an off-screen position has no
     * holder, so nothing is redrawn here. The holder found at that position is cast to
     * BaseArticleHolder.
     */
    public void notifyBlogDataChange(int position,Blog blog) {
        BaseArticleHolder viewHolder = (BaseArticleHolder) mBlogListView.findViewHolderForAdapterPosition(position);
        if (viewHolder != null){
            mAdapter.notifyBlogDataChange(position,blog,viewHolder);
        }
    }
}
