/*
 * Smooth scroller that, once the target view is attached, swaps the default distance for the
 * carousel's own centring distance from CarouselLayoutManager, and times it from PagerConfig's
 * per-inch value.
 */
package com.lanbera.neuro.widget.carousel;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.widget.pagegrid.PagerConfig;

import timber.log.Timber;

public class CarouselLayoutSmoothScroller extends LinearSmoothScroller {

    private RecyclerView mRecyclerView;

    public CarouselLayoutSmoothScroller(RecyclerView recyclerView){
        super(recyclerView.getContext());
        this.mRecyclerView = recyclerView;
    }

    @Override
    protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (layoutManager instanceof CarouselLayoutManager) {
            // The distance comes from the manager's scroll offset, not from the view's bounds; a
            // dx of 0 gives time 0, so no update is made.
            int dx = ((CarouselLayoutManager) layoutManager).calculateDistanceToPosition(mRecyclerView.getChildAdapterPosition(targetView));
            Timber.i("dx = " + dx);
            int time = calculateTimeForScrolling(dx);
            if (time > 0) {
                action.update(dx, 0, time, mDecelerateInterpolator);
            }
        }
    }

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // Dividing by densityDpi gives a per-pixel time, which LinearSmoothScroller multiplies by
        // the distance.
        return PagerConfig.getMillisecondsPreInch() / displayMetrics.densityDpi;
    }
}
