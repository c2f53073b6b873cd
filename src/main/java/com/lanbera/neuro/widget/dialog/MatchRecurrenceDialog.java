package com.lanbera.neuro.widget.dialog;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;

/**
 * Asks, once matching is done, whether the brain should bring the robot back to its starting pose.
 * Either button closes the dialog before the listener hears of it.
 */
public class MatchRecurrenceDialog extends BaseTitleDialogFragment {

    private MatchRecurrenceListener mListener;

    public MatchRecurrenceDialog() {
        setMessage(R.string.widget_match_recurrence_message);
        setCanceledOnTouchOutside(false);
        setCancelClickListener(R.string.cr_cancel, v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClick(this);
            }
        });
        setConfirmClickListener(R.string.widget_recurrence, v -> {
            dismiss();
            if (mListener != null) {
                mListener.onRecurrenceClick(this);
            }
        });
    }

    public void setListener(MatchRecurrenceListener listener) {
        mListener = listener;
    }

    public interface MatchRecurrenceListener {
        void onCancelClick(BaseDialogFragment dialog);

        void onRecurrenceClick(BaseDialogFragment dialog);
    }
}
