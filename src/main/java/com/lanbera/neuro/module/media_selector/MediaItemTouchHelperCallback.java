package com.lanbera.neuro.module.media_selector;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanbera.neuro.widget.page.OnCallBackNeedDate;

import java.util.List;

/**
 * Reorders the picked media of a thumbnail grid by dragging. The adapter starts the drag itself
 * (through the ItemTouchHelper it is given) and moves its items as an OnItemMoveListener; the add
 * cell after the media never moves and nothing moves onto it.
 */
public class MediaItemTouchHelperCallback extends ItemTouchHelper.Callback {

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isMedia(recyclerView, viewHolder.getAdapterPosition())) {
            return 0;
        }
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (!isMedia(recyclerView, from) || !isMedia(recyclerView, to)
                || !(recyclerView.getAdapter() instanceof OnItemMoveListener)) {
            return false;
        }
        ((OnItemMoveListener) recyclerView.getAdapter()).onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    /**
     * Whether position holds one of the media rather than the add cell.
     */
    private static boolean isMedia(RecyclerView recyclerView, int position) {
        if (position < 0) {
            return false;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof OnCallBackNeedDate) {
            List data = ((OnCallBackNeedDate) adapter).onNeedDate();
            return data != null && position < data.size();
        }
        return adapter != null && position < adapter.getItemCount();
    }
}
