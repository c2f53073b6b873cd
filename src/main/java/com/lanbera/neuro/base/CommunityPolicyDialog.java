/*
 * Shows a policy dialog with cancel, confirm and go-to-policy controls, and forwards each click to
 * an OnButtonClickListener along with the dialog itself. The dialog never dismisses itself on
 * these clicks, so the listener decides what happens, and with no listener the clicks do nothing.
 * The listener field is read at click time, so it can be set before or after the view is created.
 */
package com.lanbera.neuro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.utils.Utils;

import io.reactivex.functions.Consumer;

import kotlin.Unit;

public class CommunityPolicyDialog extends BaseDialogFragment {

    public OnButtonClickListener listener;

    /**
     * Sets the BaseDialogFragment fields before the view exists: no dim, a width from dp_450 in
     * whole pixels, and no cancel by touching outside. Utils.getApp() must already return the
     * application when the dialog is constructed.
     */
    public CommunityPolicyDialog() {
        this.dimAmount = 0f;
        this.width = Utils.getApp().getResources().getDimensionPixelOffset(R.dimen.dp_450);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_community_policy, container, false);
        ImageView imgCancel = v.findViewById(R.id.img_cancel);
        TextView tvConfirm = v.findViewById(R.id.tv_confirm);
        LinearLayout llPolicy = v.findViewById(R.id.ll_policy);
        // Each of the three controls uses the shared 300 ms throttleFirst window, so rapid repeat
        // taps reach the listener only once.
        RxView.clicks(imgCancel)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != listener) {
                            listener.onCancelClick(CommunityPolicyDialog.this);
                        }
                    }
                });

        RxView.clicks(tvConfirm)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != listener) {
                            listener.onConfirmClick(CommunityPolicyDialog.this);
                        }
                    }
                });

        RxView.clicks(llPolicy)
                .throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Exception {
                        if (null != listener) {
                            listener.onGotoPolicyClick(CommunityPolicyDialog.this);
                        }
                    }
                });

        return v;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.listener = onButtonClickListener;
    }

    /**
     * Each callback gets the dialog as a BaseDialogFragment so the listener can dismiss it or keep
     * it open.
     */
    public interface OnButtonClickListener {
        void onCancelClick(BaseDialogFragment dialog);

        void onConfirmClick(BaseDialogFragment dialog);

        void onGotoPolicyClick(BaseDialogFragment dialog);
    }
}
