// Stand-in for aliya's StaggeredBuilder: spacing of `space` dp between the cells of a StaggeredGridLayoutManager list.
package com.aliya.adapter.divider;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredBuilder {
    private final Context mContext;
    private float mSpaceDp;
    private boolean mIncludeEdge;

    public StaggeredBuilder(Context context) {
        mContext = context;
    }

    public StaggeredBuilder setSpace(float dp) {
        mSpaceDp = dp;
        return this;
    }

    public StaggeredBuilder setIncludeEdge(boolean includeEdge) {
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
                RecyclerView.LayoutManager lm = parent.getLayoutManager();
                if (lm instanceof StaggeredGridLayoutManager
                        && view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    StaggeredGridLayoutManager.LayoutParams lp =
                            (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                    spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
                    column = lp.isFullSpan() ? 0 : Math.max(lp.getSpanIndex(), 0);
                    size = lp.isFullSpan() ? spanCount : 1;
                }
                Spacing.apply(outRect, space, includeEdge, spanCount, column, size, position < spanCount);
            }
        };
    }
}
