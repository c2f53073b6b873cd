package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A pull-to-refresh layout that takes no drag while a list inside it is being touched: the screen
 * clears the dragging flag while the inner list has the finger and sets it again on release.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private boolean mDragging = true;

    public MySwipeRefreshLayout(Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isDragging() {
        return mDragging;
    }

    public void setDragging(boolean dragging) {
        mDragging = dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragging && super.onInterceptTouchEvent(ev);
    }
}
