// Stand-in for aliya's PageItem: a row view that DecorAdapter shows as its load-more footer.
// A subclass makes its view in onCreateView when the list first needs it.
package com.aliya.adapter.page;

import android.view.View;
import android.view.ViewGroup;

public class PageItem {
    public View itemView;

    protected View onCreateView(ViewGroup parent) {
        return null;
    }

    public void onViewCreated(View itemView) {
    }

    public final View getItemView(ViewGroup parent) {
        if (itemView == null) {
            itemView = onCreateView(parent);
            if (itemView != null) {
                onViewCreated(itemView);
            }
        }
        return itemView;
    }
}
