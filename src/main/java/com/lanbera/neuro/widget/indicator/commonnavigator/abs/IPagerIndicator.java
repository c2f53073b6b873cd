package com.lanbera.neuro.widget.indicator.commonnavigator.abs;

import android.graphics.RectF;

import java.util.List;

/**
 * The mark under the tabs of a CommonNavigator. It is a View.
 */
public interface IPagerIndicator {

    /**
     * @param bounds        each tab's bounds in the navigator's content
     * @param contentBounds each tab's text bounds in the same coordinates
     */
    void onPositionDataProvide(List<RectF> bounds, List<RectF> contentBounds);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
