/*
 * Snaps the gallery to whole items after a drag or a fling. findTargetSnapPosition turns the fling
 * velocity into a number of items to jump and clamps the target into range. findSnapView picks the
 * item nearest the current offset. calculateDistanceToFinalSnap asks GalleryLayoutManager how far
 * that item's offset is from the current one. Only GalleryLayoutManager gets snap views and
 * non-zero distances.
 */
package com.lanbera.neuro.widget.gallery;

import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import timber.log.Timber;

public class GallerySnapHelper extends SnapHelper {


    private static final String TAG = "CarouselSnapHelper";

    /**
     * Fallback per-item distance, in pixels, used when no span can be measured; because it is
     * positive it passes the check in estimateNextPositionDiffForFling.
     */
    private static final float INVALID_DISTANCE = 1f;

    //水平的OrientationHelper.
    private OrientationHelper mHorizontalHelper;

    /**
     * Holds the last fling velocity along the scroll axis; findSnapView resets it to 0 right after
     * reading it.
     */
    private int mDirection;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // Any other layout manager gets {0, 0}, meaning no snap movement.
        if (layoutManager instanceof GalleryLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                //手指向左拖动,则out[0]为正数
                out[0] = ((GalleryLayoutManager) layoutManager).calculateDistanceToPosition(layoutManager.getPosition(targetView));
                Log.i(TAG, "calculateDistanceToFinalSnap: " + out[0]);
                out[1] = 0;
            } else {
                out[0] = 0;
                out[1] = ((GalleryLayoutManager) layoutManager).calculateDistanceToPosition(layoutManager.getPosition(targetView));
            }
        }
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GalleryLayoutManager) {
            // Nearest item to the current offset; the velocity passed here is cleared right after
            // the call.
            int findSnapView = ((GalleryLayoutManager) layoutManager).getFixedScrollPosition(mDirection, 0.0f);
            mDirection = 0;
            if (findSnapView != RecyclerView.NO_POSITION) {
                Timber.i("findSnapView: findSnapView = %d", findSnapView);
                // Null if that position currently has no attached view.
                return layoutManager.findViewByPosition(findSnapView);
            }

        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (layoutManager.canScrollHorizontally()) {
            //手指向左滑动时,velocityX是正数
            mDirection = velocityX;
        } else {
            mDirection = velocityY;
        }
        int targetPos = RecyclerView.NO_POSITION;
        // Each early return yields NO_POSITION, which SnapHelper treats as having no fling target.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return targetPos;
        }

        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return targetPos;
        }

        // The jump starts from the item nearest the current offset, not from the item under the
        // finger.
        final View currentView = findSnapView(layoutManager);
        if (currentView == null) {
            return targetPos;
        }

        final int currentPosition = layoutManager.getPosition(currentView);
        if (currentPosition == RecyclerView.NO_POSITION) {
            return targetPos;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider =
                (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // With GalleryLayoutManager, x is +1 unless the last item comes before the first attached
        // child, and it is null when no children are attached.
        final PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return targetPos;
        }

        int vDeltaJump;
        OrientationHelper orientationHelper = getHorizontalHelper(layoutManager);
        // estimate how many items we should skip forward by flinging with a constant
        // amount of velocity. No tracking required!
        vDeltaJump = estimateNextPositionDiffForFling(layoutManager, orientationHelper,
                velocityX, 0);
        // Only the horizontal velocity is used; a negative end vector flips the sign of the jump.
        if (vectorForEnd.x < 0) {
            vDeltaJump = -vDeltaJump;
        }

        // A fling too short to round to one item gives NO_POSITION.
        if (vDeltaJump == 0) {
            return targetPos;
        }
        Log.i(TAG, "findTargetSnapPosition: mDirection = " + mDirection);
        // For example, a centred item 4 and a jump of 5 give 9, which is clamped to itemCount - 1
        // on a shorter list.
        targetPos = currentPosition + vDeltaJump;
        //边界情况处理，超过边界则取边界值
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            targetPos = itemCount - 1;
        }
        return targetPos;
    }

    private int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager,
                                                 OrientationHelper helper, int velocityX, int velocityY) {
        // SnapHelper's estimate of how far a fling at this velocity would travel, as x and y
        // pixels.
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        float distancePerChild = computeDistancePerChild(layoutManager, helper);
        if (distancePerChild <= 0) {
            return 0;
        }
        // The larger component is divided by the per-item width and rounded; for example, 900
        // pixels at 200 per item is 4.5, which rounds to 5.
        int distance =
                Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
        return Math.round(distance / distancePerChild);
    }

    /**
     * 估算每个Item对应的滚动距离
     */
    private float computeDistancePerChild(RecyclerView.LayoutManager layoutManager,
                                          OrientationHelper helper) {
        View minPosView = null;
        View maxPosView = null;

        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            // With the fallback of 1, the fling distance in pixels is used directly as the item
            // count before clamping.
            return INVALID_DISTANCE;
        }

        // Finds the lowest and highest attached positions and their views, skipping children that
        // have no position.
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int pos = layoutManager.getPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }

            if (pos < minPos) {
                minPos = pos;
                minPosView = child;
            }
            if (pos > maxPos) {
                maxPos = pos;
                maxPosView = child;
            }
        }

        if (minPosView == null || maxPosView == null) {
            return INVALID_DISTANCE;
        }

        // Span from the smaller start to the larger end; for example, positions 3 to 7 spanning
        // 1000 pixels give 200 per item.
        int start = Math.min(helper.getDecoratedStart(minPosView),
                helper.getDecoratedStart(maxPosView));
        int end = Math.max(helper.getDecoratedEnd(minPosView),
                helper.getDecoratedEnd(maxPosView));
        int distance = end - start;
        if (distance == 0) {
            return INVALID_DISTANCE;
        }
        return 1f * distance / ((maxPos - minPos) + 1);
    }

    private OrientationHelper getHorizontalHelper(
            RecyclerView.LayoutManager layoutManager) {
        // Recreated when a different layout manager is passed, so measurements always come from
        // the current one.
        if (mHorizontalHelper == null || mHorizontalHelper.getLayoutManager() != layoutManager) {
            mHorizontalHelper =
                    OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }
}
