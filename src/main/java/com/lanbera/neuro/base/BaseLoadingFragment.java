/*
 * A loading dialog whose message can be set before or after its view exists, and which a
 * main-thread handler dismisses after a timeout. setMessage stores the text and binds it only
 * while the view exists, and initView binds whatever was stored. onStart arms the timeout.
 * onDismiss cancels it and clears mShownByMe before the base class handles the dismissal.
 */
package com.lanbera.neuro.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanbera.neuro.R;

/**
 * A spinner with an optional message. It closes when dismissed, or by itself after the duration
 * (ms) counted from when it shows. Touches outside do not close it.
 */
public class BaseLoadingFragment extends BaseDialogFragment {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = this::dismiss;
    /**
     * Integer.MAX_VALUE ms is about 24.8 days, so without setDuration the dialog in practice stays
     * until it is dismissed.
     */
    private int duration = Integer.MAX_VALUE;
    private TextView tvMessage;
    private String message;

    public BaseLoadingFragment() {
        dimAmount = 0f;
        setCanceledOnTouchOutside(false);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMessage(String message) {
        this.message = message;
        bind();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_base_loading, container, false);
        tvMessage = root.findViewById(R.id.tv_base_loading_message);
        bind();
        return root;
    }

    private void bind() {
        if (tvMessage != null) {
            tvMessage.setText(message);
            // A null or empty message hides the text view and leaves only the spinner.
            tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Removing the pending dismiss first keeps a single one queued when onStart runs again,
        // and restarts the count from that moment.
        mHandler.removeCallbacks(mDismissRunnable);
        mHandler.postDelayed(mDismissRunnable, duration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvMessage = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mHandler.removeCallbacks(mDismissRunnable);
        mShownByMe = false;
        super.onDismiss(dialog);
    }
}
