// Part of the aliya divider stand-in: the offsets of one cell in a grid of equal columns.
package com.aliya.adapter.divider;

import android.graphics.Rect;

final class Spacing {
    private Spacing() {
    }

    static void apply(Rect outRect, int space, boolean includeEdge, int spanCount, int column, int size,
                      boolean firstRow) {
        int end = column + size;
        if (includeEdge) {
            outRect.left = space - column * space / spanCount;
            outRect.right = end * space / spanCount;
            outRect.top = firstRow ? space : 0;
            outRect.bottom = space;
        } else {
            outRect.left = column * space / spanCount;
            outRect.right = space - end * space / spanCount;
            outRect.top = firstRow ? 0 : space;
            outRect.bottom = 0;
        }
    }
}
