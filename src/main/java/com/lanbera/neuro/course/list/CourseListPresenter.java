/*
 * Loads a page of courses for one category, overlays each course's locally stored progress and
 * feeds the result to the adapter it created for the fragment's list. initList must run before the
 * first response arrives, because the success handler writes to mAdapter. Tapping a card navigates
 * to the course player with the full list JSON. Failures are shown through the view only while a
 * view is attached.
 */
package com.lanbera.neuro.course.list;

import android.annotation.SuppressLint;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.CourseListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class CourseListPresenter extends RxMvpPresenter<CourseListView> {

    private AppDataManager mDataManager = AppDataManager.getInstance();

    private CourseListAdapter mAdapter;


    /**
     * Set to one past the last page that returned items; a page with no items leaves it unchanged.
     */
    private int currentPage = 1;

    public void initList(RecyclerView rvList){
        mAdapter = new CourseListAdapter();
        mAdapter.setListener(new CourseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int courseId, long lastTime, String list) {
                // The controller is found from the list view, so rvList must sit inside a
                // navigation host when the tap occurs.
                NavGraphMainDirections.ActionGlobalToCoursePlayer toCoursePlayer = NavGraphMainDirections.actionGlobalToCoursePlayer(list,courseId,lastTime);
                Navigation.findNavController(rvList).navigate(toCoursePlayer);
            }
        });
        rvList.setAdapter(mAdapter);
    }

    @SuppressLint("CheckResult")
    public void getCourseList(int page,int size,int categoryId){
        add(mDataManager.mApiHelper.getCurriculumCategoryList(page,size,categoryId)
                .compose(ResponseTransformer.handleResult())
                .map(new Function<CourseListResponse, CourseListResponse>() {
                    @Override
                    public CourseListResponse apply(CourseListResponse courseListResponse) throws Exception {
                        // For each server item, a database record with the same course_id
                        // overrides last_time, video_time and is_finish; items with no local
                        // record keep the server values. A null response or null list passes
                        // through untouched.
                        if (courseListResponse != null && courseListResponse.list != null) {
                            for (int i=0;i<courseListResponse.list.size();i++){
                                CourseInfo item = courseListResponse.list.get(i);
                                CourseInfo courseInfo = AppDataManager.getInstance().mDbHelper.getCourseInfoById(item.course_id);
                                if(courseInfo != null){
                                    item.last_time = courseInfo.last_time;
                                    item.video_time = courseInfo.video_time;
                                    item.is_finish = courseInfo.is_finish;
                                }
                            }
                        }

                        return courseListResponse;
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<CourseListResponse>() {
                               @Override
                               public void accept(CourseListResponse courseListResponse) throws Exception {
                                   // page is captured from the call, so the handler knows whether
                                   // to replace the adapter contents or append to them.
                                   onGetCurriculumListSuccess(page,courseListResponse);
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   // Errors are dropped silently once the view has detached.
                                   if (getView() != null)
                                       getView().showCommonExceptionToast(throwable);
                               }
                           }
                ), LIFECYCLE_DESTROY);
    }


    private void onGetCurriculumListSuccess(int page, CourseListResponse curriculumListResponse) {

        if (curriculumListResponse!=null) {

            // An empty or missing list shows the empty state only for page 1; an empty later page
            // changes nothing.
            if (curriculumListResponse.list == null || curriculumListResponse.list.size()<=0){
                if(page ==1 && getView()!=null)getView().showEmpty(true);
            }else {
                // Page 1 hides the empty state and replaces the adapter contents, while other
                // pages append. For example, loading page 1 and then page 2 leaves the adapter
                // holding both pages' items, with currentPage at 3.
                if (page==1){
                    if(getView()!=null)getView().showEmpty(false);
                    mAdapter.setCourseList(curriculumListResponse.list, true);
                }else {
                    mAdapter.setCourseList(curriculumListResponse.list, false);
                }

                currentPage = page+1;
            }
        }
    }
}
