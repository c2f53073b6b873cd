/*
 * Drives the course home list by building the adapter and its click handling, loading the
 * last-watched course and pages of the curriculum list, and reporting back through CourseHomeView.
 * initList must run first, because both loaders write into the adapter it creates. Both loaders
 * compose SchedulerTransformer.IO2MainThread before subscribing, and every call into the view is
 * guarded against a detached view.
 */
package com.lanbera.neuro.course.home;

import android.annotation.SuppressLint;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CourseListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CourseHomePresenter extends RxMvpPresenter<CourseHomeView> {

    private CourseHomeAdapter mAdapter;
    private AppDataManager mDataManager;

    /**
     * Set to the page after the last one that returned items; an empty or failed page leaves it
     * unchanged.
     */
    private int currentPage = 1;
    private int pageSize = 12;

    public CourseHomePresenter() {
        this.mDataManager = AppDataManager.getInstance();
    }

    /**
     * Replaces any earlier adapter; banner and category clicks open the course list with type 1,
     * while a last-course click goes straight to the player.
     */
    public void initList(RecyclerView swipeTarget) {
        mAdapter = new CourseHomeAdapter();
        mAdapter.setListener(new CourseHomeAdapter.OnItemClickListener() {
            @Override
            public void onBannerSelect(CourseInfo info) {
                if (getView() != null)
                    getView().gotoCourseList(1, info);
            }

            @Override
            public void onLastCourseClick(CourseInfo info) {
                // The player takes a JSON list, so the single course is wrapped in a one-item
                // list, with its course_id passed as index and last_time as lastTime.
                List<CourseInfo> courseList = new ArrayList<>();
                courseList.add(info);
                NavGraphMainDirections.ActionGlobalToCoursePlayer player
                        = NavGraphMainDirections.actionGlobalToCoursePlayer(new Gson().toJson(courseList), info.course_id, info.last_time);
                // The NavController is looked up from the RecyclerView, so that view must sit
                // inside a navigation host or this call throws.
                Navigation.findNavController(swipeTarget).navigate(player);
            }

            @Override
            public void onCourseCategoryClick(CourseInfo info) {
                if (getView() != null) getView().gotoCourseList(1, info);
            }
        });
        swipeTarget.setAdapter(mAdapter);
    }

    @SuppressLint("CheckResult")
    public void getLastCourse() {
        Observable.create(new ObservableOnSubscribe<CourseInfo>() {
            @Override
            public void subscribe(ObservableEmitter<CourseInfo> emitter) throws Exception {
                // The in-memory last course wins, and the database is read only when it is null.
                CourseInfo courseInfo = mDataManager.lastCourse;
                if (courseInfo == null) {
                    courseInfo = mDataManager.mDbHelper.getLastCourseInfo();
                }
                Timber.i("getLastCourse : %s ", new Gson().toJson(courseInfo));
                // If both sources are null, RxJava 2 turns onNext(null) into a
                // NullPointerException for the error consumer, which ignores it, so the adapter
                // keeps its previous value.
                emitter.onNext(courseInfo);
            }
        }).compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CourseInfo>() {
                    @Override
                    public void accept(CourseInfo courseInfo) throws Exception {
                        mAdapter.setLastCourse(courseInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void getCourseHomeList(final int page, int filter, long regionId) {
        // page is final because the success callback uses it to pick first-page or later-page
        // handling; filter and regionId go straight to the API.
        Disposable disposable = mDataManager.mApiHelper.getCurriculumHomeList(page, filter, regionId)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CourseListResponse>() {
                    @Override
                    public void accept(CourseListResponse response) throws Exception {
                        Timber.d(new Gson().toJson(response));
                        if (getView() != null) getView().onSearchFinished();
                        onGetCurriculumListSuccess(page, response);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the view gets both the finish signal and a toast for the
                        // error, and currentPage does not move.
                        if (getView() != null) {
                            getView().onSearchFinished();
                            getView().showCommonExceptionToast(throwable);
                        }
                    }
                });
        // Registers the subscription under the presenter's destroy lifecycle key.
        add(disposable, LIFECYCLE_DESTROY);
    }

    /**
     * Example: page 2 with 12 items calls setCurriculumData(response, false) and sets currentPage
     * to 3, while an empty list leaves the adapter and currentPage alone and only signals finish.
     */
    private void onGetCurriculumListSuccess(int page, CourseListResponse response) {
        if (response != null) {
            if (response.list != null && response.list.size() > 0) {
                if (page == 1) {
                    mAdapter.setCurriculumData(response, true);
                } else {
                    mAdapter.setCurriculumData(response, false);
                }
                if (getView() != null) getView().onSearchFinished();
                currentPage = page + 1;
            } else {
                if (getView() != null) {
                    if (page == 1) {
                        getView().onSearchFinished();
                    } else {
                        getView().onSearchFinished();
                    }
                }
            }
        }
    }
}
