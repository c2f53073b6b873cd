/*
 * Hosts the course home list. initView sets the header and a four-column grid in which row 0 spans
 * the full width. initData hands the RecyclerView to the presenter and asks it for the last course
 * and for the course list with arguments 1, 20 and 0L. Back taps and the system back both pop the
 * navigation stack, and the presenter's gotoCourseList callback navigates to a course list.
 */
package com.lanbera.neuro.course.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.NavGraphMainDirections;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.course.bean.CourseInfo;
import com.lanbera.neuro.data.AppDataManager;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(CourseHomePresenter.class)
public class CourseHomeFragment extends BaseFragment<CourseHomePresenter> implements CourseHomeView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindPresenter
    CourseHomePresenter mPresenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();
        tvTitle.setText(R.string.cr_cc_myclass);
        imgHelp.setVisibility(View.GONE);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 4, RecyclerView.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Row 0 is the banner and fills all four columns; every other row, the last-course
                // card included, takes one column, so four cards share a line.
                if(position == 0){
                    return 4;
                } else {
                    return 1;
                }
            }
        });
        rvList.setLayoutManager(layoutManager);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.initList(rvList);
        mPresenter.getLastCourse();
        mPresenter.getCourseHomeList(1, 20, 0L);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course_home;
    }



    @Override
    public boolean onBackPressed() {
        NavController navController = Navigation.findNavController(imgBack);
        navController.popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // Throttled, so repeated taps on the back arrow trigger onBackPressed only once per
        // throttle window.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void gotoCourseList(int position, CourseInfo course) {
        // The target screen receives the course's title and category code.
        NavGraphMainDirections.ActionGlobalToCourseList action = NavGraphMainDirections.actionGlobalToCourseList(course.title, course.category);
        NavController navController = Navigation.findNavController(rvList);
        navController.navigate(action);
    }

    @Override
    public void onSearchFinished() {

    }

    @Override
    public void onDestroyView() {
        // Clears the last course held in AppDataManager before the view is torn down.
        AppDataManager.getInstance().lastCourse = null;
        super.onDestroyView();
    }
}
