/*
 * Passes every horizontal scroll offset change on to one listener, along with the view itself and
 * the new and old offsets, after the base class has handled the change.
 */
package com.lanbera.neuro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll change to one listener.
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private MyOnScrollChangeListener mListener;

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces any earlier listener. Passing null stops the reports.
     */
    public void setOnMyScrollChangeListener(MyOnScrollChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first in every case, and the listener is called only when one is
        // set.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface MyOnScrollChangeListener {
        void onScrollChanged(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }
}
