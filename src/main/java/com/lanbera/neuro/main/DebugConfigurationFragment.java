/*
 * A debug settings screen that shows and changes shared AppDataManager state. initView fills the
 * debug flag, Blockly and server-address rows first, then registers click handlers. Toggle rows
 * flip a flag on the singleton and redraw their own row. The three server buttons each wipe local
 * storage on a background thread, point ApiHelper at new base URLs, then refresh the labels and
 * show a toast on the main thread. The class also holds helpers for batch file download with a
 * shared success counter, a Wi-Fi scan list with its adapter, a raw HTTP probe, Wi-Fi removal and
 * a test crash report.
 */
package com.lanbera.neuro.main;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.entity.AvLibrary;
import com.lanbera.neuro.data.entity.BlocklyVersionInfo;
import com.lanbera.neuro.data.http.ApiHelper;
import com.lanbera.neuro.data.http.response.BaseResponse;
import com.lanbera.neuro.data.http.response.ProUpdataResourceResponse;
import com.lanbera.neuro.data.security.RSA;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.module.crash.CrashInfo;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;
import com.lanbera.neuro.utils.CleanUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiScan.ScanResultsListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import kotlin.Unit;

import timber.log.Timber;

public class DebugConfigurationFragment extends BaseFragment {

    @BindView(R.id.ll_brain_debug)
    LinearLayout llBrainDebug;
    @BindView(R.id.tv_brain_debug_state)
    TextView tvBrainDebugState;
    @BindView(R.id.ll_blockly)
    LinearLayout llBlockly;
    @BindView(R.id.tv_blockly_address)
    TextView tvBlocklyAddress;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_server_address)
    LinearLayout llServerAddress;
    @BindView(R.id.tv_server_address)
    TextView tvServerAddress;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_system_dialog_time)
    TextView tvSystemDialogTime;
    @BindView(R.id.tv_vision_info)
    TextView tvVisionInfo;
    @BindView(R.id.downLoadProResource)
    TextView downLoadProResource;
    @BindView(R.id.liujian_service)
    TextView liujian_service;
    @BindView(R.id.test_service)
    TextView test_service;
    @BindView(R.id.zhap_service)
    TextView zhap_service;
    @BindView(R.id.rv_wifi)
    RecyclerView rvWifi;

    /**
     * Holds the process-wide singleton, so the flags flipped here (isBrainDebug, isBlocklyLocal)
     * are the same ones the rest of the app reads.
     */
    AppDataManager mDataManager = AppDataManager.getInstance();

    /**
     * The adapter reads mScanResults directly. The list stays null until a Wi-Fi scan reports
     * back, and getItemCount treats null as zero rows.
     */
    private WifiScanResultAdapter mAdapter;
    private List<ScanResult> mScanResults;

    @Override
    public void initView(Bundle savedInstanceState) {

        // The labels are filled before any listener is attached, so the first render already shows
        // the current state of the singleton.
        setBrainDebugState();
        setBlocklyInfo();
        setServerAddress();

        onViewClick();

    }

    @Override
    public int setContentView() {
        return R.layout.fragment_debug_configuration;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // Pops the current destination off the NavController found through imgBack's view tree,
        // and returns true to report the back press as handled.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    /**
     * One counter shared by every downLoadFile call on this fragment instance. Both the success
     * and the error callbacks raise it, and it is compared against the batch size passed to each
     * call.
     */
    int downLoadSucessCount = 0;

    /**
     * 视图点击
     */
    private void onViewClick() {

        ViewClickUtils.setClick(downLoadProResource, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The response is ignored and errors are only logged; this only triggers the
                // request.
                Disposable disposable = AppDataManager.getInstance().mApiHelper.getProUpdataResource(0L)
                        .compose(ResponseTransformer.handleResult())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<ProUpdataResourceResponse>() {
                            @Override
                            public void accept(ProUpdataResourceResponse resourceResponse) throws Exception {
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable, "getProUpdataResource failed");
                            }
                        });

                // The request's subscription is registered under LIFECYCLE_DESTROY through the
                // base class's add, so its disposal is tied to that lifecycle event.
                add(disposable,LIFECYCLE_DESTROY);
            }
        });

        // throttleFirst lets only the first tap in each throttle window through, so rapid taps on
        // the title run RSA.main once per window.
        RxView.clicks(tvTitle).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                RSA.main();
            }
        });

        // Resets the persisted first-open marker, the stored dialog timestamp (to 0) and the
        // in-memory checked flag together, so neither the stored nor the cached copy keeps the old
        // state.
        RxView.clicks(tvSystemDialogTime).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                User_SP.setFirstOpenApp();
                User_SP.setSystemMessageDialogTimestamp(0L);
                AppDataManager.getInstance().isSystemMessageDialogChecked = false;
                showNegativeToast("清除成功！", "");
            }
        });

        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });
        // Inverts the shared flag and then redraws its label; the redraw must follow the flip, or
        // the row would show the previous state.
        RxView.clicks(llBrainDebug).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                mDataManager.isBrainDebug = !mDataManager.isBrainDebug;
                setBrainDebugState();
            }
        });
        // Same pattern as the debug toggle. setBlocklyInfo picks its text from the newly flipped
        // isBlocklyLocal.
        RxView.clicks(llBlockly).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                mDataManager.isBlocklyLocal = !mDataManager.isBlocklyLocal;
                setBlocklyInfo();
            }
        });

        // The storage wipe runs inside Observable.create, before IO2MainThread, so it runs off the
        // UI thread. setBaseServiceUrl is called only after all the clean-up calls, so anything it
        // stores is not erased by them.
        ViewClickUtils.setClick(liujian_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换服务器地址
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        Timber.d("删除用户信息 删除自定义、官方构型信息构型信息  删除Blockly解压新包");
                        User_SP.clear();
                        CleanUtils.cleanInternalSp();
                        CleanUtils.cleanInternalCache();
                        CleanUtils.cleanInternalDbs();
                        CleanUtils.cleanInternalFiles();
                        CleanUtils.cleanExternalCache();

                        mDataManager.mApiHelper.setBaseServiceUrl("https://dev-a.example/","https://files.example/",
                                "ap-beijing","BUCKET_PLACEHOLDER",
                                "https://test.example/api/apperror/oth");

                        // Emits a single true and never completes; that onNext alone triggers the
                        // success consumer. An exception thrown in this block is routed by
                        // Observable.create to the error consumer instead.
                        emitter.onNext(true);
                    }
                }).compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Timber.d("本地数据已全部清除，请重启App！ ");
                                // Runs after the scheduler switch to the main thread, so it can
                                // touch the label views and redraw the buttons against the new
                                // mBaseUrl.
                                setServerAddress();
                                showNegativeToast("本地数据已全部清除，请重启App！","");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        // Same wipe-then-switch sequence as the previous button, differing only in the base URL
        // passed as the first argument.
        ViewClickUtils.setClick(test_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换服务器地址
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        Timber.d("删除用户信息 删除自定义、官方构型信息构型信息  删除Blockly解压新包");
                        User_SP.clear();
                        CleanUtils.cleanInternalSp();
                        CleanUtils.cleanInternalCache();
                        CleanUtils.cleanInternalDbs();
                        CleanUtils.cleanInternalFiles();
                        CleanUtils.cleanExternalCache();

                        mDataManager.mApiHelper.setBaseServiceUrl("https://test.example/","https://files.example/",
                                "ap-beijing","BUCKET_PLACEHOLDER",
                                "https://test.example/api/apperror/oth");

                        emitter.onNext(true);
                    }
                }).compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Timber.d("本地数据已全部清除，请重启App！ ");
                                setServerAddress();
                                showNegativeToast("本地数据已全部清除，请重启App！",  "");

                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });

        // Same wipe sequence, but the new addresses come from setBaseServiceUrlByCountry instead
        // of fixed strings. The resulting mBaseUrl normally falls into the last branch of
        // setServerAddress.
        ViewClickUtils.setClick(zhap_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换服务器地址  国内外服务器
                Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        Timber.d("删除用户信息 删除自定义、官方构型信息构型信息  删除Blockly解压新包");
                        User_SP.clear();
                        CleanUtils.cleanInternalSp();
                        CleanUtils.cleanInternalCache();
                        CleanUtils.cleanInternalDbs();
                        CleanUtils.cleanInternalFiles();
                        CleanUtils.cleanExternalCache();

                        mDataManager.mApiHelper.setBaseServiceUrlByCountry();

                        emitter.onNext(true);
                    }
                }).compose(SchedulerTransformer.IO2MainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                Timber.d("本地数据已全部清除，请重启App！ ");
                                setServerAddress();
                                showNegativeToast("本地数据已全部清除，请重启App！",  "");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        });
            }
        });

        // Taps are throttled and consumed with no action.
        RxView.clicks(tvVisionInfo).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
            }
        });

    }

    /**
     * Derives both the local target and the remote URL from coverPath. For example, "a/b.png"
     * gives parent "a" and name "b.png", directory USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH + "a" +
     * separator, and URL getBaseFileUrl() + "a/b.png". A null coverPath does nothing and leaves
     * the counter unchanged.
     */
    private void downLoadFile(String coverPath, int state, AvLibrary avLibrary,int count) {
        if (coverPath != null){
            File file = new File(coverPath);
            String parent = file.getParent();
            String fileNmae = file.getName();

            String fileDirPath = Constant.USER_MODEL_ACTIONRPO_LOCAL_SOURCE_PATH + parent +File.separator;
            String fileUrl = AppDataManager.getInstance().getBaseFileUrl()+ coverPath;

            // The null last argument is passed straight through to ApiHelper.downloadFile.
            Disposable disposable = AppDataManager.getInstance().mApiHelper.downloadFile(fileUrl, fileDirPath, fileNmae, null)
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {

                            File file1 = new File(fileDirPath + fileNmae);
                            // Maps the caller's state to the stored state: 1 stays 1, while 2 and
                            // 3 both become 3. Any other value leaves avLibrary's state as it was,
                            // but the record is still written back below.
                            if (state == 1){
                                avLibrary.setAvState(1);
                            }else if (state == 2){
                                avLibrary.setAvState(3);
                            }else if (state == 3){
                                avLibrary.setAvState(3);
                            }

                            // Runs in doOnComplete, upstream of IO2MainThread, so the database
                            // write happens on the download's thread before results are moved to
                            // the main thread.
                            AppDataManager.getInstance().mDbHelper.updataAvLibrary(avLibrary);

                        }
                    })
                    .compose(SchedulerTransformer.IO2MainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            File file1 = new File(fileDirPath + fileNmae);
                            downLoadSucessCount++;

                            // Integer percentage check. With count 4, the fourth success gives
                            // 4*100/4 = 100 and shows the toast. With count 3, two successes give
                            // 66 and the third gives 100. Once the counter passes count, for
                            // example 5 of 4 gives 125, so the toast does not fire again.
                            if (downLoadSucessCount*100/count == 100){
                                showNegativeToast("Pro资源下载完成","");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The failure path only raises the shared counter and performs no
                            // completion check. If the last download to finish fails, no toast is
                            // shown.
                            throwable.getMessage();
                            File file1 = new File(fileDirPath + fileNmae);
                            downLoadSucessCount++;
                        }
                    });
            add(disposable,LIFECYCLE_DESTROY);
        }
    }


    /**
     * Reads the flag from the singleton each time, so this call must follow any change to
     * isBrainDebug for the text to match.
     */
    public void setBrainDebugState() {
        tvBrainDebugState.setText(mDataManager.isBrainDebug ? "已打开" : "已关闭");
    }

    /**
     * In local mode, the stored Blockly JSON is parsed with Gson and its app_version is shown; an
     * empty or null string gives the "no local Blockly" text instead. In remote mode, a fixed
     * label is shown.
     */
    public void setBlocklyInfo() {
        String blocklyInfo;
        if(mDataManager.isBlocklyLocal){
            String blocklyVisionInfo = User_SP.getBlocklyVisionInfo();
            if(TextUtils.isEmpty(blocklyVisionInfo)){
                blocklyInfo = "没有本地Blockly";
            }else{
                BlocklyVersionInfo blocklyVersionInfo = new Gson().fromJson(blocklyVisionInfo, BlocklyVersionInfo.class);
                blocklyInfo = blocklyVersionInfo.app_version;
            }
        }else blocklyInfo = "小陈:https://192.168.0.26/mmm/bac/blockpy/index.html";
        tvBlocklyAddress.setText(blocklyInfo);
    }

    /**
     * Shows the file-server URL and then labels all three server buttons. The current mBaseUrl is
     * appended to the button whose address matches. Any base URL other than the two fixed ones is
     * shown on the third button.
     */
    public void setServerAddress() {        //服务器和文件上传服务器
        tvServerAddress.setText(mDataManager.mApiHelper.mBaseFileUrl);
        if (TextUtils.equals(mDataManager.mApiHelper.mBaseUrl,"https://dev-a.example/")){
            liujian_service.setText("李明服务器："+mDataManager.mApiHelper.mBaseUrl);
            test_service.setText("测试服务器");
            zhap_service.setText("正式服务器");
        }else if (TextUtils.equals(mDataManager.mApiHelper.mBaseUrl,"https://test.example/")){
            test_service.setText("测试服务器："+mDataManager.mApiHelper.mBaseUrl);
            liujian_service.setText("李明服务器");
            zhap_service.setText("正式服务器");
        }else {
            test_service.setText("测试服务器");
            liujian_service.setText("李明服务器");
            zhap_service.setText("正式服务器："+mDataManager.mApiHelper.mBaseUrl);
        }

    }

    /**
     * Static holder whose single text view is bound by ButterKnife in the constructor.
     */
    public static class WifiScanResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_message)
        TextView tvMessage;

        public WifiScanResultViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A non-static inner class, so it can read the fragment's mScanResults and call its toast
     * helpers.
     */
    public class WifiScanResultAdapter extends RecyclerView.Adapter<WifiScanResultViewHolder> {


        @Override
        public WifiScanResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_info, parent, false);
            return new WifiScanResultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(WifiScanResultViewHolder holder, int position) {

            // position is always below the list size, because getItemCount reports
            // mScanResults.size() and the list is only replaced before notifyDataSetChanged.
            ScanResult scanResult = mScanResults.get(position);
            holder.tvMessage.setText(scanResult.toString());
            holder.tvMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row only supplies the display text. The connection uses the SSID
                    // and password given in this call, whichever scan result was tapped, and waits
                    // up to 20000 ms (20 s) for a result.
                    WifiUtils.withContext(Utils.getApp())
                            .connectWith("ExampleWifi", "WIFI_PASSWORD_PLACEHOLDER")
                            .setTimeout(20000L)
                            .onConnectionResult(new ConnectionSuccessListener() {
                                @Override
                                public void isSuccessful(boolean isSuccess) {
                                    if (isSuccess) {
                                        showPositiveToast("wifi 连接成功！", "");
                                    } else {
                                        showNegativeToast("wifi 连接失败！", "");
                                    }
                                }
                            })
                            .start();


                }
            });

        }

        @Override
        public int getItemCount() {
            return mScanResults == null ? 0 : mScanResults.size();
        }
    }

    /**
     * The adapter is attached before the scan starts, so the scan callback can always call
     * notifyDataSetChanged on a non-null mAdapter.
     */
    private void initWifiList() {
        mAdapter = new WifiScanResultAdapter();
        rvWifi.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rvWifi.setAdapter(mAdapter);

        WifiUtils.enableLog(true);
        WifiUtils.withContext(Utils.getApp()).scanWifi(new ScanResultsListener() {
            @Override
            public void onScanResults(List<ScanResult> scanResults) {
                // Replaces the list reference as a whole rather than editing it, so one
                // notifyDataSetChanged redraws every row.
                mScanResults = scanResults;
                mAdapter.notifyDataSetChanged();
            }
        }).start();
    }

    /**
     * A one-shot GET whose body is only logged. The request runs in doOnNext, upstream of
     * IO2MainThread, so it runs on whatever thread that transformer subscribes on, and the empty
     * subscriber just drives the chain.
     */
    public void wifi() {

        Observable.just("")
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                        try {
                            URL url = new URL("https://www.baidu.com");
                            HttpURLConnection uRLConnection = (HttpURLConnection) url.openConnection();
                            uRLConnection.setRequestMethod("GET");
                            uRLConnection.setRequestProperty("Content-type", "application/json");
                            // Redirects are not followed, so a 3xx reply is read as-is rather than
                            // from its target.
                            uRLConnection.setInstanceFollowRedirects(false);
                            uRLConnection.connect();
                            StringBuffer response = new StringBuffer(); InputStream inputStream = null;
                            // inputStream is captured in the resource expression so the finally
                            // block can close the connection's stream as well as the reader. Any
                            // exception is caught and printed, so the chain still emits its item.
                            try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream = uRLConnection.getInputStream()))) {
                                String inputLine;
                                while ((inputLine = reader.readLine()) != null) {
                                    response.append(inputLine);
                                }
                                Timber.d(response.toString());
                            } finally {
                                if (inputStream != null) {
                                    inputStream.close();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                })
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                });
    }

    /**
     * Uses the project's own WifiUtils, written out in full because the library class of the same
     * name is imported. It does nothing when no DeviceInfo is stored.
     */
    public void removeWifi() {
        DeviceInfo deviceInfo = mDataManager.getDeviceInfo();
        if (deviceInfo != null) {

            boolean isSuccess = com.lanbera.neuro.utils.WifiUtils.removeWifi(deviceInfo.ssid);
            Timber.d("removeWifi isSuccess :%b", isSuccess);
        }
    }


    /**
     * Builds a test crash record with error type 1 and a Unix time in seconds (milliseconds /
     * 1000), serialises it with Gson and logs it under the ACRA tag. It then posts it; the
     * response is ignored and errors are only printed.
     */
    public void sendCrash() {

        CrashInfo crashCommentInfo = new CrashInfo();
        crashCommentInfo.error_type = 1;
        crashCommentInfo.error_info = "Android crash测设";
        crashCommentInfo.error_time = System.currentTimeMillis() / 1000L;
        String crashJson = new Gson().toJson(crashCommentInfo);
        Log.i("ACRA", "devuser send report : " + crashJson);

        ApiHelper.getInstance().sendCrashInfo(crashJson)
                .compose(SchedulerTransformer.IO2MainThread())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse t) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }
}
