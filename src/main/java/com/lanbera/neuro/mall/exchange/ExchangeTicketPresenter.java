/*
 * Runs the ticket network calls for the exchange screen and passes their results to
 * ExchangeTicketView. Each request comes from AppDataManager's API helper, goes through
 * SchedulerTransformer.IO2MainThread, and is registered through add with LIFECYCLE_DESTROY. The
 * fragment's confirm button calls exchangeCoinToTicket; on success it closes the screen and shows
 * the server's message.
 */
package com.lanbera.neuro.mall.exchange;

import android.annotation.SuppressLint;

import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class ExchangeTicketPresenter extends RxMvpPresenter<ExchangeTicketView> {
    /**
     * Shared singleton instance, taken once when the presenter is created.
     */
    private AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * The detail response goes through ResponseTransformer.handleResult, but its value is
     * discarded. Only errors have an effect, and they are just logged.
     */
    @SuppressLint("CheckResult")
    public void getTicketExchangeDetail(int id) {
        add(mDataManager.mApiHelper.getCoinExchangeDetail(id)
                .compose(ResponseTransformer.<Object>handleResult())
                .compose(SchedulerTransformer.<Object>IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                        Timber.e(e);
                    }
                }), LIFECYCLE_DESTROY);


    }

    @SuppressLint("CheckResult")
    public void exchangeCoinToTicket(int id) {
        // Unlike getTicketExchangeDetail, there is no ResponseTransformer, so the raw BaseResponse
        // reaches the success callback and its result code is checked there.
        add(mDataManager.mApiHelper.exchangeCoinToTicket(id)
                .compose(SchedulerTransformer.<BaseResponse>IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse baseResponse) throws Exception {
                        // The view may already be detached when the response arrives, so both
                        // callbacks check getView first.
                        if (getView() != null) {
                            if (baseResponse.result == ResponseTransformer.SUCCESS) {
                                // Back navigation runs before the toast, so the message appears
                                // after the screen has been popped.
                                getView().onBackPressed();
                                getView().showPositiveToast(baseResponse.msg,"");
                            } else {
                                // Any result other than SUCCESS shows the server's msg as a
                                // negative toast.
                                getView().showNegativeToast(baseResponse.msg, "");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (getView() != null) {
                            // Network and other stream errors go to the view's common exception
                            // toast.
                            getView().showCommonExceptionToast(e);
                        }
                    }
                }), LIFECYCLE_DESTROY);
    }

    public void showDialog() {
        // Uses a fixed cost of 10 rather than a ticket's score. The fragment's own button calls
        // showDialog(ticket.score) directly.
        getView().showDialog(10);
    }

}
