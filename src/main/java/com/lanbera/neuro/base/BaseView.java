/*
 * Contract between presenters and the screens that show loading, dialogs, fragments and toasts,
 * with a default mapping from an error to a toast.
 */
package com.lanbera.neuro.base;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.lanbera.neuro.R;
import com.lanbera.neuro.data.AppDataManager;
import com.lanbera.neuro.exception.ApiException;
import com.lanbera.neuro.utils.Utils;

public interface BaseView {

    void showLoading(String message);

    void showLoading(int messageRes);

    void showLoading(String message, int duration);

    void showLoading(int messageRes, int duration);

    void hideLoading();

    void showDialog(BaseDialogFragment dialog, String tag);

    void hideDialog(BaseDialogFragment dialog, String tag);

    void showDialog(BaseDialogFragment dialog, String tag, boolean isResetTop);

    void hideDialog(BaseDialogFragment dialog, String tag, boolean isResetTop);

    void addFragment(Fragment fragment, String tag);

    void removeFragment(Fragment fragment, String tag);

    default boolean showCommonExceptionToast(Throwable throwable) {
        // Falls back to an empty message when the resource is missing, and then the UNKNOWN and
        // HTTP_ERROR cases show no toast at all.
        String unknownException = "";
        try {
            unknownException = Utils.getApp().getResources().getString(R.string.unknown_exception);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return showCommonExceptionToast(throwable, unknownException);
    }

    /**
     * @param unknownException 未知错误信息
     * @return 是否是自定义Toast
     */
    default boolean showCommonExceptionToast(Throwable throwable, String unknownException) {
        ApiException apiException;
        // Any other throwable is wrapped with code UNKNOWN, so it takes the generic-message path.
        if (!(throwable instanceof ApiException)) {
            apiException = new ApiException(ApiException.UNKNOWN, throwable.getMessage());
        } else {
            apiException = (ApiException) throwable;
        }
        switch (apiException.getCode()) {
            case ApiException.UNKNOWN:
            case ApiException.HTTP_ERROR:
                if (!TextUtils.isEmpty(unknownException)) {
                    showNegativeToast(unknownException, "");
                }
                return true;
            case ApiException.PARSE_ERROR:
                showNegativeToast(R.string.parse_error, "");
                return true;
            case ApiException.NETWORK_ERROR:
                // The network is checked at the time of the error: with none available the
                // no-internet message shows, otherwise the timeout message.
                if (!AppDataManager.getInstance().isNetworkAvailable()) {
                    showNegativeToast(R.string.cr_no_internet, "");
                } else {
                    showNegativeToast(R.string.network_timeout, "");
                }
                return true;
            default:
                // Codes not listed above show the exception's own display message and return
                // false, unlike the generic cases.
                showNegativeToast(apiException.getDisplayMessage(), "");
                return false;
        }
    }

    Activity getAttachedActivity();

    void showPositiveToast(String message, String tag);

    void showPositiveToast(int messageRes, String tag);

    void showNegativeToast(String message, String tag);

    void showNegativeToast(int messageRes, String tag);
}
