/*
 * Runs the screen that finds a brain device over Wi-Fi and connects to it. It switches between a
 * search mode (state 0), which shows the device list, and a connect mode (state 1), which shows
 * the connect panel for mDeviceInfo. The work of searching and connecting goes to
 * BrainSearchConnectPresenter. The isUnitySearchAnimOpen flag keeps every Unity start-search call
 * matched by a single stop call. A Wi-Fi receiver is registered in onResume and removed in
 * onPause, and each change goes through onWifiStateChanged, which sets the hint and starts or
 * stops the search. Leaving the screen by back, guide or capture carries navActionId, so the route
 * back matches the way the user arrived.
 */
package com.lanbera.neuro.device.connect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.main.MainActivity;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.PermissionUtil;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.widget.BrainConnectLayout;
import com.lanbera.neuro.widget.BrainListLayout;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Drives the presenter for search and connection, and implements BrainSearchConnectView so the
 * presenter can ask for view changes such as switching panels or changing the connect button text.
 */
@RequiresPresenter(BrainSearchConnectPresenter.class)
public class BrainSearchConnectFragment extends BaseFragment<BrainSearchConnectPresenter> implements BrainSearchConnectView {

    @BindView(R.id.img_cancel)
    ImageView imgCancel;
    @BindView(R.id.ll_direct_connect)
    LinearLayout llDirectConnect;
    @BindView(R.id.v_brain_connect)
    BrainConnectLayout vBrainConnect;
    @BindView(R.id.v_brain_list)
    BrainListLayout vBrainList;
    @BindView(R.id.img_brain)
    ImageView imgBrain;
    @BindView(R.id.img_hint)
    ImageView imgHint;
    @BindView(R.id.tv_hint_question)
    TextView tvHintQuestion;
    @BindView(R.id.cl_hint)
    ConstraintLayout clHint;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindPresenter
    BrainSearchConnectPresenter mPresenter;

    /**
     * 0 means back simply pops the stack. Any other value is the action used to leave, and it is
     * passed on to the guide and capture destinations.
     */
    private int navActionId;
    /**
     * 0 is search mode and 1 is connect mode. It is read from the arguments and defaults to 0,
     * which opens the search view.
     */
    private int state;
    /**
     * Kept current by the Wi-Fi receiver and by onWifiStateChanged. A hint tap reads it to choose
     * between opening the guide and turning Wi-Fi on.
     */
    private boolean isWifiEnabled;
    /**
     * The device to connect to, taken from the arguments or from onBrainSelected. It may be null,
     * and then the connect panel shows an empty name.
     */
    private DeviceInfo mDeviceInfo;

    //  模型渐隐效果动画 是否开启了
    private boolean isUnitySearchAnimOpen = false;

