/*
 * A SystemMessageDialog whose click listener receives this subclass. It wraps the caller's
 * listener in one of the base class's.
 */
package com.lanbera.neuro.spreaddialog;

import com.lanbera.neuro.base.SystemMessageDialog;
import com.lanbera.neuro.data.http.response.SystemMessageDialogResponse;

/**
 * The general promotion: the system message dialog, whose button reports to a listener that gets
 * this dialog.
 */
public class SpreadCommentDialog extends SystemMessageDialog {

    public SpreadCommentDialog() {
    }

    public SpreadCommentDialog(SystemMessageDialogResponse.SystemMessageDialogInfo messageDialogInfo) {
        super(messageDialogInfo);
    }

    public void setOnClickListener(OnClickListener listener) {
        // The dialog passed by the base class is replaced by this instance, typed as
        // SpreadCommentDialog, before the caller's listener runs.
        super.setOnClickListener((SystemMessageDialog.OnClickListener) (dialog, messageInfo) ->
                listener.onGoClick(SpreadCommentDialog.this, messageInfo));
    }

    public interface OnClickListener {
        void onGoClick(SpreadCommentDialog dialog, SystemMessageDialogResponse.SystemMessageDialogInfo messageDialogInfo);
    }
}
