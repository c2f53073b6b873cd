/*
 * Shows the "about us" content fetched from the server in a transparent WebView. initView hides
 * the help icon, configures the WebView and wires the throttled back button. initData then starts
 * the request. On success, the first Protocol in the response list has its content wrapped in a
 * minimal HTML page and loaded. On failure, a toast is shown. The request's Disposable is kept so
 * onDestroyView can cancel a request still in flight.
 */
package com.lanbera.neuro.setting.system_menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.data.http.response.ProtocolResponse;
import com.lanbera.neuro.setting.bean.Protocol;
import com.lanbera.neuro.transformer.ResponseTransformer;
import com.lanbera.neuro.transformer.SchedulerTransformer;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class AboutUsFragment extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_help)
    ImageView imgHelp;
    @BindView(R.id.fl_content_container)
    FrameLayout flContentContainer;
    @BindView(R.id.wv_web)
    WebView wvWeb;

    /**
     * Set by getAboutUsContent and disposed in onDestroyView. It stays null if no request has
     * started.
     */
    private Disposable mAboutUsDisposable;

    @Override
    public int setContentView() {
        return R.layout.fragment_about_us;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgHelp.setVisibility(View.GONE);
        initWebView();
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        Timber.d(mContext.getString(R.string.cr_set_about_us));
        tvTitle.setText(getResources().getString(R.string.cr_set_about_us));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getAboutUsContent();
    }

    /**
     * Always pops the navigation back stack and returns true, so the back press counts as handled.
     */
    @Override
    public boolean onBackPressed() {
        NavController controller = Navigation.findNavController(imgBack);
        controller.popBackStack();
        return true;
    }

    @Override
    public void onDestroyView() {
        // Disposing before super.onDestroyView stops a late response from touching the WebView
        // after its views are gone.
        if (mAboutUsDisposable != null) {
            mAboutUsDisposable.dispose();
        }
        super.onDestroyView();
    }

    private void initRichText(String rich_text) {
        String data = getHtmlData(rich_text);
        Timber.d("rich_text : %s  \ndata : %s  ",rich_text, data);
        // With a null base URL, the HTML is loaded as a standalone page.
        wvWeb.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * The style makes images fit the screen width, removes all default margins and makes paragraph
     * text white to show on the transparent background.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}p {color:#FFFFFF;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";

    }

    private void initWebView() {
        WebSettings settings = wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        // Page alerts appear as a native dialog, and result.confirm runs at once, so the script
        // continues without waiting for the button.
        wvWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.create().show();
                result.confirm();
                return true;
            }
        });
        wvWeb.setBackgroundColor(0); // 设置背景色
        // Clearing alpha as well as the color makes the layout behind the WebView show through.
        wvWeb.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
    }

    public void getAboutUsContent() {
        // Every path through the request ends in hideLoading: success, early return and error.
        showLoading("");
        mAboutUsDisposable = AppDataManager.getInstance()
                .mApiHelper.getAboutUs()
                .compose(ResponseTransformer.<ProtocolResponse>handleResult())
                .compose(SchedulerTransformer.<ProtocolResponse>IO2MainThread())
                .subscribe(new Consumer<ProtocolResponse>() {
                    @Override
                    public void accept(ProtocolResponse aboutUsResponse) throws Exception {
                        hideLoading();
                        Timber.i(new Gson().toJson(aboutUsResponse));
                        // Only the first list entry is shown. An empty list, a null item or empty
                        // content leaves the WebView blank.
                        if (aboutUsResponse.list != null && aboutUsResponse.list.size() > 0) {
                            Protocol aboutUs = aboutUsResponse.list.get(0);
                            if (aboutUs == null || TextUtils.isEmpty(aboutUs.content)) {
                                return;
                            }
                            initRichText(aboutUs.content);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // Passes the error to the base class to turn it into a toast.
                        showCommonExceptionToast(throwable);
                    }
                });
    }
}
