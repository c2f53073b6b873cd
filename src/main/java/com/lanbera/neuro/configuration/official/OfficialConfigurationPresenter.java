/*
 * Loads stored official configurations in one of three orders and syncs them with the server for
 * an OfficialConfigurationView. Each local loader gets an ordered list from AppDataManager,
 * delivers it on the main thread and passes it to the view if one is attached.
 * syncOfficialConfiguration fetches the remote list, lets AppDataManager store it, counts each
 * emitted result against its totalCount for progress, and on the final result, error or completion
 * records the outcome in User_SP and asks the view to refresh.
 */
package com.lanbera.neuro.configuration.official;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lanbera.neuro.configuration.bean.ConfigurationSyncResult;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.OfficialConfiguration2;
import com.lanbera.neuro.data.http.response.OfficialConfigurationResponse;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.WifiUtils;
import com.lanbera.neuro.exception.DefaultErrorConsumer;
import com.briritia.damon.rxjava.RxMvpPresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import timber.log.Timber;

public class OfficialConfigurationPresenter extends RxMvpPresenter<OfficialConfigurationView> {

      /**
       * Shared singleton used by every call here.
       */
      public AppDataManager mDataManager = AppDataManager.getInstance();


    public boolean isBrainConnect(){
        return mDataManager.isBrainConnect();
    }

