/*
 * Collects the Wi-Fi name and password for the brain device and passes them to the QR code
 * creation destination as navigation arguments. On each resume, the name field is filled from the
 * phone's current Wi-Fi connection, or a toast asks the user to turn Wi-Fi on. A blur_mode
 * argument of 100 makes the page open a blur in Unity when its views are set up and close it on
 * leaving through onBackPressed, which the back icon also calls. All clicks are throttled.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.unity.UnityInterface;
import com.lanbera.neuro.utils.KeyboardUtils;
import com.lanbera.neuro.utils.NetworkUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 脑波接入WiFi设置页面
 */
public class BrainNetworkSettingFragment extends BaseFragment {

    public static final String TAG = "BrainNetworkSettingFragment";

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.et_wifi_name)
    EditText etWifiName;
    @BindView(R.id.img_wifi_set)
    ImageView imgWifiSet;
    @BindView(R.id.et_wifi_password)
    EditText etWifiPassword;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.v_background)
    View vBackground;
    /**
     * Stays 0 unless initArguments finds the key; 100 is the only value the code acts on.
     */
    private int blur_mode = 0;

    @Override
    public void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        if (bundle != null && bundle.containsKey("blur_mode")) {
            blur_mode = bundle.getInt("blur_mode", 0);
            Timber.d("blur_mode = %d", blur_mode);
        }
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_network_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Timber.d("blur_mode = %d", blur_mode);
        // Opens the blur with argument 1; onBackPressed closes it under the same check, so the two
        // stay paired.
        if (blur_mode == 100) {
            UnityInterface.tellUnityOpenBlur(1);
        }
        // The help icon is hidden, so the user cannot reach its click handler even though it is
        // subscribed below.
        imgHelp.setVisibility(View.GONE);
        tvTitle.setText(R.string.cr_set_brainwifi_title);
        onViewClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the system Wi-Fi settings refreshes the name and
        // overwrites any name typed earlier.
        if (!NetworkUtils.getWifiEnabled()) {
            showNegativeToast(R.string.cr_tcp_wifi_open_check2, "");
        } else {
            WifiInfo wifiInfo = NetworkUtils.getWifiConnectionInfo();
            if (wifiInfo != null) {
                // Those two placeholder values are skipped so they never reach the field;
                // replaceAll strips every double quote, so "Home" with quotes becomes Home.
                if (!"0x".equals(wifiInfo.getSSID()) && !"<unknown ssid>".equals(wifiInfo.getSSID())) {
                    Timber.d("ssid : %s", wifiInfo.getSSID());
                    etWifiName.setText(wifiInfo.getSSID().replaceAll("\"", ""));
                }
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden before the page pops itself.
        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
            KeyboardUtils.hideSoftInput(mActivity);
        }
        Timber.d("blur_mode = %d", blur_mode);
        if (blur_mode == 100) {
            UnityInterface.tellUnityCloseBlur();
        }
        Navigation.findNavController(imgBack).popBackStack();
        // Returning true reports the back press as handled here, since the page has already popped
        // itself.
        return true;
    }

    public void onViewClicked() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // The back icon goes through onBackPressed, so the blur closes the same
                        // way as on a system back.
                        onBackPressed();
                    }
                });
        RxView.clicks(imgHelp)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        Navigation.findNavController(imgHelp).navigate(R.id.action_brain_network_set_to_guide);
                    }
                });
        RxView.clicks(imgWifiSet)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // After the user comes back from the system settings, onResume refills the
                        // name field.
                        NetworkUtils.openWifiSettings();
                    }
                });
        RxView.clicks(tvConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                            KeyboardUtils.hideSoftInput(mActivity);
                        }

                        // Only the SSID is trimmed, so leading or trailing spaces in a name are
                        // lost while the password is kept as typed.
                        String ssid = etWifiName.getText().toString().trim();
                        String psw = etWifiPassword.getText().toString();
                        // Only an empty SSID is rejected; an empty password is passed on as an
                        // empty string.
                        if (TextUtils.isEmpty(ssid)) {
                            showNegativeToast(R.string.cr_empty_input, "");
                            return;
                        }

                        // The SSID and password travel as arguments of the directions action to
                        // the next destination.
                        BrainNetworkSettingFragmentDirections.ActionBrainNetworkSetToQrcodeCreate action =
                                BrainNetworkSettingFragmentDirections.actionBrainNetworkSetToQrcodeCreate(ssid, psw);
                        Navigation.findNavController(tvConfirm).navigate(action);
                    }
                });
    }
}
