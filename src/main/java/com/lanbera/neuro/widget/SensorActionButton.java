/*
 * Draws a square toggle button with a background bitmap that fills the view and a foreground
 * bitmap inset by the padding. Which pair is drawn depends on mCurrentState: 1 picks the open pair
 * and any other value picks the closed pair. bindCenterAction supplies the button index and the
 * four drawables. On a tap the listener is asked whether the state may flip, and the state changes
 * and redraws only when it answers true.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SensorActionButton extends View {

    /**
     * Shared by every bitmap draw, with anti-aliasing and dithering set once in init.
     */
    private Paint mPaint;
    /**
     * Covers the whole view and receives the background bitmaps; rebuilt in onSizeChanged.
     */
    private RectF mBgRect;
    /**
     * The view area minus padding, which receives the foreground bitmaps.
     */
    private RectF mSrcRect;
    /**
     * Stays -1 until bindCenterAction runs, and is passed to the listener so it can tell buttons
     * apart.
     */
    private int mButtonIndex = -1;
    private Drawable mOpenSrcDrawable;
    private Drawable mOpenBgDrawable;
    private Drawable mCloseSrcDrawable;
    private Drawable mCloseBgDrawable;
    private OnOperateListener mListener;
    /**
     * Flipped with (state + 1) % 2, so 0 becomes 1 and 1 becomes 0.
     */
    public int mCurrentState; // 0: close, 1: open

    public SensorActionButton(Context context) {
        super(context);
        init();
    }

    public SensorActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SensorActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Each constructor calls this, so the paint exists before the first draw.
     */
    public void init() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }

    /**
     * Uses the smaller offered size for both sides, so 300 by 200 measures as 200 by 200.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int minSize = Math.min(widthSize, heightSize);

        setMeasuredDimension(minSize, minSize);
    }

    /**
     * For example, a 200 by 200 view with 20 px of padding on each side gives a foreground rect of
     * (20, 20, 180, 180).
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        mBgRect = new RectF(0, 0, w, h);
        mSrcRect = new RectF(0 + paddingLeft, 0 + paddingTop,
                w - paddingRight, h - paddingBottom);
    }

    /**
     * The background is drawn before the foreground so the icon sits on top, and any null drawable
     * is skipped. A null source rect scales the whole bitmap into the target rect.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mCurrentState == 1) { // open state
            if (mOpenBgDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)mOpenBgDrawable).getBitmap(),
                        null, mBgRect, mPaint);
            }

            if (mOpenSrcDrawable != null){
                canvas.drawBitmap(((BitmapDrawable)mOpenSrcDrawable).getBitmap(),
                        null, mSrcRect, mPaint);
            }

        } else { // close state
            if (mCloseBgDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)mCloseBgDrawable).getBitmap(),
                        null, mBgRect, mPaint);
            }

            if (mCloseSrcDrawable != null) {
                canvas.drawBitmap(((BitmapDrawable)mCloseSrcDrawable).getBitmap(),
                        null, mSrcRect, mPaint);
            }

        }
    }

    /**
     * Replaces all four drawables at once, and any of them may be null; invalidate makes the new
     * images show.
     */
    public void bindCenterAction(int index, Drawable oSrcDrawable, Drawable oBgDrawable,
            Drawable cSrcDrawable, Drawable cBgDrawable) {
        mButtonIndex = index;
        mOpenSrcDrawable = oSrcDrawable;
        mOpenBgDrawable = oBgDrawable;
        mCloseSrcDrawable = cSrcDrawable;
        mCloseBgDrawable = cBgDrawable;
        invalidate();
    }

    /**
     * Returning true on ACTION_DOWN is what lets this view receive the matching ACTION_UP.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                // Passes the flipped value as the target, so from 0 it asks for 1. With no
                // listener the tap is consumed and the state does not change.
                if (mListener != null && mListener.onStateChanged(mButtonIndex, (mCurrentState + 1) % 2)) {
                    mCurrentState = (mCurrentState + 1) % 2;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setOperateListener(OnOperateListener listener) {
        mListener = listener;
    }

    /**
     * The implementer returns true to accept the change to toState.
     */
    public interface OnOperateListener {
        boolean onStateChanged(int index, int toState);
    }
}
