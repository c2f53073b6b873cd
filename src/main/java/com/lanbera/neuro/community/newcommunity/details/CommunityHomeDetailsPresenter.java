/*
 * Presenter that turns actions on the community details screen into server calls and hands the
 * results back to the attached view. Nearly every request goes through mDataManager.mApiHelper.
 * Most chains unwrap the payload with ResponseTransformer.handleResult and switch threads with
 * SchedulerTransformer.IO2MainThread; the like and collect chains instead inspect a raw code or a
 * CollectResult. Like, dislike and collect change the Blog passed in and then redraw its row, so
 * that Blog must be the object the adapter shows. Saving media happens on the device: a video is
 * downloaded to a fixed folder, and an image is rebuilt from the shown bitmap with a watermark
 * before it is written.
 */
package com.lanbera.neuro.community.newcommunity.details;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aliya.adapter.DecorAdapter;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.account.CollectResult;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.buildmod.bean.JointDeveLopmentDetais;
import com.lanbera.neuro.community.bean.Blog;
import com.lanbera.neuro.configuration.official.home.bean.OfficialConfigurationDetail;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.ChallengeDetailsResponse;
import com.lanbera.neuro.data.http.response.CommentListResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.data.http.response.PersonalCenterHomeResponse;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.BitmapUtils;
import com.lanbera.neuro.utils.FileTricks;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import timber.log.Timber;

/**
 * Presenter for the community details screen. Every request is registered through add(..., LIFECYCLE_DESTROY), and
 * every callback checks getView() first because the view can be detached before a response
 * arrives.
 */
public class CommunityHomeDetailsPresenter extends RxMvpPresenter<CommunityHomeDetailsView> {
    /**
     * Set once in the constructor. Most calls reach the server through its mApiHelper, while
     * collect and build-mod downloads use methods on the data manager itself.
     */
    public AppDataManager mDataManager ;

    /**
     * Only takes the shared AppDataManager instance; no view is attached yet, which is why every
     * callback checks getView.
     */
    public CommunityHomeDetailsPresenter () {
        mDataManager = AppDataManager.getInstance() ;
    }

    public AppDataManager getDataManager() {
        return mDataManager;
    }

