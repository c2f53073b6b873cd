/*
 * Shows a large centred number starting at 3 as its content. On the first onStart it runs a
 * CountDownTimer that ticks once a second and shows the remaining whole seconds, then shows 0 and
 * tells the listener on finish. The cancel button stops the timer and tells the listener.
 * Destroying the view also stops the timer.
 */
package com.lanbera.neuro.widget.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;

/**
 * Counts down three seconds before an action plays on the robot. The listener hears when the
 * count ends or when the user cancels; it closes the dialog.
 */
public class ActionPlayCountDownDialog extends BaseTitleDialogFragment {

    public static final String TAG = "ActionPlayCountDownDialog";
    private static final int SECONDS = 3;

    private CountDownListener mListener;
    private CountDownTimer mTimer;
    private TextView tvCount;

    public ActionPlayCountDownDialog() {
        setTitle(R.string.widget_count_down_title);
        setCancelClickListener(R.string.cr_cancel, v -> {
            // Stopping first keeps onFinish from firing after the cancel has been reported.
            stopCount();
            if (mListener != null) {
                mListener.onCountDownCancel(this);
            }
        });
    }

    public void setCountDownListener(CountDownListener listener) {
        mListener = listener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        tvCount = new TextView(inflater.getContext());
        tvCount.setGravity(Gravity.CENTER);
        tvCount.setTextSize(48);
        tvCount.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.base_dialog_confirm));
        tvCount.setText(String.valueOf(SECONDS));
        // The content view is handed over before the base initView call that this method returns.
        setContent(tvCount);
        return super.initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again when the dialog comes back into view, and this guard keeps the count
        // from starting over. mTimer is never reset to null, so a stopped count does not restart
        // either.
        if (mTimer != null) {
            return;
        }
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, because ticks arrive a little under whole seconds: 2400 ms left gives
                // 3399 / 1000 = 3, and 1999 ms gives 2.
                tvCount.setText(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                // Sets the final 0 here, since it does not rely on a tick arriving at zero.
                tvCount.setText("0");
                if (mListener != null) {
                    mListener.onCountDownFinish(ActionPlayCountDownDialog.this);
                }
            }
        }.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer before the view goes, so it no longer updates tvCount or notifies.
        stopCount();
        super.onDestroyView();
    }

    private void stopCount() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public interface CountDownListener {
        void onCountDownCancel(BaseDialogFragment dialog);

        void onCountDownFinish(BaseDialogFragment dialog);
    }
}
