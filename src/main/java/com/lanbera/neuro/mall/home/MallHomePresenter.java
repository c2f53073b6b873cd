/*
 * Loads the mall home page from the API, fills a RecyclerView adapter with it and reports the
 * outcome to MallHomeView. initData must run before getMallHomePage, because it creates the
 * adapter that the success callback writes into and routes ticket taps to the view. The request
 * runs through the IO-to-main scheduler transformer, and its subscription is registered with the
 * presenter under LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.mall.home;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.MallHomeResponse;
import com.lanbera.neuro.mall.bean.Ticket;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class MallHomePresenter extends RxMvpPresenter<MallHomeView> {

  /**
   * Singleton data manager that supplies both the API helper and the home-tag store.
   */
  private AppDataManager mDataManager = AppDataManager.getInstance();
  private MallHomeAdapter mAdapter;
  /**
   * Holds user_info.com_score from the latest successful response and is 0 before any.
   */
  public int coinNum=0;

  public MallHomePresenter() {
  }

  public void initData(RecyclerView target) {
    // Each call installs a new, empty adapter on target, replacing any earlier one.
    mAdapter = new MallHomeAdapter();
    mAdapter.setListener(new MallHomeAdapter.OnItemClickListener() {
      @Override
      public void onTicketItemClick(Ticket ticket) {
        getView().gotoExchangeTicket(ticket);
      }
    });
    target.setAdapter(mAdapter);
  }

  @SuppressLint("CheckResult")
  public void getMallHomePage(final int page, int type) {
    // handleResult is composed before the scheduler switch, and the resulting disposable is added
    // to the presenter under LIFECYCLE_DESTROY.
    add(mDataManager.mApiHelper.getMallHomePage()
                    .compose(ResponseTransformer.handleResult())
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<MallHomeResponse>() {
                                 @Override
                                 public void accept(MallHomeResponse mallHomeResponse) throws Exception {
                                   Timber.i(new Gson().toJson(mallHomeResponse));
                                   // The whole response goes to the adapter first and the view is
                                   // told afterwards; coinNum is assigned last, so it still holds
                                   // the earlier value while the view's onGetDataSuccess runs.
                                   mAdapter.setMallHomeData(mallHomeResponse, true);
                                   onGetDataSuccess(page, mallHomeResponse);
                                   coinNum=mallHomeResponse.user_info.com_score;
                                 }
                               }
                            , new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                                // The error path reports only when a view is still attached.
                                if (MallHomePresenter.this.getView() != null) {
                                  MallHomePresenter.this.getView().onGetDataFail(throwable);
                                }
                              }
                            }
                    ), LIFECYCLE_DESTROY);
  }



  private void onGetDataSuccess(int page, MallHomeResponse mallHomeResponse) {
      getView().onGetDataSuccess();
  }

  public void setCurrentTag(int tag) {
    // Stores the tag through the data manager; nothing in this presenter reads it back.
    mDataManager.setMyHomeTagRecord(tag);
  }

  public void getCurrentTag(int tag) {
  }
}
