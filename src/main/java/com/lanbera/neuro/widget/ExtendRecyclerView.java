/*
 * A RecyclerView that declines to intercept a move once the finger has gone further horizontally
 * than vertically from the down point. This leaves horizontal swipes to its children. All other
 * events, and moves that are not more horizontal, go through RecyclerView's own interception.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendRecyclerView extends RecyclerView {
    public ExtendRecyclerView(Context context) {
        super(context);
    }

    public ExtendRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 记录按下时的触摸点
    float downX, downY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 获取触摸点坐标
        float curX = e.getX();
        float curY = e.getY();
        switch (e.getAction()) {
            // 手指按下时，记录下这个坐标点
            case MotionEvent.ACTION_DOWN:
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = curX - downX;
                float dy = curY - downY;
                // Example: down at (0,0) and a move to (30,10) give |dx| 30 > |dy| 10, so false is
                // returned and super is skipped for that event. A tie goes on to super.
                if (Math.abs(dx) > Math.abs(dy)) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(e);
    }
}
