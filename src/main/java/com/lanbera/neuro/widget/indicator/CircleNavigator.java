/*
 * Draws one dot per page in a row centred in the view, then a second dot in the indicator colour
 * at the pager's position plus its scroll fraction, so it slides between dots as the pager moves.
 * Page callbacks set the position and fraction and redraw; a tap is mapped by its x to the nearest
 * dot and reported.
 */
package com.lanbera.neuro.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A centred row of dots, one a page, with a dot of the indicator colour sliding over the current
 * one. Tapping a dot reports its index.
 */
public class CircleNavigator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private int mCircleCount;
    private int mCircleColor;
    private int mIndicatorColor;
    private int mPosition;
    private float mOffset;
    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        // Radius 3dp and gap 8dp: at density 2 that is 6 and 16 pixels, so dots sit 28 pixels
        // apart centre to centre.
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 8 * density;
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
        requestLayout();
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        mCircleClickListener = circleClickListener;
    }

    private float rowWidth() {
        // n dots and n - 1 gaps: three dots at density 2 take 3 * 12 + 2 * 16 = 68 pixels; zero or
        // fewer dots give 0.
        return mCircleCount <= 0 ? 0 : mCircleCount * 2 * mRadius + (mCircleCount - 1) * mSpacing;
    }

    private float circleX(float index) {
        // The left edge of the centred row plus the radius gives dot 0's centre; each index adds
        // one diameter and one gap, and a fractional index lands between two dots.
        return (getWidth() - rowWidth()) / 2 + mRadius + index * (2 * mRadius + mSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(circleX(i), y, mRadius, mPaint);
        }
        if (mCircleCount > 0) {
            mPaint.setColor(mIndicatorColor);
            // Clamped so a scroll fraction past the last page never draws the indicator beyond the
            // row.
            canvas.drawCircle(circleX(Math.min(mPosition + mOffset, mCircleCount - 1)), y, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener == null || mCircleCount <= 0) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Rounding to the nearest step picks the closer dot for a tap between two; clamping
            // maps taps outside the row to the end dots.
            int index = Math.round((event.getX() - circleX(0)) / (2 * mRadius + mSpacing));
            mCircleClickListener.onClick(Math.max(0, Math.min(index, mCircleCount - 1)));
        }
        // Consuming every event, the down included, is what lets the up event arrive here.
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mOffset = 0f;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
