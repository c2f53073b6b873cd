/*
 * Sets the title, message and two buttons in the constructor. Each button dismisses the dialog and
 * then calls its own listener method with this dialog. initView builds a checkbox as the content
 * and passes every toggle straight to the listener. The checkbox state is not kept here. With no
 * listener set, the buttons only dismiss.
 */
package com.lanbera.neuro.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.BaseTitleDialogFragment;

/**
 * Asks whether the robot should take the selected pose, with a box to stop asking. Either button
 * closes the dialog before the listener hears of it.
 */
public class ActionRecurrenceDialog extends BaseTitleDialogFragment {

    private ActionRecurrenceListener mListener;

    public ActionRecurrenceDialog() {
        setTitle(R.string.widget_action_recurrence_title);
        setMessage(R.string.widget_action_recurrence_message);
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

    public void setListener(ActionRecurrenceListener listener) {
        mListener = listener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new checkbox is made each time the view is built, so it starts unchecked.
        CheckBox noPrompt = new CheckBox(inflater.getContext());
        noPrompt.setText(R.string.widget_no_prompt);
        noPrompt.setTextColor(ContextCompat.getColor(inflater.getContext(), R.color.base_dialog_text));
        // The listener is read when the box is toggled, so setListener can also be called after
        // the dialog is shown.
        noPrompt.setOnCheckedChangeListener((button, isChecked) -> {
            if (mListener != null) {
                mListener.onNoPromptStateChecked(this, isChecked);
            }
        });
        setContent(noPrompt);
        return super.initView(inflater, container, savedInstanceState);
    }

    public interface ActionRecurrenceListener {
        void onRecurrenceClick(BaseDialogFragment dialog);

        void onNoPromptStateChecked(BaseDialogFragment dialog, boolean isChecked);

        void onCancelClick(BaseDialogFragment dialog);
    }
}
