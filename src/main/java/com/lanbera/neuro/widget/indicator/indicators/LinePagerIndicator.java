package com.lanbera.neuro.widget.indicator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.lanbera.neuro.widget.indicator.commonnavigator.abs.IPagerIndicator;

import java.util.List;

/**
 * A rounded line at the bottom of the tabs that slides from tab to tab as the pager scrolls.
 * MODE_MATCH_EDGE spans the whole tab, MODE_WRAP_CONTENT only its text.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    private final float mLineHeight;
    private int mMode = MODE_MATCH_EDGE;
    private float mYOffset;
    private List<RectF> mBounds;
    private List<RectF> mContentBounds;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<RectF> bounds, List<RectF> contentBounds) {
        // Keeps the lists themselves, not copies; the navigator refills these same lists on each
        // layout.
        mBounds = bounds;
        mContentBounds = contentBounds;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        List<RectF> rects = mMode == MODE_WRAP_CONTENT ? mContentBounds : mBounds;
        // Before the first layout there are no bounds, and the line stays where it was, empty at
        // first.
        if (rects == null || rects.isEmpty()) {
            return;
        }
        // Positions past the last tab fall back to it, so the last tab is also its own next.
        RectF current = rects.get(Math.min(position, rects.size() - 1));
        RectF next = rects.get(Math.min(position + 1, rects.size() - 1));
        float bottom = getHeight() - mYOffset;
        // Left and right are blended separately, so the width changes too: current 0 to 100 and
        // next 100 to 160 at offset 0.5 give 50 to 130.
        mLineRect.set(current.left + (next.left - current.left) * positionOffset, bottom - mLineHeight,
                current.right + (next.right - current.right) * positionOffset, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(mLineRect, mLineHeight / 2, mLineHeight / 2, mPaint);
    }
}
