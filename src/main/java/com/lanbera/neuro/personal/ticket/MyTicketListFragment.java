/*
 * Shows the user's exchange records as a vertical list with a coin count, inside a swipe layout
 * that offers pull-to-refresh and load-more. initView wires the swipe listeners, the throttled
 * back button and the list's layout manager. initData attaches the presenter's adapter to the list
 * and starts a refresh. Each swipe gesture is passed to the presenter, which answers through the
 * MyTicketListView methods to stop the indicators, toggle the empty layout and set the coin count.
 */
package com.lanbera.neuro.personal.ticket;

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
 * Acts as the listener for both swipe gestures and as the view the presenter drives.
 */
@RequiresPresenter(MyTicketListPresenter.class)
public class MyTicketListFragment extends BaseFragment<MyTicketListPresenter> implements OnRefreshListener, OnLoadMoreListener, MyTicketListView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_coin_num)
    TextView tvCoinNum;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_empty)
    ImageView imgEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.layout_empty)
    ConstraintLayout layoutEmpty;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;

    @BindPresenter
    MyTicketListPresenter mPresenter;
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.exchange_record);
        swipeToLoad.setOnRefreshListener(this);
        swipeToLoad.setOnLoadMoreListener(this);
        onViewClick();
        swipeTarget.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Hands the list to the presenter so its adapter is attached before the first page
        // arrives.
        mPresenter.initList(swipeTarget);
        autoRefresh();
    }

    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        // Returns true to mark the back press as handled once this destination is popped.
        return true;
    }

    @SuppressLint("CheckResult")
    private void onViewClick(){
        // throttleFirst lets the first tap through and drops further taps inside the Constant
        // window, so a quick double tap pops the back stack only once.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }


    private void autoRefresh() {
        // Posting defers the call until the layout has been processed. Setting refreshing then
        // makes the layout report onRefresh, which is what loads page 1.
        swipeToLoad.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoad.setRefreshing(true);
            }
        });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_ticket_list;
    }



    @Override
    public void onLoadMore() {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh() {
        mPresenter.refresh();
    }

    @Override
    public void showEmpty(boolean isShow) {
        layoutEmpty.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Success and failure end the same way on this screen: whichever indicator is running is
     * stopped.
     */
    @Override
    public void onGetListSuccess() {
        onGetListFail();
    }

    @Override
    public void onGetListFail() {
        // Both flags are checked because this one callback ends either a refresh or a load-more.
        if (swipeToLoad.isRefreshing()) {
            swipeToLoad.setRefreshing(false);
        }
        if (swipeToLoad.isLoadingMore()) {
            swipeToLoad.setLoadingMore(false);
        }
    }

    @Override
    public void setCoinCount(int count) {
        // Concatenating with an empty string passes the number as text; an int argument to setText
        // would be read as a string resource id.
        tvCoinNum.setText(count+"");
    }
}
