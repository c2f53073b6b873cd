/*
 * Loads either a URL or an HTML snippet into a WebView: initArguments reads both from the bundle,
 * initView finds the views and configures the WebView, and initData picks which one to load,
 * relying on wvWeb having been set in initView. The back button pops the navigation stack
 * directly.
 */
package com.lanbera.neuro.account.personalcenter.message;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.navigation.Navigation;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.utils.ViewClickUtils;

/**
 * Shows the page at "url", or else the HTML in "content", inside the app.
 */
public class WebViewFragment extends BaseFragment {

    ImageView imgBack;
    WebView wvWeb;

    private String url;
    private String content;

    /**
     * The bundle should carry the string "url" or "content"; the screen is reached through the
     * action_to_webView navigation action of the view's controller.
     */
    public static void startWebViewFragment(View view, Bundle bundle) {
        Navigation.findNavController(view).navigate(R.id.action_to_webView, bundle);
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initArguments(Bundle bundle) {
        // With no bundle both stay null and initData loads nothing.
        if (bundle != null) {
            url = bundle.getString("url");
            content = bundle.getString("content");
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        imgBack = mRootView.findViewById(R.id.img_back);
        wvWeb = mRootView.findViewById(R.id.wv_web);
        WebSettings settings = wvWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open in this view rather than in a browser.
        wvWeb.setWebViewClient(new WebViewClient());
        // Transparent, so the fragment's own background shows through; the HTML template sets
        // white text over it.
        wvWeb.setBackgroundColor(Color.TRANSPARENT);
        ViewClickUtils.setClick(imgBack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(imgBack).popBackStack();
            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A non-empty url wins; content is used only when url is null or empty.
        if (!TextUtils.isEmpty(url)) {
            wvWeb.loadUrl(url);
        } else if (!TextUtils.isEmpty(content)) {
            String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                    + "<style>img{max-width:100%;height:auto;}body{color:#FFFFFF;}</style></head><body>";
            // The content goes inside body as given, after a head that fits the page to the device
            // width and limits images to the screen width.
            wvWeb.loadDataWithBaseURL(null, head + content + "</body></html>", "text/html", "utf-8", null);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Steps back through the pages opened here before leaving the screen.
        if (wvWeb != null && wvWeb.canGoBack()) {
            wvWeb.goBack();
        } else {
            Navigation.findNavController(imgBack).popBackStack();
        }
        // Always true: the key press is consumed in both branches.
        return true;
    }
}
