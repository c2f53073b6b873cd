/*
 * Lists the courses of category 1 in a three-column grid, filled by CourseListPresenter through
 * the CourseListView callbacks. initView finds the views, sets the title, hides the help icon and
 * wires the back icon. initData hands the RecyclerView to the presenter, and each onResume asks it
 * again for the first page of that category.
 */
package com.lanbera.neuro.setting.help_menu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.course.list.CourseListPresenter;
import com.lanbera.neuro.course.list.CourseListView;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

/**
 * The quick-start tutorials: the courses of the tutorial category, each opening the course player
 * with its saved progress.
 */
@RequiresPresenter(CourseListPresenter.class)
public class TutorialListFragment extends BaseFragment<CourseListPresenter> implements CourseListView {

    /**
     * Course category that holds the quick-start tutorials.
     */
    public static final int TUTORIAL_CATEGORY = 1;

    /**
     * Not assigned in this class; it is supplied through the BindPresenter annotation, and
     * initData and onResume use it.
     */
    @BindPresenter
    CourseListPresenter mPresenter;
    ImageView imgBack;
    RecyclerView rvList;
    ConstraintLayout layoutEmpty;

    public static void startTutorialListFragment(View view) {
        Navigation.findNavController(view).navigate(R.id.action_home_to_tutorial_list);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgBack = mRootView.findViewById(R.id.img_back);
        rvList = mRootView.findViewById(R.id.rv_list);
        layoutEmpty = mRootView.findViewById(R.id.layout_empty);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(R.string.tutorial_list);
        mRootView.findViewById(R.id.img_help).setVisibility(View.GONE);
        // Three courses per row.
        rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The back icon takes the same path as the system back key, popping this destination.
        ViewClickUtils.setClick(imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mPresenter.initList(rvList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on each return so the progress saved by the player shows.
        mPresenter.getCourseList(1, 20, TUTORIAL_CATEGORY);
    }

    @Override
    public boolean onBackPressed() {
        // The NavController is found from imgBack, so this needs the view to exist. Returning true
        // marks the back press as handled.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @Override
    public void showEmpty(boolean show) {
        // Shows the empty-state layout for true and removes it from layout for false.
        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
