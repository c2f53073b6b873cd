/*
 * Shows a help screen with a back button, three tab labels and one content text. initView
 * subscribes throttled click streams on the four controls, then calls switchTag(0) so the first
 * label starts highlighted. Each label click calls switchTag with its index, which recolors all
 * three labels and rewrites the content. The back button and onBackPressed both pop the navigation
 * back stack found from imgBack.
 */
package com.lanbera.neuro.mall.help;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.Constant;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

@RequiresPresenter(ExchangeDeclarePresenter.class)
public class CoinExchangeDeclareFragment extends BaseFragment<ExchangeDeclarePresenter> implements ExchangeDeclareView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_coin_specification)
    TextView tvCoinSpecification;
    @BindView(R.id.tv_get_and_use)
    TextView tvGetAndUse;
    @BindView(R.id.tv_deduction_rule)
    TextView tvDeductionRule;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.tv_content)
    TextView tvContent;
    /**
     * Each of the six bound ids must exist in this layout with the declared type, because the
     * binding looks every one up as a required view.
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_coin_exchange_declare;
    }

    /**
     * Nothing to load; switchTag builds the content from string resources alone.
     */
    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Subscribing before switchTag(0) sets the first label and the content up front, so the
        // screen is filled before any tap.
        onViewClick();
        switchTag(0);
    }

    /**
     * Returns true whether or not popBackStack found an entry to pop.
     */
    @Override
    public boolean onBackPressed() {
        Navigation.findNavController(imgBack).popBackStack();
        return true;
    }

    /**
     * The Disposable from each subscribe is dropped, hence the suppressed CheckResult lint.
     * throttleFirst passes only the first click in each BUTTON_THROTTLE_TIME window, so a quick
     * double tap on back pops the stack once, not twice.
     */
    @SuppressLint("CheckResult")
    public void onViewClick() {
        // Routes the button through onBackPressed so it and system back share one path.
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();
                    }
                });
        // The labels map to indices 0, 1 and 2, the same values switchTag compares against.
        RxView.clicks(tvCoinSpecification)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchTag(0);
                    }
                });
        RxView.clicks(tvGetAndUse)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchTag(1);
                    }
                });
        RxView.clicks(tvDeductionRule)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        switchTag(2);
                    }
                });
    }

    /**
     * For index 1, tvGetAndUse gets text_white and the other two text_hint_white, and the content
     * becomes "1:" plus a newline plus solution_content. Any index outside 0 to 2 dims all three
     * labels but still sets the content.
     */
    public void switchTag(int index) {
        int colorWhite = mContext.getResources().getColor(R.color.text_white);
        int colorHintWhite = mContext.getResources().getColor(R.color.text_hint_white);
        tvCoinSpecification.setTextColor(index == 0 ? colorWhite : colorHintWhite);
        tvGetAndUse.setTextColor(index == 1 ? colorWhite : colorHintWhite);
        tvDeductionRule.setTextColor(index == 2 ? colorWhite : colorHintWhite);

        // Every index reads the same string, so only the numeric prefix differs between tabs.
        String content = mContext.getResources().getString(R.string.solution_content);
        tvContent.setText(index + ":\n" + content);
    }
}
