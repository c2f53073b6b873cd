/*
 * Shows the user agreement or the privacy policy in a WebView, with two tabs to switch between
 * them. setOnTabChanged is the single path for a tab change: it stores the tab, recolors both
 * labels, and either loads that tab's page or shows a no-internet toast when the network is down.
 * onResume replays the stored tab, so the page reloads every time the fragment comes back,
 * starting on the user agreement. The back arrow and the system back both pop the navigation back
 * stack.
 */
package com.lanbera.neuro.setting.help_menu;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.ApiHelper;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class PrivacyFragment extends BaseFragment {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    @BindView(R.id.tv_privacy_policy)
    TextView tvPrivacyPolicy;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.wv_web)
    WebView wvWeb;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;
    /**
     * Holds the R.id of one of the two tab labels. It defaults to the user agreement and lasts
     * only as long as this fragment instance.
     */
    private int currentTab = R.id.tv_user_agreement;

    @Override
    public int setContentView() {
        return R.layout.fragment_privacy;
    }

    /**
     * After popping, returns true to report the back press as handled. imgBack only supplies a
     * view from which to find the NavController.
     */
    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    /**
     * Reloads the current tab's page on every resume, not only the first.
     */
    @Override
    public void onResume() {
        super.onResume();
        setOnTabChanged(currentTab);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initWebView();
        // INVISIBLE hides the title and help icon but, unlike GONE, keeps their space in the
        // layout.
        tvTitle.setVisibility(View.INVISIBLE);
        imgHelp.setVisibility(View.INVISIBLE);
        onViewClicked();

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    public void onViewClicked() {
        RxView.clicks(imgBack).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                onBackPressed();
            }
        });

        RxView.clicks(tvUserAgreement).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                setOnTabChanged(R.id.tv_user_agreement);
            }
        });

        RxView.clicks(tvPrivacyPolicy).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Exception {
                setOnTabChanged(R.id.tv_privacy_policy);
            }
        });
    }

    /**
     * Expects one of the two tab ids. Only the user agreement id is tested, so any other id colors
     * both labels as inactive and loads the privacy policy page.
     */
    public void setOnTabChanged(int id) {
        currentTab = id;
        tvPrivacyPolicy.setTextColor(id == R.id.tv_privacy_policy ? getResources().getColor(R.color.text_white) : getResources().getColor(R.color.text_hint_white));
        tvUserAgreement.setTextColor(id == R.id.tv_user_agreement ? getResources().getColor(R.color.text_white) : getResources().getColor(R.color.text_hint_white));
        // The colors are updated even when offline, so the new tab looks selected while the
        // WebView still shows the previous page.
        if (AppDataManager.getInstance().isNetworkAvailable()) {

            if (id == R.id.tv_user_agreement) {
                // type=2 loads the user agreement and type=1 loads the privacy policy. lan appends
                // the current language from ApiHelper.
                wvWeb.loadUrl(ApiHelper.getInstance().mBaseUrl + "web/protocol/index.html?type=2&lan=" + ApiHelper.getLanguage());
            } else {
                wvWeb.loadUrl(ApiHelper.getInstance().mBaseUrl + "web/protocol/index.html?type=1&lan=" + ApiHelper.getLanguage());
            }
        } else {
            showNegativeToast(R.string.cr_no_internet, "");
        }
    }

    private void initWebView() {
        //设置WebView属性，能够执行Javascript脚本
        WebSettings webSettings = wvWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Gesture zoom is allowed, while both the built-in and the on-screen zoom controls are
        // turned off.
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        wvWeb.setWebChromeClient(new WebChromeClient() {
            // Shows the page's alert text in a native dialog that cannot be cancelled, with one
            // button that just dismisses it. result.confirm runs right away, so the page carries
            // on without waiting for the dialog to close.
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setMessage(message)
                        .setPositiveButton("确定", null);

                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();
                return true;
            }
        });
        // A transparent color plus zero alpha on the background drawable lets the fragment's own
        // background show behind the page.
        wvWeb.setBackgroundColor(Color.TRANSPARENT);
        wvWeb.getBackground().setAlpha(0);
    }

    @Override
    public void onDestroyView() {
        // The null check covers a WebView that was never bound. When it exists, destroy releases
        // it before the base class tears down the view.
        if (wvWeb != null) {
            wvWeb.destroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
