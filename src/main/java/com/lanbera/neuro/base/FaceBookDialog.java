package com.lanbera.neuro.base;

import com.lanbera.neuro.R;

/**
 * Invites the user to follow the app on Facebook; its one button closes it.
 */
public class FaceBookDialog extends BaseTitleDialogFragment {

    public FaceBookDialog() {
        setTitle(R.string.base_facebook_title);
        setMessage(R.string.base_facebook_message);
        setConfirmClickListener(R.string.cr_confirm, v -> dismiss());
    }
}
