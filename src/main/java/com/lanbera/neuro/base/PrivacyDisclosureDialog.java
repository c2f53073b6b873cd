/*
 * The constructor sets the title, the message and both buttons. Each button first calls the
 * matching AlertDialogListener method, if a listener was set, and then dismisses. The lambdas read
 * the listener field only when clicked, so setAlertDialogClickListener may be called at any time
 * before a click.
 */
package com.lanbera.neuro.base;

import com.lanbera.neuro.R;

/**
 * Tells what the app does with the user's data. Either button reports to the listener, then
 * closes it.
 */
public class PrivacyDisclosureDialog extends BaseTitleDialogFragment {
    private AlertDialogListener listener;

    public PrivacyDisclosureDialog() {
        setTitle(R.string.base_privacy_title);
        setMessage(R.string.base_privacy_message);
        setCancelClickListener(R.string.cr_cancel, v -> {
            if (listener != null) {
                listener.onCancelClick(this);
            }
            // Runs after the listener, so the listener still sees the dialog showing.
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
        void onConfirmClick(PrivacyDisclosureDialog dialog);

        void onCancelClick(PrivacyDisclosureDialog dialog);
    }
}
