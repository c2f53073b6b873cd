/*
 * Loads pages of coin-change records from the API into a CoinChangeAdapter that sits on the
 * fragment's RecyclerView, and reports the coin count, the empty state and errors through
 * MyCoinListView. initList has to attach the adapter before results arrive, or rows have nowhere
 * to show. refresh requests page 1, which replaces the adapter's rows, while loadMore requests the
 * stored next page, which appends. currentCoinChangePage moves forward only after a page that came
 * back with rows.
 */
package com.lanbera.neuro.personal.ticker;

import android.annotation.SuppressLint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.MessageListResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import timber.log.Timber;

public class MyCoinListPresenter extends RxMvpPresenter<MyCoinListView> {
    private AppDataManager mDataManager = AppDataManager.getInstance();
    private RecyclerView mListView;

    /**
     * Created together with the presenter, so it already exists when initList attaches it.
     */
    private CoinChangeAdapter mCoinChangeAdapter = new CoinChangeAdapter();

    /**
     * Next 1-based page for loadMore: set to page + 1 after a page with rows, and back to 1 after
     * an empty first page.
     */
    private int currentCoinChangePage = 1;
    private int currentRecordPage = 1;
    private int pageSize = 10;

    public void initList(RecyclerView listView) {
        this.mListView = listView;
        mListView.setAdapter(mCoinChangeAdapter);
    }

    public void refresh(){
        getCoinChangeList(1, pageSize);
    }

    public void loadMore(){
        // Example: after pages 1 and 2 return rows this is 3; an empty page 3 leaves it at 3, so
        // the next loadMore asks for page 3 again.
        getCoinChangeList(currentCoinChangePage, pageSize);
    }

    @SuppressLint("CheckResult")
    public void getCoinChangeList(final int page, int size) {
        // page is final so the success callback can read it and decide between replacing and
        // appending; the subscription is handed to add with LIFECYCLE_DESTROY.
        add(mDataManager.mApiHelper.getCoinChangeList(page, size)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<MessageListResponse>() {
                    @Override
                    public void accept(MessageListResponse messageListResponse) throws Exception {
                        Timber.i(new Gson().toJson(messageListResponse));
                        onGetCoinChangeListSuccess(page, messageListResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view may already be gone when the error arrives, so it is checked
                        // before the fail callback and the toast.
                        if(getView() != null){
                            getView().onGetListFail();
                            getView().showCommonExceptionToast(throwable);}
                    }
                }), LIFECYCLE_DESTROY);
    }

    private void onGetCoinChangeListSuccess(int page, MessageListResponse response) {
        if(response == null){
            return;
        }
        if(response.user_info != null){
            // The coin total comes from user_info.com_score and is updated whether or not the page
            // holds records.
            getView().setCoinCount(response.user_info.com_score);
        }
        if(response.list != null && response.list.size() > 0){
            // true replaces the adapter's rows for page 1; false appends them for later pages.
            if(page == 1){
                mCoinChangeAdapter.setCoinChangeList(response.list, true);
            }else{
                mCoinChangeAdapter.setCoinChangeList(response.list, false);
            }
            getView().onGetListSuccess();
            getView().showEmpty(false);
            // Example: page 2 with rows sets the next page to 3.
            currentCoinChangePage = page + 1;

        }else{
            // An empty first page clears the adapter's earlier rows, resets paging and shows the
            // empty state. An empty later page only shows the no-more-data toast.
            if(page == 1){
                mCoinChangeAdapter.setCoinChangeList(new ArrayList<>(), true);
                currentCoinChangePage = 1;
                getView().showEmpty(true);
            }else{
                getView().showPositiveToast(R.string.no_more_data,"");
            }
            // Called on the empty path too, so every non-null response gives the view a success
            // callback.
            getView().onGetListSuccess();
        }
    }
}
