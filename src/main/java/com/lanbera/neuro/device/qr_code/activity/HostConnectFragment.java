/*
 * Shows the hotspot-connection instructions and, in scan mode, takes the user through location,
 * Wi-Fi and permission checks before opening the QR capture screen. The "isShowTitle" argument
 * picks the mode: with it true the button starts the scan chain, and with it false the title bar
 * and checkbox are hidden and the button only pops back. The scan chain runs isLocationEnabled,
 * then gotoConnectBrain (turn Wi-Fi on, then ask for the Wi-Fi and location permissions), then
 * startCaptureActivity (camera), then gotoCaptureFragment. A denied permission stops the chain and
 * calls showPermissionRationaleDialog. The checkbox state is kept in noTipChecked and written
 * through User_SP only when the capture screen is reached.
 */
package com.lanbera.neuro.device.qr_code.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFactory;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.data.sp.User_SP;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.PermissionUtil;
import com.lanbera.neuro.utils.Utils;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiState.WifiStateListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public class HostConnectFragment extends BaseTitleFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.text_one)
    TextView textOne;
    @BindView(R.id.text_two)
    TextView textTwo;
    @BindView(R.id.text_three)
    TextView textThree;
    @BindView(R.id.start_scan)
    TextView startScan;
    @BindView(R.id.notip)
    CheckBox notip;
    @BindView(R.id.cardview1)
    CardView cardview1;
    @BindView(R.id.titlebar)
    ConstraintLayout titlebar;
    @BindView(R.id.cardview3)
    CardView cardview3;
    /**
     * Kept across calls so showPermissionRationaleDialog can check whether a dialog is already on
     * screen before it builds another.
     */
    public BaseTitleDialogFragment permissionRationaleDialog;

    @Override
    public int setContentView() {
        return R.layout.fragment_host_connect;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * Defaults to true, so a fragment opened with no arguments bundle runs in scan mode. inititle
     * overwrites it during initView, before any click can read it.
     */
    boolean isShowTitle = true;
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inititle();
        initViewLayout();
        onClickView();
    }
    /**
     * Puts the flag under the same "isShowTitle" key that inititle reads. Passing false opens the
     * screen in confirm mode.
     */
    public static void startHostConnectFragment(View view, boolean isShowTitle) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowTitle", isShowTitle);
        Navigation.findNavController(view).navigate(R.id.action_to_hostConnect, bundle);
    }

    private void onClickView() {
        ViewClickUtils.setClick(startScan, new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read when the click happens. In confirm mode the button leaves the
                // screen and starts nothing.
                if(isShowTitle) {
                    if (!isLocationEnabled()) {
                        // Location must be on before the chain starts. This only opens the system
                        // location settings and does not resume afterwards, so the user has to
                        // press the button again.
                        startAppSettings();
                    } else {
                        gotoConnectBrain(GOTOCAPTURE);
                    }
                }else {
                    Navigation.findNavController(startScan).popBackStack();
                }
            }
        });
        notip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only records the choice. It is written to storage later, in gotoCaptureFragment,
                // and only if the capture screen is reached.
                noTipChecked = isChecked;
            }
        });
    }

    private void initViewLayout() {
        ViewColorUtils.setColor(textOne, getResources().getColor(R.color.color_5a7ffe));
        ViewColorUtils.setColor(textThree, getResources().getColor(R.color.color_5a7ffe));
        ViewColorUtils.setColor(textTwo, getResources().getColor(R.color.color_5a7ffe));
    }

    private void inititle() {
        Bundle arguments = getArguments();
        if(arguments != null ){
            // Bundle.getBoolean returns false for a missing key. A bundle without "isShowTitle"
            // therefore switches to confirm mode, while a null bundle keeps the default true.
            isShowTitle = arguments.getBoolean("isShowTitle");
        }
        if (!isShowTitle){
            // The title bar is made INVISIBLE, so it keeps its space in the layout, while the
            // checkbox is made GONE.
            titlebar.setVisibility(View.INVISIBLE);
            notip.setVisibility(View.GONE);
            startScan.setText(R.string.cr_confirm);
        }else {
            startScan.setText(R.string.cr_brain_scan_start);
        }
        title.setText(R.string.cr_tcp_wifi_hotspot);
    }

    private void startAppSettings() {

        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        getActivity().startActivity(intent);
    }

    public boolean isLocationEnabled() {

        // From KitKat on, the single LOCATION_MODE setting is read. Older releases fall back to
        // the list of allowed providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing setting is treated as location off, so the click handler sends the
                // user to the location settings.
                return false;
            }
            Timber.d("locationMode = %d",locationMode);

            // Every mode other than LOCATION_MODE_OFF counts as on, including sensors-only and
            // battery-saving modes.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        }else{
            String locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // A null or empty provider string means no provider is allowed, which gives false.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; the fragment does no back handling of its own.
        return false;
    }

    /**
     * The only type value gotoConnectBrain acts on. Any other value still asks for Wi-Fi and the
     * permissions but then does nothing.
     */
    final int GOTOCAPTURE = 1;
    boolean noTipChecked;

    /**
     * type chooses what happens once Wi-Fi is on and every permission is granted. The enable
     * result arrives asynchronously in the listener, so the rest of the chain runs inside that
     * callback.
     */
    private void gotoConnectBrain(int type) {
        Timber.i("imgBrainState ");
        //打开WiFi
        WifiUtils.withContext(Utils.getApp()).enableWifi(new WifiStateListener() {
            @Override
            public void isSuccess(boolean isSuccess) {
                Timber.d("NetworkUtils checkWifiEnabled  isSuccess = %b", isSuccess);

                // If Wi-Fi could not be enabled: from Android 10 the user is sent to Wi-Fi
                // settings, from 6.0 NetworkUtils tries to switch it on, and earlier releases show
                // a toast.
                if (!isSuccess) {    
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        Timber.d("NetworkUtils setWifiEnabled  29");
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Timber.d("NetworkUtils setWifiEnabled  < 29");
                        NetworkUtils.setWifiEnabled(true);
                    }else{
                        showNegativeToast(R.string.wifi_open_request, "");
                    }
                    // Returns without asking for permissions in every failure branch, so the user
                    // has to tap the button again once Wi-Fi is on.
                    return;
                }
                //位置权限申请
                RxPermissions rxPermissions = new RxPermissions(HostConnectFragment.this);
                // requestEach emits one Permission per requested name. Throwing for a denied one
                // sends the stream to the error consumer and ends it, so one denial gives one
                // rationale dialog. The completion Action runs only when every emitted permission
                // was granted.
                Disposable disposable = rxPermissions.requestEach(Manifest.permission.ACCESS_WIFI_STATE
                        , Manifest.permission.CHANGE_WIFI_STATE
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.ACCESS_COARSE_LOCATION
                )
                        .subscribe(new Consumer<Permission>() {
                                       @Override
                                       public void accept(Permission permission) throws Exception {
                                           Timber.d("permission = %s", permission.toString());
                                           if (permission.granted) {
                                               //单个权限申请成功
                                               Timber.d("granted : %s", permission);
                                           } else {
                                               // 权限被拒绝,交给错误回调弹出权限说明弹窗
                                               throw new Exception(permission.name);
                                           }
                                       }
                                   } ,new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Timber.e(throwable);
                                showPermissionRationaleDialog(getString(R.string.permission_of_scan_message));
                            }
                        }, new Action() {
                           @Override
                           public void run() throws Exception {
                               //所有权限申请成功
                               if (NetworkUtils.getWifiEnabled()){
                                   // Wi-Fi state is read again at this point rather than trusting
                                   // the earlier enable result. With a type other than GOTOCAPTURE
                                   // nothing follows.
                                   if (type == GOTOCAPTURE) {
                                       startCaptureActivity();
                                   }
                               }else{
                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                       Timber.d( " Build.VERSION_CODES.Q 打开系统wifi设置界面");
                                       Intent intent =  new Intent(Settings.Panel.ACTION_WIFI);
                                       // Here the settings panel is opened with request code 1000
                                       // instead of going on to the camera step, so the scan does
                                       // not start from this branch.
                                       startActivityForResult(intent, 1000);
                                   }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                       Timber.d("NetworkUtils setWifiEnabled  < 29");
                                       NetworkUtils.setWifiEnabled(true);
                                   }else{
                                       showNegativeToast(R.string.wifi_open_request, "");
                                   }
                               }
                           }
                       });
                // The subscription is registered with the base class under LIFECYCLE_DESTROY
                // instead of being kept in a field here.
                add(disposable, LIFECYCLE_DESTROY);

            }
        });
    }

    public void startCaptureActivity() {
        // Before 6.0 there are no runtime permissions, so on devices that PermissionUtil flags the
        // camera is checked directly and RxPermissions is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && PermissionUtil.isSpecialDevice()) {
            Timber.d("小于6.0");
            boolean cameraAvailable = PermissionUtil.checkCameraPermission(getContext());
            if (cameraAvailable) {
                gotoCaptureFragment();
            } else {
                showPermissionRationaleDialog(getString(R.string.permission_of_qr_code_scan_message));
            }
            // Returning here keeps the RxPermissions request from also running on the pre-6.0
            // path.
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        // Same throw-to-error pattern as the Wi-Fi request. With a single permission, completion
        // means the camera was granted.
        Disposable disposable = rxPermissions.requestEach(Manifest.permission.CAMERA
        )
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
                           }
                        , new Action() {
                            @Override
                            public void run() throws Exception {
                                gotoCaptureFragment();
                            }
                        }
                );
        add(disposable, LIFECYCLE_DESTROY);
    }

    private void gotoCaptureFragment() {
        // The stored flag only moves one way. It is set to true once, and unchecking the box later
        // never clears it.
        if(noTipChecked && !User_SP.getStartScan()) {
            User_SP.setStartScan(noTipChecked);
        }
        CaptureFragment.startCaptureFragment(title);
    }

    /**
     * The dialog is built with the given message whenever none is on screen, so each call shows
     * its own text.
     */
    public void showPermissionRationaleDialog(String message) {
        // If a dialog is already showing, nothing is rebuilt and the new message is dropped, so
        // the text on screen belongs to the first caller.
        if (permissionRationaleDialog == null || !permissionRationaleDialog.isShowing()) {
            permissionRationaleDialog = BaseDialogFactory.createPermissionRationaleDialog(message,
                    new View.OnClickListener() {
                               @Override
                               public void onClick(View view) {
                                   // The positive button opens the permission settings through
                                   // PermissionUtil and then closes the dialog. The other button
                                   // only closes it.
                                   PermissionUtil.gotoPermission(getActivity());
                                   hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                               }
                           },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            hideDialog(permissionRationaleDialog, "PermissionRationaleDialog");
                        }
                    });
        }
        // Checked again so that a reused dialog that is still on screen is not shown a second
        // time.
        if (!permissionRationaleDialog.isShowing()) {
            showDialog(permissionRationaleDialog, "PermissionRationaleDialog");
        }
    }

}
