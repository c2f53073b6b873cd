/*
 * Shows data sync progress as a bar plus formatted text. initView inflates the layout, binds both
 * widgets and sets an initial value of 1; each later setProgress call updates both widgets
 * together.
 */
package com.lanbera.neuro.account.login;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.utils.LanguageUtils;

public class UserDataSyncProgressDialog extends BaseDialogFragment {

    private ProgressBar mProgressBar;
    private TextView mProgress;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_user_data_sync_progress, container, false);

        mProgressBar = view.findViewById(R.id.pb_progress);
        mProgress = view.findViewById(R.id.tv_progress);

        // Runs after both widgets are bound, so the null guard in setProgress lets this first
        // value through.
        setProgress(1);

        return view;
    }

    public void setProgress(int progress) {
        // Calls made before initView has bound the widgets are ignored.
        if (mProgressBar != null && mProgress != null) {

            // From API level N the bar animates to the new value; older versions set it directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProgressBar.setProgress(progress, true);
            } else {
                mProgressBar.setProgress(progress);
            }

            // Formats with the app's language locale so the number follows the chosen language.
            String value = String.format(LanguageUtils.getLanguageLocale(),getResources().getString(R.string.sync_progress), progress);

            mProgress.setText(value);
        }
    }


}