    /**
     * Reads the same keys that BrainSearchConnectFragmentArgs writes. A key that is absent leaves
     * its field at the default, so state and navActionId stay 0 and mDeviceInfo stays null.
     */
    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("state")) {
                state = bundle.getInt("state");
            }
            if (bundle.containsKey("nav_action_id")) {
                navActionId = bundle.getInt("nav_action_id");
            }
            if (bundle.containsKey("device_info")) {
                mDeviceInfo = bundle.getParcelable("device_info");
            }
        }
    }

    /**
     * Turns off the activity's brain-connection monitoring while this screen is shown, and
     * onDestroyView turns it back on. It then picks the panel from state and wires the clicks.
     */
    @Override
    public void initView(@NonNull Bundle savedInstanceState) {
        UnityInterface.tellUnityOpenBlur(1);
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorBrainConnectState(false);
        }

        // 监听网络连接状态
        mPresenter.registerNetworkStatusChangedListener();
        // Connect mode stops any search and starts connecting to mDeviceInfo. Any other state
        // value starts the search.
        if (state == 1) {
            showConnectView();
        } else {
            showSearchView();
        }
        // The click streams are subscribed here once per view creation.
        onViewClicked();
    }

    /**
     * Passes false to the activity's struct, angle and servo-spline monitoring calls while this
     * screen is active.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorStructChange(false, false);
            ((MainActivity) mActivity).monitorAngleChange(false, false);
            ((MainActivity) mActivity).monitorServoSplineData(false);
        }
    }

    /**
     * Always returns true, so the back press is always consumed here. The blur and the search
     * animation are closed before navigating so Unity is not left running them.
     */
    @Override
    public boolean onBackPressed() {
        // 通知Unity关闭模糊效果
        UnityInterface.tellUnityCloseBlur();
        Timber.d("state = %d  isUnitySearchAnimOpen = %b ", state, isUnitySearchAnimOpen);
        if (isUnitySearchAnimOpen) {
            isUnitySearchAnimOpen = false;
            // 通知Unity停止动画
            UnityInterface.tellUnityStopSearch();
        }

        // With no recorded action there is nowhere specific to return to, so the stack is just
        // popped.
        if (navActionId == 0) {
            Timber.d(" navActionId = 0 ");
            Navigation.findNavController(imgCancel).popBackStack();
            return true;
        }

        // When the screen was opened from home, back uses the global pop-to-home action instead of
        // re-running the home action.
        if (navActionId == R.id.action_home_to_brain_search_connect) {
            Timber.d(" navActionId = action_home_to_brain_search_connect ");
            Navigation.findNavController(imgCancel).navigate(R.id.action_global_pop_up_to_home);
            return true;
        } else {
            Timber.d(" navActionId = %d ", navActionId);
            // Any other recorded action id is navigated to directly.
            Navigation.findNavController(imgCancel).navigate(navActionId);
            return true;
        }
    }

    /**
     * throttleFirst passes only the first tap in each throttle window, so a quick double tap
     * cannot navigate or open the scanner twice.
     */
    @SuppressLint("CheckResult")
    public void onViewClicked() {
        RxView.clicks(imgCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The cancel icon follows exactly the same path as the system back key.
                        onBackPressed();
                    }
                });
        RxView.clicks(llDirectConnect)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startCaptureActivity();
                    }
                });
        RxView.clicks(tvHintQuestion)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With Wi-Fi on, the tap opens the guide: the Unity animation is stopped
                        // first and navActionId is forwarded so the guide can return the same way.
                        // With Wi-Fi off, the tap tries to turn Wi-Fi on.
                        if (isWifiEnabled) {
                            if (isUnitySearchAnimOpen) {
                                isUnitySearchAnimOpen = false;
                                UnityInterface.tellUnityStopSearch();
                            }
                            BrainSearchConnectFragmentDirections.ActionBrainSearchToMainGuide action = BrainSearchConnectFragmentDirections
                                    .actionBrainSearchToMainGuide();
                            action.setNavActionId(navActionId);
                            Navigation.findNavController(tvHintQuestion).navigate(action);
                        } else {
                            // 无线网络
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                Timber.d("NetworkUtils setWifiEnabled  29");
                                Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                                startActivityForResult(intent, 1000);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Timber.d("NetworkUtils setWifiEnabled  < 29");
                                NetworkUtils.setWifiEnabled(true);
                            } else {
                                showNegativeToast(R.string.wifi_open_request, "");
                            }
                        }
                    }
                });
    }

    /**
     * Asks WifiUtils to enable Wi-Fi. Only when that reports failure does it fall back to the same
     * per-version path that the hint tap uses.
     */
    @Override
    public void checkWifiEnabled() {
        Timber.d("NetworkUtils checkWifiEnabled");
        WifiUtils.withContext(Utils.getApp()).enableWifi(new WifiStateListener() {
            @Override
            public void isSuccess(boolean enabled) {
                Timber.d("NetworkUtils checkWifiEnabled  isSuccess = %b", enabled);
                if (!enabled) {
                    // 无线网络
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Timber.d("NetworkUtils setWifiEnabled  29");
                        Intent intent = new Intent(Settings.Panel.ACTION_WIFI);
                        startActivityForResult(intent, 1000);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Timber.d("NetworkUtils setWifiEnabled  < 29");
                        NetworkUtils.setWifiEnabled(true);
                    } else {
                        showNegativeToast(R.string.wifi_open_request, "");
                    }
                }
            }
        });
    }

    @Override
    public void showSearchView() {
        // state is set before the early return, so search mode is recorded even when a search is
        // already running.
        state = 0;
        if (mPresenter.isSearching()) {
            return;
        }
        Timber.i("showSearchView");

        // 如果模型渐隐动画动画未被开启
        if (!isUnitySearchAnimOpen) {
            isUnitySearchAnimOpen = true;
            // 通知Unity开始搜索动画
            UnityInterface.tellUnityStartSearch();
        }

        rlSearch.setVisibility(View.VISIBLE);
        llDirectConnect.setVisibility(View.VISIBLE);
        vBrainConnect.setVisibility(View.GONE);
        // The list layout is handed to the presenter before the search starts.
        mPresenter.bindBrainListLayout(vBrainList);
        mPresenter.startSearch();
    }

    /**
     * Stops the search and its animation first, so no search keeps running behind the connect
     * panel. It then swaps the panels, shows the device name and starts connecting.
     */
    @Override
    public void showConnectView() {
        state = 1;

        if (isUnitySearchAnimOpen) {
            isUnitySearchAnimOpen = false;
            // 通知Unity停止动画
            UnityInterface.tellUnityStopSearch();
        }
        mPresenter.stopSearch();
        rlSearch.setVisibility(View.GONE);
        llDirectConnect.setVisibility(View.GONE);
        vBrainConnect.setVisibility(View.VISIBLE);
        vBrainConnect.setCallback(new MyBrainConnectLayoutCallback());
        // Prefers name and falls back to ssid. For example, name "" with ssid "Lab" shows "Lab",
        // and a null mDeviceInfo shows "".
        vBrainConnect.setBrainName(mDeviceInfo == null ? "" : TextUtils.isEmpty(mDeviceInfo.name) ? mDeviceInfo.ssid : mDeviceInfo.name);
        // connectInit receives the device before startConnectBrain is called.
        mPresenter.connectInit(mDeviceInfo);
        mPresenter.startConnectBrain();
    }

    /**
     * Checks the camera permission before opening the QR scanner. Below API 23 on devices that
     * PermissionUtil flags, it checks directly; otherwise it requests through RxPermissions.
     */
    @SuppressLint("CheckResult")
    public void startCaptureActivity() {
        if (Build.VERSION.SDK_INT < 23 && PermissionUtil.isSpecialDevice()) {
            Timber.d("小于6.0");
            boolean hasPermission = PermissionUtil.checkCameraPermission(getContext());
            if (hasPermission) {
                gotoCaptureFragment();
            } else {
                showPermissionRationaleDialog(getString(R.string.permission_of_qr_code_scan_message));
            }
        } else {
            // A denial is thrown as an exception so that it reaches the error consumer and shows
            // the rationale dialog. The completion action, which opens the scanner, runs only when
            // no error occurred.
            add(new RxPermissions(this)
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (permission.granted) {
                                Timber.d("granted : %s", permission);
                            } else {
                                throw new Exception(permission.name);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                            showPermissionRationaleDialog(getString(R.string.permission_of_qr_code_scan_message));
                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            gotoCaptureFragment();
                        }
                    }), LIFECYCLE_DESTROY);
        }
    }

    /**
     * Created lazily on first use and then reused, so the text passed on later calls is ignored.
     */
    public BaseTitleDialogFragment permissionRationaleDialog;

    /**
     * The confirm button opens the permission settings through PermissionUtil and closes the
     * dialog, and cancel only closes it. The isShowing check stops the same dialog from being
     * shown twice.
     */
    public void showPermissionRationaleDialog(String text) {
        if (permissionRationaleDialog == null) {
            permissionRationaleDialog = BaseDialogFactory.createPermissionRationaleDialog(text, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionUtil.gotoPermission(getActivity());
                    hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                }
            });
        }
        if (!permissionRationaleDialog.isShowing()) {
            showDialog(permissionRationaleDialog, "PermissionRationaleDialog");
        }
    }

    /**
     * Only search mode has a search and animation to stop. The blur is closed in both modes, and
     * navActionId is forwarded so the scanner can return the same way.
     */
    private void gotoCaptureFragment() {
        if (state == 0) {
            if (isUnitySearchAnimOpen) {
                isUnitySearchAnimOpen = false;
                UnityInterface.tellUnityStopSearch();
            }
            mPresenter.stopSearch();
        }
        UnityInterface.tellUnityCloseBlur();
        BrainSearchConnectFragmentDirections.ActionBrainSearchToCapture action = BrainSearchConnectFragmentDirections
                .actionBrainSearchToCapture();
        action.setNavActionId(navActionId);
        Navigation.findNavController(llDirectConnect).navigate(action);
    }

    /**
     * Stores the chosen device before showConnectView reads it for the name and for connectInit.
     */
    @Override
    public void onBrainSelected(DeviceInfo deviceInfo) {
        state = 1;
        mDeviceInfo = deviceInfo;
        showConnectView();
    }

    /**
     * This and the next two methods only forward the presenter's requests to the connect panel.
     */
    @Override
    public void startConnectBrain() {
        vBrainConnect.startConnectBrain();
    }

    @Override
    public void stopConnectBrain() {
        vBrainConnect.stopConnectBrain();
    }

    @Override
    public void setConnectButtonTips(String s) {
        vBrainConnect.setButtonText(s);
    }

    /**
     * Undoes initView: it stops a running search, unregisters the network listener and turns the
     * activity's brain-connection monitoring back on.
     */
    @Override
    public void onDestroyView() {
        if (mPresenter != null) {
            if (mPresenter.isSearching()) {
                mPresenter.stopSearch();
            }
            mPresenter.unregisterNetworkStatusChangedListener();
        }
        if (mActivity instanceof MainActivity) {
            ((MainActivity) mActivity).monitorBrainConnectState(true);
        }
        super.onDestroyView();
    }

    /**
     * Pairs with onResume. The search stops only in search mode, and the Wi-Fi receiver registered
     * in onResume is removed; the receiver object is kept so it can be registered again.
     */
    @Override
    public void onPause() {
        if (state == 0 && mPresenter.isSearching()) {
            mPresenter.stopSearch();
        }

        if (mWifiStateReceiver != null) {
            getActivity().unregisterReceiver(mWifiStateReceiver);
        }
        super.onPause();
    }

    /**
     * Code 1000 is the Wi-Fi panel opened from the hint tap or checkWifiEnabled. If Wi-Fi is now
     * on the search view is shown; otherwise only the hint is refreshed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Timber.d("requestCode = %d resultCode = %d", requestCode, resultCode);
        if (requestCode == 1000) {
            if (NetworkUtils.getWifiEnabled()) {
                showSearchView();
            } else {
                onWifiStateChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes taps on the connect panel's button to the presenter.
     */
    public class MyBrainConnectLayoutCallback implements BrainConnectLayout.BrainConnectLayoutCallback {

        @Override
        public void onClick() {
            mPresenter.onConnectButtonClick();
        }
    }

    private BroadcastReceiver mWifiStateReceiver;

    /**
     * Built once and then returned every time, so onResume and onPause always register and
     * unregister the same instance.
     */
    public BroadcastReceiver getWifiStateReceiver() {
        if (mWifiStateReceiver != null) {
            return mWifiStateReceiver;
        }
        mWifiStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction() == WifiManager.WIFI_STATE_CHANGED_ACTION) {
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_UNKNOWN);
                    // Only WIFI_STATE_ENABLED counts as on, and every other state, including
                    // enabling, counts as off.
                    switch (wifiState) {
                        case WifiManager.WIFI_STATE_ENABLING:
                            isWifiEnabled = false;
                            break;
                        case WifiManager.WIFI_STATE_ENABLED:
                            isWifiEnabled = true;
                            break;
                        case WifiManager.WIFI_STATE_DISABLING:
                            isWifiEnabled = false;
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            isWifiEnabled = false;
                            break;
                        case WifiManager.WIFI_STATE_UNKNOWN:
                            isWifiEnabled = false;
                            break;
                    }

                    // onWifiStateChanged then rechecks Wi-Fi through NetworkUtils and sets the
                    // flag again from that result.
                    onWifiStateChanged();
                }
            }
        };

        return mWifiStateReceiver;
    }

    /**
     * Registers the receiver and then syncs at once, so the hint matches any Wi-Fi change made
     * while the screen was paused.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter mWifiStateFilter = new IntentFilter();
        mWifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        getActivity().registerReceiver(getWifiStateReceiver(), mWifiStateFilter);
        onWifiStateChanged();
    }

    /**
     * Takes the Wi-Fi state from NetworkUtils. When on, it shows the cr_tcp_nofind hint and
     * restarts the search only in search mode when none is running. When off, it shows the Wi-Fi
     * hint and stops the search in either mode.
     */
    private void onWifiStateChanged() {
        Timber.d("onWifiStateChanged");
        if (NetworkUtils.getWifiEnabled()) {
            isWifiEnabled = true;
            tvHintQuestion.setText(R.string.cr_tcp_nofind);
            imgHint.setImageResource(R.drawable.icon_doubt);
            if (state == 0 && !mPresenter.isSearching()) {
                mPresenter.startSearch();
            }
        } else {
            isWifiEnabled = false;
            tvHintQuestion.setText(R.string.cr_tcp_wifi_connect);
            imgHint.setImageResource(R.drawable.icon_setting_red);
            mPresenter.stopSearch();
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_search_connect;
    }

    /**
     * The dialog cannot be closed by touching outside, so the user must choose. Cancel drops the
     * presenter's device, stops connecting and goes back to searching. Confirm copies pwd to the
     * clipboard and opens Wi-Fi settings, where the user can paste it when joining ssid.
     */
    @Override
    public void showAndroidQWifiSetDialog(String ssid, String pwd) {
        BaseTitleDialogFragment titleDialogFragment = new BaseTitleDialogFragment();
        titleDialogFragment.setTitle(R.string.cr_tcp_wifi_tip3);
        titleDialogFragment.setMessage(getContext().getResources().getString(R.string.cr_tcp_wifi_tip2) + ssid);
        titleDialogFragment.setCanceledOnTouchOutside(false);
        titleDialogFragment.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.mDeviceInfo = null;
                mPresenter.stopConnectBrain();
                showSearchView();
                hideDialog(null, "Android Q wifi");
            }
        });
        titleDialogFragment.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", pwd);
                cm.setPrimaryClip(mClipData);
                NetworkUtils.openWifiSettings();
                hideDialog(null, "Android Q wifi");
            }
        });
        showDialog(titleDialogFragment, "Android Q wifi");
    }
}
