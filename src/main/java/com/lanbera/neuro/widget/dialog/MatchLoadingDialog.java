package com.lanbera.neuro.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;

/**
 * A screen-wide overlay with a spinner while the brain brings the robot back to its pose.
 */
public class MatchLoadingDialog extends BaseDialogFragment {

    private View mProgress;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_match_loading, container, false);
        mProgress = root.findViewById(R.id.pb_match_loading);
        return root;
    }

    /**
     * Stops the spinner.
     */
    public void cancleAnim() {
        if (mProgress != null) {
            mProgress.setVisibility(View.GONE);
        }
    }
}
