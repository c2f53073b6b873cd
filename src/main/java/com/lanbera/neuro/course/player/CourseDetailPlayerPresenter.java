/*
 * Runs the course detail player's background work and reports the results to a
 * CourseDetailPlayerView. It handles three jobs: fetching a course's detail from the API,
 * downloading a subtitle file to disk, and parsing a stored subtitle file into SRTBean entries.
 * Each job is an RxJava chain that switches threads through SchedulerTransformer.IO2MainThread and
 * is registered with add under LIFECYCLE_DESTROY. Every callback rechecks getView() because the
 * view may be gone when a result arrives.
 */
package com.lanbera.neuro.course.player;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.setting.help_menu.QuickCourseDetail;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.LanguageUtils;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class CourseDetailPlayerPresenter extends RxMvpPresenter<CourseDetailPlayerView> {
    AppDataManager mDataManager = AppDataManager.getInstance();

    public AppDataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Loading is shown first; success and failure both hide it, but only success forwards the
     * detail, while errors are just printed.
     */
    public void quickCourseDetail(int course_id) {
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.quickCourseDetail(course_id)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<QuickCourseDetail>() {
                    @Override
                    public void accept(QuickCourseDetail quickCourseDetail) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().quickCourseDetailSuccess(quickCourseDetail);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (getView() != null) {
                            getView().hideLoading();
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * Saves the download into file's parent directory under file's own name. The emitted String is
     * ignored, and a failure shows the cr_cs_switch_subtitle toast.
     */
    public void dowSubTitle(String url, File file) {
        if (getView() != null) {
            getView().showLoading("");
        }
        add(mDataManager.mApiHelper.downloadFile(url, file.getParent(), file.getName(), null)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().dowSubTitleSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showNegativeToast(R.string.cr_cs_switch_subtitle, "");
                        }
                    }
                }), LIFECYCLE_DESTROY);

    }

    /**
     * Unlike the other calls this shows no loading indicator, and it reads a file rather than
     * calling the network.
     */
    public void pullSubTitle(String url) {
        add(Observable.create(new ObservableOnSubscribe<List<SRTBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SRTBean>> emitter) throws Exception {
                // Every slash is removed to form a flat file name; for example "a/b/c.srt" becomes
                // "abc.srt" under the subtitle save directory.
                String fileName = url.replace("/", "");
                String subTitleSavePath = Constant.USER_MODEL_USER_SAVE_VIDEO_SUBTITLE_PATH + fileName;
                Timber.i("downSubtTitleFile   path==%s", subTitleSavePath);
                // Exceptions thrown while parsing inside Observable.create are routed by RxJava to
                // the error consumer below, which shows the subtitle toast.
                List<SRTBean> list = SRTParserUtils.parseSrt(subTitleSavePath);
                emitter.onNext(list);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<SRTBean>>() {
                    @Override
                    public void accept(List<SRTBean> srtBeanList) throws Exception {
                        if (srtBeanList != null) {
                            if (getView() != null) {
                                getView().pullSubTitleSuccess(srtBeanList);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (getView() != null) {
                            getView().showNegativeToast(LanguageUtils.getLanguageString(R.string.cr_cs_switch_subtitle), "");
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }
}
