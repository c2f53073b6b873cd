/*
 * The constructor sets the title and the Update button. initView adds the message, built from the
 * version number and description, and adds the cancel button only when outsideCancelAble is set;
 * it then lets the base class build the view from these settings. toMarket picks a store URL by
 * flavor and opens it with ACTION_VIEW. The Xiaomi flavor first tries AppUtils.toMarket and stops
 * there when that returns true.
 */
package com.lanbera.neuro.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.http.response.AppVersionResponse;
import com.lanbera.neuro.utils.AppUtils;

/**
 * Announces a new app version. Update opens the app's page in the store of this build's flavor;
 * when no app can open it, the listener gets the flavor name. Only a dialog that may be cancelled
 * has a cancel button and closes after Update.
 */
public class VisionCheckDialog extends BaseTitleDialogFragment {
    private final AppVersionResponse.AppVersionInfo appVersionInfo;
    private SkipMarkFiledListener listener;

    public VisionCheckDialog(AppVersionResponse.AppVersionInfo appVersionInfo) {
        this.appVersionInfo = appVersionInfo;
        setTitle(R.string.new_version);
        setConfirmClickListener(R.string.cr_update, v -> {
            toMarket(v.getContext());
            if (outsideCancelAble) {
                dismiss();
            }
        });
    }

    public void setSkipMarkFiledListener(SkipMarkFiledListener listener) {
        this.listener = listener;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set here rather than in the constructor because getString needs the fragment attached to
        // a context. A null or empty description becomes "", so the formatted text never contains
        // "null".
        setMessage(getString(R.string.base_version_message, appVersionInfo.version_num,
                TextUtils.isEmpty(appVersionInfo.app_desc) ? "" : appVersionInfo.app_desc));
        // Checked each time the view is built, so outsideCancelAble has to be set before the
        // dialog shows.
        if (outsideCancelAble) {
            setCancelClickListener(R.string.cr_cancel, v -> dismiss());
        }
        return super.initView(inflater, container, savedInstanceState);
    }

    private void toMarket(Context context) {
        String flavor = AppUtils.getAppFlavorName(context);
        String packageName = context.getPackageName();
        // Used for any flavor other than the two below: the Google Play details page for this
        // package.
        String url = "https://play.google.com/store/apps/details?id=" + packageName;
        if (TextUtils.equals("yingyongbao", flavor)) {
            url = "https://a.app.qq.com/o/simple.jsp?pkgname=" + packageName;
        } else if (TextUtils.equals("xiaomi", flavor)) {
            if (AppUtils.toMarket(context, packageName)) {
                return;
            }
            // Reached only when AppUtils.toMarket returned false; the Xiaomi web page is opened
            // instead.
            url = "https://app.mi.com/details?id=" + packageName;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            if (listener != null) {
                listener.onSkipMarkFiledListener(flavor);
            }
        }
    }

    public interface SkipMarkFiledListener {
        void onSkipMarkFiledListener(String channel);
    }
}
