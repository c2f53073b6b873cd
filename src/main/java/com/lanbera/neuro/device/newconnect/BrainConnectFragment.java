/*
 * Shows whether a "brain" device is connected and lets the user rename it, disconnect it, check
 * its version or start Wi-Fi router setup. onResume calls setBrainConnectView, which reads
 * AppDataManager and sets the state field. The click handlers then read state to choose between
 * connected and disconnected behaviour. Renaming sends a JSON message through AppDataManager and
 * posts a 5-second rollback runnable; the brain-send-data subscription cancels it and applies the
 * reply. Socket state events from SocketManager either refresh the screen or navigate to the
 * search-connect screen.
 */
package com.lanbera.neuro.device.newconnect;

import android.Manifest;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseNoTitleDialogFragment2;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.configuration.program.bean.BrainVersionJsonData;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.device.bean.DeviceInfo;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.utils.AppUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.PermissionUtil;
import com.lanbera.neuro.utils.StringUtils;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.CircleProgressBar;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BrainConnectFragment extends BaseTitleFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.image_type)
    ImageView image_type;
    @BindView(R.id.brain_name)
    TextView brainName;
    @BindView(R.id.linear1)
    LinearLayout linear1;
    @BindView(R.id.linear2)
    LinearLayout linear2;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.wifi_name)
    TextView wifiName;
    @BindView(R.id.progress)
    CircleProgressBar progress;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.linear3)
    LinearLayout linear3;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.connect_button)
    TextView connectButton;
    /**
     * 1 when the brain is reported connected and device info is non-null, otherwise 0; recomputed
     * on every setBrainConnectView and read by the linear2 and connect-button handlers.
     */
    private int state;
    @BindView(R.id.connect_type_text)
    TextView connectTypeText;
    @BindView(R.id.batter_linear)
    LinearLayout batterLinear;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.battery)
    View battery;
    @BindView(R.id.brainLayout)
    ConstraintLayout brainLayout;
    /**
     * Pixel height of the battery fill at 100%, taken from the dp_15 dimension in initView;
     * setBatteryLevel scales it by the level.
     */
    private int maxBatteryLevelHeight;
    private DeviceInfo mDeviceInfo;
    /**
     * Pending rename-timeout task; kept in a field so the reply handler in monitorBrainSendData
     * can cancel it.
     */
    Runnable renameRun;
    private AppDataManager mDataManager = AppDataManager.getInstance();
    private SocketManager mSocketManager = SocketManager.getInstance();
    /**
     * Held so that repeated onResume calls don't stack extra subscriptions; a new one is made only
     * when this is null or disposed.
     */
    Disposable socketStateDisposable;
    /**
     * Created lazily once and then reused, so its message is the one passed on the first call.
     */
    public BaseTitleDialogFragment permissionRationaleDialog;
    Disposable brainSendDataDisposable;
    BaseNoTitleDialogFragment2 nameDialog;
    /**
     * Name shown when the rename dialog opened; restored on a failure reply or when the 5-second
     * timeout fires.
     */
    String oldName;

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_connect;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        isOnViewCreated = false;
        // Converted once here because setBatteryLevel needs it every time the level is drawn.
        maxBatteryLevelHeight = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_15);
        initTitleBar();
        onViewClick();

    }

    private void onViewClick() {
        ViewClickUtils.setClick(linear1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrainVersionJsonData brainVersionJsonData = mDataManager.brainVersionJsonData;
                // Rename is refused with a version tip when no brain version data has been loaded
                // or the version check against "1.5.0" fails.
                if (brainVersionJsonData == null || !AppUtils.checkBrainIsSupportVersion("1.5.0", brainVersionJsonData.getBrain_version())) {
                    showNegativeToast(R.string.cr_brain_version_tip, "");
                    return;

                }
                createNameActionDialog();
            }
        });

        ViewClickUtils.setClick(linear2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Router setup is blocked while connected. When location services are off, the
                // location settings screen opens instead of the Wi-Fi flow.
                if (state == 1) {
                    showPositiveToast(R.string.cr_brain_disconnectfirst, "");
                    return;
                }
                if (!isLocationEnabled()) {
                    startAppSettings();
                    return;
                }
                gotoConnectBrain();
            }
        });
        ViewClickUtils.setClick(linear3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDataManager.brainVersionJsonData != null) {
                    // Compares the brain version stored in User_SP with the one reported by the
                    // device. A failed check shows the new-version dialog, while a passed check or
                    // missing data shows the "latest version" toast.
                    if (!AppUtils.checkBrainIsSupportVersion(User_SP.getAppBrainVersion(), mDataManager.brainVersionJsonData.getBrain_version())) {
                        showBrainNewVesion(false);
                    } else {
                        showPositiveToast(R.string.cr_set_latestversion, "");
                    }
                } else {
                    showPositiveToast(R.string.cr_set_latestversion, "");
                }
            }
        });

        ViewClickUtils.setClick(connectButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles: when connected it asks to disconnect, otherwise it navigates
                // to the search-connect screen.
                if (state == 1) {
                    showDisconnectDialog();
                    return;
                }
                BrainSearchConnectFragment.startBrainSearchConnectFragment(connectButton);
            }
        });

    }

    /**
     * isApp only picks the message text; the single confirm button just hides the dialog by its
     * tag.
     */
    private void showBrainNewVesion(boolean isApp) {
        BaseNoTitleDialogFragment2 brainNewVesionDialog = BaseDialogFactory.createNoTitleSingConfirm(mContext, R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrainConnectFragment.this.hideDialog(null, "name_notitle_sing_button_dialog");
            }
        }, getString(isApp ? R.string.cr_comm_version_tip : R.string.cr_brain_version_tip));
        if (brainNewVesionDialog != null) {
            showDialog(brainNewVesionDialog, "name_notitle_sing_button_dialog", true);
        }
    }

    /**
     * Builds a custom-view dialog holding the current name in an edit field. The close icon and
     * the confirm button both hide it by the same tag that showDialog uses.
     */
    public void createNameActionDialog() {
        oldName = brainName.getText().toString();
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_brain_rename_edit, null);
        ImageView imageView = (ImageView) v.findViewById(R.id.finish_renamedialog);
        EditText et_text = (EditText) v.findViewById(R.id.et_text);
        et_text.setText(StringUtils.isEmpty(oldName));
        ViewColorUtils.setColor(et_text, ContextCompat.getColor(mContext, R.color.color_f7f7f7));

        ViewClickUtils.setClick(imageView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BrainConnectFragment.this.hideDialog(null, "tag_notitile_sing_custom_dialog");
            }
        });

        View.OnClickListener btns = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = et_text.getText().toString();
                // Empty or over-length input returns before hideDialog, so the dialog stays open
                // for correction.
                if (TextUtils.isEmpty(newName)) {
                    showNegativeToast(R.string.cr_empty_input, "");
                    return;
                }
                // Limit is 12 characters; for example, "LivingRoomPod1" has 14, so the toast is
                // formatted with the allowed range 1 to 12.
                if (newName.length() > 12) {
                    showNegativeToast(String.format(getString(R.string.cr_app_input_toolong), 1, 12), "");
                    return;
                }
                // An unchanged name sends nothing and just closes the dialog.
                if (!TextUtils.equals(newName, oldName)) {
                    try {
                        // The new name is shown right away, before the device answers; the timeout
                        // or a 0 reply puts oldName back.
                        brainName.setText(StringUtils.isEmpty(newName));
                        JSONObject json = new JSONObject();
                        json.put("jsonType", 3);
                        json.put("name", newName);
                        String jsonString = json.toString();
                        showLoading("");
                        // Restores the old name if the brain does not confirm the rename in time
                        renameRun = new Runnable() {
                            @Override
                            public void run() {
                                // Skips the rollback if the bound view has already been cleared,
                                // for example after the view is gone.
                                if (brainName != null) {
                                    showNegativeToast(R.string.cr_save_error, "");
                                    brainName.setText(StringUtils.isEmpty(oldName));
                                    hideLoading();
                                }
                            }
                        };
                        // Posted before the send, so renameRun is already set when a reply arrives
                        // and clears it. Without a reply it fires after 5000 ms.
                        Utils.runOnUiThreadDelayed(renameRun, 5000L);
                        mDataManager.commSendJsonData(jsonString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached both after sending and when the name is unchanged.
                hideDialog(null, "tag_notitile_sing_custom_dialog");
            }
        };
        showDialog(BaseDialogFactory.createSingCustomViewDialog(mContext, v, btns, getString(R.string.cr_confirm)), "tag_notitile_sing_custom_dialog");
    }

    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivity(intent);
    }

    /**
     * On KitKat and later, reads LOCATION_MODE, and a missing setting counts as disabled. Older
     * releases treat any non-empty allowed-providers string as enabled.
     */
    public boolean isLocationEnabled() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            Timber.d("locationMode = %d", locationMode);
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * Turns Wi-Fi on first, then requests Wi-Fi and location permissions, and only after all are
     * granted opens router setup anchored on linear2.
     */
    private void gotoConnectBrain() {
        Timber.i("imgBrainState ");
        WifiUtils.withContext(Utils.getApp()).enableWifi(new WifiStateListener() {
            @Override
            public void isSuccess(boolean isSuccess) {
                Timber.d("NetworkUtils checkWifiEnabled  isSuccess = %b", isSuccess);
                if (!isSuccess) {
                    // When enabling fails: Android 10+ opens Wi-Fi settings, 6.0 to 9 tries
                    // NetworkUtils.setWifiEnabled, and older releases show a toast. The permission
                    // request is skipped in every case.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Timber.d("NetworkUtils setWifiEnabled  29");
                        Intent frontWifi = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(frontWifi);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Timber.d("NetworkUtils setWifiEnabled  < 29");
                        NetworkUtils.setWifiEnabled(true);
                    } else {
                        showNegativeToast(R.string.wifi_open_request, "");
                    }
                    return;
                }

                RxPermissions rxPermission = new RxPermissions(BrainConnectFragment.this);
                add(rxPermission
                        .requestEach(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                Timber.d("permission = %s", permission.toString());
                                // Throwing from onNext makes RxJava dispose the stream and call
                                // the error consumer, so one denied permission shows the rationale
                                // dialog and the completion action never runs.
                                if (!permission.granted) {
                                    throw new Exception(permission.name);
                                }
                                Timber.d("granted : %s",permission);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                                showPermissionRationaleDialog(getString(R.string.permission_of_scan_message));
                            }
                        }, new Action() {
                            @Override
                            public void run() throws Exception {
                                // Runs only after every permission was granted. Wi-Fi is checked
                                // again because it may have been turned off meanwhile; on Android
                                // 10+ the Wi-Fi panel opens with request code 1000.
                                if (NetworkUtils.getWifiEnabled()) {
                                    BrainSetRouterFragment.startBrainSetRouterFragment(linear2, null);
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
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
                        }), LIFECYCLE_DESTROY);
            }
        });

    }

    public void showPermissionRationaleDialog(String message) {


        // Built only on first use, so a later call with a different message still shows the first
        // message.
        if (permissionRationaleDialog == null) {
            permissionRationaleDialog = BaseDialogFactory.createPermissionRationaleDialog(message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the permission settings through PermissionUtil, then hides the dialog.
                    PermissionUtil.gotoPermission(BrainConnectFragment.this.getActivity());
                    hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                }
            });
        }
        // Prevents showing the same dialog instance twice when permissions are denied again while
        // it is open.
        if (!permissionRationaleDialog.isShowing()) {
            showDialog(permissionRationaleDialog, "PermissionRationaleDialog");
        }

    }


    /**
     * Shows the phone's current SSID in wifiName and does nothing else despite its name; it toasts
     * instead when Wi-Fi is off.
     */
    private void getCurrentStepByWifiState() {
        if (!NetworkUtils.getWifiEnabled()) {
            showNegativeToast(R.string.cr_tcp_wifi_open_check2, "");
        } else {
            WifiInfo wifiInfo = NetworkUtils.getWifiConnectionInfo();
            Timber.d("frequency = %d ssid : %s", wifiInfo == null ? 0 : wifiInfo.getFrequency(), wifiInfo == null ? "wifiInfo = null" : wifiInfo.getSSID());
            // Skips empty SSIDs and the placeholder values listed here, so a valid name never gets
            // replaced by one of them.
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID()) && !TextUtils.equals("00:00:00:00:00:00", wifiInfo.getSSID()) && !TextUtils.equals("0x", wifiInfo.getSSID()) && !TextUtils.equals("<unknown ssid>", wifiInfo.getSSID())) {
                // Android reports SSIDs wrapped in double quotes, so "\"Home\"" is shown as Home.
                String wifiName = wifiInfo.getSSID().replaceAll("\"", "");
                this.wifiName.setText(wifiName);
                Timber.d("ssid : %s", wifiName);
            }
        }
    }

    public void showDisconnectDialog() {
        showDialog(BaseDialogFactory.createNoTitleCommontDialog(mContext, getString(R.string.cr_confirm), getString(R.string.cr_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "commont_notitle_dialog");
                // Only the disconnect is requested here; the resulting state change reaches the
                // screen through monitorBrainConnectState.
                mSocketManager.disConnect();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideDialog(null, "commont_notitle_dialog");
            }
        }, getString(R.string.cr_brain_disconnect_tip)), "commont_notitle_dialog");
    }

    private void initTitleBar() {
        title.setText(R.string.cr_brain_connect_tip);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        // Order matters: setBrainConnectView sets wifiName from the device info, and
        // getCurrentStepByWifiState then overwrites it with the phone's SSID when that one is
        // valid.
        super.onResume();
        setBrainConnectView();
        monitorBrainConnectState();
        monitorBrainSendData();
        getCurrentStepByWifiState();
    }

    /**
     * Applies one of two layouts based on state. Connected shows the rename, version and battery
     * rows with a stroked disconnect button. Disconnected hides them with GONE and shows a
     * gradient connect button.
     */
    public void setBrainConnectView() {
        mDeviceInfo = getDeviceInfo();
        // Device info counts as part of the connection, so a connected flag without device info
        // still yields the disconnected layout.
        state = isBrainConnect() && mDeviceInfo != null ? 1 : 0;
        if (state == 1) {
            connectButton.setBackground(getResources().getDrawable(R.drawable.comm_stroke_circle));
            ViewColorUtils.setStrokeColor(connectButton, getResources().getColor(R.color.color_6d7dff));
            connectButton.setTextColor(getResources().getColor(R.color.color_6d7dff));
            connectButton.setText(R.string.cr_brain_disconnect);

            linear1.setVisibility(View.VISIBLE);
            view1.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
            linear3.setVisibility(View.VISIBLE);
            connectTypeText.setTextColor(getResources().getColor(R.color.color_10D23D));
            connectTypeText.setText(R.string.cr_brain_to_connect);
            if (mDeviceInfo != null) {
                brainName.setText(StringUtils.isEmpty(mDeviceInfo.name));
                wifiName.setVisibility(View.VISIBLE);
                wifiName.setText(StringUtils.isEmpty(mDeviceInfo.ssid));
            }
            if (mDataManager.brainVersionJsonData != null) {
                // The version label gets a "v" prefix, so a reported 1.5.0 shows as v1.5.0.
                text3.setText(StringUtils.isEmpty("v" + mDataManager.brainVersionJsonData.getBrain_version()));
            }
            // A level of 0 is ignored by setBatteryLevel, so the progress ring and battery row
            // stay as they were.
            setBatteryLevel(AppDataManager.getInstance().currentBatteryLevel);
            GlideUtils.setImageUrl(R.drawable.img_brain_list_connection, image_type);

        } else {
            wifiName.setVisibility(View.INVISIBLE);
            connectTypeText.setTextColor(getResources().getColor(R.color.color_666666));
            connectTypeText.setText(R.string.cr_brain_no_connect);

            linear1.setVisibility(View.GONE);
            linear3.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

            connectButton.setTextColor(getResources().getColor(R.color.white));
            connectButton.setBackground(getResources().getDrawable(R.drawable.change_learn_more_gradient));
            GlideUtils.setImageUrl(R.drawable.icon_brain_no_connect, image_type);
            connectButton.setText(R.string.cr_brain_connect_tip);
            // Undoes the visibility that setBatteryLevel sets, so a disconnected screen shows no
            // battery.
            if (progress.getVisibility() == View.VISIBLE) {
                progress.setVisibility(View.GONE);
            }
            if (batterLinear.getVisibility() == View.VISIBLE) {
                batterLinear.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws the battery both as a ring and as a fill bar. A level of 0 returns early and leaves
     * the previous display in place.
     */
    public void setBatteryLevel(int batteryLevel) {
        if (batteryLevel == 0) {
            return;
        }
        // Clamped to at least 1%, so the fill bar never collapses. For example, a level of -5 is
        // drawn as 1%.
        float percent = (float) batteryLevel / 100F;
        if (percent < 0.01F) {
            percent = 0.01F;
        }
        if (progress.getVisibility() != View.VISIBLE) {
            progress.setVisibility(View.VISIBLE);
        }
        // Progress is given in degrees: 50 becomes 180 and 15 becomes 54, using integer division.
        progress.setProgress(360 * batteryLevel / 100);
        if (batterLinear.getVisibility() != View.VISIBLE) {
            batterLinear.setVisibility(View.VISIBLE);
        }
        // With a 45-pixel maximum, a level of 50 gives 22 pixels after truncation, and any result
        // of 0 is raised to 1.
        int onePercentViewHeight = (int) (maxBatteryLevelHeight * percent);
        if (onePercentViewHeight == 0) {
            onePercentViewHeight = 1;
        }

        if (battery != null) {
            ViewGroup.LayoutParams layoutParams = battery.getLayoutParams();
            layoutParams.height = onePercentViewHeight;
            // Levels of 20 and below use the FF6666 color; higher levels use black.
            if (batteryLevel <= 20) {
                battery.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_FF6666));
            } else {
                battery.setBackgroundColor(ContextCompat.getColor(mContext, R.color.black));
            }
            battery.setLayoutParams(layoutParams);
        }
    }

    /**
     * Subscribes once to SocketManager state events. Each event is re-emitted through
     * Observable.just with subscribeOn(mainThread), so the view code runs on the main thread.
     */
    public void monitorBrainConnectState() {
        if (socketStateDisposable == null || socketStateDisposable.isDisposed()) {
            socketStateDisposable = SocketManager.getSocketStateChangeEvent().subscribe(new Consumer<Integer>() {
                @Override
                public void accept(final Integer socketState) throws Exception {
                    Observable.just(socketState).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer socketState) throws Exception {
                            // Any state other than BRAIN_CONNECT_SUCCESS navigates to the
                            // search-connect screen, using this fragment's id and connectButton as
                            // the anchor; success redraws this screen. Errors in the inner stream
                            // are swallowed by the empty consumer.
                            if (socketState != SocketManager.BRAIN_CONNECT_SUCCESS) {
                                BrainSearchConnectFragment.startBrainSearchConnectFragmentFinsh(R.id.fragment_brainconnect, connectButton);
                            } else {
                                setBrainConnectView();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });

                }
            });
            add(socketStateDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Handles the device's reply to a rename. Every reply hides loading and cancels the pending
     * timeout, which prevents a later rollback over a confirmed name.
     */
    public void monitorBrainSendData() {
        if (brainSendDataDisposable == null || brainSendDataDisposable.isDisposed()) {
            brainSendDataDisposable = mDataManager.getBrainSendData().subscribe(new Consumer<Integer>() {
                @Override
                public void accept(final Integer integer) throws Exception {
                    Observable.just(integer).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            hideLoading();
                            if (renameRun != null) {
                                Utils.clearDelayUIThread(renameRun);
                            }
                            // 0 restores oldName and reports an error. 1 confirms the rename and
                            // copies the displayed name into the shared device info. Other values
                            // only hide loading and cancel the timeout.
                            if (integer == 0) {
                                brainName.setText(StringUtils.isEmpty(oldName));
                                showNegativeToast(R.string.cr_save_error, "");
                            } else if (integer == 1) {
                                showPositiveToast(R.string.cr_brain_updatename_ok, "");
                                if (mDataManager.mDeviceInfo != null) {
                                    mDataManager.mDeviceInfo.name = brainName.getText().toString();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
                }
            });
            add(brainSendDataDisposable, LIFECYCLE_DESTROY);
        }
    }

    /**
     * Passes through to AppDataManager and is read fresh on each setBrainConnectView call.
     */
    public DeviceInfo getDeviceInfo() {
        return mDataManager.getDeviceInfo();
    }

    public boolean isBrainConnect() {
        return mDataManager.isBrainConnect();
    }

    /**
     * Navigates with the NavController found from the given view, so the view must be attached
     * within a navigation host.
     */
    public static void startBrainConnectFragment(View v) {
        Navigation.findNavController(v).navigate(R.id.action_to_brainconnect);
    }

    /**
     * Returns true for every back press.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

}
