/*
 * A ViewPager whose paging can be switched on and off, and which shares drags with its parent by
 * their direction. dispatchTouchEvent asks the parent not to intercept while a drag is more
 * horizontal than vertical, and releases that on up or cancel. onInterceptTouchEvent and
 * onTouchEvent hand events to ViewPager only after setScrollAble(true), and otherwise report them
 * as not handled. isCanScroll starts out false, so paging is off until it is enabled.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    private boolean isCanScroll;

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollAble(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    /**
     * The down position, compared with every later move of the same gesture.
     */
    private int startX, startY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                // Claims every gesture on down. A mostly vertical move hands it back to the
                // parent; up or cancel clears it.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;

            case MotionEvent.ACTION_MOVE:
                int endX = (int) ev.getX();
                int endY = (int) ev.getY();
                int disX = Math.abs(endX - startX);
                int disY = Math.abs(endY - startY);
                // A tie, including no movement at all, goes to the parent.
                if (disX > disY) {
                    //通知父容器不要拦截我的事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;

        }

        // Every event still goes through ViewPager's dispatch whatever isCanScroll is. The flag
        // only affects intercepting and the pager's own handling of touches.
        boolean isDispatch = super.dispatchTouchEvent(ev);
        Log.d("CustomViewPager", "isDispatch = " + isDispatch + " , action = " + ev.getAction());
        return isDispatch;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Any exception from ViewPager's handling is printed, and the event is reported as not
        // intercepted.
        try {
            boolean isIntercept = false;
            if (isCanScroll) {
                isIntercept = super.onInterceptTouchEvent(ev);
            } else {
                isIntercept = false;
            }

            Log.d("CustomViewPager", "isIntercept = " + isIntercept + " , action = " + ev.getAction());
            return isIntercept;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            boolean isTouch = false;
            if (isCanScroll) {
                isTouch = super.onTouchEvent(ev);
            } else {
                // Returning false here leaves the event to other handlers. Since nothing is
                // intercepted either, child pages still get their touches.
                isTouch = false;
            }
            Log.d("CustomViewPager", "isTouch = " + isTouch + " , action = " + ev.getAction());
            return isTouch;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
