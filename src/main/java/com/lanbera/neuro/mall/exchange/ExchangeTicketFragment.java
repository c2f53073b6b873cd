/*
 * Shows one ticket's image, title, description and validity period, and lets the user trade points
 * for it after confirming in a dialog. initArguments takes the Ticket from the "ticket" argument
 * and saveArguments writes it back, so initView and the click handlers work on that object. A tap
 * on the exchange button opens a dialog built in showDialog. Its confirm button hands score_id to
 * ExchangeTicketPresenter, which reports the outcome through ExchangeTicketView. The back button
 * and the system back key both pop the navigation back stack.
 */
package com.lanbera.neuro.mall.exchange;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.Navigation;

import butterknife.BindView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.mall.bean.Ticket;
import com.lanbera.neuro.module.glide.GlideApp;
import com.lanbera.neuro.utils.TimeUtils;
import com.lanbera.neuro.widget.rclayout.RCImageView;
import com.briritia.damon.annotation.BindPresenter;
import com.briritia.damon.annotation.RequiresPresenter;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Locale;

import kotlin.Unit;

@RequiresPresenter(ExchangeTicketPresenter.class)
public class ExchangeTicketFragment extends BaseFragment<ExchangeTicketPresenter>
        implements ExchangeTicketView {

    @BindPresenter
    ExchangeTicketPresenter mPresenter;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.img_ticket)
    RCImageView imgTicket;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_face_value)
    TextView tvFaceValue;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.v)
    RelativeLayout v;
    @BindView(R.id.cl_ticket_card)
    ConstraintLayout clTicketCard;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    /**
     * Set in initArguments and read by initView, the exchange click handler and the confirm
     * button.
     */
    private Ticket ticket;


    @Override
    public void initArguments(Bundle arguments) {
        // Uses the same key as ExchangeTicketFragmentArgs and saveArguments.
        ticket = (Ticket) arguments.getParcelable("ticket");
    }

    @Override
    public void saveArguments(Bundle outState) {
        // Stores the ticket in the saved-state bundle under the key that initArguments reads.
        outState.putParcelable("ticket", ticket);
    }

    @Override
    public void initData(Bundle savedInstanceState) {


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Attaches the click handlers before the views are filled in.
        onViewClick();
        // The picture URL is the base file URL joined with pic_path. If loading fails, the bundled
        // temp drawable is shown instead.
        GlideApp.with(imgTicket)
                .load(AppDataManager.getInstance()
                        .getBaseFileUrl() + ticket.pic_path)
                .error(GlideApp.with(imgTicket)
                        .load(R.drawable.temp))
                .into(imgTicket);

        tvName.setText(ticket.title);
        tvExplain.setText(ticket.content);
        // Formats only the day part, in the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // Multiplies times by 1000 to turn seconds into milliseconds, so a start_time of 1500
        // becomes 1,500,000 ms. A start_time of 0 leaves the first placeholder empty, while
        // end_time is always formatted.
        String effectiveDate = String.format(mContext.getResources().getString(R.string.effective_data),
                ticket.start_time == 0 ? "" : TimeUtils.millis2String(ticket.start_time * 1000, format),
                TimeUtils.millis2String(ticket.end_time * 1000, format));

        tvTime.setText(effectiveDate);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true tells the caller that the back press was handled here.
        Navigation.findNavController(imgBack).popBackStack();
        return true;


    }

    /**
     * throttleFirst passes the first click and drops further clicks until the window from Constant
     * ends. A double tap therefore opens one dialog or triggers one back navigation.
     */
    @SuppressLint("CheckResult")
    public void onViewClick() {
        RxView.clicks(imgBack)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        onBackPressed();

                    }
                });

        RxView.clicks(tvExchange)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        // Shows the ticket's score as the point cost in the confirmation text.
                        showDialog(ticket.score);

                    }
                });
    }


    /**
     * The cancel button and a touch outside both close the dialog without calling the presenter.
     */
    @Override
    public void showDialog(int integral) {
        BaseTitleDialogFragment dialogFragment = new BaseTitleDialogFragment();
        dialogFragment.setTitle(R.string.confirm_exchange);
        dialogFragment.setMessage(String.format(mContext.getResources().getString(R.string.confirm_exchange_content), integral));
        dialogFragment.setCanceledOnTouchOutside(true);
        dialogFragment.setCancelClickListener(R.string.cr_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.setConfirmClickListener(R.string.cr_confirm, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Starts the exchange for this ticket's score_id. The dialog closes at once, and
                // the result arrives later through the presenter's callbacks.
                mPresenter.exchangeCoinToTicket(ticket.score_id);
                dialogFragment.dismiss();
            }
        });

        // The tag "confirm_exchange" identifies this dialog to the base class's showDialog.
        showDialog(dialogFragment, "confirm_exchange");
    }


    @Override
    public int setContentView() {
        return R.layout.fragment_exchange_ticket;
    }


}
