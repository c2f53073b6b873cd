package com.lanbera.neuro.widget.slideswaphelper;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets SlideSwapAction rows slide left as far as their actions. A row let go past half the action
 * width counts as swiped and stays open; otherwise it slides back. Nothing is removed.
 */
public class PlusItemSlideCallback extends ItemTouchHelper.Callback {

    WItemTouchHelperPlus helper;

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof SlideSwapAction ? makeMovementFlags(0, ItemTouchHelper.LEFT) : 0;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The row stays open at its actions and the helper lets go of it, so that the next touch
        // on it reaches them instead of taking the row back.
        if (viewHolder instanceof SlideSwapAction) {
            SlideSwapAction holder = (SlideSwapAction) viewHolder;
            holder.ItemView().scrollTo((int) holder.getActionWidth(), 0);
        }
        helper.onChildViewDetachedFromWindow(viewHolder.itemView);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        int width = viewHolder.itemView.getWidth();
        if (viewHolder instanceof SlideSwapAction && width > 0) {
            return ((SlideSwapAction) viewHolder).getActionWidth() / 2 / width;
        }
        return super.getSwipeThreshold(viewHolder);
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (viewHolder instanceof SlideSwapAction) {
            SlideSwapAction holder = (SlideSwapAction) viewHolder;
            float open = holder.getActionWidth();
            holder.ItemView().scrollTo((int) Math.min(-dX, open), 0);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
