/*
 * Shows the devices found on the local network and connects to the one the user picks; it can also
 * send the user to a QR-scan, host-connect or router-setup flow. The presenter runs the search,
 * and initData hands it the same deviceInfoList object that the adapter shows.
 * notifyDataSetChanged rebuilds the whole layout from the Wi-Fi state and the size of that list.
 * The search starts in onResume, stops in onPause and onDestroyView, and the network listener
 * registered in initView is unregistered in onDestroyView. A connection moves through connectInit,
 * showConfirmConnectDialog, and then onConnectSuccess or onConnectFailed.
 */
package com.lanbera.neuro.device.newconnect;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.base.BaseTranslucentDialogFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.qr_code.activity.CaptureFragment;
import com.lanbera.neuro.device.qr_code.activity.HostConnectFragment;
import com.lanbera.neuro.main.HomeFragment;
import com.lanbera.neuro.setting.help_menu.FAQInfo;
import com.lanbera.neuro.setting.help_menu.HelpFragment;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.PermissionUtil;
import com.lanbera.neuro.utils.ResourcesUtil;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@RequiresPresenter(BrainSearchConnectPresenter.class)
public class BrainSearchConnectFragment extends BaseTitleFragment<BrainSearchConnectPresenter> implements BrainSearchConnectView {

