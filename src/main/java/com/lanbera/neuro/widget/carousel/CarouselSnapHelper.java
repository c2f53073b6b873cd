/*
 * Settles the carousel so an item ends exactly at the centre. findSnapView asks
 * CarouselLayoutManager for the position nearest the current offset and returns that attached
 * view. calculateDistanceToFinalSnap then uses calculateDistanceToPosition as the distance to
 * scroll. findTargetSnapPosition only records the fling velocity in mDirection, which findSnapView
 * passes on and then clears.
 */
package com.lanbera.neuro.widget.carousel;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class CarouselSnapHelper extends SnapHelper {
    private final static String TAG = "CarouselSnapHelper";
    private RecyclerView mRecyclerView;
    private int mDirection;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Nullable
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager,
         @NonNull View targetView) {
        // Stays {0, 0} for any other layout manager, so no snap movement happens.
        int[] out = new int[2];
        if (layoutManager instanceof CarouselLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                out[0] = ((CarouselLayoutManager) layoutManager).calculateDistanceToPosition(layoutManager.getPosition(targetView));
                Log.i(TAG, "calculateDistanceToFinalSnap: " + out[0]);
                out[1] = 0;
            } else {
                out[0] = 0;
                out[1] = ((CarouselLayoutManager) layoutManager).calculateDistanceToPosition(layoutManager.getPosition(targetView));
            }
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof CarouselLayoutManager) {
            //其实就是调用 CarouselLayoutManager 中的 getFixedScrollPosition方法
            int fixedScrollPostion = ((CarouselLayoutManager) layoutManager).getFixedScrollPosition(mDirection,0);
            mDirection = 0;
            if (fixedScrollPostion != RecyclerView.NO_POSITION) {
                Log.i(TAG, "findSnapView: findSnapView = " + fixedScrollPostion);
                // findViewByPosition returns null if that position is not attached, and a null
                // snap view means SnapHelper does not move.
                return layoutManager.findViewByPosition(fixedScrollPostion);
            }
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX,
                                      int velocityY) {
        //这个方法就是当调用  mRecyclerView.fling(velocityX, velocityY)的时候
        //触发的，如果不调用  mRecyclerView.fling(velocityX, velocityY)只是平移
        // 是不会触发该方法的

        if (layoutManager.canScrollHorizontally()) {
            // Stores the velocity along the scroll axis for the next findSnapView call.
            mDirection = velocityX;
        } else {
            mDirection = velocityY;
        }

        Log.i(TAG, "findTargetSnapPosition: mDirection = " + mDirection);
        // Returning NO_POSITION picks no fling target, so SnapHelper starts no snap scroll of its
        // own from the fling.
        return RecyclerView.NO_POSITION;
    }
}
