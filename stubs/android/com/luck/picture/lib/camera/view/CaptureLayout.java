// Stand-in for PictureSelector's CaptureLayout: a round button (tap takes a photo, hold records a video, as the
// button features allow), then cancel and confirm for the capture.
package com.luck.picture.lib.camera.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CaptureLayout extends FrameLayout {
    public static final int BUTTON_STATE_ONLY_CAPTURE = 257;
    public static final int BUTTON_STATE_ONLY_RECORDER = 258;
    public static final int BUTTON_STATE_BOTH = 259;
    private static final long LONG_PRESS = 500;

    private final View mCaptureButton;
    private final TextView mCancel;
    private final TextView mConfirm;
    private int mButtonFeatures = BUTTON_STATE_BOTH;
    private CaptureListener mListener;
    private boolean mRecording;
    private final Runnable mStartRecord = () -> {
        mRecording = true;
        if (mListener != null) {
            mListener.recordStart();
        }
    };

    public CaptureLayout(Context context) {
        this(context, null);
    }

    public CaptureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        GradientDrawable round = new GradientDrawable();
        round.setShape(GradientDrawable.OVAL);
        round.setColor(Color.WHITE);
        round.setStroke(size / 10, Color.LTGRAY);
        mCaptureButton = new View(context);
        mCaptureButton.setBackground(round);
        addView(mCaptureButton, new LayoutParams(size, size, Gravity.CENTER));
        mCancel = choice(context, "\u2715", Gravity.CENTER_VERTICAL | Gravity.START, size);
        mConfirm = choice(context, "\u2713", Gravity.CENTER_VERTICAL | Gravity.END, size);
        mCancel.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.cancel();
            }
        });
        mConfirm.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.confirm();
            }
        });
        mCaptureButton.setOnTouchListener((v, event) -> onCaptureTouch(event));
    }

    private TextView choice(Context context, String text, int gravity, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(28);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(size, size, gravity);
        lp.leftMargin = size / 2;
        lp.rightMargin = size / 2;
        addView(view, lp);
        return view;
    }

    /**
     * The hold time is not shown: this button has no progress ring and no short-recording
     * callback, unlike PictureSelector's capture button. CustomCameraView enforces the maximum
     * length with its own timer.
     */
    private boolean onCaptureTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mButtonFeatures != BUTTON_STATE_ONLY_CAPTURE) {
                    postDelayed(mStartRecord, LONG_PRESS);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(mStartRecord);
                if (mRecording) {
                    mRecording = false;
                    if (mListener != null) {
                        mListener.recordEnd();
                    }
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && mButtonFeatures != BUTTON_STATE_ONLY_RECORDER && mListener != null) {
                    mListener.takePictures();
                }
                return true;
            default:
                return true;
        }
    }

    public void setButtonFeatures(int buttonFeatures) {
        mButtonFeatures = buttonFeatures;
    }

    public void setCaptureListener(CaptureListener listener) {
        mListener = listener;
    }

    /** Shows cancel and confirm for a finished capture, or the capture button again. */
    public void showConfirm(boolean confirm) {
        mCaptureButton.setVisibility(confirm ? GONE : VISIBLE);
        mCancel.setVisibility(confirm ? VISIBLE : GONE);
        mConfirm.setVisibility(confirm ? VISIBLE : GONE);
    }

    public interface CaptureListener {
        void takePictures();

        void recordStart();

        void recordEnd();

        void confirm();

        void cancel();
    }
}
