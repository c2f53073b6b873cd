/*
 * Forwards every pager callback to whichever navigator is set; until one is set the callbacks do
 * nothing.
 */
package com.lanbera.neuro.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Holds one navigator (tabs or dots) and passes the pager's scroll and selection on to it. Screens
 * without a pager call onPageSelected and onPageScrolled by hand.
 */
public class MagicIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ViewPager.OnPageChangeListener mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The bound type makes the navigator both a child view and a page listener, so one object is
     * shown and fed the callbacks. Any previous navigator is removed first, so only one is held,
     * and it fills the whole indicator.
     */
    public <T extends View & ViewPager.OnPageChangeListener> void setNavigator(T navigator) {
        removeAllViews();
        mNavigator = navigator;
        addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }
}