    /**
     * 获取社区详情页的评论列表
     * @param page
     * @param com_id
     */
    public void getCommunitycommentListApi(int page ,int com_id) {
        // Page size is fixed at 50 and only the page number comes from the caller. On failure the
        // error is just printed and the view gets no call, so the shown comment list stays as it
        // was.
        add(mDataManager.mApiHelper.getCommunityCommentListApi(page,50,com_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommentListResponse>() {
                    @Override
                    public void accept(CommentListResponse commentListResponse) throws Exception {
                        if (getView() != null) {
                            getView().setCommentListResponse(commentListResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Records a view of the post on the server. The success payload is ignored and errors are only
     * printed, so the screen never learns whether the view was counted.
     */
    public void setCommunityDetailsBrowse(int com_id) {
        add(mDataManager.mApiHelper.setCommunityDetailsBrowse(com_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object commentListResponse) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 点赞
     * @param blog
     */
    public void likeBlog(int position,final Blog blog, final CommunityHomeDetailsAdapter adapter, RecyclerView mBlogListView) {
        // A null blog sends nothing and triggers no view callback.
        if (blog != null) {
            // No ResponseTransformer here, so the raw BaseResponse reaches the consumer and the
            // code branches on its result field: 200 and 300 change the local blog, and any other
            // value shows the server's msg.
            add(mDataManager.mApiHelper.likeBlog(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse baseResponse) throws Exception {
                            Timber.i(new Gson().toJson(baseResponse));
                            switch (baseResponse.result) {
                                // The like was added, so the flag is set, the count rises and any
                                // dislike is cleared, since the two are exclusive locally.
                                // Example: thumb_count 4 with dislike_flag 1 becomes thumb_flag 1,
                                // thumb_count 5, dislike_flag 0.
                                case 200://点赞成功
                                    blog.thumb_flag = 1;
                                    blog.thumb_count++;

                                    if (blog.dislike_flag == 1){
                                        blog.dislike_flag = 0;
                                    }

                                    // isClickLike true makes the row refresh go through the
                                    // adapter's clickLike.
                                    notifyBlogDataChange(blog,position,adapter,mBlogListView,true);
                                    break;
                                // The like was removed, so the count drops by one (5 becomes 4).
                                // The dislike flag is left as it is.
                                case 300://取消点赞
                                    blog.thumb_flag = 0;
                                    blog.thumb_count-- ;

                                    notifyBlogDataChange(blog,position,adapter,mBlogListView,true);
                                    break;
                                default:
                                    if (getView() != null) {
                                        getView().showNegativeToast(baseResponse.msg, "");
                                    }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                // Network and parse errors are turned into a displayable form by
                                // ApiException.handleException before the toast.
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * 踩
     * @param blog
     */
    public void dislike(int position,final Blog blog, final CommunityHomeDetailsAdapter adapter, RecyclerView mBlogListView) {
        if (blog != null) {
            // Here handleResult unwraps the payload into a Blog. Only its dislike_flag is copied
            // onto the local blog; its other fields are not used.
            add(mDataManager.mApiHelper.dislike(blog.com_id)
                    .compose(SchedulerTransformer.IO2MainThread())
                    .compose(ResponseTransformer.handleResult())
                    .subscribe(new Consumer<Blog>() {
                        @Override
                        public void accept(final Blog responseBlog) throws Exception {
                            // A null payload leaves the local blog and the row untouched.
                            if (responseBlog != null) {
                                blog.dislike_flag = responseBlog.dislike_flag;

                                // Setting a dislike while liked also drops the like: thumb_flag 1
                                // and thumb_count 5 become 0 and 4. Removing a dislike (flag 0)
                                // leaves the like fields alone.
                                if (responseBlog.dislike_flag == 1 && blog.thumb_flag == 1){
                                    blog.thumb_flag = 0;
                                    blog.thumb_count--;
                                }
                                // isClickLike false redraws the row through bindBaseTextData
                                // instead of the like animation path.
                                notifyBlogDataChange(blog,position,adapter,mBlogListView,false);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                getView().showCommonExceptionToast(ApiException.handleException(throwable));
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * 收藏
     * @param blog
     */
    public void collectConfiguration(int position, Blog blog, DecorAdapter decorAdapter, CommunityHomeDetailsAdapter adapter, RecyclerView mBlogListView) {
        if (blog != null) {
            if (getView()!=null) {
                // Loading is shown before the branch. The build path calls showLoading again on
                // its own, and both paths hide it in their callbacks.
                getView().showLoading("");
            }

            // A positive build_id sends the post down the build-mod path, which refreshes through
            // the DecorAdapter. A build_id of zero or below uses collectBlogSync and the holder
            // lookup in notifyBlogDataChange.
            if (blog.build_id>0){
                downLoaBuildMod(position,blog,decorAdapter);
            }else {
                add(mDataManager.collectBlogSync(blog.com_id)
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<CollectResult>() {
                            @Override
                            public void accept(CollectResult collectResult) throws Exception {
                                Timber.tag("社区收藏构型").e("社区收藏构型 ： %b",collectResult.isCollectSuccess);
                                if (getView()!=null) {
                                    getView().hideLoading();
                                    // On success the server's collect_count replaces the local
                                    // one, and the model_id of the returned userConfiguration is
                                    // passed to the view.
                                    if (collectResult.isCollectSuccess) {
                                        blog.collect_count = collectResult.collect_count;
                                        getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                    } else {
                                        getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.tag("社区收藏构型").e("社区收藏构型异常");
                                if (getView()!=null) {
                                    getView().hideLoading();
                                    // The original error is replaced by a fixed load-failed
                                    // message, so the toast never shows the underlying cause.
                                    getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                                }
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                //完成的工作
                                if (getView()!=null) {
                                    // The completion action runs after onNext when the stream ends
                                    // normally, so the row is redrawn with the new collect_count.
                                    // It does not run after an error, so a failed collect leaves
                                    // the row unchanged.
                                    getView().hideLoading();
                                    notifyBlogDataChange(blog,position,adapter,mBlogListView,false);
                                }
                            }
                        }), LIFECYCLE_DESTROY);
            }
        }
    }

    /**
     * Public, so it can also be called directly. Unlike collectConfiguration's other path, it
     * refreshes the row through the DecorAdapter rather than by looking up a view holder.
     */
    public void downLoaBuildMod(int position, Blog blog,DecorAdapter decorAdapter){
        if (getView()!=null) {
            getView().showLoading("");
        }

        // The request is keyed by com_id, not build_id; build_id only chose this path.
        add(mDataManager.downLoadBuildMod(blog.com_id)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CollectResult>() {
                    @Override
                    public void accept(CollectResult collectResult) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型 ： %b",collectResult.isCollectSuccess);
                        if (getView()!=null) {
                            getView().hideLoading();
                            if (collectResult.isCollectSuccess) {
                                getView().downLoadConfigurationSuccess(collectResult.userConfiguration.model_id);
                                // The count is updated before notifyItemChanged below, so the
                                // rebind shows the new value.
                                blog.collect_count = collectResult.collect_count;
                                // position indexes the data list, while the DecorAdapter counts
                                // header rows too, so the header count is added. Example: data
                                // position 2 with one header notifies item 3.
                                decorAdapter.notifyItemChanged(position+decorAdapter.getHeaderCount());
                            } else {
                                getView().showNegativeToast(R.string.cr_gc_load_failed_tip, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag("社区收藏构型").e("社区收藏build构型异常");
                        if (getView()!=null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(new Throwable(Utils.getApp().getString(R.string.cr_gc_load_failed_tip)));
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Redraws only a row that is laid out: findViewHolderForAdapterPosition returns null for a row
     * off screen, and then nothing is drawn here. The cast requires the holder at that position to
     * be a CommunityDetailsBaseHolder; any other holder type throws ClassCastException.
     */
    public void notifyBlogDataChange(Blog blog,int position,CommunityHomeDetailsAdapter mAdapter, RecyclerView mBlogListView,boolean isClickLike) {
        CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder holder = (CommunityHomeDetailsAdapter.CommunityDetailsBaseHolder) mBlogListView.findViewHolderForAdapterPosition(position);
        if (holder != null && mAdapter != null) {
            // true chooses the like-state update (clickLike); false rebinds the text fields, which
            // covers the dislike and collect changes.
            if (isClickLike){
                mAdapter.clickLike(holder, blog);
            }else {
                mAdapter.bindBaseTextData(holder, blog);
            }
        }
    }

    /**
     * 举报
     * @param blog
     */
    public void reportBlog(Blog blog,int reportType) {
        if (blog != null) {
            // reportType is passed through unchanged, and the success payload is ignored; only the
            // success toast follows.
            add(mDataManager.mApiHelper
                    .reportBlog(blog.com_id,reportType)
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object object) throws Exception {
                            if (getView() != null) {
                                getView().showPositiveToast(R.string.cr_cm_report_success, "");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (getView() != null) {
                                // The raw throwable goes to the toast, unlike the like and dislike
                                // paths, which convert it with ApiException first.
                                getView().showCommonExceptionToast(throwable);
                            }
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    public void getChallengeDetailsApi(int matchId,int page , int length,final boolean loadMore) {
        // loadMore is sent back to the view on both success and failure, so the view can tell a
        // first page from a further one.
        add(mDataManager.mApiHelper
                .getChallengeDetailsApi(matchId,page,length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<ChallengeDetailsResponse>() {
                    @Override
                    public void accept(ChallengeDetailsResponse challengeHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setChallengeDetailsBean(challengeHomeResponse,loadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().getChallengeDetailsFailed(loadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void getCommunityHomeApi(int page, int length, final boolean isloadMore , List<Blog> blogList) {
        // blogList is passed to the API call along with page and length. page is also forwarded to
        // the view with the response.
        add(mDataManager.mApiHelper
                .getCommunityHomeApi(page,length,blogList)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommunityHomeResponse>() {
                    @Override
                    public void accept(CommunityHomeResponse communityHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setCommunityHomeResponse(communityHomeResponse,page,isloadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getCommunityHomeResponseFailed(isloadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }
    /**
     * 获取社区标签及搜索数据
     */
    public void getCommunityTagAndSearchApi(int page, int length, int offical_mark, int match_id, int is_search, int sort_type, String com_mark, final boolean isloadMore) {
        // Uses the same view callbacks as getCommunityHomeApi, so tag and search results take the
        // same setCommunityHomeResponse path as the home feed, with page and isloadMore forwarded.
        add(mDataManager.mApiHelper
                .getCommunityTagAndSearchApi(page,length,offical_mark,match_id,is_search,sort_type,com_mark)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CommunityHomeResponse>() {
                    @Override
                    public void accept(CommunityHomeResponse communityHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setCommunityHomeResponse(communityHomeResponse,page,isloadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getCommunityHomeResponseFailed(isloadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 获取个人中心首页数据
     */
    public void getPersonalCenterHomeApi(int page, int length, int category, int user_id,final boolean isLoadMore) {
        // category and user_id go straight to the request. page and isLoadMore are sent back with
        // the response so the view can place it.
        add(mDataManager.mApiHelper
                .getPersonalCenterHomeApi(page,length,category,user_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<PersonalCenterHomeResponse>() {
                    @Override
                    public void accept(PersonalCenterHomeResponse personalCenterHomeResponse) throws Exception {
                        if (getView() != null) {
                            getView().setPersonalCenterHomeResponse(personalCenterHomeResponse,page,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().getPersonalCenterHomeResponseFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }


    public void detailBuild(int build_id,int order_type,int page,int length,final boolean isLoadMore) {
        // isLoadMore is sent back on both success and failure.
        add(mDataManager.mApiHelper.detailBuild(build_id,order_type,page,length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<JointDeveLopmentDetais>() {
                    @Override
                    public void accept(JointDeveLopmentDetais jointDeveLopmentDetais) throws Exception {
                        if (getView() != null) {
                            getView().detailBuildSuccess(jointDeveLopmentDetais,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().detailBuildFailed(isLoadMore);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void getDetailOfficeModel(int model_id ,int page,int length,final boolean isLoadMore) {
        // The failure callback gets no load-more flag, unlike the other paged requests here.
        add(mDataManager.mApiHelper
                .getDetailOfficeModel(model_id,page,length)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<OfficialConfigurationDetail>() {
                    @Override
                    public void accept(OfficialConfigurationDetail officialConfigurationDetail) throws Exception {
                        if (getView() != null) {
                            getView().getDetailOfficeModelSuccess(officialConfigurationDetail,isLoadMore);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().getDetailOfficeModelFailed();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void downLoadVideo(String url) {
        if (getView() != null) {
            // "0" is the starting progress text. Later updates pass the percentage to showLoading
            // as a string.
            getView().showLoading("0");
        }
        //保存
        String extension = url.lastIndexOf(".") > url.lastIndexOf("/") ? url.substring(url.lastIndexOf(".")) : "";
        if (TextUtils.isEmpty(extension)) {
            extension = ".mp4";
        }
        // A millisecond timestamp plus the extension makes the file name, so two downloads started
        // in the same millisecond would get the same name.
        final String videoName = System.currentTimeMillis() + extension;
        // filePath and videoName are later joined without a separator, so this constant must end
        // with one for the path to point inside the folder.
        final String filePath = Constant.USER_MODEL_USER_SAVE_VIDEO_PATH;

        add(mDataManager.mApiHelper
                .downloadFile(url,filePath,videoName, new DownloadProgressListener() {
                    @Override
                    public void onProgress(final long bytesDownloaded, final long totalBytes) {
                        // The thread the progress listener runs on is not assumed, so the view
                        // update is posted through Utils.runOnUiThread.
                        Utils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A totalBytes of zero or less (size unknown) skips the update and
                                // so avoids dividing by zero.
                                if (getView() != null && totalBytes > 0) {
                                    // The division is done in long before the float conversion:
                                    // 512 of 2048 gives 25.0, and 1 of 3 gives 33.0 rather than
                                    // 33.33. The view receives text such as "25.0".
                                    float progress = bytesDownloaded * 100 / totalBytes;
                                    getView().showLoading(progress + "");
                                }
                            }
                        }) ;
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        // The download's emitted string is not used; the saved file is found again
                        // from filePath + videoName. The boolean from saveVideoToAlbumIfNeed picks
                        // the success or error toast.
                        if (FileTricks.saveVideoToAlbumIfNeed(new File(filePath + videoName).getPath())) {
                            if (getView() != null) {
                                getView().showPositiveToast(R.string.cr_save_success, "");
                            }
                        } else {
                            if (getView() != null) {
                                getView().showNegativeToast(R.string.cr_save_error, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the loading overlay is hidden before the error is shown, so a
                        // broken download does not leave it on screen.
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void saveImage(final Blog blog, final Context context, final ImageView imageView) {
        // The bitmap work sits inside the subscribe body, so it runs when the chain is subscribed,
        // on the thread SchedulerTransformer.IO2MainThread chooses. Exceptions thrown there go to
        // the error consumer below.
        add(Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                        Bitmap markBp = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_watermark);
                        // Requires the ImageView to hold a BitmapDrawable. Any other drawable type
                        // throws ClassCastException, and a null drawable throws when getBitmap is
                        // called; both end in the error consumer.
                        BitmapDrawable bd = (BitmapDrawable) imageView.getDrawable();
                        final Bitmap mainBp = bd.getBitmap();

                        // The text stamped on the image is "@" followed by the poster's nick name.
                        String content = "@" + blog.nick_name;

                        // Two layers are added: first the watermark icon near the bottom-right
                        // corner, then the nickname text is drawn onto that watermarked bitmap
                        // with its own dp offsets.
                        Bitmap waterMarkContentBp = BitmapUtils.createWaterMaskRightBottom(mainBp, markBp, ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_11), ViewLayoutUtils.getDimensionDp(context,R.dimen.dp_30));

                        Bitmap drawText = BitmapUtils.drawTextToRightBottom(context, waterMarkContentBp, content, ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_16), Color.WHITE,
                                ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_11)+ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_7),
                                ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_20));
                        // Emits the path returned by FileTricks.saveBitmap. The consumer decides
                        // success by checking that a file exists at that path.
                        emitter.onNext(FileTricks.saveBitmap(drawText));
                    }
                })
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String filePath) throws Exception {
                                // A path with no file behind it counts as a failed save and gets
                                // the error toast.
                                File file = new File(filePath);
                                if (file.exists()) {
                                    if (getView() != null) {
                                        getView().showPositiveToast(R.string.cr_save_success, "");
                                    }
                                } else {
                                    if (getView() != null)
                                        getView().showNegativeToast(R.string.cr_save_error, "");
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The error is logged, and the same generic save-error toast is
                                // shown whatever the cause.
                                Timber.e(throwable);
                                if (getView() != null)
                                    getView().showNegativeToast(R.string.cr_save_error, "");
                            }
                        }), LIFECYCLE_DESTROY);
    }
}
