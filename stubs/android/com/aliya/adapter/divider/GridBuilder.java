// Stand-in for aliya's GridBuilder: spacing of `space` dp between the cells of a GridLayoutManager list.
package com.aliya.adapter.divider;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridBuilder {
    private final Context mContext;
    private float mSpaceDp;
    private boolean mIncludeEdge;

    public GridBuilder(Context context) {
        mContext = context;
    }

    public GridBuilder setSpace(float dp) {
        mSpaceDp = dp;
        return this;
    }

    public GridBuilder setIncludeEdge(boolean includeEdge) {
        mIncludeEdge = includeEdge;
        return this;
    }

    public RecyclerView.ItemDecoration build() {
        final int space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpaceDp,
                mContext.getResources().getDisplayMetrics()));
        final boolean includeEdge = mIncludeEdge;
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                int spanCount = 1;
                int column = 0;
                int size = 1;
                int row = position;
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                if (lm instanceof GridLayoutManager) {
                    GridLayoutManager grid = (GridLayoutManager) lm;
                    GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
                    spanCount = grid.getSpanCount();
                    column = lookup.getSpanIndex(position, spanCount);
                    size = lookup.getSpanSize(position);
                    row = lookup.getSpanGroupIndex(position, spanCount);
                }
                Spacing.apply(outRect, space, includeEdge, spanCount, column, size, row == 0);
            }
        };
    }
}
