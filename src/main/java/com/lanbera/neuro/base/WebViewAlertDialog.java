package com.lanbera.neuro.base;

import com.lanbera.neuro.R;

/**
 * A web page's alert or confirm box. A button reports to the listener first, then closes the
 * dialog, so the page has its answer before the dismiss listener runs.
 */
public class WebViewAlertDialog extends BaseNoTitleDialogFragment {
    private AlertDialogListener listener;

    public WebViewAlertDialog() {
        setCancelClickListener(R.string.cr_cancel, v -> {
            if (listener != null) {
                listener.onCancelClick(this);
            }
            dismiss();
        });
        setConfirmClickListener(R.string.cr_confirm, v -> {
            if (listener != null) {
                listener.onConfirmClick(this);
            }
            dismiss();
        });
    }

    public void setAlertDialogClickListener(AlertDialogListener listener) {
        this.listener = listener;
    }

    public interface AlertDialogListener {
        void onConfirmClick(WebViewAlertDialog dialog);

        void onCancelClick(WebViewAlertDialog dialog);
    }
}
