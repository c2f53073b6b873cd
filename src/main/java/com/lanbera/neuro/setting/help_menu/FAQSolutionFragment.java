/*
 * Shows one FAQ answer: a numbered question title, plus its rich-text body rendered in a WebView.
 * initArguments reads an index and a FAQInfo from the arguments bundle. initView sets the static
 * UI, configures the WebView and wires the back button. When a FAQInfo is present, it shows the
 * title and loads the content as an HTML document built locally rather than fetched from a URL.
 * Back presses and throttled back-button taps both pop the navigation back stack.
 */
package com.lanbera.neuro.setting.help_menu;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

import timber.log.Timber;

public class FAQSolutionFragment extends BaseFragment {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_help)
    ImageView imgHelp;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_index)
    TextView tvIndex;

    @BindView(R.id.tv_question)
    TextView tvQuestion;

    @BindView(R.id.wv_solution)
    WebView wvSolution;

    /**
     * Shown as the question number. It stays 1 when the arguments lack faq_id.
     */
    private int mIndex = 1;

    /**
     * Null when the arguments lack faq_info; in that case the question and answer views are left
     * empty.
     */
    private FAQInfo mFAQInfo;

    @Override
    public int setContentView() {
        return R.layout.fragment_faq_solution;
    }

    @Override
    public void initArguments(Bundle bundle) {

        // Each key is read only if present, so a partial bundle leaves the field defaults above in
        // place.
        if (bundle != null) {
            if (bundle.containsKey("faq_id")) {
                mIndex = bundle.getInt("faq_id");
            }

            if (bundle.containsKey("faq_info")) {
                mFAQInfo = bundle.getParcelable("faq_info");
            }
        }



    }

    @Override
    public void initView(Bundle savedInstanceState) {

        tvTitle.setText(R.string.cr_set_solution);

        imgHelp.setVisibility(View.INVISIBLE);

        initWebView();

        onViewClicked();

        // String concatenation turns the int into text, so an index of 3 shows as "3".
        tvIndex.setText("" + mIndex);

        if (mFAQInfo != null) {
            tvQuestion.setText(mFAQInfo.title);

            initRichText(mFAQInfo.content);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onBackPressed() {

        Navigation.findNavController(imgBack).popBackStack();

        return true;
    }

    private void initRichText(String rich_text) {

        // Text styled with that exact rgb(89, 89, 89) string becomes white. The match is literal,
        // so other spacing or color notations are left unchanged.
        String data = getHtmlData(rich_text.replace("rgb(89, 89, 89)", "white"));
        Timber.d("rich_text : %s  \ndata : %s  ", rich_text, data);

        // With a null base URL the WebView uses about:blank as the page origin, so relative links
        // and images in the content have no host to resolve against.
        wvSolution.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    /**
     * Wraps the body in a fixed page. Its viewport blocks user scaling, images are scaled to full
     * width, margins are removed and paragraphs are painted white. For "<p>Hi</p>" it returns the
     * head, then <p>Hi</p>, then </body></html>.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}p {color:#FFFFFF;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    private void initWebView() {
        WebSettings settings = wvSolution.getSettings();
        settings.setJavaScriptEnabled(true);   // JavaScript switch
        // Unlike the community-rules page, zoom is fully off here, matching the user-scalable=no
        // viewport in getHtmlData.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);//Set the display magnification button

        settings.setDisplayZoomControls(false); //Whether to use zoom controls

        wvSolution.setWebChromeClient(new WebChromeClient() {
            // Shows the page's alert text in a non-cancelable dialog with one fixed-label button.
            // The result is confirmed at once, so the script continues without waiting for the
            // user.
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
        wvSolution.setBackgroundColor(0); // Set the background color to be transparent
        wvSolution.getBackground().setAlpha(0); // Make the background drawable fully transparent
    }



    /**
     * initView calls this once. Each call adds a separate throttled subscription on the back
     * button.
     */
    public void onViewClicked() {

        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
    }

}
