/*
 * Keeps the chosen percentage in one field shared by the slider, setRatio and confirm: the slider
 * writes it on every change, confirm reports it and closes, and cancel only closes. setHint and
 * setRatio may come before the view is built, and initView applies both then.
 */
package com.lanbera.neuro.configuration.program.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jakewharton.rxbinding3.view.RxView;
import com.lanbera.neuro.R;
import com.lanbera.neuro.base.BaseDialogFragment;
import com.lanbera.neuro.base.Constant;

/**
 * 比例选择弹窗: a hint above a 0 to 100 % slider. Confirm reports the chosen percentage.
 */
public class RatioDialog extends BaseDialogFragment {

    public interface OnSelectListener {
        void onSelect(int progressRatio);
    }

    /**
     * A string resource id; 0 means none was set, so the layout's own text stays.
     */
    private int mHintRes;
    private int mRatio;
    private SeekBar mSeekBar;
    private OnSelectListener mOnSelectListener;

    public RatioDialog() {
        outsideCancelAble = false;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ratio, container, false);
        TextView tvHint = view.findViewById(R.id.tv_ratio_hint);
        if (mHintRes != 0) {
            tvHint.setText(mHintRes);
        }
        TextView tvValue = view.findViewById(R.id.tv_ratio_value);
        mSeekBar = view.findViewById(R.id.sb_ratio);
        mSeekBar.setMax(100);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Also runs for progress set from code, so setRatio after the view exists updates
                // both the field and the label.
                mRatio = progress;
                tvValue.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSeekBar.setProgress(mRatio);
        // Needed because setProgress with the value the bar already holds (0 on a fresh bar when
        // mRatio is 0) fires no change, so the listener would never write the label.
        tvValue.setText(mRatio + "%");
        RxView.clicks(view.findViewById(R.id.tv_ratio_cancel)).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> dismiss());
        RxView.clicks(view.findViewById(R.id.tv_ratio_confirm)).throttleFirst(Constant.BUTTON_THROTTLE_TIME, Constant.BUTTON_THROTTLE_UNIT)
                .subscribe(unit -> {
                    if (mOnSelectListener != null) {
                        mOnSelectListener.onSelect(mRatio);
                    }
                    dismiss();
                });
        return view;
    }

    public void setHint(int hintRes) {
        mHintRes = hintRes;
    }

    /** Values outside 0 to 100 are brought to the nearer end; before the view is built it is kept. */
    public void setRatio(int ratio) {
        // For example 150 becomes 100 and -5 becomes 0.
        mRatio = Math.max(0, Math.min(100, ratio));
        if (mSeekBar != null) {
            // This fires onProgressChanged, which writes mRatio again with the same value and
            // refreshes the label.
            mSeekBar.setProgress(mRatio);
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mOnSelectListener = listener;
    }
}
