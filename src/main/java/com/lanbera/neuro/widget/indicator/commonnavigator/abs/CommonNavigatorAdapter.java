/*
 * Holds the observers that rebuild a navigator; notifyDataSetChanged calls each registered
 * observer's onChanged.
 */
package com.lanbera.neuro.widget.indicator.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a CommonNavigator's tabs and indicator; notifyDataSetChanged rebuilds them.
 */
public abstract class CommonNavigatorAdapter {

    private final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public final void notifyDataSetChanged() {
        mObservable.notifyChanged();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException when an observer is registered twice or
        // unregistered without being registered, so these calls must be paired.
        mObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
