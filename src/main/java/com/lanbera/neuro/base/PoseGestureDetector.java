/*
 * Wraps a GestureDetector: every touch event goes to it, and downs, taps and long presses are
 * passed on to the caller's listener. The detector's onLongPress sets mInLongPress. From then on
 * each move becomes an onScroll call, with the stored copy of the down event as the first argument
 * and distances measured from the previous position. Up or cancel during a long press ends in
 * onScrollFinished if a move happened, otherwise in onLongPressUp. Each ACTION_DOWN resets all
 * this state.
 */
package com.lanbera.neuro.base;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Taps and long presses as GestureDetector reports them; a drag counts only after a long press.
 * The drag is reported through onScroll (from the down event) and ends with onScrollFinished; a
 * long press released without a drag ends with onLongPressUp.
 */
public class PoseGestureDetector {
    private final SimpleOnGestureListener mListener;
    private final GestureDetector mDetector;
    private MotionEvent mDownEvent;
    private float mLastX;
    private float mLastY;
    private boolean mInLongPress;
    private boolean mDragged;

    public PoseGestureDetector(Context context, SimpleOnGestureListener listener) {
        mListener = listener;
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return mListener.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return mListener.onSingleTapUp(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return mListener.onSingleTapConfirmed(e);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                mInLongPress = true;
                mListener.onLongPress(e);
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mDownEvent != null) {
                    mDownEvent.recycle();
                }
                // The event passed in may be reused after dispatch, so a copy is kept; any older
                // copy is recycled first, so only one is held at a time.
                mDownEvent = MotionEvent.obtain(event);
                mLastX = event.getX();
                mLastY = event.getY();
                mInLongPress = false;
                mDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInLongPress) {
                    // Previous minus current, as GestureDetector reports scroll distances: a
                    // finger moving from x=100 to x=110 gives distanceX = -10.
                    float distanceX = mLastX - event.getX();
                    float distanceY = mLastY - event.getY();
                    mLastX = event.getX();
                    mLastY = event.getY();
                    mDragged = true;
                    // Fed to the detector here because the early return skips the final dispatch;
                    // the detector's result is ignored and onScroll's result is returned.
                    mDetector.onTouchEvent(event);
                    return mListener.onScroll(mDownEvent, event, distanceX, distanceY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mInLongPress) {
                    mInLongPress = false;
                    if (mDragged) {
                        handled = mListener.onScrollFinished(event);
                    } else {
                        // A long press released without moving counts as handled, whatever the
                        // listener does.
                        mListener.onLongPressUp(event);
                        handled = true;
                    }
                }
                break;
            default:
                break;
        }
        // The detector sees every event except long-press moves, which were already passed to it
        // above. The event is handled if either the detector or the long-press ending handled it.
        return mDetector.onTouchEvent(event) || handled;
    }

    /**
     * GestureDetector's listener with the two ends of a long-press gesture added.
     */
    public static class SimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {

        public boolean onScrollFinished(MotionEvent e) {
            return false;
        }

        public void onLongPressUp(MotionEvent e) {
        }
    }
}
