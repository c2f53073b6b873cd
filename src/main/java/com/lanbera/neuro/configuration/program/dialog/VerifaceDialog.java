/*
 * Shows a dialog whose content is only the dialog_veriface layout, with no views bound and no
 * click handling.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;

public class VerifaceDialog extends BaseDialogFragment {

    public VerifaceDialog() {
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_veriface, container, false);
    }
}
