/*
 * Shows a guide screen that names the phone's current Wi-Fi network and leads on to the
 * search-connect screen. initArguments reads an optional action id, and initView fills in the
 * network name and wires the button. Both the button and the back press open the search-connect
 * screen through BrainSearchConnectFragment.
 */
package com.lanbera.neuro.device.guide;

import android.annotation.SuppressLint;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.device.newconnect.BrainSearchConnectFragment;
import com.lanbera.neuro.utils.NetworkUtils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@SuppressLint("CheckResult")
public class BrainSearchOnlineGuideFragment extends BaseFragment {
    @BindView(R.id.tv_i_know)
    TextView tvIKnow;
    @BindView(R.id.tv_brain_wifi_set_step1)
    TextView tvBrainWifiSetStep1;
    int navActionId;

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_search_online_guide;
    }

    @Override
    public void initArguments(Bundle arguments) {
        // Without the key, navActionId stays at the int default of 0; with the key, the stored
        // value is used.
        if (arguments.containsKey("nav_action_id"))
            navActionId = arguments.getInt("nav_action_id", 0);
    }

    @Override
    public void initView(final Bundle savedInstanceState) {
        WifiInfo wifiInfo = NetworkUtils.getWifiConnectionInfo();
        // With no Wi-Fi info, a fixed placeholder is shown. Otherwise the quotes Android puts
        // around the SSID are stripped, so an SSID read as "Lab" with its quotes is shown as Lab.
        String ssid = wifiInfo == null ? "未连接" : wifiInfo.getSSID().replaceAll("\"", "");
        tvBrainWifiSetStep1.setText(getText(R.string.cr_tcp_wifi_find3) + ssid);
        // throttleFirst lets the first tap through and drops further taps inside the throttle
        // window, so a quick double tap triggers the handler once.
        RxView.clicks(tvIKnow)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {
        // A back press does not pop this guide; it goes on to the search-connect screen, passing
        // tvIKnow as the view argument.
        BrainSearchConnectFragment
                .startBrainSearchConnectFragment(tvIKnow);
        return true;
    }
}