    /**
     * Order code 0; what each code orders by is decided in AppDataManager. A detached view drops
     * the list, and failures go to DefaultErrorConsumer rather than the view.
     */
    public void getOfficialConfigurationsFromLocalByUpdateTime(){
        mDataManager.getOrderedOfficialConfigurations(0)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<OfficialConfiguration2>>() {
                    @Override
                    public void accept(List<OfficialConfiguration2> officialConfigurations) {
                        Timber.i("LocalOfficialConfigurationByUpdateTime : %s ", new Gson().toJson(officialConfigurations));
                        if (getView()!=null){
                            getView().getOfficialConfigurationsSuccess(officialConfigurations);
                        }
                    }
                }, new DefaultErrorConsumer());
    }


    /**
     * Same flow as the update-time loader, with order code 1.
     */
    public void getOfficialConfigurationsFromLocalByHot(){
        mDataManager.getOrderedOfficialConfigurations(1)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<OfficialConfiguration2>>() {
                    @Override
                    public void accept(List<OfficialConfiguration2> officialConfigurations) throws Exception {
                        Timber.i("LocalOfficialConfigurationByUpdateHot : %s ", new Gson().toJson(officialConfigurations));
                        if (getView()!=null){
                            getView().getOfficialConfigurationsSuccess(officialConfigurations);
                        }
                    }
                }, new DefaultErrorConsumer());
    }

    /**
     * Same flow, with order code 2.
     */
    public void getOfficialConfigurationsFromLocalByAccessTime(){
        mDataManager.getOrderedOfficialConfigurations(2)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<List<OfficialConfiguration2>>() {
                    @Override
                    public void accept(List<OfficialConfiguration2> officialConfigurations) throws Exception {
                        Timber.i("LocalOfficialConfigurationByUpdateAccessTime : %s ", new Gson().toJson(officialConfigurations));
                        if (getView()!=null){
                            getView().getOfficialConfigurationsSuccess(officialConfigurations);
                        }
                    }
                }, new DefaultErrorConsumer());
    }

    /**
     * Counts results received in the current sync; reset before each request and compared with the
     * totalCount each result carries.
     */
    private int currentSyncCount = 0;
    public void syncOfficialConfiguration(){
        // Both SSIDs fall back to an empty string, so missing device or Wi-Fi info never causes a
        // null comparison below.
        String currentSSID = AppDataManager.getInstance().getDeviceInfo() == null?"":AppDataManager.getInstance().getDeviceInfo().ssid;
        // Android reports the SSID wrapped in double quotes when it is valid UTF-8, so quotes are
        // stripped before comparing; for example "MyNet" becomes MyNet.
        String SSID = WifiUtils.getWifiConnectionInfo() == null ? "" :WifiUtils.getWifiConnectionInfo().getSSID().replace("\"","");
        // Skip syncing when offline while joined to the device's own Wi-Fi
        if (!mDataManager.isNetworkAvailable() && (!TextUtils.isEmpty(SSID) && (SSID.equals(currentSSID)))){
            // Returns without showing loading or touching the User_SP flag; offline on any other
            // network, or with an empty SSID, the request still goes out and fails into the error
            // handler.
            return;
        }
        if (getView()!= null){
            getView().showLoading("");
        }
        currentSyncCount = 0;
        // 0L is passed unchanged to the API; after handleResult the stream carries an
        // OfficialConfigurationResponse. The disposable is registered with the presenter under
        // LIFECYCLE_DESTROY.
        add(mDataManager.mApiHelper.getOfficialConfigurationList(0L)
                .compose(ResponseTransformer.handleResult())
                .flatMap(new Function<OfficialConfigurationResponse, ObservableSource<ConfigurationSyncResult>>() {
                    @Override
                    public ObservableSource<ConfigurationSyncResult> apply(OfficialConfigurationResponse officialConfigurationResponse) throws Exception {
                        Timber.d(new Gson().toJson(officialConfigurationResponse));
                        // A null or empty list skips storage and emits one result with totalCount
                        // 1; the subscriber then counts 1 of 1 and takes the finished path,
                        // closing the dialog and refreshing.
                        if (officialConfigurationResponse != null && officialConfigurationResponse.list != null && officialConfigurationResponse.list.size() > 0){
                            return  mDataManager.syncOfficialConfigurations(officialConfigurationResponse.list);
                        }else {
                            ConfigurationSyncResult result = new ConfigurationSyncResult();
                            result.totalCount = 1;
                            return Observable.just(result);
                        }
                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<ConfigurationSyncResult>() {
                    @Override
                    public void accept(ConfigurationSyncResult syncResult) throws Exception {
                        // Example with totalCount 4: results one to three report 25, 50 and 75
                        // percent, and the fourth matches the total. With totalCount 3 the first
                        // reports 33, since the cast drops the fraction.
                        currentSyncCount++;
                        Timber.tag("官方同步").i("currentSyncCount = " + currentSyncCount + " totalCount = "+ syncResult.totalCount  + "\n" + syncResult.toString());
                        if (getView() != null){
                            getView().hideLoading();
                            // The flag and refresh here run only while a view is attached;
                            // onComplete below sets the flag regardless.
                            if (currentSyncCount == syncResult.totalCount){
                                User_SP.setIsOfficialConfigurationSyncSuccess(true);
                                getView().hideDataSyncDialog();
                                refreshConfigurationList();
                            }else {
                                getView().setDataSyncProgress((int) (currentSyncCount * 100.0F / syncResult.totalCount));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // An error ends the stream without onComplete, so this is the only place the
                    // flag becomes false; the list is still refreshed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.tag("官方同步").e("官方构型同步异常 ：" + throwable.getMessage());
                        User_SP.setIsOfficialConfigurationSyncSuccess(false);
                        if (getView() != null){
                            getView().hideLoading();
                            getView().hideDataSyncDialog();
                            getView().onDataSyncFail(throwable);
                        }
                        refreshConfigurationList();
                    }
                }, new Action() {
                    // Runs after the last result, so a normal finish may refresh the list twice:
                    // once at the count match and once here.
                    @Override
                    public void run() throws Exception {
                        Timber.tag("官方同步").e("官方构型同步完成");
                        User_SP.setIsOfficialConfigurationSyncSuccess(true);
                        if (getView() != null){
                            getView().hideLoading();
                            getView().hideDataSyncDialog();
                        }
                        refreshConfigurationList();
                    }
                }), LIFECYCLE_DESTROY);

    }

    /**
     * Null-guarded, so the error and completion handlers can call it after the view has detached.
     */
    private void refreshConfigurationList(){
        if (getView() != null){
            getView().refreshConfigurationList();
        }

    }





}
