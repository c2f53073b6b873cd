/*
 * Runs the mall home screen: a title bar with back, help, detail and record buttons above a
 * pull-to-refresh grid of tickets. initView wires the throttled button clicks, the refresh and
 * load-more listeners, and a three-column grid. initData then hands the RecyclerView to the
 * presenter and starts a refresh. Both refresh and load-more request page 0 with size 10. The
 * MallHomeView callbacks stop the spinners, show errors and open a ticket's exchange screen, and
 * all navigation goes through the NavController found from one of this fragment's views.
 */
package com.lanbera.neuro.mall.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.mall.bean.Ticket;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(MallHomePresenter.class)
public class MallHomeFragment extends BaseFragment<MallHomePresenter> implements OnRefreshListener, OnLoadMoreListener, MallHomeView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.ivRefresh)
    ImageView ivRefresh;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.ivLoadMore)
    ImageView ivLoadMore;
    @BindView(R.id.swipe_to_load)
    SwipeToLoadLayout swipeToLoad;

    @BindPresenter
    MallHomePresenter mPresenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        onViewClick();

        swipeToLoad.setOnLoadMoreListener(this);
        swipeToLoad.setOnRefreshListener(this);
        // Three columns, with position 0 taking all three spans, so the poster fills a row and the
        // tickets sit three to a row.
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? 3 : 1;
            }
        });
        swipeTarget.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Runs before autoRefresh, so the presenter already has the RecyclerView when the first
        // page request is made.
        mPresenter.initData(swipeTarget);
        // The refresh it starts requests page 0 (size 10, as load-more); a second request here
        // rebuilt the list a moment after it showed, and a tap on a ticket then was lost.
        autoRefresh();
    }

    @Override
    public boolean onBackPressed() {
        // Pops the back stack of the NavController found from imgBack, and returns true to report
        // the press as handled.
        NavController navController = Navigation.findNavController(imgBack);
        navController.popBackStack();
        return true;
    }

    @SuppressLint("CheckResult")
    public void onViewClick() {
        // Each button passes only its first tap within the throttle window, so a double tap cannot
        // navigate twice.
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });

        RxView.clicks(imgHelp).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(imgHelp)
                                .navigate(R.id.action_mall_to_coin_declare);

                    }
                });

        RxView.clicks(tvDetail).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(tvDetail)
                                .navigate(R.id.action_mall_to_coin_list);
                    }
                });

        RxView.clicks(tvRecord).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(tvRecord)
                                .navigate(R.id.action_mall_to_ticket_list);
                    }
                });
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_mall_home;
    }

    private void autoRefresh() {
        // setRefreshing runs in a posted Runnable, so it happens after initView and initData
        // return rather than during them.
        swipeToLoad.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoad.setRefreshing(true);
            }
        });
    }

    @Override
    public void onLoadMore() {
        mPresenter.getMallHomePage(0, 10);
    }

    @Override
    public void onRefresh() {
        mPresenter.getMallHomePage(0, 10);
    }

    @Override
    public void onGetDataSuccess() {
        // Returns early when the bound view field is null, so a response that arrives without a
        // bound view does nothing.
        if (swipeToLoad == null) return;
        // Only the spinner that is running gets stopped, so this one method serves both refresh
        // and load-more replies.
        if (swipeToLoad.isRefreshing()) swipeToLoad.setRefreshing(false);
        if (swipeToLoad.isLoadingMore()) swipeToLoad.setLoadingMore(false);
    }

    @Override
    public void onGetDataFail(Throwable e) {
        // Stops any running spinner the same way a success does, before the error toast is shown.
        onGetDataSuccess();
        showCommonExceptionToast(e);
    }

    @Override
    public void gotoExchangeTicket(Ticket ticket) {
        // The Safe Args direction carries the tapped ticket as its navigation argument.
        MallHomeFragmentDirections.ActionMallToExchangeTicket action =
                MallHomeFragmentDirections.actionMallToExchangeTicket(ticket);

        Navigation.findNavController(swipeTarget)
                .navigate(action);
    }

}
