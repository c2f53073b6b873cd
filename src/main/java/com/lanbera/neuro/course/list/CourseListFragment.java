/*
 * Screen listing the courses of one category in a three-column grid, with a back button and an
 * empty-state layout. The title and category arrive as arguments and are written back when state
 * is saved. initData then has the presenter attach its adapter to the list and request page 1 with
 * 20 courses, and the presenter calls showEmpty depending on whether that first page has items.
 */
package com.lanbera.neuro.course.list;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * 课程列表
 */
@RequiresPresenter(CourseListPresenter.class)
public class CourseListFragment extends BaseFragment<CourseListPresenter> implements CourseListView {

    @BindPresenter
    CourseListPresenter mPresenter;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_help)
    ImageView imgHelp;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;

    private String mTitle = "title";

    /**
     * Stays -1 when there is no argument bundle or the bundle lacks the key, and is then passed
     * unchanged to the course request.
     */
    private int mCategory = -1;


    @Override
    public int setContentView() {
        return R.layout.fragment_course_list;
    }

    @Override
    public void initArguments(Bundle args) {
        if (args != null) {
            // A bundle without the title key gives an empty title, whereas a null bundle keeps the
            // field's initial value.
            mTitle = args.getString("title", "");
            mCategory = args.getInt("category", -1);
        }
    }

    @Override
    public void saveArguments(Bundle outState) {
        outState.putString("title", mTitle);
        outState.putInt("category", mCategory);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();

        tvTitle.setText(mTitle);
        imgHelp.setVisibility(View.GONE);

        rvList.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        rvList.addItemDecoration(new GridSpacingItemDecoration(3, mContext.getResources().getDimensionPixelSize(R.dimen.dp_10), false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initList must come before getCourseList, because the presenter's result handler writes
        // into the adapter that initList creates.
        mPresenter.initList(rvList);
        mPresenter.getCourseList(1,20,mCategory);
    }

    @Override
    public boolean onBackPressed() {
        // Finds the navigation controller through the back icon's view; returning true reports the
        // back press as handled.
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // Taps that arrive within the throttle window after the first are dropped, so a double tap
        // pops the back stack only once.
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
    public void showEmpty(boolean show) {
        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
