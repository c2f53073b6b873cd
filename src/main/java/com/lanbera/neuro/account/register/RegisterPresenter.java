/*
 * Drives the network side of registration. It requests a verification code, submits the account,
 * saves the returned login data and forwards login mode change events. Each result goes back to
 * the attached RegisterView, and every callback first checks that a view is still attached.
 * Subscriptions are registered with add(..., LIFECYCLE_DESTROY). It also keeps the country name
 * and code parsed from the stored country string, and the fragment reads them right before
 * registering.
 */
package com.lanbera.neuro.account.register;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.LoginResponse;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class RegisterPresenter extends RxMvpPresenter<RegisterView> {
    /**
     * Stays 0 until getCountryInfo parses a numeric second field.
     */
    public int countryCode;
    public String countryName;
    /**
     * Public so the fragment can call isChina() on it directly.
     */
    public AppDataManager mDataManager;

    public RegisterPresenter() {
        this.mDataManager = AppDataManager.getInstance();
    }

    //获取验证码
    public void getVerifyCode(String email, String phone, String area) {

        // The loading indicator is shown only if a view is attached. The request itself is sent
        // either way.
        if(getView()!=null){
            getView().showLoading("");
        }

        // handleResult is applied before the scheduler transformer. All view callbacks below are
        // downstream of IO2MainThread.
        ApiHelper
                .getInstance()
                .sendRegisterVerifyCode(email,phone,area)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(getView()!=null){
                            getView().hideLoading();
                            getView().onVerifyCodeSendSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView()!=null){
                            getView().hideLoading();
                            getView().onVerifyCodeSendError(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering the Disposable in onSubscribe lets the presenter cancel the
                        // request when the lifecycle reaches destroy.
                        add(disposable, LIFECYCLE_DESTROY);
                    }
                });

    }

    //监听登录模式变更事件
    public void monitorRegisterModeChange() {
        // The subscription is stored under LIFECYCLE_DESTROY. Each event passes the new mode to
        // the view, then refreshes the country fields. Events that arrive with no view attached
        // are ignored entirely.
        add(
                //监听登录模式变更事件
                AppDataManager.getUserLoginChangeEvent()
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer register_mode) throws Exception {
                                if(getView()!=null){
                                    getView().onRegisterModeChange(register_mode);
                                    getCountryInfo();
                                }
                            }
                        })
                , LIFECYCLE_DESTROY);
    }


    //注册
    public void register(String password, String email, String phone, String countryName,
                         int countryCode, String vCode) {

        if(getView()!=null){
            getView().showLoading("");
        }

        ApiHelper
                .getInstance()
                .register(password,email,phone,countryName,countryCode,vCode)
                .compose(ResponseTransformer.handleResult())
                .doOnNext(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse responseBean) throws Exception {
                        // The full response is logged as JSON before it is saved.
                        Timber.i(new Gson().toJson(responseBean));
                        //保存数据
                        mDataManager.saveLoginInfo(responseBean);
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<LoginResponse>() {
                    @Override
                    public void accept(LoginResponse responseBean) throws Exception {
                        if(getView()!=null){
                            getView().hideLoading();
                            getView().onRegisterSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(getView()!=null){
                            getView().hideLoading();
                            getView().onRegisterError(throwable);
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        add(disposable, LIFECYCLE_DESTROY);
                    }
                });
    }

    //获取登录模式
    public int getLoginMode() {
        return mDataManager.getLoginMode();
    }

    /**
     * Parses the stored country string as name|code. For "Name|12", countryName becomes "Name" and
     * countryCode becomes 12. An empty or null string leaves both fields unchanged.
     */
    public void getCountryInfo() {
        String country = mDataManager.getCountry();
        if (!TextUtils.isEmpty(country)) {
            // The pipe is escaped because split takes a regex. "|" alone splits into a zero-length
            // array, which is why the length checks are needed.
            String[] split = country.split("\\|");
            if (split.length > 0) {
                countryName = split[0];
            }
            if (split.length > 1) {
                // A non-numeric code keeps the previous countryCode. The exception is only
                // printed.
                try {
                    String codeStr = split[1];
                    countryCode = Integer.parseInt(codeStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
