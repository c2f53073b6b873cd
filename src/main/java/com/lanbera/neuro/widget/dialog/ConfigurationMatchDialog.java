package com.lanbera.neuro.widget.dialog;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;

/**
 * Tells that the modules on the brain are not the robot's and offers to match them. Either button
 * closes the dialog before the listener hears of it.
 */
public class ConfigurationMatchDialog extends BaseTitleDialogFragment {

    private ConfigurationMatchListener mListener;

    public ConfigurationMatchDialog() {
        setTitle(R.string.widget_configuration_match_title);
        setMessage(R.string.widget_configuration_match_message);
        setCanceledOnTouchOutside(false);
        setCancelClickListener(R.string.cr_cancel, v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClick(this);
            }
        });
        setConfirmClickListener(R.string.widget_go_match, v -> {
            dismiss();
            if (mListener != null) {
                mListener.onGotoMatchClick(this);
            }
        });
    }

    public void setListener(ConfigurationMatchListener listener) {
        mListener = listener;
    }

    public interface ConfigurationMatchListener {
        void onGotoMatchClick(BaseDialogFragment dialog);

        void onCancelClick(BaseDialogFragment dialog);
    }
}
