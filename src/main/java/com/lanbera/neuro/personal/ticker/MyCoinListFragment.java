/*
 * Screen listing the user's coin changes, with pull to refresh and load more. initView wires the
 * swipe layout's listeners, the back button and a vertical layout manager. initData gives the
 * presenter the RecyclerView and then turns on the refresh state, and the swipe callbacks hand
 * refresh and load more to the presenter. The presenter reports back through the MyCoinListView
 * methods, which show or hide the empty layout, set the coin total and stop whichever indicator is
 * running.
 */
package com.lanbera.neuro.personal.ticker;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

/**
 * 我的金币
 */
@RequiresPresenter(MyCoinListPresenter.class)
public class MyCoinListFragment extends BaseFragment<MyCoinListPresenter> implements OnRefreshListener, OnLoadMoreListener, MyCoinListView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;
    /**
     * Never assigned in this class; the BindPresenter annotation marks it to be filled in.
     */
    @BindPresenter
    MyCoinListPresenter mPresenter;

    @Override
    public int setContentView() {
        return R.layout.fragment_ticket_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.detail);

        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);

        onViewClick();

        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Called before autoRefresh, so the presenter has the RecyclerView before any refresh is
        // started.
        mPresenter.initList(swipeTarget);
        autoRefresh();
    }

    @Override
    public boolean onBackPressed() {
        // Pops this screen off the navigation stack found from the back button's view, and returns
        // true to report the back press as handled.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        //返回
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
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    public void autoRefresh() {
        // Posted so the refresh state is set once the swipe layout is attached and laid out, not
        // while initData is still running.
        swipeToLoad.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoad.setRefreshing(true);
            }
        });
    }

    @Override
    public void showEmpty(boolean isShow) {
        layoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetListSuccess() {
        // Success needs the same cleanup as failure: stopping the refresh or load more indicator.
        onGetListFail();
    }

    @Override
    public void onGetListFail() {
        if (swipeToLoad.isRefreshing()) {
            swipeToLoad.setRefreshing(false);
        }
        if (swipeToLoad.isLoadingMore()) {
            swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void setCoinCount(int score) {
        // Appending to an empty string turns the int into its decimal text, so 120 becomes "120".
        // Passing the int directly would be read as a resource id.
        tvCoinNum.setText(score+"");
    }
}