    /**
     * These type codes are passed to gotoConnectBrain and compared only after Wi-Fi and
     * permissions succeed: 1 leads to the camera check and then the capture or host-connect
     * screen, and 2 opens BrainSetRouterFragment.
     */
    final int GOTOCAPTURE = 1;
    final int GOTOSERACHBRAIN = 2;
    /**
     * Only setViewData writes this, from NetworkUtils.isWifiConnected(). The help button reads it
     * to choose FAQ set 2 when connected and set 1 when not. It stays false until setViewData
     * first runs.
     */
    boolean wifiConnected;
    /**
     * Read from the "isStartHome" argument. When true, the back arrow replaces this destination
     * with HomeFragment instead of popping the back stack.
     */
    boolean isStartHome;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.brain_list_hit_text)
    TextView brainListHitText;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_list)
    TextView refreshList;
    @BindView(R.id.direct_connect)
    TextView directConnect;
    @BindView(R.id.base_back)
    ImageView baseBack;
    /**
     * setViewData sets this to GONE when there is no Wi-Fi or no device, and to INVISIBLE when
     * devices are listed, so in that case it still takes up its layout space.
     */
    @BindView(R.id.zhanwei)
    TextView zhanwei;
    @BindView(R.id.card_brain_name)
    TextView cardBrainName;
    @BindView(R.id.cardview_image)
    ImageView cardviewImage;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.cardview_connect_button)
    TextView cardviewConnectButton;
    @BindView(R.id.linear_image)
    ImageView linearImage;
    @BindView(R.id.linear_text_hint)
    TextView linearTextHint;
    @BindView(R.id.linear_connect_button)
    TextView linearConnectButton;
    @BindView(R.id.linear)
    LinearLayout linear;

    @BindPresenter
    BrainSearchConnectPresenter mPresenter;
    /**
     * Holds the last connect-progress dialog built by showConfirmConnectDialog.
     * hintConfirmConnectDialog checks it is non-null and showing before it hides the dialog by
     * tag.
     */
    BaseTranslucentDialogFragment baseTranslucentDialog;
    private BrainSearchConnectAdapter brainSearchConnectAdapter;
    /**
     * Kept between calls so a rationale dialog already on screen is reused instead of being
     * stacked.
     */
    public BaseTitleDialogFragment permissionRationaleDialog;
    /**
     * Created in initData and shared by reference with the presenter and the adapter. If it were
     * replaced by a new list, the three would stop seeing the same devices.
     */
    List<DeviceInfo> deviceInfoList;

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_search_connect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mPresenter.mDataManager.isReConnect = false;
        // Clears the keep-screen-on flag on the activity window, so the display may sleep while
        // this screen is open.
        mActivity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getBoolean returns false when the key is absent, so a bundle without "isStartHome"
            // gets the normal pop-back behaviour.
            isStartHome = bundle.getBoolean("isStartHome");
        }
        initTitle();
        initViewLayout();
        onClickView();

        // Must stay paired with unregisterNetworkStatusChangedListener in onDestroyView, or the
        // listener outlives the view.
        mPresenter.registerNetworkStatusChangedListener();
    }

    private void initTitle() {
        title.setText(R.string.cr_brain_wlan);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.cr_brain_help);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // One list instance is given to both the presenter and the adapter, so whatever the
        // presenter puts in it is what the adapter draws after notifyDataSetChanged.
        deviceInfoList = new ArrayList<>();
        mPresenter.setDeviceList(deviceInfoList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        brainSearchConnectAdapter = new BrainSearchConnectAdapter(deviceInfoList);
        recyclerView.setAdapter(brainSearchConnectAdapter);
        brainSearchConnectAdapter.setOnItemClickListener(new BrainSearchConnectAdapter.OnItemClickListener() {
            @Override
            public void onClickListener(int position) {
                // The size check guards against a click position from a row that is no longer
                // there after the list was cleared or shrank.
                if (deviceInfoList != null && deviceInfoList.size() > position) {
                    DeviceInfo deviceInfo = deviceInfoList.get(position);
                    if (deviceInfo != null) {
                        // state 5: the brain is updating its firmware
                        if (deviceInfo.brain_state == 5) {
                            // The toast is followed by a return, so connectInit is never called
                            // for a device whose state is 5.
                            showPositiveToast(R.string.cr_tcp_firmware_update, "");
                            return;
                        }
                        // The single-device card button makes the same connectInit call, for the
                        // first list entry.
                        mPresenter.connectInit(deviceInfo);
                    }
                }
            }
        });

    }

    private void onClickView() {
        // This one list is reused on every help tap. Clearing it first means each tap passes
        // exactly three question-answer pairs, not an ever-growing list.
        List<FAQInfo> faqInfos = new ArrayList<>();
        ViewClickUtils.setClick(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqInfos.clear();
                if (wifiConnected) {
                    for (int i = 1; i <= 3; i++) {
                        // The resource name is built from the loop index. With Wi-Fi connected and
                        // i = 2, it looks up "cr_brain_q_2_2" and "cr_brain_a_2_2", gets int ids,
                        // and resolves them with getString.
                        int q = ResourcesUtil.getString(mContext, "cr_brain_q_2_" + i);
                        int a = ResourcesUtil.getString(mContext, "cr_brain_a_2_" + i);
                        FAQInfo faqInfo = new FAQInfo(BrainSearchConnectFragment.this.getString(q), BrainSearchConnectFragment.this.getString(a));
                        faqInfos.add(faqInfo);
                    }
                } else {
                    for (int i = 1; i <= 3; i++) {
                        int q = ResourcesUtil.getString(mContext, "cr_brain_q_1_" + i);
                        int a = ResourcesUtil.getString(mContext, "cr_brain_a_1_" + i);
                        FAQInfo faqInfo = new FAQInfo(BrainSearchConnectFragment.this.getString(q), BrainSearchConnectFragment.this.getString(a));
                        faqInfos.add(faqInfo);
                    }
                }
                Bundle bundle = new Bundle();
                // The cast works because faqInfos was created as an ArrayList.
                bundle.putParcelableArrayList("faqInfoList", (ArrayList<? extends Parcelable>) faqInfos);
                HelpFragment.startHelpFragment(rightText, bundle);
            }
        });

        ViewClickUtils.setClick(baseBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStartHome) {
                    HomeFragment.startHomeFragmentFinshCurrent(baseBack, R.id.fragment_brain_search_connect);
                } else {
                    Navigation.findNavController(baseBack).popBackStack();
                }
            }
        });
        ViewClickUtils.setClick(directConnect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If location services are off, the user is sent to the system location settings
                // and nothing else happens. They must tap again after turning location on.
                if (!isLocationEnabled()) {
                    startAppSettings();
                } else {
                    gotoConnectBrain(GOTOCAPTURE);
                }
            }
        });
        ViewClickUtils.setClick(brainListHitText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLocationEnabled()) {
                    startAppSettings();
                } else {
                    gotoConnectBrain(GOTOSERACHBRAIN);
                }
            }
        });
        ViewClickUtils.setClick(linearConnectButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isLocationEnabled()) {
                    startAppSettings();
                } else {
                    gotoConnectBrain(GOTOSERACHBRAIN);
                }
            }
        });
        //cardviewConnectButton
        ViewClickUtils.setClick(cardviewConnectButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card that holds this button is shown only when the list has exactly one
                // entry, so this connects to that entry. An empty list returns without doing
                // anything.
                if (deviceInfoList != null) {
                    if (deviceInfoList.isEmpty()) {
                        return;
                    }
                    DeviceInfo deviceInfo = deviceInfoList.get(0);
                    if (deviceInfo != null) {
                        if (deviceInfo.brain_state == 5) {
                            showPositiveToast(R.string.cr_tcp_firmware_update, "");
                            return;
                        }
                        mPresenter.connectInit(deviceInfo);
                    }
                }

            }
        });
        //刷新按钮
        ViewClickUtils.setClick(refreshList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This assumes the left compound drawable is Animatable. A tap spins it for 1900
                // ms. Taps while it is running are ignored, so no second stop callback is queued.
                Animatable animatable = (Animatable) refreshList.getCompoundDrawables()[0];
                boolean isRunning = animatable.isRunning();
                if (!isRunning) {
                    animatable.start();
                    refreshList.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            animatable.stop();
                        }
                    }, 1900);
                }


            }
        });
    }

    private void startAppSettings() {
        // Opens the system location settings page from the hosting activity.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivity(intent);
    }


    /**
     * On KitKat and later, reads LOCATION_MODE. A missing setting counts as disabled, and any mode
     * other than LOCATION_MODE_OFF counts as enabled. Older versions instead treat a non-empty
     * LOCATION_PROVIDERS_ALLOWED string as enabled.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            Timber.d("locationMode = %d", locationMode);

            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else {
            locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }


    }

    //显示配网设置界面
    private void gotoConnectBrain(int type) {
        // Tries to turn Wi-Fi on through WifiUtils first. If that fails, no permissions are
        // requested and the target screen is not opened: Android 10+ opens the Wi-Fi settings, M
        // to 9 calls setWifiEnabled(true), and older versions show a toast. The user has to tap
        // again after that.
        Timber.i("imgBrainState ");
        WifiUtils.withContext(Utils.getApp()).enableWifi(new WifiStateListener() {
            @Override
            public void isSuccess(boolean isSuccess) {
                Timber.d("NetworkUtils checkWifiEnabled  isSuccess = %b", isSuccess);
                if (!isSuccess) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Timber.d("NetworkUtils setWifiEnabled  29");
                        Intent settingsIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(settingsIntent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        Timber.d("NetworkUtils setWifiEnabled  < 29");
                        NetworkUtils.setWifiEnabled(true);
                    }else {
                        showNegativeToast(R.string.wifi_open_request, "");
                    }

                } else {
                    // requestEach emits one Permission per requested name. The subscription is
                    // registered with the base fragment under LIFECYCLE_DESTROY.
                    add(new RxPermissions(BrainSearchConnectFragment.this)
                            .requestEach(Manifest.permission.ACCESS_WIFI_STATE
                                    , Manifest.permission.CHANGE_WIFI_STATE,
                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION)
                            .subscribe(new Consumer<Permission>() {
                                @Override
                                public void accept(Permission permission) throws Exception {
                                    Timber.d("permission = %s", permission.toString());
                                    if (!permission.granted) {
                                        // Throwing inside onNext sends RxJava to the error
                                        // consumer and ends the stream. So one denied permission
                                        // shows the rationale dialog, and the completion Action
                                        // below then never runs.
                                        throw new Exception(permission.name);
                                    }
                                    Timber.d("granted : %s", permission);
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Timber.e(throwable);
                                    //手动向用户赔礼道歉 并且解释一番为什么需要这几个权限
                                    showPermissionRationaleDialog(getString(R.string.permission_of_scan_message));
                                }
                            }, new Action() {
                                @Override
                                public void run() throws Exception {
                                    //成功之后后可以执行自己想要做的操作
                                    boolean wifiEnabled = NetworkUtils.getWifiEnabled();
                                    // The Wi-Fi state is read again after the permission dialogs,
                                    // and the next screen opens only if Wi-Fi is on at that
                                    // moment.
                                    if (wifiEnabled) {
                                        // Type 1 goes through startCaptureActivity and its
                                        // camera-permission check. Type 2 opens the router-setup
                                        // screen with "isPopBackStack" set to true.
                                        if (type == GOTOCAPTURE) {

                                            startCaptureActivity();
                                        } else if (type == GOTOSERACHBRAIN) {
                                            Bundle bundle = new Bundle();
                                            bundle.putBoolean("isPopBackStack", true);
                                            BrainSetRouterFragment.startBrainSetRouterFragment(rightText, bundle);
                                        }
                                    } else {
                                        // On Android 10 and later the Wi-Fi panel is shown so the
                                        // user can switch Wi-Fi on. Versions M to 9 call
                                        // setWifiEnabled directly, and older versions only show a
                                        // toast.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            Timber.d(" Build.VERSION_CODES.Q 打开系统wifi设置界面");
                                            Intent panelIntent = new Intent(Settings.Panel.ACTION_WIFI);
                                            startActivityForResult(panelIntent, 1000);
                                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            Timber.d("NetworkUtils setWifiEnabled  < 29");
                                            NetworkUtils.setWifiEnabled(true);
                                        } else {
                                            showNegativeToast(R.string.wifi_open_request, "");
                                        }

                                    }
                                }
                            }), LIFECYCLE_DESTROY);
                }
            }
        });

    }

    public void startCaptureActivity() {
        // Before Android 6 there are no runtime permissions, so on devices PermissionUtil flags as
        // special the camera is checked directly. Every other case asks for CAMERA through
        // RxPermissions and goes on only once it is granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && PermissionUtil.isSpecialDevice()) {
            Timber.d("小于6.0");
            if (PermissionUtil.checkCameraPermission(getContext())) {
                gotoCaptureFragment();
            } else {//没打开
                showPermissionRationaleDialog(getString(R.string.permission_of_qr_code_scan_message));
            }
        } else {
            add(new RxPermissions(this)
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            if (!permission.granted) {
                                throw new Exception(permission.name);
                            }
                            Timber.d("granted : %s", permission);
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

    private void gotoCaptureFragment() {
        // The stored start-scan flag picks the target: false opens HostConnectFragment with true,
        // and true opens CaptureFragment.
        boolean startScan = User_SP.getStartScan();
        if (!startScan) {
            HostConnectFragment.startHostConnectFragment(rightText, true);
        } else {
            CaptureFragment.startCaptureFragment(rightText);
        }

    }

    public void showPermissionRationaleDialog(String msg) {
        // The dialog is built with msg whenever none is on screen, so each call shows its own text.
        if (permissionRationaleDialog == null || !permissionRationaleDialog.isShowing()) {
            permissionRationaleDialog = BaseDialogFactory.createPermissionRationaleDialog(msg, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive button opens the app's permission settings, then hides the
                    // dialog. The negative button below only hides it.
                    PermissionUtil.gotoPermission(getActivity());
                    hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                }
            });
        }
        // If a dialog was already on screen, it keeps its earlier text and is not shown a second
        // time.
        if (!permissionRationaleDialog.isShowing()) {
            showDialog(permissionRationaleDialog, "PermissionRationaleDialog");
        }
    }

    private void initViewLayout() {
        // Common side margins are applied to both header edges and both sides of the footer row.
        ViewLayoutUtils.setCommRightMargen(rightText, mActivity);
        ViewLayoutUtils.setCommRightMargen(refreshList, mActivity);
        ViewLayoutUtils.setCommLeftMargen(directConnect, mActivity);
        ViewLayoutUtils.setCommLeftMargen(zhanwei, mActivity);
        directConnect.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        directConnect.getPaint().setAntiAlias(true);//抗锯齿
        // The list hint starts hidden. setViewData shows it only when at least one device is
        // listed.
        brainListHitText.setVisibility(View.GONE);
        ViewColorUtils.setShapeStoreBg180(brainListHitText, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_006AFF));
    }

    private void setViewData() {
        // Chooses one of four layouts. With no Wi-Fi, the list is cleared and a no-Wi-Fi panel is
        // shown without a connect button. With Wi-Fi and no device, a not-found panel is shown
        // with a connect button. One device shows the card, and two or more show the RecyclerView.
        wifiConnected = NetworkUtils.isWifiConnected();
        if (!wifiConnected) {
            Timber.i("0000000000");
            // Clearing the list when Wi-Fi drops leaves the adapter and the card button with
            // nothing to connect to.
            deviceInfoList.clear();
            linear.setVisibility(View.VISIBLE);
            linearConnectButton.setVisibility(View.GONE);

            linearImage.setImageResource(R.drawable.img_no_wifi_connection);
            linearTextHint.setText(R.string.cr_tcp_wifi_connect);
            recyclerView.setVisibility(View.INVISIBLE);
            brainListHitText.setVisibility(View.GONE);
            refreshList.setVisibility(View.GONE);
            zhanwei.setVisibility(View.GONE);
            cardview.setVisibility(View.GONE);
            cardviewImage.setVisibility(View.GONE);

        } else {
            // RecyclerView starts out GONE on the Wi-Fi path. Only the branch for two or more
            // devices makes it visible again, so one device is shown in the card and not as a list
            // row.
            recyclerView.setVisibility(View.GONE);
            refreshList.setVisibility(View.VISIBLE);
            if (deviceInfoList.isEmpty()) {
                brainListHitText.setVisibility(View.GONE);
                cardview.setVisibility(View.GONE);
                cardviewImage.setVisibility(View.GONE);
                Timber.i("4444444444");
                linear.setVisibility(View.VISIBLE);
                linearConnectButton.setVisibility(View.VISIBLE);
                linearImage.setImageResource(R.drawable.img_no_clicbot_connection);
                linearTextHint.setText(R.string.cr_tcp_nofind);
                zhanwei.setVisibility(View.GONE);
            } else if (deviceInfoList.size() == 1) {
                Timber.i("deviceInfoList.size()");
                brainListHitText.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
                cardviewImage.setVisibility(View.VISIBLE);
                cardview.setVisibility(View.VISIBLE);
                // Worked case: a single device puts its name in the card. cardviewConnectButton
                // later reads the same index 0.
                DeviceInfo deviceInfo = deviceInfoList.get(0);
                if (deviceInfo != null) {
                    cardBrainName.setText(StringUtils.isEmpty(deviceInfo.name));
                }

                zhanwei.setVisibility(View.INVISIBLE);
            } else {
                brainListHitText.setVisibility(View.VISIBLE);
                Timber.i("555555555555");
                cardviewImage.setVisibility(View.GONE);
                cardview.setVisibility(View.GONE);
                linear.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                zhanwei.setVisibility(View.INVISIBLE);
            }

        }
        // Runs after every branch, including after the no-Wi-Fi clear, so the adapter never draws
        // rows for entries that were removed.
        brainSearchConnectAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If a search is already running, both startSearch and monitorBrainSendData are skipped,
        // so a resume after a short pause does not start either of them twice.
        if (mPresenter.isSearching()) {
            return;
        }
        mPresenter.startSearch();
        mPresenter.monitorBrainSendData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The search stops whenever the fragment leaves the foreground. onResume starts it again.
        if (mPresenter.isSearching()) {
            mPresenter.stopSearch();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns true, so the back event is treated as consumed here. Leaving this screen
        // goes through the baseBack handler.
        return true;//true 消费了返回事件，false 不消费
    }

    @Override
    public void onConnectSuccess() {

        // The search is stopped and the loading view is hidden before navigating away.
        stopSearchBrain();
        finish();


    }

    @Override
    public void onConnectFailed() {
        hintConfirmConnectDialog();
    }


    private void stopSearchBrain() {
        hideLoading();
        // Clears the data manager's host-sport flag before the search is stopped.
        mPresenter.mDataManager.setHostSport(false);

        mPresenter.stopSearch();
        Timber.d("onConnectSuccess");
    }

    private void finish() {
        Timber.i("finish");
        // When the first-open flag is set, this destination is replaced by HomeFragment. Otherwise
        // the back stack is popped at once, after optional tasks are posted on rightText to run
        // 600 ms later.
        if (User_SP.isFirstOpenAppHome()) {
            HomeFragment.startHomeFragmentFinshCurrent(rightText, R.id.fragment_brain_search_connect);
        } else {
            // When user configuration is set, checkBrainState is posted to run 600 ms later with
            // the data manager and the presenter's view.
            if (mPresenter.mDataManager.getIsUserConfiguration()) {
                rightText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MatchUtils.checkBrainState(mPresenter.mDataManager, (BaseView) mPresenter.getView());
                    }
                }, 600);
            }

            // When isOfficialPro is above zero, EVENT_BRAIN_CONNECT is emitted on
            // EVENT_BRAIN_SEND_DATA 600 ms later.
            if (mPresenter.mDataManager.isOfficialPro > 0) {

                rightText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.mDataManager.EVENT_BRAIN_SEND_DATA.onNext(Constant.EVENT_BRAIN_CONNECT);
                    }
                }, 600);

            }
            Navigation.findNavController(rightText).popBackStack();
        }


    }

    @Override
    public void showConfirmConnectDialog(DeviceInfo deviceInfo) {
        // Any previous progress dialog is hidden first, so only the new one is tracked in
        // baseTranslucentDialog.
        hintConfirmConnectDialog();
        View inflate =
                LayoutInflater.from(mContext).inflate(R.layout.search_brain_cancleconnect_dialog, null);
        TextView cancle = inflate.findViewById(R.id.cancle);
        ImageView gif_iv = inflate.findViewById(R.id.wifi_gif);
        GlideUtils.setImageUrl(R.drawable.wifi_gif, gif_iv);

        ViewColorUtils.setStrokeColor(cancle, ContextCompat.getColor(mContext, R.color.white));
        ViewClickUtils.setClick(cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks the presenter to stop connecting, then closes this dialog.
                mPresenter.stopConnectBrain();
                hintConfirmConnectDialog();
            }
        });

        baseTranslucentDialog = BaseDialogFactory.creatBaseTranslucentDialog(mContext, inflate);
        showDialog(baseTranslucentDialog, "tag_translucentdialog");
    }

    @Override
    public void hintConfirmConnectDialog() {
        hideLoading();

        // The dialog is hidden by its tag and not by reference. The guard skips that call when
        // there is no dialog or it is not showing.
        if (baseTranslucentDialog != null && baseTranslucentDialog.isShowing()) {
            hideDialog(null, "tag_translucentdialog");
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // This rebuilds the whole layout, not just the adapter rows, because the visible panel
        // depends on the Wi-Fi state and the list size.
        setViewData();
    }

    @Override
    public void onDestroyView() {
        // The null check protects teardown when mPresenter was never set. Searching is stopped and
        // the network listener removed before the view is destroyed.
        if (mPresenter != null) {
            if (mPresenter.isSearching()) {
                mPresenter.stopSearch();
            }
            mPresenter.unregisterNetworkStatusChangedListener();
        }
        super.onDestroyView();

    }

    public static void startBrainSearchConnectFragment(View v) {
        // Navigates through the main activity's nav host without arguments, so isStartHome stays
        // false.
        AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().navigate(R.id.action_to_brain_search_connect);
    }

    public static void startBrainSearchConnectFragment(View v, Bundle bundle) {
        AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().navigate(R.id.action_to_brain_search_connect, bundle);
    }

    public static void startBrainSearchConnectFragmentFinsh(View v) {
        // popUpTo this destination, inclusive, removes any existing copy of this screen before the
        // new one is pushed.
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(R.id.fragment_brain_search_connect, true)
                .build();
        AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().navigate(R.id.action_to_brain_search_connect, null, navOptions);
    }

    public static void startBrainSearchConnectFragmentFinsh(int id, View v) {
        // Pops everything up to and including the given destination id, then pushes this screen
        // with no arguments.
        NavOptions navOptions = new NavOptions.Builder()
                .setPopUpTo(id, true)
                .build();
        AppDataManager.getInstance().getMainActivity().mainNavFragment.getNavController().navigate(R.id.action_to_brain_search_connect, null, navOptions);
    }
}
