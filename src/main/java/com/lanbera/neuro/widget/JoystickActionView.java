/*
 * Drags a knob inside a round pad and turns its position into two ratios. Each touch position is
 * taken relative to the view's centre and clamped to a circle of radius padRadius minus
 * knobRadius, then redrawn. The knob offset becomes a vertical ratio (higher when the knob is up)
 * and an arc ratio (higher when it is right). Each ratio that changed goes to the listener, tagged
 * with the button index stored by bindAction, which stays -1 until bindAction runs. Release or
 * cancel puts the knob back at the centre, which reports 0.5 for any ratio that was not already
 * there.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A round pad with a knob the user drags. Up and down drive the vertical button, left and right the
 * arc button; each reports a ratio from 0 to 1, 0.5 being the centre the knob springs back to when
 * let go.
 */
public class JoystickActionView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mVerticalButtonIndex = -1;
    private int mArcButtonIndex = -1;
    /**
     * Knob offsets from the view's centre in pixels, not absolute coordinates; onDraw adds the
     * centre back.
     */
    private float mKnobX;
    private float mKnobY;
    /**
     * Last reported ratios. Starting at 0.5 means a release with no move before it reports
     * nothing.
     */
    private float mVerticalRatio = 0.5f;
    private float mArcRatio = 0.5f;
    private OnOperateListener mListener;

    public JoystickActionView(Context context) {
        super(context);
    }

    public JoystickActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void bindAction(int verticalButtonIndex, int arcButtonIndex) {
        mVerticalButtonIndex = verticalButtonIndex;
        mArcButtonIndex = arcButtonIndex;
    }

    public void setOperateListener(OnOperateListener listener) {
        mListener = listener;
    }

    private float padRadius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    private float knobRadius() {
        // The knob travels at most padRadius minus knobRadius, which is two thirds of the pad
        // radius. In a 300x300 view the pad radius is 150, the knob radius 50 and the travel 100.
        return padRadius() / 3;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(0x33, 0xff, 0xff, 0xff));
        canvas.drawCircle(cx, cy, padRadius(), mPaint);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(cx + mKnobX, cy + mKnobY, knobRadius(), mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                moveKnob(event.getX() - getWidth() / 2f, event.getY() - getHeight() / 2f);
                // Keeps a scrolling parent from taking over the drag partway through the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveKnob(0, 0);
                return true;
            default:
                return true;
        }
    }

    /**
     * Keeps the knob inside the pad and reports each ratio that changed.
     */
    private void moveKnob(float dx, float dy) {
        float range = padRadius() - knobRadius();
        float distance = (float) Math.hypot(dx, dy);
        // The distance > 0 check stops a division by zero when range is zero or negative and the
        // touch is exactly at the centre.
        if (distance > range && distance > 0) {
            // Scales the offset to the edge while keeping its direction. With range 100, the
            // offset (300, 400) has distance 500 and becomes (60, 80).
            dx = dx * range / distance;
            dy = dy * range / distance;
        }
        mKnobX = dx;
        mKnobY = dy;
        invalidate();
        // Range is zero or below before the view has a real size. Returning here skips the ratio
        // maths, which would divide by it.
        if (range <= 0) {
            return;
        }
        // Screen y grows downward, so dy is subtracted. With range 100: dy = -100 (top) gives 1,
        // and dy = 100 gives 0. The clamped (60, 80) gives a vertical ratio of 0.1 and an arc
        // ratio of 0.8. After clamping, both ratios stay within 0 to 1.
        float vertical = 0.5f - dy / (2 * range);
        float arc = 0.5f + dx / (2 * range);
        // Exact float comparison, so a move along one axis only reports that axis.
        if (vertical != mVerticalRatio) {
            mVerticalRatio = vertical;
            if (mListener != null) {
                mListener.onVerticalRatioChanged(mVerticalButtonIndex, vertical);
            }
        }
        if (arc != mArcRatio) {
            mArcRatio = arc;
            if (mListener != null) {
                mListener.onArcRatioChanged(mArcButtonIndex, arc);
            }
        }
    }

    public interface OnOperateListener {
        void onVerticalRatioChanged(int buttonIndex, float ratio);

        void onArcRatioChanged(int buttonIndex, float ratio);
    }
}
