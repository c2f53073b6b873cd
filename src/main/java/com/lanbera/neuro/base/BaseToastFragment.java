package com.lanbera.neuro.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanbera.neuro.R;

/**
 * A toast as a dialog: one message, which goes away by itself SHOW_TIME ms after it was last set.
 * Message and background may change while it shows.
 */
public class BaseToastFragment extends BaseDialogFragment {
    private static final long SHOW_TIME = 2000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mDismissRunnable = this::dismiss;
    private TextView tvMessage;
    private CharSequence message;
    private int backgroundRes;

    public BaseToastFragment() {
        dimAmount = 0f;
    }

    public void setMessage(String message) {
        this.message = message;
        bind();
        mHandler.removeCallbacks(mDismissRunnable);
        mHandler.postDelayed(mDismissRunnable, SHOW_TIME);
    }

    public void setMessage(Context context, int messageRes) {
        setMessage(context.getResources().getString(messageRes));
    }

    public void setBackgroundResource(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        bind();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_base_toast, container, false);
        tvMessage = root.findViewById(R.id.tv_base_toast_message);
        bind();
        return root;
    }

    private void bind() {
        if (tvMessage != null) {
            tvMessage.setText(message);
            if (backgroundRes != 0) {
                tvMessage.setBackgroundResource(backgroundRes);
            }
        }
    }

    /** Like a toast, it covers only its message and takes no touch: the screen under it goes on working. */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tvMessage = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        mHandler.removeCallbacks(mDismissRunnable);
        // Also when a touch outside closed it, so that the next toast shows it again.
        mShownByMe = false;
        super.onDismiss(dialog);
    }
}
