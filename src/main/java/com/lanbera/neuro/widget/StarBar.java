/*
 * Draws five star paths side by side, each first in grey and then, clipped to its filled fraction,
 * in gold. setScore holds the score between 0 and 5. Star size comes from the laid-out height and
 * width after padding, and onMeasure derives the width from the height so that five stars and four
 * gaps fit. Touches act only when a listener is set and the view is enabled. Then the finger's x
 * position maps to a score that is redrawn on every event but reported only on ACTION_UP.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars showing a score from 0 to 5, a part star for a fraction. With a listener set the user
 * rates by touching: the score follows the finger and is reported when the finger lifts, rounded up
 * to whole stars when integer marks are on.
 */
public class StarBar extends View {

    private static final int STAR_COUNT = 5;
    private static final int EMPTY_COLOR = Color.parseColor("#D8D8D8");
    private static final int FULL_COLOR = Color.parseColor("#FFC43D");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStar = new Path();
    private final float mDefaultSize;
    private final float mSpacing;
    private float mScore;
    private boolean mIntegerMark;
    private OnStarChangeListener mListener;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Default star height of 16 dp and gap of 4 dp, converted to pixels.
        mDefaultSize = 16 * density;
        mSpacing = 4 * density;
    }

    public void setScore(float score) {
        // Clamping turns touches left of the first star into 0 and touches past the last star into
        // 5.
        mScore = Math.max(0f, Math.min(STAR_COUNT, score));
        invalidate();
    }

    public void setIntegerMark(boolean integerMark) {
        mIntegerMark = integerMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        mListener = listener;
    }

    /**
     * The stars fill the height unless the width is too small for five of them.
     */
    private float starSize() {
        // Example with width 120, no padding and spacing 4: the width allows (120 - 16) / 5 =
        // 20.8. With a height of 16, the size is 16.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (STAR_COUNT - 1) * mSpacing) / STAR_COUNT;
        return Math.max(0f, Math.min(getHeight() - getPaddingTop() - getPaddingBottom(), byWidth));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize takes the default 16 dp plus padding unless the parent's spec fixes or caps
        // the height.
        int height = resolveSize((int) mDefaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        float size = height - getPaddingTop() - getPaddingBottom();
        // Five stars plus four gaps plus padding. A size of 16 and spacing of 4 give 96 px before
        // padding.
        int width = (int) (STAR_COUNT * size + (STAR_COUNT - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        buildStar(size);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            mPaint.setColor(EMPTY_COLOR);
            canvas.drawPath(mStar, mPaint);
            // Fraction of star i to fill. With a score of 3.4: star 2 gets 1, star 3 gets 0.4, and
            // star 4 gets -0.6, clamped to 0 so it stays grey.
            float fill = Math.max(0f, Math.min(1f, mScore - i));
            if (fill > 0) {
                // The clip sits inside save/restore, so it does not carry over to the next star.
                canvas.clipRect(0, 0, size * fill, size);
                mPaint.setColor(FULL_COLOR);
                canvas.drawPath(mStar, mPaint);
            }
            canvas.restore();
        }
    }

    private void buildStar(float size) {
        mStar.reset();
        // Ten points alternate between the outer radius r and the inner radius 0.4r, 36 degrees
        // apart, starting at the top (-90 degrees). Each is shifted by r so the star fills a
        // size-by-size box at the origin.
        float r = size / 2;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = r + (float) (radius * Math.cos(angle));
            float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                mStar.moveTo(x, y);
            } else {
                mStar.lineTo(x, y);
            }
        }
        mStar.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mListener == null || !isEnabled()) {
            // With no listener, or when disabled, the bar behaves as a plain view.
            return super.onTouchEvent(event);
        }
        float size = starSize();
        // Adding one spacing before dividing by the pitch makes the right edge of star k give
        // exactly k. With size 16 and spacing 4, x = 30 gives 34 / 20 = 1.7, which integer marks
        // round up to 2. Any x at or right of the padding gives a score above 0, so integer marks
        // give at least 1 there.
        float score = (event.getX() - getPaddingLeft() + mSpacing) / (size + mSpacing);
        if (mIntegerMark) {
            score = (float) Math.ceil(score);
        }
        setScore(score);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            // Reports mScore after clamping. DOWN and MOVE only redraw.
            mListener.onStarChange(mScore);
        }
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float v);
    }
}
