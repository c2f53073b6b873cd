/*
 * Fetches exchange records a page at a time, shows them through one adapter on the fragment's list
 * and reports progress through MyTicketListView. refresh always requests page 1, while loadMore
 * requests currentRecordPage, which advances only after a non-empty page arrives. Each request is
 * subscribed through the two transformers and registered via add with LIFECYCLE_DESTROY.
 */
package com.lanbera.neuro.personal.ticket;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.TicketExchangeListResponse;
import com.lanbera.neuro.mall.bean.Ticket;
import com.lanbera.neuro.personal.ticker.TicketExchangeAdapter;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import timber.log.Timber;

public class MyTicketListPresenter extends RxMvpPresenter<MyTicketListView> {
    private final AppDataManager mDataManager = AppDataManager.getInstance();
    private RecyclerView mListView;
    /**
     * The next page for loadMore. It starts at 1, so a load-more before any refresh fetches page
     * 1.
     */
    private int currentRecordPage = 1;
    private int pageSize = 10;

    private TicketExchangeAdapter mTicketExchangeAdapter = new TicketExchangeAdapter();
    public MyTicketListPresenter() {
        // Only the copy callback reacts, by showing a success toast; item clicks do nothing.
        mTicketExchangeAdapter.setListener(new TicketExchangeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Ticket ticket) {
            }

            @Override
            public void onCopyTicketCodeClick(String ticketCode) {
                Timber.i("onCopyTicketCodeClick");
                getView().showPositiveToast(R.string.ticket_code_copy_success,"");
            }
        });
    }

    public void initList(RecyclerView mListView) {
        this.mListView = mListView;
        this.mListView.setAdapter(mTicketExchangeAdapter);
    }
    public void refresh() {
        // Asks for page 1 even in the middle of paging; currentRecordPage is reset or advanced
        // only in the success handler.
        getRecordList(1, this.pageSize);
    }

    public void loadMore() {
        getRecordList(currentRecordPage, pageSize);
    }


    public void getRecordList(int page, int size) {
        add(
                mDataManager.mApiHelper
                        .getTicketExchangeList(page, size)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(
                                new Consumer<TicketExchangeListResponse>() {
                                    @Override
                                    public void accept(TicketExchangeListResponse response) throws Exception {
                                        Timber.i(new Gson().toJson(response));
                                        onGetTicketExchangeListSuccess(page,response);
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable e) throws Exception {
                                        // A failure leaves currentRecordPage unchanged, so the
                                        // next load-more retries the same page.
                                        if (getView() != null) {
                                            getView().onGetListFail();
                                            getView().showCommonExceptionToast(e);
                                        }
                                    }
                                })
                ,LIFECYCLE_DESTROY);
    }

    private void onGetTicketExchangeListSuccess(int currentPage, TicketExchangeListResponse response){
            if(response != null){
                // The coin count is updated whenever user_info is present, even if the list is
                // empty.
                if(response.user_info != null){
                    getView().setCoinCount(response.user_info.com_score);
                }
                if(response.list != null && response.list.size() > 0){
                    // Page 1 calls the adapter with true and later pages with false.
                    if(currentPage == 1){
                        mTicketExchangeAdapter.setTicketChangeList(response.list,true);
                    }else{
                        mTicketExchangeAdapter.setTicketChangeList(response.list,false);
                    }
                    getView().onGetListSuccess();
                    getView().showEmpty(false);
                    // For example, a non-empty page 2 sets this to 3, so the next loadMore
                    // requests page 3 with size 10.
                    currentRecordPage = currentPage + 1;
                }else{
                    // An empty page 1 clears the adapter with an empty list and shows the empty
                    // layout. An empty later page only shows the no-more-data toast and keeps
                    // currentRecordPage.
                    if (currentPage == 1) {
                        mTicketExchangeAdapter.setTicketChangeList(new ArrayList<>(), true);
                        currentRecordPage = 1;
                        getView().showEmpty(true);
                    } else {
                        getView().showPositiveToast(R.string.no_more_data,"");
                    }
                    // Both empty cases still call onGetListSuccess so that the running indicator
                    // stops.
                    getView().onGetListSuccess();
                }
            }
    }
}
