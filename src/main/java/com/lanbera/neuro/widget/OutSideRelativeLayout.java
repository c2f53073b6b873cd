/*
 * Lets callers register views, each with a listener that is told when a touch-down lands outside
 * that view. Each touch first goes through the normal child dispatch. On ACTION_DOWN, every
 * registered view that has a listener and is visible then has its on-screen visible rectangle
 * checked against the raw touch point. A touch inside any of them returns true immediately.
 * Otherwise the listeners' results replace the normal dispatch result.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class OutSideRelativeLayout extends RelativeLayout {
    private OnTouchOutsideViewListener mOnTouchOutsideViewListener;
    private View mTouchOutsideView;
    /**
     * Keyed by view, so registering the same view again replaces its listener rather than adding a
     * second one.
     */
    private Map<View,OnTouchOutsideViewListener> outsideViewMap = new HashMap<>();
    public OutSideRelativeLayout(Context context) {
        super(context);
    }

    public OutSideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OutSideRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTouchOutsideViewListener {
        boolean onTouchOutside(View view, MotionEvent event);
    }

    public void setOnTouchOutsideViewListener(View view, OnTouchOutsideViewListener onTouchOutsideViewListener) {
        outsideViewMap.put(view,onTouchOutsideViewListener);
    }
    public OnTouchOutsideViewListener getOnTouchOutsideViewListener(View view) {
        return outsideViewMap.get(view);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent ev) {
        // Super dispatch runs first, so children still receive the event whatever the outside
        // listeners later return.
        boolean dispatchTouchEvent = super.dispatchTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            for (View view : outsideViewMap.keySet()) {
                if (view != null && outsideViewMap.get(view) != null && view.getVisibility() == VISIBLE) {
                    Rect rect = new Rect();
                    // The view's visible area in window-level coordinates, compared below with the
                    // event's raw screen coordinates.
                    view.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                        // Each outside listener overwrites the result, so the last one visited
                        // decides the return value; HashMap iteration order is not fixed.
                        dispatchTouchEvent = outsideViewMap.get(view).onTouchOutside(view, ev);

                    }else {
                        // A touch inside any registered view stops the loop, so listeners not yet
                        // visited are not called for this event.
                        return true;
                    }
                }
            }
        }
        return dispatchTouchEvent;
    }
}
