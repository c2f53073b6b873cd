/*
 * Keeps the needle's last direction and offset in two fields written by both the compass listener
 * and setCompass; confirm hands them to the listener before closing, while cancel closes without
 * reporting. setCompass may be called before or after the view is built, and initView pushes the
 * stored values to the compass.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;
import com.lanbera.neuro.widget.CompassView;

/**
 * 方向选择弹窗: a compass whose needle the user turns. Confirm reports the direction code (0 to 7)
 * and the angle offset (0 to 100) of the needle.
 */
public class CompassDialog extends BaseDialogFragment {

    public interface OnSelectListener {
        void onSelect(int direction, int angle);
    }

    private int mDirection;
    private int mAngle;
    private CompassView mCompassView;
    private OnSelectListener mOnSelectListener;

    public CompassDialog() {
        // Turns off the base dialog's outsideCancelAble flag.
        outsideCancelAble = false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_compass, container, false);
        mCompassView = view.findViewById(R.id.v_compass);
        mCompassView.setCurrentAngle(mDirection, mAngle);
        // Dragging only updates the fields; nothing is reported until confirm.
        mCompassView.setOnChangeListener((direction, angleOffset) -> {
            mDirection = direction;
            mAngle = angleOffset;
        });
        // throttleFirst passes the first tap and drops further ones within the button throttle
        // window, so a double tap cannot dismiss or report twice.
        RxView.clicks(view.findViewById(R.id.tv_compass_cancel)).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> dismiss());
        RxView.clicks(view.findViewById(R.id.tv_compass_confirm)).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(mDirection, mAngle);
                    }
                    // The dialog closes after confirm even when no listener is set.
                    dismiss();
                });
        return view;
    }

    /** Before the view is built the values are kept and shown once it is. */
    public void setCompass(int direction, int angle) {
        mDirection = direction;
        mAngle = angle;
        if (mCompassView != null) {
            mCompassView.setCurrentAngle(direction, angle);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }
}
