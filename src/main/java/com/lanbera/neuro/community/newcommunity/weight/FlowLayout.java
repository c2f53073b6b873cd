/*
 * Arranges children in rows, wrapping to a new row when the next child, margins included, would
 * pass the inner width. onMeasure and onLayout walk the children with the same wrapping test and
 * skip GONE ones. Measuring counts every row into mRowsCount but sizes the view to the first
 * mMaxRows rows, and layout gives children in later rows zero size. The layout-params overrides
 * make every child carry MarginLayoutParams, which both passes cast to.
 */
package com.lanbera.neuro.community.newcommunity.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when one does not fit. Only the first
 * maxRows rows are shown; getRowsCount tells how many rows all children take.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Integer.MAX_VALUE means no limit; 0 or less shows no rows and leaves only the padding as
     * size.
     */
    private int mMaxRows = Integer.MAX_VALUE;
    /**
     * Set on each measure and counts rows past the limit too; it stays 0 before the first measure
     * or when every child is GONE.
     */
    private int mRowsCount;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getMaxRows() {
        return mMaxRows;
    }

    public void setMaxRows(int maxRows) {
        mMaxRows = maxRows;
        // The limit changes both size and placement, so a new layout pass is requested.
        requestLayout();
    }

    public int getRowsCount() {
        return mRowsCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every child stays on the first row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int maxWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int rows = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int shownHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The rowWidth > 0 test stops a child wider than maxWidth from leaving an empty row,
            // so it takes a row to itself. Example: maxWidth 300, widths 120, 120, 120 and
            // mMaxRows 1 give rows of 240 and 120, so rows is 2, usedWidth 240, and only the first
            // row's height counts.
            if (rows == 0 || (!unbounded && rowWidth + w > maxWidth && rowWidth > 0)) {
                // A row's height is added only when the row closes, and only if it is within the
                // limit; the last row is handled after the loop.
                if (rows > 0 && rows <= mMaxRows) {
                    shownHeight += rowHeight;
                }
                rows++;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += w;
            rowHeight = Math.max(rowHeight, h);
            if (rows <= mMaxRows) {
                usedWidth = Math.max(usedWidth, rowWidth);
            }
        }
        if (rows > 0 && rows <= mMaxRows) {
            shownHeight += rowHeight;
        }
        mRowsCount = rows;
        // resolveSize fits the wanted size to the parent's spec, so an EXACTLY spec wins over the
        // content size.
        setMeasuredDimension(resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(shownHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is this view's width, so maxRight is the inner right edge in local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rows = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same wrapping test as onMeasure, with x already including the left padding; it
            // wraps against the width actually given.
            if (rows == 0 || (x + w > maxRight && x > getPaddingLeft())) {
                if (rows > 0) {
                    y += rowHeight;
                }
                rows++;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            if (rows > mMaxRows) {
                // Rows past the limit are not shown.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            // x advances by the child's width plus both margins, matching the widths summed in
            // onMeasure.
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(LayoutParams) when a child is added, so the casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
