/*
 * Drives the blog publishing screen. It loads the local configurations stored for the data
 * manager's current user id into a chooser list. It fetches hot tags or search results into a tag
 * list, and it uploads the finished post while reporting progress to the activity. The two bind
 * methods create the adapters and set the view as their click listener. They must run before the
 * matching load methods, because those load callbacks use the adapters directly. Loads run on an
 * IO thread and deliver on the main thread, and their subscriptions are registered with the base
 * presenter under LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.community.publish;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.lanbera.neuro.community.bean.BlogTag;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.BlogTagListResponse;
import com.lanbera.neuro.data.http.response.BlogUploadResponse;
import com.lanbera.neuro.data.operate.UserConfigurationOperateHelper;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public class BlogPublishPresenter extends RxMvpPresenter<BlogPublishView> {

    private AppDataManager mDataManager;
    public UserConfigurationOperateHelper mOperateHelper;

    private RecyclerView mConfigurationChooseView;
    private RecyclerView mBlogTagView;

    private UserConfigurationChooseAdapter mConfigurationChooseAdapter;
    private BlogTagAdapter mBlogTagAdapter;

    /**
     * Backing list for the chooser adapter. getUserConfiguration refills this same object in
     * place, so the reference given to the adapter at bind time is never replaced.
     */
    private List<UserConfiguration> configurationList;

    /**
     * Holds the value from the last getRecentUserModelId call. The initial -1 makes
     * getRecentConfigurationPosition skip its search.
     */
    private int currentModelId = -1;
    /**
     * Last matched index in configurationList. It starts at 0 and keeps its previous value when a
     * search finds no match or is skipped.
     */
    private int targetPosition = 0;


    /**
     * The tag adapter's list is switched between these two. getHotTag and searchBlogTag each
     * replace one of them with the list from the response.
     */
    private List<BlogTag> hotTagList;
    private List<BlogTag> searchTagList;

    public BlogPublishPresenter() {
        mDataManager = AppDataManager.getInstance();
        mOperateHelper = (UserConfigurationOperateHelper) mDataManager.getOperateHelper(0);
        configurationList = new ArrayList<>();
        hotTagList = new ArrayList<>();
        searchTagList = new ArrayList<>();
    }

    public  void init(){

    }




    /**
     * Builds the chooser adapter over configurationList and registers the view as its click
     * listener. This works because BlogPublishView extends the adapter's OnItemClickListener.
     */
    public void bindConfigurationChooseView(RecyclerView mConfigurationChooseView) {
        this.mConfigurationChooseView = mConfigurationChooseView;
        mConfigurationChooseAdapter = new UserConfigurationChooseAdapter(this.mConfigurationChooseView, configurationList);
        mConfigurationChooseAdapter.setOnItemClickListener(getView());
        this.mConfigurationChooseView.setAdapter(mConfigurationChooseAdapter);
    }

    /**
     * Caches the helper's most recent model id in currentModelId, so call this before
     * getRecentConfigurationPosition.
     */
    public int getRecentUserModelId(){
        currentModelId = mOperateHelper.getRecentUserModelId();
        Timber.i(" currentModelId = %d", currentModelId);
        return currentModelId;
    }

    /**
     * Returns the index of the configuration whose model_id equals currentModelId; for example,
     * model_ids [3, 7, 9] with currentModelId 7 give 1. The search needs getRecentUserModelId to
     * have run and the list to be loaded. Without both, or with no match, the previous
     * targetPosition (initially 0) is returned.
     */
    public int getRecentConfigurationPosition() {
        if (currentModelId != -1 && configurationList.size()>0) {
            for (int i = 0; i < configurationList.size(); i++) {
                if (configurationList.get(i).model_id == currentModelId) {
                    targetPosition = i;
                    break;
                }
            }
        }
        Timber.i("targetPosition = %d", targetPosition);
        return targetPosition;
    }

    /**
     * 获取本地用户配置
     */
    @SuppressLint("CheckResult")
    public void getUserConfiguration() {
        int userId = mDataManager.getUserId();
        mDataManager.getLocalUserConfigurationsByUserId(userId)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<UserConfiguration>>() {
                    @Override
                    public void accept(List<UserConfiguration> list) throws Exception {
                        Timber.i("list size = %d", list.size());
                        // 过滤掉被删除状态的配置模型
                        Iterator<UserConfiguration> iterator = list.iterator();
                        while (iterator.hasNext()){
                            if(iterator.next().is_delete){
                                iterator.remove();
                            }
                        }
                        configurationList.clear();
                        configurationList.addAll(list);
                        // mConfigurationChooseAdapter is used here, so bindConfigurationChooseView
                        // must have been called before this load completes.
                        mConfigurationChooseAdapter.notifyDataSetChanged();
                        getView().refreshViewOnListSizeChange(configurationList.size());

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view is still refreshed with the list's current size,
                        // which is 0 if nothing has loaded yet.
                        new DefaultErrorConsumer().accept(throwable);
                        getView().refreshViewOnListSizeChange(configurationList.size());
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // The subscription is registered at subscribe time through this fourth
                        // callback, rather than by wrapping the call in add as the tag loaders do.
                        add(disposable, LIFECYCLE_DESTROY);
                    }
                });
    }


    /**
     * The adapter starts empty and is only filled once getHotTag or searchBlogTag succeeds. Both
     * of those need this binding to exist first.
     */
    public void bindBlogTagView(RecyclerView mBlogTagView) {
        this.mBlogTagView = mBlogTagView;
        mBlogTagAdapter = new BlogTagAdapter();
        mBlogTagAdapter.setOnItemClickListener(getView());
        this.mBlogTagView.setAdapter(mBlogTagAdapter);
    }

    /**
     * 获取热门标签列表
     */
    @SuppressLint("CheckResult")
    public void getHotTag() {
        add(mDataManager.mApiHelper.getHotBlogTag(1, 10)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogTagListResponse>() {
                    @Override
                    public void accept(BlogTagListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        // setBlogTagList only swaps the reference, so the explicit
                        // notifyDataSetChanged below is what redraws the list.
                        hotTagList = response.getTagList(0);
                        mBlogTagAdapter.setBlogTagList(hotTagList);
                        mBlogTagAdapter.notifyDataSetChanged();
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);

    }


    /**
     * 搜索标签
     */
    @SuppressLint("CheckResult")
    public void searchBlogTag(String searchContent) {
        add(mDataManager.mApiHelper.searchBlogTag(1, 10, searchContent)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogTagListResponse>() {
                    @Override
                    public void accept(BlogTagListResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        searchTagList = response.getTagList(1);
                        // 插入到首位
                        BlogTag createTag = new BlogTag();
                        createTag.type = -1;
                        createTag.content = searchContent;
                        searchTagList.add(0, createTag);
                        mBlogTagAdapter.setBlogTagList(searchTagList);
                        mBlogTagAdapter.notifyDataSetChanged();
                    }
                }, new DefaultErrorConsumer()), LIFECYCLE_DESTROY);

    }


    /**
     * 发布Blog
     */
    @SuppressLint("CheckResult")
    public void publishBlog(String title, String content, UserConfiguration configuration,
                            boolean isVague, List<LocalMedia> images, MainActivity activity
                           ) {

        UploadProgressListener progressListener = new UploadProgressListener() {
            @Override
            public void onProgress(final long bytesUploaded, final long totalBytes) {
                // Each progress update is posted through Utils.runOnUiThread before it reaches the
                // activity.
                Utils.runOnUiThread(new Runnable() {
                    public void run() {
                        // A count at or past the total reports 100 directly, which also avoids
                        // dividing when both values are 0. Otherwise the percent is computed in
                        // long arithmetic and truncated; for example, 512 of 2048 bytes gives 25.
                        if (bytesUploaded >= totalBytes) {
                            Timber.i("bytesUploaded = %d , totalBytes = %d ",bytesUploaded,totalBytes);
                            activity.onBlogUploading(false, 100, -1);
                        } else {
                            activity.onBlogUploading(false, (int) (bytesUploaded * 100 / totalBytes), -1);
                        }
                    }
                });
            }
        };

        Timber.d("publishBlog");
        // Progress calls pass false first. Success and failure both pass true and 100, and differ
        // in the last argument: the response's com_id on success, -1 on failure.
        mDataManager.mApiHelper.uploadBlog(title, content, images, configuration, isVague, progressListener)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogUploadResponse>() {
                    @Override
                    public void accept(BlogUploadResponse response) throws Exception {
                        Timber.i(new Gson().toJson(response));
                        // The saved edit draft is cleared only on success, so a failed upload
                        // leaves it in place.
                        mDataManager.clearBlogEditCache();
                        Timber.i("saveBlogEditCache : null");
                        activity.onBlogUploading(true, 100, response.com_id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        activity.onBlogUploading(true, 100, -1);
                    }
                });



    }



}
