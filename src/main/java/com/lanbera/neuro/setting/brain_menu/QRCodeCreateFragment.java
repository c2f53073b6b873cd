/*
 * Shows a QR code that encodes the Wi-Fi credentials passed in the fragment's arguments.
 * initArguments copies the ssid and password into fields. initData builds a WIFI: payload from
 * them and draws it as a bitmap into imgWifiCode. initView wires the back button to pop the back
 * stack and the help button to navigate to the guide.
 */
package com.lanbera.neuro.setting.brain_menu;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.utils.QRCodeUnity;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class QRCodeCreateFragment extends BaseFragment {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_wifi_code)
    ImageView imgWifiCode;
    @BindView(R.id.tv_wifi_connect_hint)
    TextView tvWifiConnectHint;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Both start empty, so a missing argument still leaves a value that initData can test with
     * TextUtils.isEmpty.
     */
    String wifiName = "";
    String wifiPassword = "";

    @Override
    public void initArguments(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("wifi_ssid")) {
                // No default is given here, so a stored null becomes null; the TextUtils.isEmpty
                // check in initData treats that the same as empty.
                wifiName = bundle.getString("wifi_ssid");
            }
            if (bundle.containsKey("wifi_password")) {
                // The two-argument getString turns a missing or null password into "", so the
                // payload never contains the text null.
                wifiPassword = bundle.getString("wifi_password", "");
            }
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvTitle.setText(R.string.cr_set_brainwifi_title);
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });

        RxView.clicks(imgHelp).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                Navigation.findNavController(imgHelp).navigate(R.id.action_brain_network_set_to_guide);
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without an ssid the method shows a toast and returns before drawing, which leaves the
        // image view empty.
        if (TextUtils.isEmpty(wifiName)) {
            showNegativeToast(R.string.cr_empty_input, "");
            return;
        }
        // For ssid Home and password abc123 this gives WIFI:T:WPA;P:abc123;S:Home;, and an empty
        // password gives P:; in the same place.
        String content = "WIFI:T:WPA;P:" + wifiPassword + ";S:" + wifiName + ";";
        Timber.d(" ssid : " + wifiName);
        // The size comes from the dp_180 dimension converted to pixels, and the code is drawn
        // black on white.
        Bitmap bitmap = QRCodeUnity.createQRCodeBitmap(content, mContext.getResources().getDimensionPixelOffset(R.dimen.dp_180), "UTF-8",
                "H", "1", Color.BLACK, Color.WHITE, null, null, 0f
        );
        imgWifiCode.setImageBitmap(bitmap);
    }

    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_qrcode_create;
    }
}
