/*
 * Shows a screen where the user turns the phone's current Wi-Fi network name, a typed password,
 * the phone's IPv4 address and a UDP port into a QR code, then waits for the device socket to
 * report a connection and leaves the page. initView opens the UDP receiver and keeps its port.
 * onResume reads the SSID and IP into fields and subscribes once to socket state changes. The
 * generate button reads the password and builds the code from those fields, swapping the entry
 * form for the QR view, and the help button picks its FAQ set by which of the two is showing.
 * Screen brightness and keep-screen-on are raised while the page is active and reset in onPause.
 */
package com.lanbera.neuro.device.newconnect;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.lanbera.neuro.base.BaseTitleFragment;
import com.lanbera.neuro.base.BaseView;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.device.connect.BrainSearchManager2;
import com.lanbera.neuro.device.socket.SocketManager;
import com.lanbera.neuro.setting.help_menu.FAQInfo;
import com.lanbera.neuro.setting.help_menu.HelpFragment;
import com.lanbera.neuro.utils.MatchUtils;
import com.lanbera.neuro.utils.NetworkUtils;
import com.lanbera.neuro.utils.QRCodeUnity;
import com.lanbera.neuro.utils.ResourcesUtil;
import com.lanbera.neuro.utils.ViewClickUtils;
import com.lanbera.neuro.utils.ViewColorUtils;
import com.lanbera.neuro.utils.ViewLayoutUtils;
import com.lanbera.neuro.utils.glideutil.GlideUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Router setup step; after a successful connection it passes itself to MatchUtils.checkBrainState.
 */
