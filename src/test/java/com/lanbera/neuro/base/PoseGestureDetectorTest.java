/*
 * Checks that PoseGestureDetector turns a drag into scroll callbacks only once a long press has
 * fired, and that a long press released in place ends with onLongPressUp. Each test builds
 * MotionEvents by hand through touch, sharing one downTime per gesture. holdForLongPress advances
 * the main looper far enough for the detector's delayed long press to run. The listener records
 * each callback as a string in calls, and the asserts compare that list in order.
 */
package com.lanbera.neuro.base;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PoseGestureDetectorTest {
    private final List<String> calls = new ArrayList<>();
    private final PoseGestureDetector detector = new PoseGestureDetector(RuntimeEnvironment.getApplication(),
            new PoseGestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    calls.add("longPress");
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // The first number is the total travel from the DOWN, the second the last step
                    // reversed. Moving 100→130 gives 30 and -30, then 130→150 gives 50 and -20.
                    calls.add("scroll " + (int) (e2.getRawX() - e1.getRawX()) + " " + (int) distanceX);
                    return true;
                }

                @Override
                public boolean onScrollFinished(MotionEvent e) {
                    calls.add("scrollFinished");
                    return true;
                }

                @Override
                public void onLongPressUp(MotionEvent e) {
                    calls.add("longPressUp");
                }
            });
    /**
     * Set at each DOWN and reused by the later events, so they form one gesture.
     */
    private long downTime;

    private void touch(int action, float x) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, 10, 0);
        detector.onTouchEvent(event);
        event.recycle();
    }

    private void holdForLongPress() {
        // Idles past the tap and long-press timeouts with a 50 ms margin so the queued long press
        // runs; without this the moves count as a plain drag.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50,
                TimeUnit.MILLISECONDS);
    }

    @Test
    public void dragCountsOnlyAfterLongPress() {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 100);
        // A 60 px move with no wait: the asserts expect no callback at all.
        touch(MotionEvent.ACTION_MOVE, 160);
        touch(MotionEvent.ACTION_UP, 160);
        assertEquals(new ArrayList<String>(), calls);

        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 100);
        holdForLongPress();
        touch(MotionEvent.ACTION_MOVE, 130);
        touch(MotionEvent.ACTION_MOVE, 150);
        touch(MotionEvent.ACTION_UP, 150);
        assertEquals(List.of("longPress", "scroll 30 -30", "scroll 50 -20", "scrollFinished"), calls);
    }

    @Test
    public void longPressReleasedInPlaceEndsWithLongPressUp() {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 100);
        holdForLongPress();
        // Released at the DOWN's x with no move, so the gesture ends with longPressUp rather than
        // scrollFinished.
        touch(MotionEvent.ACTION_UP, 100);
        assertEquals(List.of("longPress", "longPressUp"), calls);
    }
}
