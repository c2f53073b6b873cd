/*
 * Sets where a smooth scroll to an item stops, from the gallery layout manager's distance for that
 * item, and how fast it moves, from the pager settings.
 */
package com.lanbera.neuro.widget.gallery;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.widget.pagegrid.PagerConfig;

/**
 * Ends with the target item in the gallery's centre rather than aligned to an edge.
 */
public class GalleryLayoutSmoothScroller extends LinearSmoothScroller {

    private final RecyclerView mRecyclerView;

    public GalleryLayoutSmoothScroller(RecyclerView recyclerView) {
        super(recyclerView.getContext());
        mRecyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GalleryLayoutManager) {
            // With a gallery layout manager the final move is its distance to the target's adapter
            // position; any other layout manager leaves the action unchanged.
            int dx = ((GalleryLayoutManager) layoutManager).calculateDistanceToPosition(mRecyclerView.getChildAdapterPosition(targetView));
            int time = calculateTimeForScrolling(Math.abs(dx));
            // A zero distance gives zero time, so nothing is updated.
            if (time > 0) {
                action.update(dx, 0, time, mDecelerateInterpolator);
            }
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Milliseconds per inch over dots per inch is milliseconds per pixel: 60 at 480 dpi gives
        // 0.125.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }
}
