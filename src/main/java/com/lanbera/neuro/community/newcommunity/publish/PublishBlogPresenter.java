/*
 * Publishes a blog post. It shows the view's loading state, sends the marks, title, media,
 * configuration, actions and graphical programs through the API helper's uploadBlog, and passes
 * progress and the outcome to MainActivity.onBlogUploading. Progress callbacks report (false,
 * percent, -1). The success handler reports (true, 100, com_id) from the response, and the error
 * handler reports (true, 100, -1). The global publish flag is set to true before the request and
 * cleared in both outcome handlers, so it is true only while an upload is pending.
 */
package com.lanbera.neuro.community.newcommunity.publish;

import com.androidnetworking.interfaces.UploadProgressListener;
import com.google.gson.Gson;
import com.lanbera.neuro.configuration.bean.ActionInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.GraphicalProgram;
import com.lanbera.neuro.data.entity.UserConfiguration;
import com.lanbera.neuro.data.http.response.BlogUploadResponse;
import com.lanbera.neuro.data.http.response.CommunityHomeResponse;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.util.List;

import timber.log.Timber;

public class PublishBlogPresenter extends RxMvpPresenter<PublishBlogView> {

    /**
     * Shared data manager singleton. Its API helper performs the upload, and it also owns the blog
     * edit cache that is cleared after a successful publish.
     */
    public AppDataManager mDataManager = AppDataManager.getInstance();

    public PublishBlogPresenter() {
    }

    //发布博客
    public void publishBlog(List<CommunityHomeResponse.MarkBean> markData, String title, UserConfiguration configurationInfo, boolean bCreateBySelf, List<LocalMedia> mSelectMedia, final MainActivity activity, List<ActionInfo> selectAction, List<GraphicalProgram> selectGraphicalProgram) {
        if (getView() != null) {
            getView().showLoading("");
        }

        // Each progress callback is posted through Utils.runOnUiThread before it touches the view
        // or the activity.
        UploadProgressListener uploadProgressListener = new UploadProgressListener() {
            @Override
            public void onProgress(final long bytesUploaded, final long totalBytes) {
                Utils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the uploaded byte count reaches the total, loading is hidden and
                        // 100 is reported. Otherwise the percentage is computed in long arithmetic
                        // before the cast to int: 512 of 2048 bytes gives 512*100/2048 = 25.
                        if (bytesUploaded >= totalBytes) {
                            Timber.i("bytesUploaded = %d , totalBytes = %d ", bytesUploaded, totalBytes);
                            if (getView() != null) {
                                getView().hideLoading();
                            }
                            activity.onBlogUploading(false, 100, -1);
                        } else {
                            activity.onBlogUploading(false, (int) (bytesUploaded * 100 / totalBytes), -1);
                        }
                    }
                });

            }
        };

        Timber.d("publishBlog");
        AppDataManager.getGlobalData().setPublishBlogSuccess(true);
        mDataManager.mApiHelper.uploadBlog(markData, title, mSelectMedia, configurationInfo, bCreateBySelf, selectAction, selectGraphicalProgram, uploadProgressListener)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BlogUploadResponse>() {
                    @Override
                    public void accept(BlogUploadResponse baseResponse) throws Exception {
                        Timber.i(new Gson().toJson(baseResponse));

                        // The edit cache is cleared only on success; the error handler leaves it
                        // as it was.
                        mDataManager.clearBlogEditCache();
                        Timber.i("saveBlogEditCache : null");
                        AppDataManager.getGlobalData().setPublishBlogSuccess(false);

                        if (getView() != null) {
                            getView().hideLoading();
                            getView().publishBlogSuccess();
                        }
                        activity.onBlogUploading(true, 100, baseResponse.com_id);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (getView() != null) {
                            getView().hideLoading();
                        }
                        throwable.printStackTrace();
                        AppDataManager.getGlobalData().setPublishBlogSuccess(false);

                        activity.onBlogUploading(true, 100, -1);
                    }
                });
    }
}
