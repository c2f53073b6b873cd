/*
 * Shows a remote community-rules page inside a WebView. initView configures the WebView, sets the
 * title, hides the help icon and wires the back button. onResume loads the page, so the content is
 * fetched again each time the fragment resumes, and only when the network check passes. Back
 * presses and back-button taps both pop the navigation back stack.
 */
package com.lanbera.neuro.setting.help_menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class CommunityPolicyFragment extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.img_help)
    ImageView imgHelp;

    @BindView(R.id.wv_web)
    WebView wvWeb;

    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;

    @Override
    public int setContentView() {
        return R.layout.fragment_community_privacy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initWebView();

        tvTitle.setText(R.string.cr_cm_rules);
        imgHelp.setVisibility(View.INVISIBLE);

        // throttleFirst passes the first tap and drops any further taps inside the throttle
        // window, so a quick double tap pops the back stack once, not twice.
        RxView.clicks(imgBack)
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
        // findNavController walks up from the back button's view to its navigation host, so the
        // view must still be attached.
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (AppDataManager.getInstance().isNetworkAvailable()) {
            // mBaseUrl is joined straight onto the path, so it needs a trailing separator. With a
            // language value of en, the query ends in type=4&lan=en.
            wvWeb.loadUrl(ApiHelper.getInstance().mBaseUrl + "web/protocol/index?type=4&lan=" + ApiHelper.getInstance().getLanguage());
        } else {
            // Without a connection nothing is loaded, and the WebView keeps whatever it showed
            // before.
            showNegativeToast(R.string.cr_no_internet, "");
        }
    }

    private void initWebView() {
        WebSettings settings = wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);   // JavaScript switch
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);//Set the display magnification button

        settings.setDisplayZoomControls(false); //Whether to use zoom controls

        wvWeb.setWebChromeClient(new WebChromeClient() {
            // Replaces the default alert with a non-cancelable dialog that has one fixed-label
            // button. Confirming the result at once lets the page's alert() return before the
            // dialog is dismissed. Returning true tells the WebView that the alert was handled.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                result.confirm();//The dialog pops up and the web program continues to execute
                return true;
            }

        });
        wvWeb.setBackgroundColor(0); // Set the background color to be transparent
        wvWeb.getBackground().setAlpha(0); // Make the background drawable fully transparent
    }
}