public class BrainSetRouterFragment extends BaseTitleFragment implements BaseView {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.img_wifi_qrcode)
    RCImageView imgWifiQrcode;
    @BindView(R.id.linear)
    ConstraintLayout linear;
    @BindView(R.id.rest_qrCode)
    TextView restQrCode;
    @BindView(R.id.creat_qr_code_right_image)
    ImageView creatQrCodeRightImage;
    @BindView(R.id.creat_qr_code_rightlayout)
    ConstraintLayout creatQrCodeRightlayout;
    @BindView(R.id.root)
    ConstraintLayout root;
    @BindView(R.id.wifiName)
    TextView wifiName;
    @BindView(R.id.cardview)
    CardView cardview;
    @BindView(R.id.hit_linear)
    LinearLayout hitLinear;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.password_edit)
    EditText passwordEdit;
    @BindView(R.id.show_password)
    ImageView showPassword;
    @BindView(R.id.creat_qrcode)
    TextView creatQrcode;
    @BindView(R.id.edit_bg)
    LinearLayout editBg;
    @BindView(R.id.rightText)
    TextView rightText;
    @BindView(R.id.gif_scan_wifi)
    ImageView gif_scan_wifi;
    @BindView(R.id.next)
    TextView next;

    /**
     * Whether the password is shown as plain text; starts false, so the field begins masked, and
     * each tap on the eye icon flips it.
     */
    boolean isVisible;
    /**
     * Network name with every double quote removed; stays null until onResume sees a usable SSID,
     * and a null or empty value blocks QR creation.
     */
    String wifiSSID;
    String wifiPassword;
    /**
     * Dotted IPv4 string from getIpString, refreshed on each onResume when Wi-Fi info is present,
     * and written into the QR content as the IP field.
     */
    String ipString;
    /**
     * Value returned by startReceiveUdp in initView, written into the QR content as the Port
     * field.
     */
    int port;
    /**
     * Side length in pixels of the square QR image, set in initViewLayout and reused, truncated to
     * int, as the bitmap size.
     */
    float qrcodeWidth;
    /**
     * From the isPopBackStack argument. When true, next pops the back stack while a connection
     * navigates to the pop-up search-connect action; when false, next opens the search-connect
     * screen while a connection pops the back stack.
     */
    boolean isPopBackStack;
    /**
     * 状态
     */
    Disposable socketStateDisposable;

    @Override
    public int setContentView() {
        return R.layout.fragment_brain_set_router;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // onPause clears this flag, so onResume adds it back each time the page returns.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initTitle();
        initViewLayout();
        onClickView();
        // The receiver object is not kept; only the port it returns is stored for the QR content.
        BrainSearchManager2 brainSearchManager2 = new BrainSearchManager2();
        port = brainSearchManager2.startReceiveUdp();
        // With no arguments, or no such key, isPopBackStack stays false, since Bundle.getBoolean
        // defaults to false.
        Bundle bundle = getArguments();
        if (bundle != null)
            isPopBackStack = bundle.getBoolean("isPopBackStack");
    }

    private void onClickView() {
        // One list shared by the help handler; it is cleared on each click so repeated taps do not
        // pile up entries.
        List<FAQInfo> faqInfos = new ArrayList<>();
        ViewClickUtils.setClick(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faqInfos.clear();
                // A visible QR image means the code was generated, so three FAQ entries for that
                // stage are used; otherwise two for the form stage. Names are built from the
                // index, e.g. i = 2 gives cr_brain_q_4_2 and cr_brain_a_4_2, and the int id
                // ResourcesUtil.getString returns is fed to getString.
                if (imgWifiQrcode.getVisibility() == View.VISIBLE) {
                    for (int i = 1; i <= 3; i++) {
                        int question = ResourcesUtil.getString(mContext, "cr_brain_q_4_" + i);
                        int answer = ResourcesUtil.getString(mContext, "cr_brain_a_4_" + i);
                        FAQInfo faqInfo = new FAQInfo(getString(question), getString(answer));
                        faqInfos.add(faqInfo);
                    }
                } else {
                    for (int i = 1; i <= 2; i++) {
                        int question = ResourcesUtil.getString(mContext, "cr_brain_q_3_" + i);
                        int answer = ResourcesUtil.getString(mContext, "cr_brain_a_3_" + i);
                        FAQInfo faqInfo = new FAQInfo(getString(question), getString(answer));
                        faqInfos.add(faqInfo);
                    }
                }
                Bundle bundle = new Bundle();
                // The cast relies on FAQInfo being Parcelable so the bundle can hold the list.
                bundle.putParcelableArrayList("faqInfoList", (ArrayList<? extends Parcelable>) faqInfos);
                HelpFragment.startHelpFragment(rightText, bundle);
            }
        });
        ViewClickUtils.setClick(showPassword, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flip, then apply, so the icon and the text transformation always match the
                // field.
                isVisible = !isVisible;
                setPasswordVisible(isVisible);
            }
        });
        //连接wifi
        ViewClickUtils.setClick(wifiName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the network name only reveals the hint panel; confirm hides it again.
                hitLinear.setVisibility(View.VISIBLE);
            }
        });
        ViewClickUtils.setClick(confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hitLinear.setVisibility(View.GONE);
            }
        });
        ViewClickUtils.setClick(creatQrcode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is read only when a code is generated, and kept as typed.
                wifiPassword = passwordEdit.getText().toString();
                setCreatQrcode();
            }
        });
        ViewClickUtils.setClick(next, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the route set by isPopBackStack: pop back, or go on to the
                // search-connect screen.
                if (isPopBackStack) {
                    Navigation.findNavController(next).popBackStack();
                } else {
                    BrainSearchConnectFragment.startBrainSearchConnectFragmentFinsh(next);
                }
            }
        });
        /**
         * 重新配置wifi
         */
        ViewClickUtils.setClick(restQrCode, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns to the entry form, the exact reverse of the visibility changes in
                // setCreatQrcode. Brightness stays raised until onPause.
                cardview.setVisibility(View.VISIBLE);
                linear.setVisibility(View.VISIBLE);
                imgWifiQrcode.setVisibility(View.GONE);
                restQrCode.setVisibility(View.GONE);
                creatQrCodeRightlayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SSID and IP are refreshed before the user can generate a code, and the screen flag
        // removed in onPause is restored.
        getCurrentStepByWifiState();
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        monitorBrainState();
    }

    @Override
    public void onPause() {
        // Undoes the brightness override and keep-screen-on before the base class pauses;
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting.
        if (mActivity != null) {
            Window window = mActivity.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            window.setAttributes(layoutParams);
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        super.onPause();
    }

    /**
     * 获取当前wifi的状态
     */
    private void getCurrentStepByWifiState() {
        // With Wi-Fi off, only a toast is shown and the fields keep whatever values they had.
        if (!NetworkUtils.getWifiEnabled()) { //如果wifi关闭
            showNegativeToast(R.string.cr_tcp_wifi_open_check2, "");
        } else {
            WifiInfo wifiInfo = NetworkUtils.getWifiConnectionInfo();
            Timber.d("frequency = %d ssid : %s", wifiInfo == null ? 0 : wifiInfo.getFrequency(), wifiInfo == null ? "wifiInfo = null" : wifiInfo.getSSID());
            if (wifiInfo != null) {
                // The IP is taken whenever info exists, even if the SSID is rejected below.
                int ip = wifiInfo.getIpAddress();
                ipString = getIpString(ip);
            }
            // The SSID is accepted only if non-empty and equal to none of the three placeholder
            // strings; otherwise wifiSSID and the label keep their earlier values.
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())
                    && !TextUtils.equals("00:00:00:00:00:00", wifiInfo.getSSID())
                    && !TextUtils.equals("0x", wifiInfo.getSSID())
                    && !TextUtils.equals("<unknown ssid>", wifiInfo.getSSID())) {
                // Removes every double quote, so a quoted name such as "Home" becomes Home.
                wifiSSID = wifiInfo.getSSID().replaceAll("\"", "");
                wifiName.setText(wifiSSID);
                Timber.d("ssid : %s", this.wifiSSID);
            }
        }
    }

    // 将获取的int转为真正的ip地址
    private String getIpString(int ip) {
        // The int holds the address low byte first, so the lowest byte is the first octet.
        // Example: 0x0501A8C0 gives 0xC0=192, 0xA8=168, 0x01=1, 0x05=5, i.e. 192.168.1.5. Masking
        // each shifted value with 0xFF keeps sign bits of a negative int out of the octets.
        return ((ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "."
                + ((ip >> 16) & 0xFF) + "." + (ip >> 24 & 0xFF));
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    public void setPasswordVisible(boolean isVisible) {
        // false masks the text and shows the show icon; true shows plain text and the hide icon.
        if (!isVisible) {
            showPassword.setImageResource(R.drawable.icon_password_show);
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            showPassword.setImageResource(R.drawable.icon_password_hide);
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    private void initTitle() {
        title.setText(R.string.cr_set_brainwifi);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.cr_brain_help);
    }

    //适配布局
    private void initViewLayout() {
        ViewLayoutUtils.setCommRightMargen(rightText, mActivity);
        ViewLayoutUtils.setCommRightMargen(linear, mActivity);
        ViewLayoutUtils.setCommLeftMargen(cardview, mActivity);
        ViewColorUtils.setShapeStoreBg180(editBg, ContextCompat.getColor(mContext, R.color.white), ContextCompat.getColor(mContext, R.color.color_B2DDFC));
        ViewColorUtils.setStrokeColor(confirm, getResources().getColor(R.color.white));
        ViewColorUtils.setStrokeColor(next, getResources().getColor(R.color.color_6d7dff));
        // The card takes half the width left after margins, with 1.2639406 passed as the ratio
        // argument.
        float width = ViewLayoutUtils.getSubtractMarginWidth(mActivity) / 2.0f;
        ViewLayoutUtils.setLayoutParams(cardview, width, 1.2639406f);

        int margen = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_44);
        int dp90 = ViewLayoutUtils.getDimensionDp(mContext, R.dimen.dp_90);
        // Example: if getHeight() gives 1080 and dp90 is 90, the side is 990 × 0.7733333 ≈ 765.6,
        // and setCreatQrcode draws a 765-pixel bitmap. The ratio 1.0 makes the image square.
        qrcodeWidth = (ViewLayoutUtils.getHeight() - dp90) * 0.7733333f;
        ViewLayoutUtils.setLayoutParams(imgWifiQrcode, qrcodeWidth, 1.000000000f);
        ViewLayoutUtils.setLeftMargen(imgWifiQrcode, ViewLayoutUtils.getMargin(mActivity) + margen);
        // Applies the initial masked state before any tap.
        setPasswordVisible(isVisible);
        GlideUtils.setImageUrl(R.drawable.cr_wifi_scan, gif_scan_wifi);
    }

    /**
     * 生成二维码
     */
    private void setCreatQrcode() {
        // With no usable SSID, a toast is shown and the view stays on the form.
        if (TextUtils.isEmpty(wifiSSID)) {
            showNegativeToast(R.string.cr_brain_qr_lefttip4, "");
            return;
        }
        cardview.setVisibility(View.GONE);
        linear.setVisibility(View.GONE);
        imgWifiQrcode.setVisibility(View.VISIBLE);
        restQrCode.setVisibility(View.VISIBLE);
        creatQrCodeRightlayout.setVisibility(View.VISIBLE);
        // 150 of 255 is about 0.59 as a window brightness, held while the code is on view. onPause
        // clears the override.
        setAppScreenBrightness(150);
        String content = "WIFI:T:WPA;" + "P:" + wifiPassword + ";S:" + wifiSSID + ";IP:" + ipString + ";Port:" + port;
        Timber.d(" content : S:%s;IP:%s;Port:%d", wifiSSID, ipString, port);
        // Bitmap size is qrcodeWidth truncated to int, and the content is encoded as UTF-8.
        Bitmap bitmap = QRCodeUnity.createQRCodeBitmap(content, (int) qrcodeWidth, "UTF-8",
                null, "2", Color.BLACK, Color.WHITE, null, null, 0);
        imgWifiQrcode.setImageBitmap(bitmap);
    }

    /**
     * 修改APP屏幕的亮度值
     */
    private void setAppScreenBrightness(int birghtessValue) {
        // The 0 to 255 input is scaled to the 0 to 1 window brightness, so 255 gives 1.0; nothing
        // happens when the fragment has no activity.
        if (mActivity == null) return;
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.screenBrightness = birghtessValue * 1.0f / 255;
        window.setAttributes(layoutParams);
    }

    /**
     * 检查连接的状态
     */
    private void monitorBrainState() {
        // Each onResume calls this; a live subscription is kept so state events are not handled
        // twice.
        if (socketStateDisposable != null && !socketStateDisposable.isDisposed())
            return;
        // The disposable is registered through add under LIFECYCLE_DESTROY and also stored in the
        // field for the guard above.
        add(socketStateDisposable = SocketManager.getSocketStateChangeEvent()
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer socketState) throws Exception {
                        // Each state event is handled on the main thread through a one-item
                        // Observable, since the handler touches views and navigation. States other
                        // than BRAIN_CONNECT_SUCCESS are ignored.
                        Observable.just("")
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String data) throws Exception {
                                        if (socketState == SocketManager.BRAIN_CONNECT_SUCCESS) {
                                            Timber.i(" BrainSetRouterFragment 连接成功");
                                            // Both follow-up actions are posted on rightText with
                                            // a 600 ms delay, so they are queued before the
                                            // navigation below runs.
                                            if (AppDataManager.getInstance().getIsUserConfiguration()) {
                                                rightText.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        MatchUtils.checkBrainState(AppDataManager.getInstance(), BrainSetRouterFragment.this);
                                                    }
                                                }, 600);
                                            }
                                            if (AppDataManager.getInstance().isOfficialPro > 0) {
                                                rightText.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        AppDataManager.getInstance().EVENT_BRAIN_SEND_DATA.onNext(Constant.EVENT_BRAIN_CONNECT);
                                                    }
                                                }, 600);
                                            }
                                            // On success the page always leaves: through the
                                            // pop-up search-connect action when isPopBackStack is
                                            // set, or by popping this page otherwise.
                                            if (isPopBackStack) {
                                                Navigation.findNavController(rightText).navigate(R.id.action_pop_up_brain_search_connect);
                                            } else {
                                                Navigation.findNavController(rightText).popBackStack();
                                            }
                                        }
                                    }
                                });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only logged; an error ends the stream and marks the
                        // disposable disposed, so the next onResume subscribes again.
                        Timber.i(throwable.toString());
                    }
                }), LIFECYCLE_DESTROY);
    }

    /**
     * 跳转到设置路由的界面
     */
    public static void startBrainSetRouterFragment(View view, Bundle bundle) {
        // The bundle may carry the boolean isPopBackStack that initView reads.
        Navigation.findNavController(view).navigate(R.id.action_to_brain_set_router, bundle);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
